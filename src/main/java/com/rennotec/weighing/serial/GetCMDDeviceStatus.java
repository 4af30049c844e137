/*
 * Reply to the device status command, decoding the eight-byte payload listed below into battery
 * and charging fields once, in the constructor.
 */
package com.rennotec.weighing.serial;

import com.mivedex.ByteUtils;

/**
 * 获取主板状态命令；
 * [0~1]	2B	电池电压(毫伏)
 * [2~2]	1B	电池电量（1%~100%）
 * [3~4]	2B	充电电流	毫安  正数
 * [5~5]	1B	充电状态	1：充电中   0：未充电
 * [6~7]	2B	电池温度	0.1摄氏度 eg：调试值16进制：0136  换算当前温度：31.4℃
 */

public class GetCMDDeviceStatus extends GetCmdBase {

    private final int mVoltage;//电池电压
    private final int mElectricity;//电池电量
    private final int mIntensity;//充电电流
    private final int mChargeStatus;//充电状态
    private final double mBatteryTemp;//电池温度

    public GetCMDDeviceStatus(byte[] data, @CommonCmd.Cmd int cmd, byte[] n) {
        super(data, cmd, n);
        // Each read uses the offset and width from the table above, e.g. the voltage takes bytes 0
        // and 1 and the charge level takes byte 2.
        mVoltage = (int) ByteUtils.bytesToNumber(n, 0, 2);
        mElectricity = (int) ByteUtils.bytesToNumber(n, 2, 1);
        mIntensity = (int) ByteUtils.bytesToNumber(n, 3, 2);
        mChargeStatus = (int) ByteUtils.bytesToNumber(n, 5, 1);
        // Kept as the raw count in tenths of a degree, not divided by 10: a raw 314 means 31.4 °C.
        mBatteryTemp = ByteUtils.bytesToNumber(n, 6, 2);
    }

    public double getmBatteryTemp() {
        return mBatteryTemp;
    }

    public int getmChargeStatus() {
        return mChargeStatus;
    }

    public int getmElectricity() {
        return mElectricity;
    }

    public int getmIntensity() {
        return mIntensity;
    }

    public int getmVoltage() {
        return mVoltage;
    }
}
