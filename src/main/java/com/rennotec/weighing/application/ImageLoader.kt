/*
 * A fluent loader: with ignores its context, load stores a resource ID, and into sets that ID on
 * the view. Without load, the ID is 0.
 */
package com.rennotec.weighing.application

import android.content.Context
import android.widget.ImageView

/**
 * 图片加载：把图片资源显示到 ImageView
 */
class ImageLoader private constructor() {
    private var resId = 0

    fun load(resId: Int): ImageLoader = apply { this.resId = resId }

    fun into(imageView: ImageView) = imageView.setImageResource(resId)

    companion object {
        fun with(context: Context) = ImageLoader()
    }
}
