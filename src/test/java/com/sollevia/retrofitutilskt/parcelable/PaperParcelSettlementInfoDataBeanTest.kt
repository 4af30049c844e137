/*
 * Round-trips a SettlementInfoDataBean through a Bundle written to and read back from a Parcel,
 * then compares it with the original.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * MainActivity hands the settlement to SettlementActivity in a Bundle; every field must come back
 * in its own place (the two ints and the six strings each share a type).
 */
@RunWith(RobolectricTestRunner::class)
class PaperParcelSettlementInfoDataBeanTest {

    @Test
    fun settlementSurvivesParcelInBundle() {
        // The ints 12 and 50 differ, as do all six strings, so swapping any two same-typed fields
        // breaks equality.
        val bean = SettlementInfoDataBean("13812345678", "纸类", "每公斤1积分", "2024-05-01 10:00",
                12, 50, "张三", "3.25")
        val bundle = Bundle()
        bundle.putParcelable("SettlementInfoDataBean", bean)
        val parcel = Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = Bundle.CREATOR.createFromParcel(parcel)
        // Lets the read Bundle find the bean's class when it unparcels.
        back.classLoader = SettlementInfoDataBean::class.java.classLoader
        parcel.recycle()

        assertEquals(bean, back.getParcelable<SettlementInfoDataBean>("SettlementInfoDataBean"))
    }
}
