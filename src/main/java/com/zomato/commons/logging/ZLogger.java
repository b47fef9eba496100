/*
 * Gates Android info logging behind the shared static enabled flag, so every method here does
 * nothing until some caller sets it to true. The log and logLocation methods both go through
 * logWithCaller, which reads the current stack to prefix the message with the calling class and
 * method, then passes the text to logInfo under the static tag.
 */
package com.zomato.commons.logging;

import android.util.Log;

public class ZLogger {

    public static boolean enabled = false;
    public static String tag = "ZLogger";

    public static void logInfo(String tag, String message) {
        if (enabled && message != null)
            Log.i(tag, message);
    }

    public static void logFloat(String tag, float value) {
        if (enabled)
            Log.i(tag, value + "");
    }

    public static void logInt(String tag, int value) {
        if (enabled)
            Log.i(tag, value + "");
    }

    public static void log(Object printString) {
        logWithCaller(printString);
    }

    public static void logLocation() {
        logWithCaller("");
    }

    private static void logWithCaller(Object printString) {

        if (!enabled)
            return;

        String methodName = "";
        String callerClassName = "";

        try {
            int depth = 2; // 0 -> this method, 1 -> log/logLocation, 2 -> their caller
            final StackTraceElement[] ste = new Throwable().getStackTrace();
            methodName = ste[depth].getMethodName();
            callerClassName = ste[depth].getClassName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the stack lookup throws, the message is still logged with empty names, for example "
        // - : hello" for log("hello").
        ZLogger.logInfo(tag, callerClassName + " - " + methodName + ": " + printString);
    }
}
