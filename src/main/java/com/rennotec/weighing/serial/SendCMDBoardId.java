/*
 * Board-id request whose payload is a single fixed byte 0x1, framed and cached by SendCmdBase.
 */
package com.rennotec.weighing.serial;

public class SendCMDBoardId extends SendCmdBase{

    private final byte[] mData = new byte[1];
    public SendCMDBoardId(){
        super(CommonCmd.CMD_GET_BOARD_ID);
        mData[0] = 0x1;
    }

    @Override
    protected byte[] getDataN() {
        return mData;
    }
}
