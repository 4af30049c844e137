/*
 * Score payload holding money and score totals as strings, a list of order entries and an integer
 * device money state, all parcelable via PaperParcel.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class ScoreInfoDataBean(
                            val countMoney: String,
                            val countScope: String,
                            val deliverInnerOrderVOS: List<DeliverInnerOrderVOS>,
                            val deviceMoneyState: Int): PaperParcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScoreInfoDataBean> = PaperParcelScoreInfoDataBean.CREATOR
    }
}
