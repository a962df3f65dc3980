/*
 * Shows an exam analysis screen built with Compose. On creation the activity reads an answer id
 * from the launching intent and passes it to its view model's load call. The page then observes
 * two LiveData lists from the same view model and renders them in two cards. The first card always
 * shows a header image and an explanatory text, then calls reportWeaknessAnalysisView once per
 * weakness entry. The second card appears only when the ability list is non-empty; it shows a
 * radar chart and an info icon that opens a tip dialog, and the dialog's visibility and the click
 * throttling live in Compose state.
 */
package com.obdevik.ark.analysis

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.ark.R
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.view.Title

/**
 * 学情分析
 */
class AcademicAnalysisActivity : BaseComposeActivity<AcademicAnalysisViewModel>() {

    /**
     * Id of the answered exam; it stays 0 when the intent has no "answer_id" extra, and that 0 is
     * still passed to the view model.
     */
    var mAnswerId = 0

    override fun onBindViewModel(): Class<AcademicAnalysisViewModel>? {
        return AcademicAnalysisViewModel::class.java
    }

    override fun initViewObservable() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id has to be read here, before the view model call below, because that call receives
        // it.
        mAnswerId = intent.getIntExtra("answer_id", 0)
        // The page content reads its data from weaknessReportList and abilityReportList of this
        // same view model.
        mViewModel.getQuestionBankExamAnalysis(mAnswerId)
    }

    override fun initData() {}

    @Composable
    override fun pageContent() {
        // The info icon's click handler sets this flag and DataTipDialog's dismiss callback clears
        // it; remember keeps the value across recompositions.
        var showDialog by remember { mutableStateOf(false) }
        Column(modifier = Modifier
            .fillMaxSize()
            .background(appMainBackGround), horizontalAlignment = Alignment.CenterHorizontally) {
            // The back arrow posts the view model's finish event instead of calling finish()
            // directly.
            Title(title = "学情分析", backEvent = { mViewModel.postFinishActivityEvent() })

            // observeAsState yields null until the LiveData holds a value, so both lists are
            // nullable below.
            val weaknessReportList by mViewModel.weaknessReportList.observeAsState()
            val abilityReportList by mViewModel.abilityReportList.observeAsState()

            LazyColumn(modifier = Modifier.padding(20.dp)) {
                item {
                    Column(modifier = Modifier
                        .padding(bottom = 16.dp)
                        .background(Color.White, RoundedCornerShape(8.dp)),
                        horizontalAlignment = Alignment.Start) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_report_weakness_analysis),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            contentScale = ContentScale.FillWidth
                        )
                        Text(
                            text = "通过智能分析，以下为本次考试正确率较低的知识点，系统为你关联了部分内容，快去练习巩固吧~",
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp,
                                bottom = 20.dp
                            ),
                            fontSize = 14.sp
                        )
                        // A null list renders nothing, so while data is loading the card shows
                        // only the image and the text.
                        weaknessReportList?.forEach {
                            reportWeaknessAnalysisView(it)
                        }
                    }
                }
                item {
                    // The elvis binds tighter than the comparison, so a null list counts as size
                    // 0: null gives 0 > 0, which is false. The card therefore stays hidden until a
                    // list with at least one entry arrives.
                    if (abilityReportList?.size ?:0 > 0) {
                        Column(modifier = Modifier.background(Color.White, RoundedCornerShape(8.dp)),
                            horizontalAlignment = Alignment.Start) {
                            // Passing this source with a null indication removes the ripple from
                            // the icon.
                            val interactionSource = remember { MutableInteractionSource() }
                            // Holds the time of the last accepted click; it starts at 0, so the
                            // first click always passes.
                            var clickTimeout by remember { mutableStateOf(0L) }
                            // CenterEnd places the small info icon over the right edge of the
                            // header image, with 20 dp of end padding.
                            Box(contentAlignment = Alignment.CenterEnd) {
                                Image(
                                    painter = painterResource(id = R.mipmap.ic_report_ability_analysis),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    contentScale = ContentScale.FillWidth)
                                Image(painter = painterResource(id = R.mipmap.ic_report_message),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(end = 20.dp)
                                        .size(16.dp)
                                        .clickable(interactionSource = interactionSource,
                                            indication = null) {
                                            // ignore clicks within 500 ms of the last accepted one
                                            val currentTimeMillis = System.currentTimeMillis()
                                            // Example: a click accepted at t=10000 stores 10000. A
                                            // click at 10300 fails because 9800 < 10000, while one
                                            // at 10500 passes.
                                            if (currentTimeMillis - 500 >= clickTimeout) {
                                                showDialog = true
                                                clickTimeout = currentTimeMillis
                                            }
                                        })
                            }
                            // The !! relies on the size check above, which is false for a null
                            // list.
                            RadarChart(abilityReportList!!)
                            // Calling the lambda closes the dialog by resetting showDialog, so the
                            // next icon click can open it again.
                            DataTipDialog(showDialog) {
                                showDialog = false
                            }
                        }
                    }
                }
            }
        }
    }
}
