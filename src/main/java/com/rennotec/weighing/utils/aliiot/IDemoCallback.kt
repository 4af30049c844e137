/*
 * Receives the connectIOT outcome; the shown code always passes null to onInitDone.
 */
package com.rennotec.weighing.utils.aliiot

import com.aliyun.alink.linksdk.tools.AError

/**
 * 物联网平台连接结果（主线程回调）
 */
interface IDemoCallback {
    fun onInitDone(data: Any?)

    fun onError(error: AError?)
}
