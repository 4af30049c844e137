/*
 * Reads the airplane-mode flag from system settings and changes it through root shell commands
 * followed by the airplane-mode broadcast. restartAirplaneMode runs on its own thread, so callers
 * are not held up by its sleeps. setAirplaneMode blocks the calling thread for at least a second
 * and reports failure only through logs.
 */
package com.rennotec.weighing.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class AirplaneModeUtil {

    public static boolean isAirplaneModeOn(Context context) {
        // Before API 17 the flag lives in Settings.System and from then on in Settings.Global; a
        // missing value reads as 0, meaning off.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        } else {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }
    }

    public static void restartAirplaneMode(final Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Flips the current state, waits three seconds, then switches it off if it
                    // reads on. When the commands succeed, the cycle ends with airplane mode off
                    // whether it started on or off.
                    boolean isOpened =  isAirplaneModeOn(context);
                    setAirplaneMode(!isOpened);
                    sleep(3000);
                    if (isAirplaneModeOn(context)) {
                        setAirplaneMode(!isAirplaneModeOn(context));
                    }
                } catch (Exception e) {
                    // Failures, including an interrupted sleep, are only printed, and the thread
                    // then ends.
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 控制手机开启或关闭飞行模式
     */
    public static void setAirplaneMode(boolean enabling) {
        try {
            String cmd = enabling ? "1" : "0";

            String tmpCmd = System.getenv("ANDROID_HOME") + "/platform-tools/";

            // The setting is written through su, so it takes effect only where a root shell
            // accepts -c.
            Process settings = Runtime.getRuntime().exec("su -c settings put global airplane_mode_on " + cmd);
            // The pause gives the settings write time to land before the broadcast prompts
            // listeners to reread it; only the broadcast process is waited for.
            Thread.sleep(1000);
            Process process = Runtime.getRuntime()
                    .exec("su -c am broadcast -a android.intent.action.AIRPLANE_MODE");
            process.waitFor();
            settings.destroy();
            process.destroy();

            // The log line reflects the requested state, not a state read back from settings.
            if (enabling) {
                Log.i("TAG", "--- Android device Airplane mode status is set to ON ---");
            } else {

                Log.i("TAG", "--- Android device Airplane mode status is set to OFF ---");
            }
        } catch (Exception e) {
            // Errors are logged and swallowed, so the caller cannot tell a failed switch from a
            // successful one.
            System.out.println(e.getMessage());
            Log.i("TAG", "--- Unable to set android device Airplane mode ---" + e.getMessage());
        }
    }
}
