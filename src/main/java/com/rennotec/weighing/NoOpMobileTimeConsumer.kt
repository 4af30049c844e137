/*
 * Receives MobileTimeInfo events from the bus and ignores every one of them.
 */
package com.rennotec.weighing

import com.sollevia.retrofitutilskt.parcelable.MobileTimeInfo
import io.reactivex.functions.Consumer

internal object NoOpMobileTimeConsumer : Consumer<MobileTimeInfo> {
    override fun accept(item: MobileTimeInfo) {
    }
}
