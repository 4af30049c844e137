/*
 * Plain, non-parcelable holder pairing a fragment with its title and index.
 */
package com.sollevia.retrofitutilskt.parcelable

import androidx.fragment.app.Fragment

data class FragmentPagerInfo(
        val title: String,
        val index: Int,
        val fragment: Fragment
)
