/*
 * Dialog showing only a default ProgressBar, styled by the theme passed in.
 */
package com.rennotec.weighing.widget

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * 加载中对话框
 */
class LoadingDialog(context: Context, theme: Int) : Dialog(context, theme) {
    init {
        setContentView(ProgressBar(context))
    }
}
