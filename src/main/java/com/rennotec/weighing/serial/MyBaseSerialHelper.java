/*
 * All port work runs on the handler passed in: opening, writing, frame dispatch and timeouts, so
 * mRequests needs no lock. ReadThread only copies bytes and posts them to that handler. Each sent
 * command becomes a Request that lives until a reply with the same command code arrives or its
 * timeout fires; both run on the handler thread, so exactly one of them reports. User callbacks go
 * to the main looper, while mReceiveCallback runs on the handler thread. Set the device, params
 * and timeout before openSerial.
 */
package com.rennotec.weighing.serial;

import android.os.Handler;
import android.os.Looper;
import android.serialport.SerialPort;
import android.util.Log;

import com.mivedex.ByteUtils;
import com.mivedex.SerialCallback;
import com.mivedex.SerialException;
import com.mivedex.SerialStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

/**
 * 串口收发：在handler线程上打开串口、发送指令，读线程把收到的数据交给MyBaseSerialRecv拆帧，
 * 按指令码把应答帧交给等待中的指令，回调在主线程；超时未应答则回调SerialException。
 */
public class MyBaseSerialHelper implements SerialStream {
    private static final String TAG = "MyBaseSerialHelper";

    private final Handler mHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final MyBaseSerialRecv mReceiver = new MyBaseSerialRecv();
    private final List<Request<?>> mRequests = new ArrayList<>();
    private String mDevicePath;
    private int mBaudrate;
    private int mDataBits;
    private int mParity;
    private int mStopBits;
    /**
     * The reply timeout in milliseconds for postDelayed. It is 0 until setTimeout is called.
     */
    private long mTimeout;
    private boolean mLogSend;
    private boolean mLogReceive;
    private ReceiveCallback mReceiveCallback;
    /**
     * Written on the handler thread but read by isSerialOpened and release on whatever thread
     * calls them. volatile makes the latest write visible there.
     */
    private volatile SerialPort mSerialPort;

    public interface ReceiveCallback {
        void onReceive(GetBaseCmdIF getBaseCmdIF);
    }

    public MyBaseSerialHelper(Handler handler) {
        mHandler = handler;
    }

    public void setDevice(String devicePath, int baudrate) {
        mDevicePath = devicePath;
        mBaudrate = baudrate;
    }

    public void setParams(int dataBits, int parity, int stopBits) {
        mDataBits = dataBits;
        mParity = parity;
        mStopBits = stopBits;
    }

    public void setTimeout(long timeout) {
        mTimeout = timeout;
    }

    public void enableLog(boolean logSend, boolean logReceive) {
        mLogSend = logSend;
        mLogReceive = logReceive;
    }

    public void setReceiveCallback(ReceiveCallback receiveCallback) {
        mReceiveCallback = receiveCallback;
    }

    public boolean isSerialOpened() {
        return mSerialPort != null;
    }

    /**
     * 打开串口并启动读线程；已打开时直接回调成功
     */
    public void openSerial(final SerialCallback<SerialPort> callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The port is opened once; a second openSerial only reports the existing port.
                if (mSerialPort == null) {
                    mSerialPort = new SerialPort(new File(mDevicePath), mBaudrate, mDataBits, mParity, mStopBits);
                    // resetCache runs before the new read thread can post any bytes.
                    mReceiver.resetCache();
                    // Each open starts one read thread, which ends when its reads stop returning
                    // data.
                    new ReadThread(mSerialPort.getInputStream()).start();
                }
                postSuccess(callback, mSerialPort);
            }
        });
    }

    public void send(SendBaseCmdIF cmd, SerialCallback<GetBaseCmdIF> callback) {
        send(cmd, GetBaseCmdIF.class, callback);
    }

    public <T extends GetBaseCmdIF> void send(final SendBaseCmdIF cmd, final Class<T> replyClass, final SerialCallback<T> callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mSerialPort == null) {
                    // Sending before the port is open fails through the callback, not with an
                    // exception.
                    postError(callback, new SerialException("串口未打开"));
                    return;
                }
                byte[] bytes = cmd.toBytes();
                if (mLogSend) {
                    Log.i(TAG, "--- send ---" + ByteUtils.toHexString(bytes));
                }
                try {
                    // A failed write is reported and never registered, so no timeout follows it.
                    mSerialPort.getOutputStream().write(bytes);
                } catch (IOException e) {
                    postError(callback, new SerialException("发送失败", e));
                    return;
                }
                // The send time and the request are recorded only after a successful write.
                cmd.updateSendTime();
                Request<T> request = new Request<>(cmd, replyClass, callback);
                // The request is registered in the same handler task as the write. Any reply is
                // dispatched by a later task on this thread, so it always finds the request.
                mRequests.add(request);
                // The Request itself is the timeout Runnable; dispatchFrame cancels it with
                // removeCallbacks.
                mHandler.postDelayed(request, mTimeout);
            }
        });
    }

    public Observable<GetBaseCmdIF> rxSendXOnIo(final SendBaseCmdIF cmd) {
        // Cold: each subscription sends the command again. subscribeOn only moves the call to
        // send; results are emitted on the main thread, where the callbacks are posted.
        return Observable.create(new ObservableOnSubscribe<GetBaseCmdIF>() {
            @Override
            public void subscribe(final ObservableEmitter<GetBaseCmdIF> emitter) {
                send(cmd, new SerialCallback<GetBaseCmdIF>() {
                    @Override
                    public void onSuccess(GetBaseCmdIF result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        emitter.onError(e);
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 在handler线程上由MyBaseSerialRecv调用：解析应答帧，交给第一个指令码相同的等待指令
     */
    @Override
    public void dispatchFrame(byte[] frame) {
        if (mLogReceive) {
            Log.i(TAG, "--- receive ---" + ByteUtils.toHexString(frame));
        }
        // A null reply ends here without touching the pending requests.
        GetBaseCmdIF reply = mReceiver.adaptReceive(frame);
        if (reply == null) {
            return;
        }
        // Called for every parsed reply, including one that no request is waiting for.
        if (mReceiveCallback != null) {
            mReceiveCallback.onReceive(reply);
        }
        // Oldest first: with two pending commands of code 5, the first reply goes to the first one
        // sent. Each reply completes at most one request, and a reply with no match goes no
        // further.
        for (Iterator<Request<?>> iterator = mRequests.iterator(); iterator.hasNext(); ) {
            Request<?> request = iterator.next();
            if (request.mCmd.getCmd() == reply.getCmd()) {
                iterator.remove();
                // Cancelling the timeout keeps an error from following a success.
                mHandler.removeCallbacks(request);
                request.onReply(reply);
                return;
            }
        }
    }

    public void release() {
        // The field is nulled before closing, so any send that runs afterwards fails with the
        // not-open error. Pending requests stay in the list, and their timeouts still report
        // errors.
        SerialPort serialPort = mSerialPort;
        mSerialPort = null;
        if (serialPort != null) {
            serialPort.close();
        }
    }

    private <T> void postSuccess(final SerialCallback<T> callback, final T result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    private void postError(final SerialCallback<?> callback, final Throwable e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        });
    }

    /**
     * 等待应答的指令；作为Runnable时是它的超时
     */
    private class Request<T extends GetBaseCmdIF> implements Runnable {
        private final SendBaseCmdIF mCmd;
        private final Class<T> mReplyClass;
        private final SerialCallback<T> mCallback;

        Request(SendBaseCmdIF cmd, Class<T> replyClass, SerialCallback<T> callback) {
            mCmd = cmd;
            mReplyClass = replyClass;
            mCallback = callback;
        }

        void onReply(GetBaseCmdIF reply) {
            // The cast throws ClassCastException on the handler thread if the reply is not a
            // replyClass instance. The plain send overload asks for GetBaseCmdIF, which every
            // reply satisfies.
            postSuccess(mCallback, mReplyClass.cast(reply));
        }

        @Override
        public void run() {
            // Runs only if no reply came first, because dispatchFrame removes both the list entry
            // and this callback.
            mRequests.remove(this);
            postError(mCallback, new SerialException("指令" + mCmd.getCmd() + "应答超时"));
        }
    }

    /**
     * 读线程：把每次读到的数据交给handler线程拆帧，串口关闭时结束
     */
    private class ReadThread extends Thread {
        private final InputStream mInput;

        ReadThread(InputStream input) {
            super("serial-read-thread");
            mInput = input;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            try {
                int size;
                // The loop ends on end of stream, on a read of 0 bytes, or on an IOException.
                while ((size = mInput.read(buffer)) > 0) {
                    // The copy is needed because the shared buffer can be overwritten by the next
                    // read before the posted task runs. A 7-byte read posts a 7-byte array.
                    final byte[] data = Arrays.copyOf(buffer, size);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The handler runs posts in order, so chunks reach mReceiver in the
                            // order they were read.
                            mReceiver.onReceive(MyBaseSerialHelper.this, data, 0, data.length);
                        }
                    });
                }
            } catch (IOException e) {
                Log.w(TAG, "--- read ---", e);
            }
        }
    }
}
