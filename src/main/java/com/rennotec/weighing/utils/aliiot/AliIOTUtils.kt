/*
 * Wraps one shared Paho MqttAsyncClient held in the client field: connectIOT creates and stores
 * it, subscribeTopic and unSubscribeTopic use it, and destroyIOT disconnects, closes and clears
 * it. connectIOT must therefore run, and should report onInitDone, before any subscription. Paho
 * results are reposted to the main looper, while exceptions thrown while starting a call are
 * reported at once on the caller's thread.
 */
package com.rennotec.weighing.utils.aliiot

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.preference.PreferenceManager
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSubscribeListener
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectUnscribeListener
import com.aliyun.alink.linksdk.tools.AError
import com.sollevia.retrofitutilskt.bus.RxBus
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttAsyncClient
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

/**
 * 物联网平台：经 MQTT（Eclipse Paho）连接 broker（设置 "ali_iot_broker"），订阅 topic，
 * 每条消息的文本发到 RxBus。所有回调都在主线程。
 */
object AliIOTUtils {

    private val TAG = AliIOTUtils::class.java.simpleName
    /**
     * Null before connectIOT and after destroyIOT; the !! in subscribeTopic and unSubscribeTopic
     * then throws inside their try, and aError turns that into the client-exception code.
     */
    private var client: MqttAsyncClient? = null

    fun connectIOT(context: Context, productKey: String, deviceName: String, deviceSecret: String,
                   productSecret: String, topic: String, callback: IDemoCallback) {
        val broker = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("ali_iot_broker", "tcp://127.0.0.1:1883")
        val options = MqttConnectOptions()
        // For example, deviceName "d1" and productKey "p1" give user name "d1&p1" and client id
        // "p1.d1".
        options.userName = "$deviceName&$productKey"
        options.password = deviceSecret.toCharArray()
        try {
            // MemoryPersistence keeps in-flight QoS 1 and 2 state only in memory, so it is lost
            // with the process.
            val mqtt = MqttAsyncClient(broker, "$productKey.$deviceName", MemoryPersistence())
            // Stored before connect returns, so destroyIOT can reach the client even while the
            // connection is pending.
            client = mqtt
            mqtt.setCallback(object : MqttCallback {
                override fun connectionLost(cause: Throwable?) {
                    Log.i(TAG, "--- connectionLost ---", cause)
                }

                override fun messageArrived(topic: String, message: MqttMessage) {
                    val text = String(message.payload, Charsets.UTF_8)
                    onMain { RxBus.getInstance().post(text) }
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {
                }
            })
            mqtt.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(token: IMqttToken) = onMain { callback.onInitDone(null) }

                override fun onFailure(token: IMqttToken?, e: Throwable?) = onMain { callback.onError(aError(e)) }
            })
        } catch (e: Exception) {
            callback.onError(aError(e))
        }
    }

    fun subscribeTopic(topic: String, listener: IConnectSubscribeListener) {
        try {
            // QoS 1: the broker delivers at least once, so duplicates are possible.
            client!!.subscribe(topic, 1, null, object : IMqttActionListener {
                override fun onSuccess(token: IMqttToken) = onMain {
                    // A broker refuses a subscription with 0x80 as the granted QoS.
                    if (token.grantedQos[0] == 0x80) {
                        listener.onFailure(aError(MqttException(MqttException.REASON_CODE_SUBSCRIBE_FAILED.toInt())))
                    } else {
                        listener.onSuccess()
                    }
                }

                override fun onFailure(token: IMqttToken?, e: Throwable?) = onMain { listener.onFailure(aError(e)) }
            })
        } catch (e: Exception) {
            listener.onFailure(aError(e))
        }
    }

    fun unSubscribeTopic(topic: String, listener: IConnectUnscribeListener) {
        try {
            client!!.unsubscribe(topic, null, object : IMqttActionListener {
                override fun onSuccess(token: IMqttToken) = onMain { listener.onSuccess() }

                override fun onFailure(token: IMqttToken?, e: Throwable?) = onMain { listener.onFailure(aError(e)) }
            })
        } catch (e: Exception) {
            listener.onFailure(aError(e))
        }
    }

    fun destroyIOT() {
        // Repeated calls, or a call before connectIOT, return here.
        val mqtt = client ?: return
        client = null
        try {
            // waitForCompletion blocks the calling thread until the disconnect finishes; a failure
            // here skips close and is only logged.
            if (mqtt.isConnected) mqtt.disconnect().waitForCompletion()
            mqtt.close()
        } catch (e: MqttException) {
            Log.e(TAG, "--- destroyIOT ---", e)
        }
    }

    private fun onMain(block: () -> Unit) {
        // A new Handler per call; block runs later, in posting order, on the main looper.
        Handler(Looper.getMainLooper()).post(block)
    }

    private fun aError(e: Throwable?): AError {
        val error = AError()
        // A null or non-MQTT throwable maps to REASON_CODE_CLIENT_EXCEPTION; the short constants
        // need toInt.
        error.code = (e as? MqttException)?.reasonCode ?: MqttException.REASON_CODE_CLIENT_EXCEPTION.toInt()
        return error
    }
}
