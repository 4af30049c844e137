/*
 * Builds an alert dialog whose Builder fills the title, texts, icon and positive button of a fresh
 * FancyAlertDialog; the optional negative button is configured afterwards on the dialog itself
 * with setNegativeText and setNegativeListener. Neither button dismisses the dialog: each listener
 * receives the dialog and must dismiss it. The window background is made transparent so only the
 * layout's own drawing shows.
 */
package com.rennotec.weighing.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rennotec.weighing.R

/**
 * 提示对话框：图标、标题、副标题、内容，一个确定按钮，可选的取消按钮（设置了取消文字才显示）
 */
class FancyAlertDialog(context: Context) : Dialog(context) {

    init {
        setContentView(R.layout.dialog_fancy_alert)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setNegativeText(text: String) {
        val tvNegative = findViewById<TextView>(R.id.tv_fancy_negative)
        tvNegative.text = text
        // Forces the negative button visible whatever the layout sets.
        tvNegative.visibility = View.VISIBLE
    }

    fun setNegativeListener(listener: DialogClickListener) {
        findViewById<TextView>(R.id.tv_fancy_negative).setOnClickListener { listener.onButtonClick(it, this) }
    }

    /**
     * Listener for the positive button, set through Builder.setActionListener.
     */
    interface DialogActionListener {
        fun onActionClick(view: View?, dialog: Dialog)
    }

    /**
     * Listener for the negative button, set through setNegativeListener.
     */
    interface DialogClickListener {
        fun onButtonClick(view: View?, dialog: Dialog)
    }

    class Builder(private val context: Context) {
        private var icon: Drawable? = null
        private var title = ""
        private var subtitle = ""
        private var content = ""
        private var positiveText = ""
        /**
         * Passed to Dialog.setCancelable, which decides whether the back key cancels the dialog.
         */
        private var cancelable = true
        private var actionListener: DialogActionListener? = null

        fun setIcon(icon: Drawable) = apply { this.icon = icon }

        fun setTitle(title: String) = apply { this.title = title }

        fun setSubtitle(subtitle: String) = apply { this.subtitle = subtitle }

        fun setContent(content: String) = apply { this.content = content }

        fun setPositiveText(positiveText: String) = apply { this.positiveText = positiveText }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setActionListener(actionListener: DialogActionListener) = apply { this.actionListener = actionListener }

        fun build(): FancyAlertDialog {
            // Each build call creates and fills a new dialog, so one Builder can produce several.
            val dialog = FancyAlertDialog(context)
            dialog.setCancelable(cancelable)
            dialog.findViewById<ImageView>(R.id.iv_fancy_icon).setImageDrawable(icon)
            dialog.findViewById<TextView>(R.id.tv_fancy_title).text = title
            dialog.findViewById<TextView>(R.id.tv_fancy_subtitle).text = subtitle
            dialog.findViewById<TextView>(R.id.tv_fancy_content).text = content
            val tvPositive = dialog.findViewById<TextView>(R.id.tv_fancy_positive)
            tvPositive.text = positiveText
            // With no actionListener a click does nothing and the dialog stays open.
            tvPositive.setOnClickListener { actionListener?.onActionClick(it, dialog) }
            return dialog
        }
    }
}
