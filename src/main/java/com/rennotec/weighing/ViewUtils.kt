/*
 * Context and View extensions for the UI: a progress dialog, toasts, hiding the soft keyboard on
 * outside touches, and building Preference delegates. Several of them take an explicit Context or
 * Activity and use it in place of the receiver.
 */
package com.rennotec.weighing

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import com.rennotec.weighing.widget.LoadingDialog

fun View.getViewContext(): Context = context

/**
 * 获取Progress样式Dialog
 */
fun Context.getProgressDialog(context: Context): LoadingDialog = LoadingDialog(context, R.style.CustomProgressDialog)

/**
 * 系统Toast
 */
fun Context.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, message, duration).show()

/**
 * Shows the toast through the context argument, with the short duration.
 */
fun Context.toast(context: Context, message: CharSequence) = context.toast(message)

/**
 * 设置点击屏幕, 隐藏软键盘
 */
fun Context.setupUI(activity: Activity, view: View) {
    // Set up touch listener for non-text box views to hide keyboard.
    if (view !is EditText) {
        // EditText views get no listener, so touching a text box does not close the keyboard it
        // just opened.
        view.setOnTouchListener { v, event ->
            hideSoftKeyboard(activity)
            // Returning false leaves the touch unconsumed, so clicks and scrolling still reach the
            // view.
            false
        }
    }

    // If a layout container, iterate over children and seed recursion.
    if (view is ViewGroup) {
        // childCount is read once, when the range is built.
        for (i in 0 until view.childCount) {
            val innerView = view.getChildAt(i)
            // Recursion covers the whole tree as it is now; children added later get no listener.
            setupUI(activity, innerView)
        }
    }
}

/**
 *  隐藏软键盘
 */
fun Context.hideSoftKeyboard(activity: Activity) {
    // Skips the call when the activity is gone, nothing has focus, or the focused view has no
    // window.
    if (!activity.isDestroyed && activity.currentFocus != null
            && activity.currentFocus!!.windowToken != null) {
        // The manager is taken from the activity rather than the receiver context.
        val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hiding needs the focused view's window token, which the check above found non-null.
        inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
    }
}

/**
 *  创建Preference
 *  context：Context变量
 *  name：名称
 *  default：默认值
 */
fun <T> Context.preference(context: Context, name: String, default: T): Preference<T>
        = Preference(context, name, default)
