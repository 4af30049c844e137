/*
 * Constants shared by the serial code: command codes, byte offsets into a received frame, frame
 * markers, limits and a reply timeout. MyBaseSerialRecv uses the offsets and limits to cut and
 * parse frames, and MyBaseManager passes the timeout to its helper.
 */
package com.rennotec.weighing.serial;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CommonCmd {

    int CMD_SEND_DATA = 0x01;

    int CMD_GET_BOARD_ID = 0x01;
    int CMD_START_WEIGHING = 0x02;
    int CMD_END_WEIGHING = 0x03;
    int CMD_GET_DEVICE_STATUS = 0x04;
    int CMD_UNLOCK = 0x05;
    int CMD_CLEAR_WEIGHT = 0x06;
    int CMD_OPEN_DOOR = 0x07;

    int DATA_N_POS = 4;//数据帧图集的n为个数开始位
    int MY_CMD_COMMAND_LEN_POS = 2;//数据帧指令长度开始位
    int MY_CMD_COMMAND_POS = 1;//数据帧指令开始位
    int MY_CMD_MIN_PACK_LEN = 7;//定义好的数据帧最小的长度

    byte[] MY_CMD_FRAME_HEAD_GET = {(byte) 0x0B};//接收的数据帧帧头帧尾
    byte[] MY_CMD_FRAME_HEAD_SEND = {(byte) 0x0A};//发送的数据帧帧头帧尾
    int MY_CMD_SERIAL_BAUD_RATE = 115200;//定义好的串口波特率
    int MY_CMD_MAX_N = 0xFF;//数据帧图集n为的最大个数
    long MY_CMD_RECEIVE_TIME_OUT = 3000L;//数据帧发送等待时间


    /**
     * Source-only annotation, so lint can check cmd arguments against these codes, but it leaves
     * nothing at runtime.
     */
    @IntDef({CMD_SEND_DATA, CMD_GET_BOARD_ID, CMD_START_WEIGHING, CMD_END_WEIGHING, CMD_GET_DEVICE_STATUS, CMD_UNLOCK,
            CMD_CLEAR_WEIGHT, CMD_OPEN_DOOR
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface Cmd {
    }

}
