/*
 * Shows a launch screen. On the first launch it holds the app behind a privacy consent dialog and
 * sets nothing up until the user agrees. On later launches it initialises crash reporting and the
 * ad SDK, may ask for phone-state and storage permissions, shows a splash ad and then opens
 * MainActivity. The ad paths meet in next(), which treats canJump as a two-step latch: a call with
 * canJump false only arms it, and a call with it true navigates once, guarded by nexted. onPause
 * clears canJump and onResume sets it again after 120 ms, and a WeakHandler message moves on if
 * the ad SDK stays silent for AD_TIME_OUT.
 */
package org.galdetor.freeebook.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tencent.bugly.Bugly;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.galdetor.freeebook.R;
import org.galdetor.freeebook.api.ys.AppConfigureStatus;
import org.galdetor.freeebook.api.ys.EBookApi;
import org.galdetor.freeebook.api.ys.YZLNetwork;
import org.galdetor.freeebook.base.CrashHandler;
import org.galdetor.freeebook.utils.AppUtils;
import org.galdetor.freeebook.utils.SharedPreferencesUtil;
import org.galdetor.freeebook.utils.TTAdManagerHolder;
import org.galdetor.freeebook.utils.WeakHandler;

/**
 * 开屏页：首次进入显示隐私弹框，之后初始化穿山甲sdk并加载开屏广告
 */
public class SplashActivity extends AppCompatActivity implements WeakHandler.IHandler {

    private final static String SKIP_TEXT = "跳过 %d";
    /**
     * Milliseconds used twice: as the delay of the MSG_GO_MAIN fallback and as the SDK's own load
     * timeout passed to loadSplashAd.
     */
    private final static int AD_TIME_OUT = 3000;
    /**
     * The what code of the fallback message that handleMsg reacts to.
     */
    private final static int MSG_GO_MAIN = 1;
    int clickedCount = 0;
    /**
     * Set just before MainActivity is started in next(), so later skip, time-over or fallback
     * calls return at once.
     */
    boolean nexted = false;
    /**
     * fetchSplashAD loads an ad only when both this and requestCmp are true.
     */
    boolean permissionCmp = false;
    boolean requestCmp = false;
    /**
     * Read by next(): while false, a call only arms it. onPause clears it and onResume sets it
     * again 120 ms later.
     */
    public boolean canJump = false;
    public boolean moreThan3 = false;
    public boolean isFail = false;
    public boolean isSuccess = false;
    //开屏容器
    private ViewGroup container;
    private TextView skipView;
    /**
     * Stays null when onCreate returns early on a brought-to-front intent, which is why onDestroy
     * null-checks it.
     */
    Handler mDelayHandler;
    //是否强制跳转到主页面
    private boolean mForceGoMain;

    /**
     * Delivers MSG_GO_MAIN to handleMsg. It is final, so it is created in the constructor.
     */
    private final WeakHandler mHandler;
    //是否加载了广告
    private boolean mHasLoaded;
    private boolean isTTAd = false;
    /**
     * Null until the ad SDK is set up, either in onCreate on later launches or in firstEnterNext.
     * checkAndRequestPermission treats null as the first launch.
     */
    private TTAdNative mTTAdNative;

    public SplashActivity() {
        mHandler = new WeakHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从后台被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        mDelayHandler = new Handler();

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        container = (ViewGroup) findViewById(R.id.splash_container);
        skipView = (TextView) findViewById(R.id.skip_view);
        // First launch: no SDK is initialised until the user agrees in the dialog.
        if (isFirstEnterApp()) {
            startDialog();
        } else {
            CrashHandler.getInstance().init(this);
            Bugly.init(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            TTAdManagerHolder.init(this);
            mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Permissions are asked for only until isPermissionSelect is saved, which happens
                // after the first answer.
                if (!SharedPreferencesUtil.getInstance().getBoolean("isPermissionSelect", false)) {
                    checkAndRequestPermission();
                } else {
                    if (AppUtils.enableSplashAD) {
                        loadSplashAd();
                    } else {
                        // canJump is set first so this next() call navigates at once instead of
                        // only arming the latch.
                        this.canJump = true;
                        next();
                    }
                }
            } else {
                if (AppUtils.enableSplashAD) {
                    loadSplashAd();
                } else {
                    this.canJump = true;
                    next();
                }
                permissionCmp = true;
            }
            // The enableSplashAD check above has already run, so anything this fetch changes
            // applies only to later reads of the AppUtils flags.
            loadData();
        }
    }

    void loadData() {
        // Copies the remote configuration into static AppUtils flags. The splash-ad flag is only
        // written while it is false, so the fetch can turn it on but never off. A failure only
        // logs and leaves every flag as it was.
        EBookApi.getConfigureStatus(new YZLNetwork.Callback() {
            @Override
            public void onFailure(IOException e) {
                Log.v("SplashActivity", "getConfigureStatus failure");
            }

            @Override
            public void onSuccess(Object data) {
                AppConfigureStatus status = (AppConfigureStatus) data;
                AppUtils.enableAD = status.ad;
                AppUtils.enableCMT = status.comment;
                if (!AppUtils.enableSplashAD) {
                    AppUtils.setEnableSplashAD(status.ad);
                }
                AppUtils.shouldShowIntro = status.showUpdateIntro;

                Log.v("SplashActivity", "" + AppUtils.enableAD);
            }
        });
    }

    void loadDataV2() {

        // Same flag update as loadData, without the success log; firstEnterNext calls this one.
        EBookApi.getConfigureStatus(new YZLNetwork.Callback() {
            @Override
            public void onFailure(IOException e) {
                Log.v("SplashActivity", "getConfigureStatus failure");
            }

            @Override
            public void onSuccess(Object data) {
                AppConfigureStatus status = (AppConfigureStatus) data;
                AppUtils.enableAD = status.ad;
                AppUtils.enableCMT = status.comment;
                if (!AppUtils.enableSplashAD) {
                    AppUtils.setEnableSplashAD(status.ad);
                }
                AppUtils.shouldShowIntro = status.showUpdateIntro;
            }
        });
    }

    /**
     * Example: the user clicks the ad, so onPause clears canJump. onAdTimeOver then calls next(),
     * which only sets canJump. Back in onResume, canJump is true, so the 200 ms post calls next()
     * again, and this time it opens MainActivity.
     */
    private void next() {
        if (nexted) {
            return;
        }
        if (this.canJump) {
            nexted = true;
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            SplashActivity.this.finish();
        } else {
            this.canJump = true;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects whichever of READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE is not yet granted. It
        // is called only on M and later.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            // On first launch the SDKs are not set up yet: go on as after a permission answer.
            if (mTTAdNative == null) {
                savePermission();
                firstEnterNext();
                return;
            }
            // Later launch with both permissions already held: go straight to the ad or onward.
            if (AppUtils.enableSplashAD) {
                loadSplashAd();
            } else {
                this.canJump = true;
                next();
            }
        } else {
            // 请求所缺少的权限，结果在onRequestPermissionsResult中处理
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // onRequestPermissionsResult does not check request code 1024 and handles every result
            // the same way.
            requestPermissions(requestPermissions, 1024);
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty array returns true, since nothing in it is denied.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grants and denials are handled alike. The answer is recorded so onCreate does not ask
        // again, and firstEnterNext opens MainActivity.
        savePermission();
        firstEnterNext();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With canJump false, an ad skip or time-over that arrives while the screen is hidden, for
        // example after an ad click, only arms next().
        this.canJump = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the latch was armed while paused, navigate 200 ms after returning, first dropping the
        // pending MSG_GO_MAIN fallback.
        if (this.canJump) {
            mDelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != mHandler) {
                        mHandler.removeCallbacksAndMessages(null);
                    }
                    next();
                }
            }, 200);
        }
        // Sets canJump again after 120 ms, so a next() that arrives later navigates on its first
        // call.
        mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                canJump = true;
            }
        }, 120);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed posts so none of them call next() on a destroyed activity.
        if (mDelayHandler != null) {
            mDelayHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    private void fetchSplashAD() {
        // On the main thread the flags are checked now, and next() is delayed 400 ms. Otherwise
        // the same check runs 500 ms later through mDelayHandler, which posts to the looper it was
        // created on in onCreate.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (requestCmp && permissionCmp) {
                if (AppUtils.enableSplashAD) {
                    loadSplashAd();
                } else {
                    mDelayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            next();
                        }
                    }, 400);
                }
            }
        } else {
            mDelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (requestCmp && permissionCmp) {
                        if (AppUtils.enableSplashAD) {
                            loadSplashAd();
                        } else {
                            next();
                        }
                    }
                }
            }, 500);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //swallow back and home keys on the splash screen
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleMsg(Message msg) {
        // mHasLoaded is set by every SDK load callback, so this fallback acts only when the SDK
        // has not answered within AD_TIME_OUT.
        if (msg.what == MSG_GO_MAIN) {
            //如果没有加载或者没有加载完成，就跳到主页面
            if (!mHasLoaded) {
                next();
            }
        }
    }

    /**
     * 开屏广告加载
     */
    private void loadSplashAd() {
        //超时未加载完成则进入主页面
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, AD_TIME_OUT);
        // mTTAdNative must already be created. The MSG_GO_MAIN fallback is queued before the
        // request so it runs even if the SDK never calls back.
        isTTAd = true;
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @MainThread
            @Override
            public void onError(int code, String message) {
                // Marking the ad as loaded stops the fallback from also calling next(). The move
                // on comes 400 ms later.
                mHasLoaded = true;
                mDelayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        next();
                    }
                }, 400);
            }

            @MainThread
            @Override
            public void onTimeout() {
                // Handled like onError: the fallback is disarmed and next() runs after 400 ms.
                mHasLoaded = true;
                mDelayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        next();
                    }
                }, 400);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                mHasLoaded = true;
                // Cancels the MSG_GO_MAIN fallback; from here only the ad's skip or time-over
                // callback, or a missing ad or view, leads to next().
                mHandler.removeCallbacksAndMessages(null);
                // With no ad there is nothing to show, so go on at once.
                if (ad == null) {
                    next();
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                if (view != null) {
                    // Clears earlier children so the ad view is the only content.
                    container.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    container.addView(view);
                } else {
                    next();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        // Skipping and the ad's own countdown both end in next(). With canJump
                        // already true from onResume, it navigates on that call.
                        next();
                    }

                    @Override
                    public void onAdTimeOver() {
                        next();
                    }
                });
                // Only ads of the download interaction type get a download listener attached.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    //-------判断app是否第一次进入
    public static boolean isFirstEnterApp() {
        // Defaults to true when the key is absent, so a fresh install counts as a first launch.
        // The key must match the one in saveFirstEnterApp.
        return SharedPreferencesUtil.getInstance().getBoolean("isFistEnter", true);
    }

    //-----隐私弹框
    private void startDialog() {
        // The dialog cannot be cancelled, so only the two buttons below close it.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        View inflate = View.inflate(this, R.layout.dialog_initmate, null);
        alertDialog.setContentView(inflate);
        if (inflate != null) {
            TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
            TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
            TextView tv_agree = (TextView) inflate.findViewById(R.id.tv_agree);
            //setSpan
            String str = "    欢迎使用本软件，我们将通过《隐私政策》和《用户协议》帮助您了解我们收集、使用、存储、和共享个人信息的情况以及您享有的相关权利。\n" +
                    " 1.我们会申请电话权限（设备标识信息）用于统计和帐户安全风控\n" +
                    " 2.我们会申请存储权限，用于向您提供阅读、保存书籍功能\n" +
                    " 3.我们会采取业界先进的安全措施保护您的信息安全\n" +
                    " 5.未经您同意，我们不会从第三方获取、共享或向其提供您的信息\n" +
                    " 6.可通过人工客服或发邮件至support@mail.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。\n" +
                    "如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!";
            SpannableStringBuilder str_change = new SpannableStringBuilder(str);
            //TextViewにLinkMovementMethodを設定する
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            //隐私政策跳转
            int index_start = str.indexOf("《");
            str_change.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    PrivacyActivity.startActivity(SplashActivity.this);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //設置文件顏色
                    ds.setColor(getResources().getColor(R.color.red));
                    //不顯示下劃綫
                    ds.setUnderlineText(false);
                }
            }, index_start, index_start + 6, 0);
            //用戶協議
            int last_index = str.lastIndexOf("《");
            str_change.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    DisclaimerActivity.startActivity(SplashActivity.this);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //設置文件顏色
                    ds.setColor(getResources().getColor(R.color.red));
                    //不顯示下劃綫
                    ds.setUnderlineText(false);
                }
            }, last_index, last_index + 6, 0);
            tv_content.setText(str_change, TextView.BufferType.SPANNABLE);

            //拒绝
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing is saved, so the dialog shows again on the next launch.
                    alertDialog.cancel();
                    finish();//拒绝执行退出app
                }
            });
            //同意
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The first-launch flag is saved first so a restart takes the normal path.
                    // mTTAdNative is still null here, so on M and later checkAndRequestPermission
                    // also ends in firstEnterNext, directly or after the permission answer.
                    saveFirstEnterApp();//修改sp中的值
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkAndRequestPermission();
                    } else {
                        firstEnterNext();
                    }
                    alertDialog.cancel();
                    canJump = true;
                }
            });
        }
    }

    //保存app第一次开启记录
    public static void saveFirstEnterApp() {
        // Same key that isFirstEnterApp reads. Once false, onCreate skips the dialog.
        SharedPreferencesUtil.getInstance().putBoolean("isFistEnter", false);
    }

    public void savePermission() {
        // Once true, onCreate no longer asks for permissions and goes straight to the ad decision.
        SharedPreferencesUtil.getInstance().putBoolean("isPermissionSelect", true);
    }

    /**
     * Runs on first launch once permissions are answered or need no asking: initialises the same
     * SDKs as the later-launch path in onCreate, then opens MainActivity directly with no splash ad.
     */
    public void firstEnterNext() {
        // The activity finishes right after this, so the configuration callback only updates the
        // shared AppUtils flags.
        loadDataV2();
        CrashHandler.getInstance().init(this);
        Bugly.init(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        TTAdManagerHolder.init(this);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // MainActivity is opened directly here, without going through next(), the canJump latch or
        // a splash ad.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
