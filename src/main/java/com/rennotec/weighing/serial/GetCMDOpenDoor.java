/*
 * Reply to the open-door command; keeps the one result byte.
 */
package com.rennotec.weighing.serial;

/**
 * 开门命令；//接收N的长度为1；00H：失败 01H：成功
 */

public class GetCMDOpenDoor extends GetCmdBase {

    private int isSuccess;

    public GetCMDOpenDoor(byte[] data, @CommonCmd.Cmd int cmd, byte[] n) {
        super(data, cmd, n);
        // Masking gives 0 to 255 instead of a signed byte; an empty payload throws here.
        this.isSuccess = (0x00FF & n[0]);
    }

    public int isSuccess() {
        return isSuccess;
    }

}
