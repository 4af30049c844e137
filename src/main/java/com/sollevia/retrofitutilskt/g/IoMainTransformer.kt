package com.sollevia.retrofitutilskt.g

import io.reactivex.f
import io.reactivex.j

/**
 * Stateless object, so applySchedulers can hand this single instance to every caller.
 */
object IoMainTransformer :j<Any, Any> {
    override fun a(upstream: f<Any>): f<Any> {
        return upstream.b(io.reactivex.r.a_2.b())
                .a(io.reactivex.android.b.a_2.a())
    }
}
