/*
 * Reply to the clear-weight command; the single status byte listed below is kept as an int.
 */
package com.rennotec.weighing.serial;

import com.mivedex.ByteUtils;

/**
 * 重量清零命令；
 * [0~0]	1B	00：清零成功    01：调零成功   02：清零失败      03：调零失败    04：正在调零，请勿操作
 */

public class GetCMDClearWeight extends GetCmdBase {

    private final int clearWeightStatus;

    public GetCMDClearWeight(byte[] data, @CommonCmd.Cmd int cmd, byte[] n) {
        super(data, cmd, n);
        // Only byte 0 is read; any extra payload bytes are ignored.
        clearWeightStatus = (int) ByteUtils.bytesToNumber(n, 0, 1);
    }

    public int getClearWeightStatus() {
        return clearWeightStatus;
    }
}
