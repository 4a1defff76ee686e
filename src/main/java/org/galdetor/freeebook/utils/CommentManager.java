/*
 * Lazily created singleton that decides when to ask for a store rating and infers that one was
 * given. Each entry into three activity types increments a counter persisted through
 * SharedPreferencesUtil, and every 21st, 20th or 19th entry shows a rating dialog until
 * AppUtils.isCommented is set. The dialog's positive button arms willEnterBackground and opens a
 * store page. The following enterBackground call starts a one-second ticker on mHandler, and
 * enterForeground stops it. If more ticks than MAX_TIME have passed, the rating is recorded in
 * AppUtils. The order of steps is: arm, enterBackground, enterForeground.
 */
package org.galdetor.freeebook.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.galdetor.freeebook.R;
import org.galdetor.freeebook.ui.activity.BookDetailActivity;
import org.galdetor.freeebook.ui.activity.MainActivity;
import org.galdetor.freeebook.ui.activity.ReadActivity;

public class CommentManager {
    /**各个渠道连接*/
    private Map<String, String> markets;
    private Handler mHandler;

    /**
     * Number of ticker runs, about one per second away from the app; reset to 0 on every return to
     * the foreground.
     */
    private long time;
    /**离开应用超过该秒数视为已评论*/
    private final int MAX_TIME = 12;

    boolean isEnterForeground = false;
    boolean isEnterBackground = false;
    /**
     * Set by willEnterBackground or the dialog's positive button; consumed by the next
     * enterBackground.
     */
    boolean willEnterBackground = false;

    /**
     * Instance copy only; tryShowFiveStarCommentAlert checks AppUtils.isCommented instead.
     */
    private boolean isCommented = false;

    private static CommentManager mInstance;

    private int MainActivityEnterTimes = 0;
    private final String MainActivityEnterTimes_KEY = "MainActivityEnterTimes";

    private int ReadActivityEnterTimes = 0;
    private final String ReadActivityEnterTimes_KEY = "ReadActivityEnterTimes";

    private int BookDetailActivityEnterTimes = 0;
    private final String BookDetailActivityEnterTimes_KEY = "BookDetailActivityEnterTimes";

    public CommentManager() {

    }
    /**
     * Not synchronized; the first call builds the instance and runs init, which restores the
     * counters.
     */
    public static CommentManager getInstance() {
        if (mInstance == null) {
            mInstance = new CommentManager();
            mInstance.init();
        }
        return mInstance;
    }
    void init() {
        // Without arguments, Handler binds to the calling thread's Looper, so the first
        // getInstance call has to happen on a thread that has one.
        mHandler = new Handler();

        markets = new HashMap<>();
        markets.put("xiaomi", "com.xiaomi.market");
        markets.put("baidu", "com.baidu.appsearch");
        markets.put("tenxun", "com.tencent.android.qqdownloader");
        markets.put("samsung", "com.sec.android.app.samsungapps");
        markets.put("huawei", "com.huawei.appmarket");
        markets.put("oppo", "com.oppo.market");
        markets.put("vivo", "com.bbk.appstore");
        markets.put("jinli", "com.gionee.aora.market");

        // Restoring the counters lets the prompt cadence carry on across launches.
        MainActivityEnterTimes = SharedPreferencesUtil.getInstance().getInt(MainActivityEnterTimes_KEY, 0);
        ReadActivityEnterTimes = SharedPreferencesUtil.getInstance().getInt(ReadActivityEnterTimes_KEY, 0);
        BookDetailActivityEnterTimes = SharedPreferencesUtil.getInstance().getInt(BookDetailActivityEnterTimes_KEY, 0);

    }

    public void willEnterBackground() {
        willEnterBackground = true;
    }
    public void enterBackground() {
        // Only a background transition armed by willEnterBackground or the rating dialog starts the
        // timer. Ordinary backgrounding is ignored.
        if (!willEnterBackground) {
            return;
        }
        // Clearing the armed flag means the next backgrounding needs a new arming before it is
        // timed again.
        isEnterBackground = true;
        isEnterForeground = false;
        willEnterBackground = false;
        // Reposts itself every 1000 ms until it sees isEnterForeground, so time grows while the
        // app stays away.
        Runnable ticker = new Runnable() {
            public void run() {
                time++;
                Log.v("CommentManager", time + "");
                if (isEnterForeground) {
                    mHandler.removeCallbacksAndMessages(null);
                    isEnterForeground = false;
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.postDelayed(ticker, 1000);
    }
    public void enterForeground() {
        // Returns to the foreground that were never timed are ignored.
        if (!isEnterBackground) {
            return;
        }
        isEnterForeground = true;
        // Cancels the pending ticker before time is read, so the value cannot change during the
        // check.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacks(null);
        // For example, 13 ticks away gives 13 > 12, so the rating is recorded and persisted; 12
        // ticks records nothing.
        if (time > MAX_TIME) {
            isCommented = true;
            AppUtils.setIsCommented(isCommented);
        }
        time = 0;
    }

    public boolean isCommented() {
        return isCommented;
    }

    public void goToMarket(Context context) {
        // null when the channel has no entry; the intent then has no package and the system picks
        // a handler.
        String marketPackage = markets.get(AppUtils.UMengValue);
        // A substring match: any channel containing that word opens an explicit store activity
        // with a web-style detail URI.
        if (AppUtils.UMengValue.contains("samsung")) {
            Intent intent = new Intent();
            Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + "org.galdetor.freeebook");
            intent.setClassName("com.sec.android.app.samsungapps","com.sec.android.app.samsungapps.Main");
            intent.setData(uri);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (TextUtils.isEmpty("org.galdetor.freeebook")) {
                    return;
                }
                Uri uri = Uri.parse("market://details?id=" + "org.galdetor.freeebook");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                // The intent is restricted to the channel's store only when a package was found.
                if (!TextUtils.isEmpty(marketPackage)) {
                    intent.setPackage(marketPackage);
                }
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After a rating is recorded, nothing is counted or shown.
     */
    public void tryShowFiveStarCommentAlert(Context context) {
        if (AppUtils.isCommented) {
            return;
        }
        // Exact class comparison, so subclasses of these activities are not counted.
        if (context.getClass() == MainActivity.class) {
            MainActivityEnterTimes++;
            // The dialog appears on entries 21, 42, 63 and so on; the counter is saved whether or
            // not it shows.
            if (MainActivityEnterTimes % 21 == 0) {
                showFiveStarCommentAlert(context);
            }
            SharedPreferencesUtil.getInstance().putInt(MainActivityEnterTimes_KEY, MainActivityEnterTimes);
        } else if (context.getClass() == ReadActivity.class) {
            ReadActivityEnterTimes++;
            if (ReadActivityEnterTimes % 20 == 0) {
                showFiveStarCommentAlert(context);
            }
            SharedPreferencesUtil.getInstance().putInt(ReadActivityEnterTimes_KEY, ReadActivityEnterTimes);
        } else if (context.getClass() == BookDetailActivity.class) {
            BookDetailActivityEnterTimes++;
            if (BookDetailActivityEnterTimes % 19 == 0) {
                showFiveStarCommentAlert(context);
            }
            SharedPreferencesUtil.getInstance().putInt(BookDetailActivityEnterTimes_KEY, BookDetailActivityEnterTimes);
        }
    }
    /**
     * Not cancelable, so only the buttons close it; the negative button does nothing, and the
     * prompt comes back at the next multiple.
     */
    public void showFiveStarCommentAlert(final Context context) {
        View view = View.inflate(context, R.layout.dialog_rate_us, null);
        new AlertDialog.Builder(context)
                .setTitle(R.string.nb_alert_rate_us_title)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.nb_alert_rate_us_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Armed before the store activity starts, so the backgrounding that
                        // follows starts the timer.
                        willEnterBackground = true;
                        goToMarket(context);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }
}
