package com.sollevia.retrofitutilskt

import android.preference.PreferenceManager
import backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settlement on the back end: weight x points per unit x rating (none: 100%), capped per day and kind. */
@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {

    @Test
    fun settlementPointsFollowTheRatingAndStopAtTheDailyTopLimit() {
        val backend = BackendServer(0).start()
        val context = RuntimeEnvironment.getApplication()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("URL_SERVER", backend.url()).commit()
        val api = RetrofitClient.getApiService(context)
        // resident 101 (120 points) brings paper (kind 1: 10 points/kg, daily top limit 100) in community 1
        val settle = { weight: Double, numerical: Int ->
            api.submitSettlement("RN20190001000001", "101", 1, "纸类", 1, 11, weight, null, numerical).blockingFirst()
        }
        assertEquals(36, settle(4.5, 80).data.score)
        assertEquals(45, settle(4.5, 0).data.score)
        val capped = settle(4.5, 0).data
        assertEquals(19, capped.score)
        assertEquals(100, capped.topLimit)
        assertEquals(220, api.getMyScores("101").blockingFirst().data.score)
        assertEquals(1, api.submitSettlement("RN20190001000001", "999", 1, "纸类", 1, 11, 1.0, null, 0).blockingFirst().errcode)
        backend.stop()
    }
}
