/*
 * Device-status request whose payload is a single fixed byte 0x1, framed and cached by
 * SendCmdBase.
 */
package com.rennotec.weighing.serial;

public class SendCMDDeviceStatus extends SendCmdBase{

    private final byte[] mData = new byte[1];
    public SendCMDDeviceStatus(){
        super(CommonCmd.CMD_GET_DEVICE_STATUS);
        mData[0] = 0x1;
    }

    @Override
    protected byte[] getDataN() {
        return mData;
    }
}
