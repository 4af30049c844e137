/*
 * Reply to the start-weighing command, keeping the one status byte listed below as an int.
 */
package com.rennotec.weighing.serial;

import com.mivedex.ByteUtils;

/**
 * 开始称重命令；
 * [0~0]	1B	01：发送成功  02：未连接称台    03: 正在称重
 */

public class GetCMDStartWeighing extends GetCmdBase {

    private final int weightStatus;

    public GetCMDStartWeighing(byte[] data, @CommonCmd.Cmd int cmd, byte[] n) {
        super(data, cmd, n);
        weightStatus = (int) ByteUtils.bytesToNumber(n, 0, 1);
    }

    /**
     * Returns the raw code, e.g. 1 when sending succeeded.
     */
    public int getWeightStatus() {
        return weightStatus;
    }
}
