/*
 * A received frame reduced to its command code. getCmd is what MyBaseSerialHelper matches against
 * pending requests.
 */
package com.rennotec.weighing.serial;

/**
 * 接收的数据帧基类；data：整个数据帧，n：数据帧的数据部分
 */

public class GetCmdBase implements GetBaseCmdIF {

    private final int cmd;

    public GetCmdBase(byte[] data, @CommonCmd.Cmd int cmd, byte[] n) {
        this.cmd = cmd;
    }

    @Override
    public int getCmd() {
        return cmd;
    }
}
