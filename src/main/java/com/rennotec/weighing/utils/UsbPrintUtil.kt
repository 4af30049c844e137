/*
 * Connects to USB label printers through a vendor USB factory and prints settlement labels that
 * carry a QR code. getOrCreate shares one instance, and constructing it builds the permission
 * receiver. connectPrinters scans the attached devices on a background thread. It connects at once
 * when permission already exists; otherwise it registers the receiver and requests permission, and
 * the receiver connects after the grant. Both paths store the result in connected. printSettlement
 * draws a 384 by 240 label with the QR code on the left and the text beside and below it, then
 * cuts the paper.
 */
package com.rennotec.weighing.utils

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.Log
import com.dp.dp_usblist.USBFactory
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.sollevia.retrofitutilskt.parcelable.SettlementInfoDataBean
import java.text.SimpleDateFormat
import java.util.Locale

class UsbPrintUtil(activity: Context) {

    val tag: String = UsbPrintUtil::class.java.simpleName
    /**
     * The same string builds the permission PendingIntent and the receiver's IntentFilter, so the
     * grant broadcast only arrives if the two match.
     */
    val permissionAction = "com.android.example.USB_PERMISSION"
    val context: Context = activity
    private var usbReceiver: BroadcastReceiver? = null
    val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
    val printerFactory: USBFactory = USBFactory.getUsbFactory() // 获取打印机的实例

    /**
     * Set from the scan thread or from the receiver. It stays false until connectUsb returns true.
     */
    var connected = false

    init {
        initReceiver()
    }

    companion object {
        /**
         * 实例
         */
        var sInstance: UsbPrintUtil? = null

        /**
         * 获取实例
         */
        fun getOrCreate(activity: Context): UsbPrintUtil {
            // The check runs once without the lock and again inside it, so concurrent first
            // callers create only one instance. Later calls ignore the context they pass.
            if (sInstance == null) {
                synchronized(UsbPrintUtil::class.java) {
                    if (sInstance == null) {
                        sInstance = UsbPrintUtil(activity)
                    }
                }
            }
            return sInstance!!
        }
    }

    /**
     * 连接打印机
     */
    fun connectPrinters() {
        // Runs off the calling thread, so the connection result shows up later in connected, not as a
        // return value.
        Thread {
            val list = usbManager.deviceList.values
            list.forEach {
                Log.e(tag,"VID:${it.vendorId} ,  PID:${it.productId}")
                // Only devices with one of these three vendor IDs are handled. All others are just
                // logged.
                if (it.vendorId == 0xfe6 || it.vendorId == 0x4b43 || it.vendorId == 0x483) { // 支持的打印机厂商ID
                    val pendingIntent = PendingIntent.getBroadcast(context, 0, Intent(permissionAction), 0)

                    if (!usbManager.hasPermission(it)) { // 是否有权限访问该设备
                        // The receiver is registered before the request, so a listener exists when
                        // the grant broadcast arrives.
                        context.registerReceiver(usbReceiver, IntentFilter(permissionAction)) // 注册USB广播接收器
                        onPermissionRequested(true)
                        usbManager.requestPermission(it, pendingIntent) // 申请权限
                    } else {
                        connected = printerFactory.connectUsb(usbManager, it) // 调用sdk的连接打印机接口(连接打印机)
                    }
                }
            }
        }.start()
    }

    fun initReceiver() {
        usbReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                if (permissionAction == action) {
                    // A denied request leaves connected unchanged.
                    val deviceHasPermission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                    if (deviceHasPermission) {
                        val usbDevice = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)

                        if (usbDevice != null) {
                            // Repeats the vendor check from connectPrinters before connecting.
                            if (usbDevice.vendorId == 0xfe6 || usbDevice.vendorId == 0x4b43 || usbDevice.vendorId == 0x483) {
                                connected = printerFactory.connectUsb(usbManager, usbDevice)
                            }
                        }
                    }
                }
            }
        }
    }

    fun onPermissionRequested(permission: Boolean) {
    }

    fun hasPaper(): Boolean {
        return printerFactory.Check_Paper()
    }

    fun feedAndCut() {
       printerFactory.Sendbyte(byteArrayOf(0x1F, 0x63))
        printerFactory.PaperCut()
    }

    /**
     * Returns the same receiver that connectPrinters registers.
     */
    fun getUsbReceiver(): BroadcastReceiver? {
        return usbReceiver
    }

    fun printSettlement(mSettlementInfoDataBean: SettlementInfoDataBean){
        val garbageType = mSettlementInfoDataBean.garbageType
        val customerMobile = mSettlementInfoDataBean.customerMobile
        val weight = mSettlementInfoDataBean.weight
        val score = mSettlementInfoDataBean.score
        val operationTime = mSettlementInfoDataBean.operationTime
        val userName = mSettlementInfoDataBean.userName
        val integralRule = mSettlementInfoDataBean.integralRule

        // operationTime is parsed as yyyy-MM-dd HH:mm:ss and printed as yy/MM/dd HH:mm:ss, so a
        // four-digit year shrinks to two digits.
        val operationMillis = DateUtil.parseTime(operationTime, SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()))
        val printTime = DateUtil.formatTime(operationMillis, SimpleDateFormat("yy/MM/dd HH:mm:ss", Locale.getDefault()))

        //生成二维码
        var bitmap: Bitmap? = null

        // A failed encode is only printed. The label is then still drawn, with a null image passed
        // to LableImage.
        try {
            // The QR code carries operationTime as received, while the label prints printTime. If
            // encoding fails, bitmap stays null and is passed on as is.
            bitmap = createQrCode("垃圾类型："+garbageType+"\n"+"用户信息："+customerMobile+"\n"+"垃圾重量："+weight+"\n"+"发放积分："+score+
                    "\n"+"操作时间："+operationTime+"\n"+"操作员："+ userName+"\n"+"积分规则："+integralRule,720)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        // The image and text calls below come between LabelBegin and Labelend, using coordinates
        // inside this 384 by 240 area.
        printerFactory.LabelBegin(384,240) // 设置打印高度

        // 在指定坐标打印二维码
        printerFactory.LableImage(0,20,130,bitmap)

        // 标签模式下打印文字
        printerFactory.LableText(140, 10, 0, 0, "垃圾类型:"+garbageType)
        // Text rows step down by 40 from y=10 at x=140, to the right of the 130-wide QR image at
        // x=0. The rule and time rows at y=165 and y=200 start at x=0, below the image.
        printerFactory.LableText(140, 50, 0, 0, "用户信息:"+customerMobile)
        printerFactory.LableText(140, 90, 0, 0, "垃圾重量:"+weight)
        printerFactory.LableText(140, 130, 0, 0, "发放积分:"+score)
        printerFactory.LableText(0, 165, 0, 0, "积分规则:"+integralRule)
        printerFactory.LableText(0, 200, 0, 0, "操作时间:"+printTime)
        printerFactory.Labelend()
        // 切纸
        printerFactory.PaperCut()
    }

    @Throws(WriterException::class)
    fun createQrCode(content: String,widthAndHeight: Int): Bitmap? {
        val writer = MultiFormatWriter()
        // The UTF-8 bytes are re-read as ISO-8859-1, so each byte becomes one char for the encoder
        // and the Chinese labels reach the QR data as UTF-8 bytes.
        val matrix = writer.encode(String(content.toByteArray(charset("UTF-8")), charset("ISO-8859-1")), BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight)
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (matrix.get(x, y)) {
                    // Set modules become opaque black (0xFF000000) and unset ones opaque white,
                    // stored row by row at index y*width+x.
                    pixels[y * width + x] = -0x1000000
                } else {
                    pixels[y * width + x] = -0x1
                }
            }
        }
        // ARGB_8888 matches the 32-bit ARGB values written into pixels.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
