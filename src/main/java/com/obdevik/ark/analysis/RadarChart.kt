/*
 * Draws an animated radar chart on a Compose Canvas and reports which axis the user taps. On
 * entering composition, an Animatable grows from 0 to 1 over one second and scales the value
 * polygon outward from the center. Each draw pass recomputes the outer vertices and stores them in
 * pointState. The tap handler reads pointState to test which axis a tap lies along, so taps can
 * only match after at least one draw.
 */
package com.obdevik.ark.analysis

import android.graphics.Paint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun InteractiveRadarChart(
    modifier: Modifier = Modifier,
    labels: List<String>,
    values: List<Float>,
    layerCount: Int = 5,
    maxValue: Float = 1f,
    onValueClick: (index: Int, value: Float) -> Unit // 点擊的 index 和值
) {
    // 動畫進度 0f-1f
    val animationProgress = remember { Animatable(0f) }

    // Keyed on Unit, so the grow animation plays once per entry into composition and does not
    // replay when values change.
    LaunchedEffect(Unit) {
        animationProgress.animateTo(
            targetValue = 1f,
            animationSpec = tween(durationMillis = 1000, easing = FastOutSlowInEasing)
        )
    }

    val density = LocalDensity.current
    // A tap counts for an axis only if its perpendicular distance to that axis is below this
    // radius in pixels.
    val tapRadius = with(density) { 20.dp.toPx() } // or any desired hit area radius

    val labelPaddingFromAxis = with(density) { 24.dp.toPx() }
    // This margin is reserved on every side of the chart and is subtracted twice from the smaller
    // canvas dimension to get the radius.
    val labelPaddingFromBorder = with(density) { 40.dp.toPx() }

    // The draw block writes this snapshot list and the tap handler reads it, which keeps
    // hit-testing in step with the last drawn size.
    val pointState = remember { mutableStateListOf<Offset>() }

    Canvas(
        modifier = modifier
            .fillMaxSize()
            .pointerInput(labels) {
                // pointerInput is keyed on labels, so the tap detector restarts whenever the label
                // list changes.
                detectTapGestures { tapOffset ->
                    val center = Offset((size.width / 2).toFloat(), (size.height / 2).toFloat())

                    // find returns the first matching axis; near the center several axes are
                    // within tapRadius, and there the lowest index wins.
                    val tappedIndexFromAxis = pointState.indices.find { i ->
                        val axis = pointState[i] - center
                        // 點擊點相對於中心的向量
                        val tapVector = tapOffset - center
                        val length = axis.getDistance()
                        // A zero-length axis would cause a division by zero below, so it never
                        // matches.
                        if (length == 0f) return@find false

                        // 投影長度(內積除以軸長)
                        val proj = (tapVector.x * axis.x + tapVector.y * axis.y) / length
                        val unit = axis / length
                        // 投影點座標
                        val projX = center.x + unit.x * proj
                        val projY = center.y + unit.y * proj
                        // 點擊點與垂直點距離
                        val distPerp = (tapOffset - Offset(projX, projY)).getDistance()
                        // 軸向距離大於0（避免點反向被選中）
                        val distAxis = proj

                        // Taps behind the center (negative proj) or past the vertex (proj >
                        // length) are rejected.
                        distPerp < tapRadius && distAxis in 0.0f..length
                    }
                    if (tappedIndexFromAxis != null) {
                        // Reports 0 when values has fewer entries than labels.
                        val tappedValue = if (tappedIndexFromAxis in values.indices) values[tappedIndexFromAxis] else 0f
                        onValueClick(tappedIndexFromAxis, tappedValue)
                    }
                }
            }
    ) {
        val center = Offset(size.width / 2, size.height / 2)
        // Example: a 400px minimum dimension with an 80px border gives (400 - 160) / 2 = 120px.
        val radius = (size.minDimension - labelPaddingFromBorder * 2) / 2f
        val angleStep = (2 * PI / labels.size).toFloat()

        // Index 0 starts at -π/2, which is straight up, and because screen y points down, later
        // indices step clockwise; value == maxValue lands on the full radius.
        fun getPoint(angle: Float, radius: Float, maxValue: Float, center: Offset, i: Int, value: Float): Offset {
            val length = radius * value / maxValue
            val theta = angle * i - PI.toFloat() / 2
            return Offset(
                x = center.x + cos(theta) * length,
                y = center.y + length * sin(theta)
            )
        }

        // 2. 繪製網格背景：多層多邊形
        val gridColor = Color(0xFFC4B7B7)
        for (layer in 1..layerCount) {
            // With layerCount 5 the rings sit at 0.2, 0.4, … 1.0 of the radius; multiplying by
            // maxValue cancels its division in getPoint.
            val layerRatio = layer.toFloat() / (layerCount)
            val layerPoints = (0 until labels.size).map { i -> getPoint(angleStep, radius, maxValue, center, i, layerRatio * maxValue) }
            val layerPath = Path().apply {
                moveTo(layerPoints[0].x, layerPoints[0].y)
                layerPoints.drop(1).forEach { lineTo(it.x, it.y) }
                close()
            }
            drawPath(layerPath, gridColor, style = Stroke(width = 1f))
        }

        // 3. 最外框和軸線
        val axisColor = Color(0xFFC4B7B7)
        val outerPoints = (0 until labels.size).map { i -> getPoint(angleStep, radius, maxValue, center, i, maxValue) }
        // Cleared and refilled on every draw so the stored vertices follow resizes.
        pointState.clear() // 清空舊資料
        pointState.addAll(outerPoints) // 儲存新點，供點擊判斷使用
        for (i in outerPoints.indices) {
            val outerPoint = outerPoints[i]
            // 由圓心到頂點畫直線(軸線)
            drawLine(
                color = axisColor,
                start = center,
                end = outerPoints[i],
                strokeWidth = 1f
            )
            // 畫頂點
            drawCircle(
                color = Color.White,
                radius = 12f, // 可以自訂
                center = outerPoint
            )
            // Drawn over the 12px white circle, leaving a white ring around an orange dot.
            drawCircle(
                color = Color(0xFFFF7A00),
                radius = 8f, // 可以自訂
                center = outerPoint
            )

        }
        // 4. 用值多邊形和內部連線填色
        val valuePoints = (0 until values.size).map { i -> getPoint(angleStep, radius, maxValue, center, i, values[i] * animationProgress.value) }
        // Reading animationProgress.value here makes each animation frame redraw the polygon at
        // the scaled values.
        val valuePath = Path().apply {
            // With an empty values list no moveTo is issued, so nothing is drawn.
            valuePoints.firstOrNull()?.let { moveTo(it.x, it.y) }
            valuePoints.drop(1).forEach { lineTo(it.x, it.y) }
            close()
        }

        val fillColor = Color(0xFFFF9A50) // 橘色，透明度可根據需求調整
        // Fill only at 30% alpha; the outline comes from the spokes.
        drawPath(valuePath, fillColor.copy(alpha =0.3f)) // 填充色，不畫邊
        // 内部線：從中心到值點
        for (i in valuePoints.indices) {

            // 只畫有值的線
            if (values[i] > 0f) {
                // Spokes are drawn only for positive values, so zero values show no line.
                drawLine(
                    color = Color(0xFFFF7A00),
                    start = center,
                    end = valuePoints[i],
                    strokeWidth = 2f
                )
            }
        }


        // 6. 繪製 label
        labels.forEachIndexed { i, label ->
            val angle = i * angleStep - Math.PI.toFloat() / 2
            // point is the outer vertex of axis i; xRel and yRel give the unit direction used to
            // push the label outward.
            val point = getPoint(angleStep, radius, maxValue, center, i, maxValue)
            val xRel = cos(angle) // -1..1，方向性
            val yRel = sin(angle)

            // 把標籤換行成2行
            val paint = android.graphics.Paint().apply {
                // textSize is in raw pixels and does not scale with density.
                textSize = 36f
                isAntiAlias = true
                color = android.graphics.Color.BLACK
                textAlign = android.graphics.Paint.Align.CENTER
            }
            val maxCharPerLine = 4
            // Splits into 4-character chunks, keeping at most two lines.
            var lines = label.chunked(maxCharPerLine).take(2).toMutableList()
            if (label.length > maxCharPerLine * 2) {
                // Example: "ABCDEFGHIJ" becomes "ABCD" and "EFG…".
                lines[1] = lines[1].dropLast(1) + "…"
            }
            val metrics = paint.fontMetrics
            val lineHeight = metrics.bottom - metrics.top

            // === 1. 根據方向調整 labelPaddingFromAxis 以免被截斷 ===
            val angleInDegrees = (angle * 180f / PI.toFloat() + 360f) % 360f
            // These ranges cover axes within 15° (sideways) or 45° (slanted) of straight down (90)
            // or straight up (270); the when checks sideways first.
            val isSideways = (angleInDegrees in 75f..105f) || (angleInDegrees in 255f..285f)
            val isSlantedLabel = (angleInDegrees in 45f..135f) || (angleInDegrees in 225f..315f)

            val paddingScale = when {
                isSideways -> 1.6f
                isSlantedLabel -> 1.3f // 斜邊稍微大一些
                else -> 1f
            }
            // 單行標籤不放大間距
            val dynamicPadding = (if (lines.size == 1) 1f else paddingScale) * labelPaddingFromAxis

            // ---------- 推 label 遠離圓心 ----------
            val labelExtraOffsetX = 30f // 左右微調

            // Axes more than 60° from vertical (|xRel| > 0.5) get an extra 30px horizontal push.
            val labelOriginX = point.x + xRel * dynamicPadding + (
                    if (xRel > 0.5f) labelExtraOffsetX
                    else if (xRel < -0.5f) -labelExtraOffsetX
                    else 0f)
            val labelOriginY = point.y + yRel * dynamicPadding

            // labelOriginY is the first line's baseline, and later lines step down by lineHeight,
            // centered horizontally by Align.CENTER.
            lines.forEachIndexed { index, line ->
                drawContext.canvas.nativeCanvas.drawText(
                    line,
                    labelOriginX,
                    labelOriginY + lineHeight * index,
                    paint
                )
            }
        }

    }

}
