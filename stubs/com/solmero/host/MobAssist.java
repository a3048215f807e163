/*
 * The test reads these log lines, under the tag "MobAssist", to see which call each button made,
 * and compares the fixed version string with the screen's version text.
 */
package com.solmero.host;

import android.util.Log;

/**
 * Stand-in for the ad placement facade, whose ads are a service not rebuilt here: each call logs
 * its own name and shows nothing; callbacks are not called.
 */
public class MobAssist {
    private static final String TAG = "MobAssist";

    private static void log(String name) {
        Log.d(TAG, name);
    }

    public static String getSDKVersionInfo() {
        return "MobAssist stand-in, no ad SDK";
    }

    public static void CloseOtherInsert() {
        log("CloseOtherInsert");
    }

    public static void showTimingBanner() {
        log("showTimingBanner");
    }

    public static void showTimingInsert() {
        log("showTimingInsert");
    }

    public static void showSecondInsert() {
        log("showSecondInsert");
    }

    public static void showHomeInsert() {
        log("showHomeInsert");
    }

    public static void showExitInsert() {
        log("showExitInsert");
    }

    public static void showOtherInsert() {
        log("showOtherInsert");
    }

    public static void showDieInsert(Object callback) {
        log("showDieInsert");
    }

    public static void showLevelEndInsert() {
        log("showLevelEndInsert");
    }

    public static void showLoadingInert(Object callback) {
        log("showLoadingInert");
    }

    public static void showRewardVideo(Object callback) {
        log("showRewardVideo");
    }

    public static void showOtherRewardVideo(Object callback) {
        log("showOtherRewardVideo");
    }

    public static void showDieRewardVideo(Object callback) {
        log("showDieRewardVideo");
    }

    public static void showLevelEndRewardVideo(Object callback) {
        log("showLevelEndRewardVideo");
    }

    public static void showChestRewardVideo(Object callback) {
        log("showChestRewardVideo");
    }

    public static void showWheelRewardVideo(Object callback) {
        log("showWheelRewardVideo");
    }

    public static void showOfflineRewardVideo(Object callback) {
        log("showOfflineRewardVideo");
    }

    public static void showFullVideo(Object callback) {
        log("showFullVideo");
    }

    public static void showOtherFullVideo() {
        log("showOtherFullVideo");
    }
}
