/*
 * Keeps process-wide static state: the application context, the thread taken to be the UI thread,
 * a main-looper Handler, and flags read from a private SharedPreferences file named "SP". init
 * fills all of these from the manifest meta-data, the package info and stored preferences, so it
 * must run before any member that uses mContext or sp. Each setter updates its static field first
 * and then writes the same key back with apply. The intro keys begin with the version name, so
 * each new version reads them as false until it sets them.
 */
package org.galdetor.freeebook.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppUtils {

    public static String AppName = "freeebook_new";

    /**应用内存储的配置文件，KEY VALUE形式*/
    private static SharedPreferences sp;

    /**
     * Filled by init and also used as the prefix of the per-version intro keys.
     */
    public static String VersionName = "";
    public static boolean isCommented = false;
    public static boolean enableAD = false;
    /**
     * Not set in this class; while false, canOpenBook returns true whatever the comment state.
     */
    public static boolean enableCMT = false;
    public static boolean enableSplashAD = false;
    public static boolean shouldShowIntro = false;
    public static boolean hasIntroClicked = false;
    /**渠道名*/
    public static String UMengValue = "";

    /**静态上下文*/
    private static Context mContext;
    /**UI线程*/
    private static Thread mUiThread;
    /**
     * Bound to the main looper when the class loads, so posted runnables run on the main thread
     * whichever thread posts them.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * The calling thread becomes the one isUIThread compares against, so that check is only
     * correct if init runs on the main thread.
     */
    public static void init(Context context) {
        mContext = context;
        mUiThread = Thread.currentThread();
        ApplicationInfo info = null;
        try {
            // getAppContext returns the mContext assigned just above, so that assignment has to
            // come first.
            info = context.getPackageManager().getApplicationInfo(getAppContext().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        UMengValue = info.metaData.getString("UMENG_CHANNEL");
        Log.v("AppUtil", UMengValue);

        VersionName = getVersionName(context);
        // VersionName is read before the flags below, because two of their keys are built from it.
        sp = getAppContext().getSharedPreferences("SP",Context.MODE_PRIVATE);
        isCommented = sp.getBoolean("iscommented", false);
        enableSplashAD = sp.getBoolean("enableSplashAD", false);
        // For versionName "1.2" the key is "1.2intro", so an upgrade starts again with the default
        // false.
        shouldShowIntro = sp.getBoolean(VersionName + "intro", false);
        hasIntroClicked = sp.getBoolean(VersionName + "introclicked", false);
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }
    /**
     * On any failure it prints the stack trace and returns null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**获取上下文*/
    public static Context getAppContext() {
        return mContext;
    }
    /**获取asset 目录*/
    public static AssetManager getAssets(){
        return mContext.getAssets();
    }
    /**获取资源*/
    public static Resources getResource() {
        return getAppContext().getResources();
    }
    /**判断当前是否在UI线程*/
    public static boolean isUIThread() {
        // Before init runs, mUiThread is null and this returns false.
        return Thread.currentThread() == mUiThread;
    }
    /**将runnable放入UI线程执行*/
    public static void runOnUI(Runnable runnable) {
        sHandler.post(runnable);
    }
    /**将runnable放入UI线程延时执行*/
    public static void runOnUIDelayed(Runnable runnable, long delay) {
        sHandler.postDelayed(runnable, delay);
    }
    /**将runnable从消息队列中移除,null != runnable ? runnable : 所有*/
    public static void removeRunnable(Runnable runnable) {
        if (null != runnable) {
            sHandler.removeCallbacks(runnable);
        } else {
            sHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The field changes at once; apply writes the preference to disk asynchronously.
     */
    public static void setIsCommented(boolean is) {
        isCommented = is;
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("iscommented", is);
        ed.apply();
    }
    public static void setEnableSplashAD(boolean enable) {
        enableSplashAD = enable;
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("enableSplashAD", enable);
        ed.apply();
    }
    /**
     * Opening is blocked only when enableCMT is set and no comment has been recorded.
     */
    public static boolean canOpenBook() {
        if (!enableCMT) {
            return true;
        }
        return isCommented;
    }
    /**
     * Stored under the version-prefixed key, so the value only holds for the current version.
     */
    public static void setShouldShowIntro(boolean isShow) {
        shouldShowIntro = isShow;
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(VersionName + "intro", isShow);
        ed.apply();
    }
    public static void setHasIntroClicked(boolean isClicked) {
        hasIntroClicked = isClicked;
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean(VersionName + "introclicked", isClicked);
        ed.apply();
    }
}
