/*
 * Writes Android log lines that carry the caller's method, file and line, found by reading the
 * current thread's stack. Each line is tagged with the caller's simple class name. The public
 * methods fix the level and pass no tag, so print always derives the tag from the caller. Levels
 * below minLevel are dropped before the stack is read.
 */
package com.rennotec.weighing.utils;

import android.util.Log;

public class Logger {

    /**
     * When set, the prefix is joined to the class name with '_', so prefix W and class
     * MainActivity give the tag W_MainActivity.
     */
    private static String tagPrefix;
    /**
     * Messages below this level are dropped; with the default DEBUG, INFO and WARN from the public
     * methods always pass.
     */
    private static int minLevel = Log.DEBUG;

    public static void logInfo(String msg,Throwable e) {
        print(Log.INFO, null, msg, e);
    }
    public static void logWarn(String msg,Throwable e) {
        print(Log.WARN, null, msg, e);
    }

    public static void logInfo(String msg) {
        print(Log.INFO, null, msg, null);
    }

    private static void print(int level, String tag, String msg, Throwable e) {
        if (level < minLevel)
            return;

        // caller of the public logging method
        StackTraceElement stackE = Thread.currentThread().getStackTrace()[4];
        String file = stackE.getFileName();
        int line = stackE.getLineNumber();
        String method = stackE.getMethodName();


        String logContent = new StringBuilder()
                .append(method)
                .append('(')
                .append(file).append(':').append(line)
                .append(')')
                .append(msg).toString();

        StringBuilder buffer = new StringBuilder();

        if (tagPrefix != null) {
            buffer.append(tagPrefix);
            buffer.append('_');
        }
        // A null, empty or blank tag falls back to the text after the last dot, so
        // com.example.MainActivity gives MainActivity; a name without a dot is used whole, because
        // lastIndexOf returns -1.
        if (tag == null || tag.length() == 0 || (tag.trim().length() == 0)) {
            String className = stackE.getClassName();
            buffer.append(className, className.lastIndexOf('.') + 1, className.length());
        } else buffer.append(tag);
        tag = buffer.toString();
        if (e == null) {
            // Only INFO, WARN and ERROR are written. Any other level returns without output.
            switch (level) {
                case Log.INFO:
                    Log.i(tag, logContent);
                    return;
                case Log.WARN:
                    Log.w(tag, logContent);
                    return;
                case Log.ERROR:
                    Log.e(tag, logContent);
                    return;
            }
        } else {
            // When a throwable is given, Log adds its stack trace after the message.
            switch (level) {
                case Log.INFO:
                    Log.i(tag, logContent, e);
                    return;
                case Log.WARN:
                    Log.w(tag, logContent, e);
                    return;
                case Log.ERROR:
                    Log.e(tag, logContent, e);
                    return;
            }
        }
    }


}
