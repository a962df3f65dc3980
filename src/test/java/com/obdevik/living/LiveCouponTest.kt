/*
 * Claims the same coupon twice through the live room's view model and records each outcome its
 * success LiveData reports. The first claim must succeed and put the id in the shared coupon id
 * list. The second must report failure and leave the list unchanged.
 */
package com.obdevik.living

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs

/** The live room's coupon claim: a coupon is taken once; the room remembers what it took. */
@RunWith(RobolectricTestRunner::class)
class LiveCouponTest {

    private val backend = TestBackend.fresh()

    @Test
    fun aCouponIsClaimedOnceAndRemembered() {
        loggedInAs(backend, 1)
        // The id list is reached through the class, not the model instance, so it is emptied
        // first. Otherwise ids left by another test would stay in it.
        LivingVideoViewModel.couponIdList.clear()
        val room = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = ViewModelProvider(room)[LivingVideoViewModel::class.java]
        val results = mutableListOf<Boolean>()
        model.onPostCouponSuccessLiveData.observeForever { results.add(it) }

        model.postCoupon("1")
        idleUntil { results.size == 1 }
        assertTrue(results[0])
        assertEquals(listOf("1"), LivingVideoViewModel.couponIdList)

        // Claiming the same id again must not add a duplicate to the list.
        model.postCoupon("1")
        idleUntil { results.size == 2 }
        assertFalse(results[1])
        assertEquals(listOf("1"), LivingVideoViewModel.couponIdList)
    }
}
