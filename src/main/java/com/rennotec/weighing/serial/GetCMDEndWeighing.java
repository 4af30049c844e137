/*
 * Reply to the stop-weighing command, holding a status byte and a two-byte weight.
 */
package com.rennotec.weighing.serial;

import com.mivedex.ByteUtils;

/**
 * 停止称重命令；
 * [0~0]	1B	01：称重结束  02：未称重
 * [1~2]	2B	称重结果 eg：1111=》11.11KG
 */

public class GetCMDEndWeighing extends GetCmdBase {

    private final int weightStatus;//状态
    private final double weight;//称重结果

    public GetCMDEndWeighing(byte[] data, @CommonCmd.Cmd int cmd, byte[] n) {
        super(data, cmd, n);
        this.weightStatus = (int) ByteUtils.bytesToNumber(n, 0, 1);
        // The weight stays in raw hundredths of a kilogram, so 1111 must be divided by 100 to give
        // 11.11 kg.
        this.weight = ByteUtils.bytesToNumber(n, 1, 2);
    }

    public double getWeight() {
        return weight;
    }

    public int getWeightStatus() {
        return weightStatus;
    }

}
