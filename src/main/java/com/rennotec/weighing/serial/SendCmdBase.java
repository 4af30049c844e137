/*
 * Builds outgoing serial frames from a command code and a payload supplied by subclasses. toBytes
 * lays out the head, the code, a two-byte total length, the payload, a CRC and an '@' tail. The
 * frame is built once and then reused on every later send. updateSendTime records the send moment
 * on the monotonic clock.
 */
package com.rennotec.weighing.serial;

import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.Arrays;

abstract class SendCmdBase implements SendBaseCmdIF{
    protected int cmd;
    protected byte[] mBytes;
    private long mSendTime;

    public SendCmdBase(int cmd) {
        this.cmd = cmd;
    }

    @Override
    public int getCmd() {
        return cmd;
    }

    public long getSendTime() {
        return mSendTime;
    }

    abstract protected byte[] getDataN();

    @Override
    public synchronized byte[] toBytes() {
        if(mBytes != null)
            return mBytes;
        byte[] data = getDataN();
        // A null payload is treated as empty, giving a frame of exactly the minimum length.
        if(data == null){
            data = new byte[0];
        }
        // The length field counts the whole frame, not only the payload: a one-byte payload gives
        // MY_CMD_MIN_PACK_LEN + 1.
        int allLen = CommonCmd.MY_CMD_MIN_PACK_LEN + data.length;
        byte[] cmdByte = new byte[allLen];
        ByteBuffer bb = ByteBuffer.wrap(cmdByte);
        bb.clear();
        bb.put(CommonCmd.MY_CMD_FRAME_HEAD_SEND);
        bb.put((byte) cmd);
        byte[] lengthBytes = MyHexByteUtil.long2bytes2(allLen,2);
        bb.put(lengthBytes);
        bb.put(data);
        // The CRC covers every byte except the last three, which are left for the CRC bytes and
        // the one-byte tail.
        byte[] crcBytes = MyHexByteUtil.hexStr2bytes(CrcUtil.getCRC(Arrays.copyOfRange(cmdByte, 0, allLen-3)));
        bb.put(crcBytes);
        String tail = "@"; //结尾符
        byte[] tailBytes = MyHexByteUtil.hexStr2bytes(MyHexByteUtil.asciiToHex(tail));
        bb.put(tailBytes);
        mBytes = cmdByte;
        return cmdByte;
    }

    @Override
    public void updateSendTime() {
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so send
        // times stay comparable.
        mSendTime = SystemClock.elapsedRealtime();
    }
}
