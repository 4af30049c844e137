// Stand-in for the label printer's USB library (com.dp.dp_usblist), which no registry serves: only
// what UsbPrintUtil calls. connectUsb opens the device through the UsbManager; what is printed
// (label size, texts with their positions, the QR image, raw bytes such as the feed, cuts) is kept
// in USBFactory.printed, one line each, and the last image in USBFactory.image, where a run or a
// test reads them. Paper present or not is the setting USBFactory.paper.
package com.dp.dp_usblist;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class USBFactory {

    public static final List<String> printed = new CopyOnWriteArrayList<>();
    public static volatile Bitmap image;
    public static volatile boolean paper = true;

    private static final USBFactory factory = new USBFactory();

    private UsbDeviceConnection connection;

    public static USBFactory getUsbFactory() {
        return factory;
    }

    public boolean connectUsb(UsbManager manager, UsbDevice device) {
        connection = manager.openDevice(device);
        return connection != null;
    }

    public boolean Check_Paper() {
        return connection != null && paper;
    }

    public void Sendbyte(byte[] data) {
        StringBuilder line = new StringBuilder("bytes");
        for (byte b : data) {
            line.append(String.format(" %02X", b));
        }
        printed.add(line.toString());
    }

    public void PaperCut() {
        printed.add("cut");
    }

    public void LabelBegin(int width, int height) {
        printed.add("label " + width + "x" + height);
    }

    public void LableImage(int x, int y, int width, Bitmap bitmap) {
        image = bitmap;
        printed.add("image " + x + "," + y + " width " + width);
    }

    public void LableText(int x, int y, int font, int rotation, String text) {
        printed.add("text " + x + "," + y + " " + text);
    }

    public void Labelend() {
        printed.add("end");
    }
}
