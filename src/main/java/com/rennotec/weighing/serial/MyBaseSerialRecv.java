/*
 * Reassembles frames from the serial byte stream and turns each one into a typed reply. onReceive
 * appends incoming bytes to a 2048-byte buffer, scans it for complete frames whose CRC matches and
 * hands each one to dispatchFrame, keeping leftover bytes for the next call. adaptReceive reads
 * the command code and payload of a frame and builds the matching GetCMD object.
 */
package com.rennotec.weighing.serial;

import com.mivedex.ByteUtils;
import com.mivedex.SerialReceiver;
import com.mivedex.SerialStream;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class MyBaseSerialRecv implements SerialReceiver<GetBaseCmdIF> {
    private final ByteBuffer mByteBuffer;

    public MyBaseSerialRecv() {
        mByteBuffer = ByteBuffer.allocate(2048);
        mByteBuffer.clear();
    }

    @Override
    public void onReceive(SerialStream serial, byte[] data, int offset, int count) {
        try {
            mByteBuffer.put(data, 0, count);
            // flip switches the buffer to reading the bytes collected so far; the finally block
            // compacts it back to writing and keeps any bytes not yet consumed.
            mByteBuffer.flip();
            //循环处理数据  一次解析完缓冲区数据
            int packLength = 0;
            byte[] frameHead = CommonCmd.MY_CMD_FRAME_HEAD_GET;
            boolean headOk;
            byte[] packLengthBytes = new byte[2];
            byte[] validityCrc = new byte[2];
            while (true) {
                int remaining = mByteBuffer.remaining();
                // Seven bytes is the smallest frame: head, command, two length bytes, two CRC
                // bytes and one final byte.
                if (remaining < CommonCmd.MY_CMD_MIN_PACK_LEN) {
                    break;
                }
                //获取帧头
                mByteBuffer.mark();
                headOk = true;
                int pos = mByteBuffer.position();
                for (byte item : frameHead) {
                    if (mByteBuffer.get() != item) {
                        headOk = false;
                        // On a mismatch the scan skips exactly one byte and retries, so it can
                        // lock onto the next possible head.
                        mByteBuffer.position(++pos);
                        break;
                    }
                }
                if (!headOk) {
                    continue;
                }
                //非检验的帧头长度
                pos += 2;
                mByteBuffer.position(pos);
                //获取整包数据长度
                mByteBuffer.get(packLengthBytes);
                //获取整包数据长度判断是否是正确的数据
                packLength = (int) ByteUtils.bytesToLength(packLengthBytes, 0, 2) - CommonCmd.MY_CMD_MIN_PACK_LEN;
                // A length that would give more than MY_CMD_MAX_N payload bytes is rejected, and
                // the scan resumes two bytes after the false head.
                if (packLength > CommonCmd.MY_CMD_MAX_N) {//不是正常数据帧的长度
                    mByteBuffer.position(pos);
                    continue;
                }
                //数据帧的真实长度
                packLength += CommonCmd.MY_CMD_MIN_PACK_LEN;
                if (remaining < packLength) {//数据帧缺失
                    // Incomplete frame: rewinds to its head so the partial bytes survive the
                    // compact and are tried again when more data arrives.
                    mByteBuffer.reset();
                    break;
                }
                //检验一个crc
                int stop = mByteBuffer.position() + packLength - CommonCmd.MY_CMD_MIN_PACK_LEN;
                mByteBuffer.position(stop);
                //获取校验位
                mByteBuffer.get(validityCrc);
                //数据帧完整  复位position
                mByteBuffer.reset();
                //一次性取出数据帧的长度
                byte[] frame = new byte[packLength];
                mByteBuffer.get(frame);
                // The checksum covers every byte before it, including the head; the final byte is
                // not covered.
                byte[] orderDate = Arrays.copyOfRange(frame, 0, packLength - 3);
                // getCRC puts the low byte first, and the received checksum bytes are compared in
                // that order.
                byte[] crc2Arrays = MyHexByteUtil.hexStr2bytes(CrcUtil.getCRC(orderDate));

                if (Arrays.equals(validityCrc, crc2Arrays)) {
                    serial.dispatchFrame(frame);
                } else {
                    //位置错误
                    mByteBuffer.position(pos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mByteBuffer.compact();
        }
    }

    @Override
    public void resetCache() {
        // Drops any partial frame so the next onReceive starts from an empty buffer.
        mByteBuffer.clear();
    }


    @Override
    public GetBaseCmdIF adaptReceive(byte[] rec) {
        GetCmdBase result = null;
        try {
            int index = rec[CommonCmd.MY_CMD_COMMAND_POS] & 0xFF;
            // Payload length is the frame length minus the seven fixed bytes, and the payload
            // starts at DATA_N_POS.
            int nLen = (int) ByteUtils.bytesToLength(rec, CommonCmd.MY_CMD_COMMAND_LEN_POS, 2) - CommonCmd.MY_CMD_MIN_PACK_LEN;
            byte[] nArray = new byte[nLen];
            System.arraycopy(rec, CommonCmd.DATA_N_POS, nArray, 0, nLen);
            switch (index) {
                case CommonCmd.CMD_CLEAR_WEIGHT:
                    result = new GetCMDClearWeight(rec, index, nArray);
                    break;
                case CommonCmd.CMD_END_WEIGHING:
                    result = new GetCMDEndWeighing(rec, index, nArray);
                    break;
                case CommonCmd.CMD_GET_BOARD_ID:
                    result = new GetCMDBoardId(rec, index, nArray);
                    break;
                case CommonCmd.CMD_GET_DEVICE_STATUS:
                    result = new GetCMDDeviceStatus(rec, index, nArray);
                    break;
                case CommonCmd.CMD_OPEN_DOOR:
                    result = new GetCMDOpenDoor(rec, index, nArray);
                    break;
                case CommonCmd.CMD_START_WEIGHING:
                    result = new GetCMDStartWeighing(rec, index, nArray);
                    break;
                case CommonCmd.CMD_UNLOCK:
                    result = new GetCMDUnlock(rec, index, nArray);
                    break;
                // An unknown command code, or a frame that throws while being parsed, yields null.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
