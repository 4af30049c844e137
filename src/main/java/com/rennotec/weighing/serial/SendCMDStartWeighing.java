/*
 * Start-weighing command whose payload is a single fixed byte 0x1, framed and cached by
 * SendCmdBase.
 */
package com.rennotec.weighing.serial;

public class SendCMDStartWeighing extends SendCmdBase{

    private final byte[] mData = new byte[1];
    public SendCMDStartWeighing(){
        super(CommonCmd.CMD_START_WEIGHING);
        mData[0] = 0x1;
    }

    @Override
    protected byte[] getDataN() {
        return mData;
    }
}
