package com.rennotec.weighing.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 布局中用作按钮的图片控件
 */
class ScaleImageButton(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
