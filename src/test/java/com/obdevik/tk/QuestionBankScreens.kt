package com.obdevik.tk

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.main.PostQuestionBankQuestion
import com.obdevik.tk.model.BatchCommit
import com.obdevik.tk.model.QuestionAnalyticalAnswer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testsupport.idleUntil
import testsupport.onScreen

/** A plain screen to start the question bank's screens from, as the practice tab's host would. */
fun host(): AppCompatActivity =
    Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also { BaseApplication.addActivity(it) }

/**
 * The screen the last navigation from [from] asked for, started with that intent and on top of the
 * task (the screens ask the activity manager whether they are on top; Robolectric keeps no tasks).
 */
inline fun <reified A : Activity> open(from: Activity): A {
    val intent: Intent = shadowOf(from).nextStartedActivity
    assertEquals(A::class.java.name, intent.component!!.className)
    return Robolectric.buildActivity(A::class.java, intent).setup().get().also {
        BaseApplication.addActivity(it)
        val tasks = it.getSystemService(ActivityManager::class.java)
        shadowOf(tasks).setTasks(listOf(ActivityManager.RunningTaskInfo().apply { topActivity = it.componentName }))
    }
}

/** Clicks a button of the last shown dialog that has it (the loading dialog may have shown since). */
fun clickDialogButton(id: Int) {
    ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<android.view.View>(id) != null }.findViewById<Button>(id).performClick()
    ShadowLooper.idleMainLooper()
}

/** The last shown dialog of this type. */
inline fun <reified D : android.app.Dialog> shownDialog(): D = ShadowDialog.getShownDialogs().filterIsInstance<D>().last()

/** Lets the app's double-tap guard (500 ms of the wall clock) pass before the next tap. */
fun afterTapGuard() = Thread.sleep(550)

/** Submits an answer sheet of subject 101 the way a session does (chapter practice, or the paper for TEST_PAPER). */
fun submitSheet(style: Int, id: Int, answers: Map<Int, String>): BatchCommit {
    val model = ArkTkMakeQuestionModel(SavedStateHandle())
    model.postQuestionBankQuestion(PostQuestionBankQuestion().apply {
        businessLine = 1; modelId = "101"; styleType = style; tabId = if (style == TkStyleTypeEnum.TEST_PAPER.type) 12 else 11
        type = if (style == TkStyleTypeEnum.TEST_PAPER.type) 2 else 1; paperId = id; businessId = id; answerTime = 40
        userAnswers = answers.map { (q, a) -> QuestionAnalyticalAnswer().apply { questionId = q; userAnswer = a } }
    })
    idleUntil { model.batchCommitLiveData.value != null }
    return model.batchCommitLiveData.value!!
}

/** Lays the window out as a frame would (a page a pager just made has no layout before one). */
fun layOut(activity: Activity) {
    ShadowLooper.idleMainLooper()
    val root = activity.window.decorView
    root.measure(android.view.View.MeasureSpec.makeMeasureSpec(root.width, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(root.height, android.view.View.MeasureSpec.EXACTLY))
    root.layout(0, 0, root.width, root.height)
}

/** Asserts that the view shows inside its window ([onScreen]) and is at least [minDp] wide and high (about a fingertip for a control). */
fun assertOnScreen(v: android.view.View, minDp: Int = 40) {
    val min = minDp * v.resources.displayMetrics.density
    assertTrue(v.resources.getResourceEntryName(v.id) + " " + v.width + "x" + v.height, onScreen(v) && v.width >= min && v.height >= min)
}
