/*
 * Process-wide entry point to the weighing board's serial link. A lazily built singleton owns one
 * dispatch HandlerThread and a MyBaseSerialHelper set up for one port. Each command method
 * forwards a SendCMD request to the helper together with the GetCMD class its listener expects.
 * Callers open the port with initDevice before sending. release shuts down the helper, completes
 * the state stream and stops the thread, after which get() builds a new instance.
 */
package com.rennotec.weighing.serial;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.serialport.SerialPort;

import com.mivedex.SerialCallback;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class MyBaseManager {
    private static final String TAG = "MyBaseSerial";
    /**
     * Port path and speed are applied only in the constructor, so changing them does not affect an
     * instance that already exists.
     */
    private static String SERIAL_PATH = "/dev/ttyS4";
    private static int SERIAL_BAUDRATE = 9600;

    private static volatile MyBaseManager sManager;

    private final HandlerThread mDispatchThread;
    private final Handler mDispatchThreadHandler;
    private final MyBaseSerialHelper mSerialHelper;
    /**
     * toSerialized lets several threads emit into the subject safely; hide stops consumers from
     * casting the exposed Observable back to a Subject.
     */
    private final Subject<GetBaseCmdIF> mStateSubject = PublishSubject.<GetBaseCmdIF>create().toSerialized();
    private final Observable<GetBaseCmdIF> mRxState = mStateSubject.hide();

    private MyBaseManager() {
        // start must come before getLooper, which returns null for a thread that was never
        // started.
        mDispatchThread = new HandlerThread("serial-dispatch-thread");

        mDispatchThread.start();
        mDispatchThreadHandler = new Handler(mDispatchThread.getLooper());
        mSerialHelper = new MyBaseSerialHelper(mDispatchThreadHandler);
        mSerialHelper.setDevice(SERIAL_PATH, SERIAL_BAUDRATE);
        mSerialHelper.setParams(8, 0, 1);
        mSerialHelper.setTimeout(CommonCmd.MY_CMD_RECEIVE_TIME_OUT);
        mSerialHelper.enableLog(true, true);
        mSerialHelper.setReceiveCallback(new MyBaseSerialHelper.ReceiveCallback() {
            @Override
            public void onReceive(GetBaseCmdIF getBaseCmdIF) {
            }
        });
    }

    public static MyBaseManager get() {
        MyBaseManager local;
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads. The second check inside the lock stops two threads that raced past the first
        // check from each creating an instance.
        if ((local = sManager) == null) {
            synchronized (MyBaseManager.class) {
                if ((local = sManager) == null) {
                    sManager = local = new MyBaseManager();
                }
            }
        }
        return local;
    }

    /**
     * 清零
     */
    public void clearWeight(final SendCMDClearWeight cmd, SerialCallback<GetCMDClearWeight> listener) {
        // The reply class tells the helper which GetCMD type this listener receives.
        mSerialHelper.send(cmd, GetCMDClearWeight.class, listener);
    }

    /**
     * 结束称重
     */
    public void endWeighing(final SendCMDEndWeighing cmd, SerialCallback<GetCMDEndWeighing> listener) {
        mSerialHelper.send(cmd, GetCMDEndWeighing.class, listener);
    }

    /**
     * 获取主板ID
     */
    public void getBoardId(SendCMDBoardId cmd, SerialCallback<GetCMDBoardId> listener) {
        mSerialHelper.send(cmd, GetCMDBoardId.class, listener);

    }

    /**
     * 获取主板状态
     */
    public void getDeviceStatus(SendCMDDeviceStatus cmd, SerialCallback<GetCMDDeviceStatus> listener) {
        mSerialHelper.send(cmd, GetCMDDeviceStatus.class, listener);
    }

    public Observable<GetBaseCmdIF> getRxState() {
        return mRxState;
    }

    /**
     * 初始化串口
     */
    public void initDevice(final SerialCallback<SerialPort> listener) {
        mSerialHelper.openSerial(listener);
    }

    public boolean isSerialOpened() {
        return mSerialHelper.isSerialOpened();
    }

    /**
     * 开门
     */
    public void openDoor(SendCMDOpenDoor cmd, SerialCallback<GetCMDOpenDoor> listener) {
        mSerialHelper.send(cmd, GetCMDOpenDoor.class, listener);
    }

    /**
     * After onComplete the subject cannot emit again, so a released instance must not be reused;
     * clearing sManager makes the next get() build a fresh one.
     */
    public synchronized void release() {
        mSerialHelper.release();
        mStateSubject.onComplete();
        // quitSafely, available from API 18, lets messages that are already due finish before the
        // looper stops; older versions can only drop pending messages with quit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mDispatchThread.quitSafely();
        } else {
            mDispatchThread.quit();
        }

        sManager = null;
    }

    public Observable<GetBaseCmdIF> rxSendCommand(final SendBaseCmdIF sendBaseCmdIF) {
        return mSerialHelper.rxSendXOnIo(sendBaseCmdIF);
    }

    /**
     * Untyped variant: the listener receives the reply as a plain GetBaseCmdIF.
     */
    public void sendCommand(SendBaseCmdIF sendBaseCmdIF, SerialCallback<GetBaseCmdIF> listener) {
        mSerialHelper.send(sendBaseCmdIF, listener);
    }

    /**
     * 开始称重
     */
    public void startWeighing(SendCMDStartWeighing cmd, SerialCallback<GetCMDStartWeighing> listener) {
        mSerialHelper.send(cmd, GetCMDStartWeighing.class, listener);
    }

    /**
     * 解锁
     */
    public void unlock(SendCMDUnlock cmd, SerialCallback<GetCMDUnlock> listener) {
        mSerialHelper.send(cmd, GetCMDUnlock.class, listener);
    }
}
