/*
 * Reply to the board ID command, turning the whole payload into a string.
 */
package com.rennotec.weighing.serial;

import com.mivedex.ByteUtils;

/**
 * 获取主板ID命令；返回16个字节的字符串
 */

public class GetCMDBoardId extends GetCmdBase {

    private final String mBoardId;

    public GetCMDBoardId(byte[] data, @CommonCmd.Cmd int cmd, byte[] n) {
        super(data, cmd, n);
        // The full payload is converted, so the ID length follows the frame's length field.
        mBoardId = ByteUtils.bytesToString(n);
    }

    public String getmBoardId() {
        return mBoardId;
    }
}
