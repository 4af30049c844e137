/*
 * Parcelable record tying a device id and user id to a mutable list of inner-order items.
 */
package com.sollevia.retrofitutilskt.parcelable

import android.os.Parcelable
import paperparcel.PaperParcel
import paperparcel.PaperParcelable
import java.util.ArrayList

@PaperParcel
data class DumpInfo(
        var deviceId: Int,
        var userId: String,
        var deliverInnerOrders: ArrayList<DumpItemInfo>
) : PaperParcelable {
    companion object {
        /**
         * The static CREATOR hands unparceling to the generated adapter.
         */
        @JvmField val CREATOR: Parcelable.Creator<DumpInfo> = PaperParcelDumpInfo.CREATOR
    }
}
