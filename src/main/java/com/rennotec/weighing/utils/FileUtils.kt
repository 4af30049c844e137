/*
 * Builds a subdirectory path under the external cache, optionally creating it; the trailing
 * separator lets callers append a file name.
 */
package com.rennotec.weighing.utils

import android.content.Context
import java.io.File

/**
 * 文件工具类
 */
object FileUtils {

    /**
     * 外部缓存目录下的子目录 dir 的路径（以分隔符结尾）；create 为 true 时目录不存在则创建
     */
    fun getUploadCachePath(context: Context, dir: String, create: Boolean): String {
        val path = File(context.externalCacheDir, dir)
        if (create && !path.exists()) {
            path.mkdirs()
        }
        return path.absolutePath + File.separator
    }
}
