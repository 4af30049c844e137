/*
 * Reads this app's own version name and code from PackageManager, and hands an APK file to the
 * system installer.
 */
package com.rennotec.weighing.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * 应用版本与安装包工具类
 */
object ApkUtils {

    /**
     * 当前应用的版本名
     */
    fun getVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /**
     * 当前应用的版本号
     */
    fun getVersionCode(context: Context): Int {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

    /**
     * 交给系统安装器安装apk（通过FileProvider授权读取）
     */
    fun installApk(context: Context, file: File) {
        // The authority must match a FileProvider declared in the manifest for this package, and
        // the file must lie in its configured paths, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
