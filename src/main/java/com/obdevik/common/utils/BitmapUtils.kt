/*
 * Bitmap helpers for sampled decoding from assets or a file path, QR code rendering with ZXing,
 * centering one bitmap over another, and stepwise JPEG compression toward a size limit. They also
 * render a View off-screen, average the lower part of an image into one color, and encode a bitmap
 * as PNG Base64. Both decode methods use the same two-pass pattern: read the bounds only, choose
 * an inSampleSize, then decode for real. No method keeps state between calls.
 */
package com.obdevik.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Hashtable
import kotlin.math.ceil
import kotlin.math.roundToInt

object BitmapUtils {

    /**
     * 从asset里边取图片的方式
     */
    @Throws(IOException::class)
    fun decodeAssetsBitmap(
        context: Context,
        fileNameInAssets: String,
        width: Int,
        height: Int
    ): Bitmap? {
        var options: BitmapFactory.Options?
        val `is` = context.assets.open(fileNameInAssets)
        options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        `is`.use { BitmapFactory.decodeStream(it, null, options) }
        // Integer division happens before ceil, so the ratio is floored: a 1000 px wide image with
        // width 300 gives 1000/300 = 3, not 4. A width or height of 0 throws ArithmeticException.
        var sampleX = ceil((options.outWidth / width).toDouble())
            .toInt()
        val sampleY = ceil((options.outHeight / height).toDouble())
            .toInt()
        // Sampling applies only when both ratios are at least 2, and then the larger one wins:
        // 2000x1200 into 500x500 gives 4 and 2, so inSampleSize is 4. If either ratio is below 2,
        // the image is decoded at full size.
        if (sampleX > 1 && sampleY > 1) {
            options.inSampleSize = if (sampleX > sampleY) sampleX else sampleY
        }
        options.inJustDecodeBounds = false
        // The asset is opened a second time because the bounds pass consumed and closed the first
        // stream.
        return context.assets.open(fileNameInAssets).use { BitmapFactory.decodeStream(it, null, options) }
    }

    /**
     * 根据路径获取图片并且压缩
     */
    fun decodeBitmap(
        path: String,
        width: Int,
        height: Int
    ): Bitmap {
        var options: BitmapFactory.Options?
        options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        // This uses the same floored ratio and both-axes sampling rule as decodeAssetsBitmap,
        // reading the file once for bounds and once for pixels.
        var sampleX = ceil((options.outWidth / width).toDouble()).toInt()
        val sampleY = ceil((options.outHeight / height).toDouble()).toInt()
        if (sampleX > 1 && sampleY > 1) {
            options.inSampleSize = if (sampleX > sampleY) sampleX else sampleY
        }
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(path, options)
    }

    /**
     * 生成二维码 要转换的地址或字符串, 可以是中文
     */
    fun createQRCode(codeString: String?, width: Int, height: Int): Bitmap? {
        try {
            // Null or empty text, or a non-positive size, returns null before any encoding is
            // done.
            if (TextUtils.isEmpty(codeString) || width <= 0 || height <= 0) {
                return null
            }

            //配置参数
            val hashMap: MutableMap<EncodeHintType?, String> = Hashtable()
            hashMap[EncodeHintType.CHARACTER_SET] = "utf-8"
            hashMap[EncodeHintType.ERROR_CORRECTION] = "H"
            // The highest error-correction level H and a two-module quiet zone are used; the
            // writer scales the matrix to the requested width and height.
            hashMap[EncodeHintType.MARGIN] = "2"

            // 图像数据转换，使用了矩阵转换
            val bitMatrix = QRCodeWriter().encode(
                codeString, BarcodeFormat.QR_CODE,
                width, height, hashMap
            )
            val pixels = IntArray(width * height)
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (bitMatrix.get(x, y)) {
                        // The fill is row-major, so pixel (x, y) sits at y * width + x. Set
                        // modules become opaque black and all others opaque white.
                        pixels[y * width + x] = -0x1000000
                    } else {
                        pixels[y * width + x] = -0x1
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            val bitmap_qrcode =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap_qrcode.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap_qrcode
        } catch (e: WriterException) {
            // Encoding failures are returned as null rather than thrown.
            return null
        }
    }

    /**
     * 合并生成二维码图片
     */
    fun combineBitmap(background: Bitmap?, foreground: Bitmap): Bitmap? {
        // A null background yields null; otherwise the output always matches the background's
        // size.
        if (background == null) {
            return null
        }
        val bgWidth = background.width
        val bgHeight = background.height
        //create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        val bmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888)
        val cv = Canvas(bmp)

        //draw bg into
        cv.drawBitmap(background, 0f, 0f, null) //在 0，0坐标开始画入bg

        //draw fg into
        cv.drawBitmap(
            foreground,
            ((bgWidth - foreground.width) / 2).toFloat(),
            ((bgHeight - foreground.height) / 2).toFloat(),
            null
        ) //居中画入fg

        //save all clip 保存
        cv.save()
        //store 存储
        cv.restore()
        return bmp
    }

    fun compressImage(image: Bitmap?): Bitmap? {
        if (image == null) {
            return null
        }
        val baos = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        var options = 100
        //循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.size() / 1024 > 100) {
            baos.reset() //重置baos即清空baos
            options -= 10 //每次都减少10
            if (options < 0) {
                options = 0
            }
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)
            if (options == 0) break
        }
        //压缩好后解码为Bitmap
        var isBm: ByteArrayInputStream?
        isBm = ByteArrayInputStream(baos.toByteArray())
        // The result is decoded from the compressed JPEG bytes, so it carries compression
        // artifacts and no alpha channel.
        return BitmapFactory.decodeStream(isBm, null, null)
    }


    fun createBitmap(v: View, width: Int, height: Int): Bitmap {
        v.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        // Measuring with EXACTLY specs and laying out at the origin gives the view its size
        // without a window. The white fill shows through any transparent areas.
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        v.draw(canvas)
        return bitmap
    }


    fun getMeanColor(bitmap: Bitmap): Int {
        val width = bitmap.width
        val height = bitmap.height
        var redTot = 0
        var greenTot = 0
        var blueTot = 0
        var i = 0
        // The outer loop runs once and returns. The inner loops sample a 100 by 30 grid covering x
        // at 0–99% and y at 70–99% of the bitmap.
        while (true) {
            //只取图片下方30%的区域进行像素采样
            while (i < 100) {
                var j = 70
                while (j < 100) {
                    val color = bitmap.getPixel(
                        (i * width / 100.0f).roundToInt().coerceAtMost(width - 1),
                        (j * height / 100.0f).roundToInt().coerceAtMost(height - 1)
                    )
                    redTot += Color.red(color)
                    greenTot += Color.green(color)
                    blueTot += Color.blue(color)
                    j++
                }
                i++
            }
            // Each channel sum is divided by the 3000 samples, raised by 3 and capped at 255, so
            // an average red of 120 becomes 123.
            val calcTimes = 3000//100*30
            redTot /= calcTimes
            blueTot /= calcTimes
            greenTot /= calcTimes
            redTot += 3
            blueTot += 3
            greenTot += 3
            return Color.rgb(redTot.coerceAtMost(255), greenTot.coerceAtMost(255), blueTot.coerceAtMost(255))
        }
    }


    //Bitmap->Base64
    fun bitmapToBase64(bitmap: Bitmap?): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        }
        val byteArray = byteArrayOutputStream.toByteArray()
        // Base64.DEFAULT wraps the output with line breaks. PNG is lossless, so the quality
        // argument has no effect on the bytes.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }
}
