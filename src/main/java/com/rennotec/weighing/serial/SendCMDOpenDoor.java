/*
 * Open-door command whose payload is a single fixed byte 0x1, framed and cached by SendCmdBase.
 */
package com.rennotec.weighing.serial;

public class SendCMDOpenDoor extends SendCmdBase {

    private final byte[] mData = new byte[1];

    public SendCMDOpenDoor(){
        super(CommonCmd.CMD_OPEN_DOOR);
        mData[0] = 0x1;
    }

    @Override
    protected byte[] getDataN() {
        return mData;
    }
}
