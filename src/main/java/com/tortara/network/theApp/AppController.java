package com.tortara.network.theApp;

import android.app.Application;

/**
 * The Application. Its static flags are the process-wide state the screens and the ad controller
 * share.
 */
public class AppController extends Application {
    /**
     * These fields live only as long as the process. Nothing here saves them, so a new process
     * starts with false and null.
     */
    public static boolean vpnStarted;
    public static String serverInfo;
    public static boolean stateRestored;
    public static boolean resumePending;
    public static boolean operationInProgress;
    public static boolean loadingOverlayShown;
}
