/*
 * Reply to the unlock command, keeping the first payload byte unsigned.
 */
package com.rennotec.weighing.serial;

/**
 * 开锁命令；
 * [0~0]	1B	00：开锁成功    01：开锁失败
 */

public class GetCMDUnlock extends GetCmdBase {

    private int isSuccess;

    public GetCMDUnlock(byte[] data, @CommonCmd.Cmd int cmd, byte[] n) {
        super(data, cmd, n);
        this.isSuccess = (0x00FF & n[0]);
    }

    /**
     * Returns the raw code, where 0 means unlocked per the table above, so it is not a true/false
     * flag.
     */
    public int isSuccess() {
        return isSuccess;
    }

}
