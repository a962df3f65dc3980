/*
 * Hosts a CourseCatalogFragment and wires buttons to its play, previous and next actions. The
 * fragment is built through ArouterTurn before any listener is set, and it is placed into
 * framLayout last.
 */
package com.obdevik.ccvideo.view.catalog.ui

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button

import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.catalog.ui.CourseCatalogFragment
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.router.ArouterTurn

class CourseCatalogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_course_cataloge)

        // The result is cast with as, so any other returned type throws ClassCastException during
        // onCreate.
        val courseCatalogFragment = ArouterTurn.goToCourseCatalogFragment(this,CourseDetailInfo().apply {
            productCurriculumId = 63
        },false,true,"C2E46DAFC72A63C69C33DC5901307461") as CourseCatalogFragment

        findViewById<Button>(R.id.btnPlay).setOnClickListener {
            // Plays the same video id that was passed when the fragment was built.
            courseCatalogFragment.playVideo("C2E46DAFC72A63C69C33DC5901307461")
        }

        findViewById<Button>(R.id.btnPreviousPlay).setOnClickListener {
            courseCatalogFragment.previousVideo()
        }

        findViewById<Button>(R.id.btnNextPlay).setOnClickListener {
            courseCatalogFragment.nextVideo()
        }

        findViewById<Button>(R.id.btnDownLoad).setOnClickListener {
        }

        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost of possibly losing it on restore.
        supportFragmentManager.beginTransaction().replace(R.id.framLayout, courseCatalogFragment).commitAllowingStateLoss()
    }
}
