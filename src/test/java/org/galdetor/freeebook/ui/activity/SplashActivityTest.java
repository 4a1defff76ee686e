/*
 * Tests the launch flow: the consent dialog on first launch, the permission request, the remote
 * configuration from /configure, the splash-ad path, the policy and agreement pages, and the crash
 * handler. Consent and permission results persist through SharedPreferencesUtil keys such as
 * "isFistEnter" and "isPermissionSelect". Configuration lands in static AppUtils flags. Only tests
 * that need the remote configuration create a server.
 */
package org.galdetor.freeebook.ui.activity;

import static org.galdetor.freeebook.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.galdetor.freeebook.R;
import org.galdetor.freeebook.base.CrashHandler;
import org.galdetor.freeebook.utils.AppUtils;
import org.galdetor.freeebook.utils.SharedPreferencesUtil;
import org.galdetor.freeebook.utils.TTAdManagerHolder;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  private MockWebServer server;

  @After
  public void tearDown() throws Exception {
    // server stays null in tests that never call appServer.
    if (server != null) server.shutdown();
  }

  private static boolean saved(String key) {
    // An absent key reads true, so assertFalse proves the key was stored as false.
    return SharedPreferencesUtil.getInstance().getBoolean(key, true);
  }

  @Test
  public void laterLaunchOpensMain() throws Exception {
    consentGiven();
    AppUtils.setEnableSplashAD(false);
    Activity splash = launch();
    assertTrue(splash instanceof SplashActivity);
    assertTrue(followStart(splash) instanceof MainActivity);
    // A later launch with consent and no splash ad hands on to MainActivity and finishes itself.
    assertTrue(splash.isFinishing());
  }

  @Test
  public void firstLaunchAgreeAndAnswerOpensMain() throws Exception {
    server = appServer();
    server.enqueue(new MockResponse().setBody("{\"ad\":false,\"comment\":false,\"showUpdateIntro\":false}"));
    Activity splash = launch();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertTrue(visibleTexts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("拒绝", "同意")));
    dialog.findViewById(R.id.tv_agree).performClick();
    // Agreeing stores "isFistEnter" as false, so the next launch skips the dialog.
    assertFalse(saved("isFistEnter"));
    assertFalse(dialog.isShowing());
    String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
    // Both permissions are requested in one call, in this order.
    assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));

    // The result is delivered directly with one permission denied and one granted; even this
    // partial grant saves "isPermissionSelect" and moves on to MainActivity.
    splash.onRequestPermissionsResult(1024, asked, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
    assertTrue(saved("isPermissionSelect"));
    assertTrue(followStart(splash) instanceof MainActivity);
    assertTrue(splash.isFinishing());
    // The only request made was for the remote configuration, and the ad manager holder has been
    // set up by then.
    assertEquals("/configure", server.takeRequest().getPath());
    assertNotNull(TTAdManagerHolder.get());
  }

  @Test
  public void firstLaunchWithPermissionsAlreadyGrantedSetsUpAndOpensMain() throws Exception {
    // With both permissions already held, agreeing goes straight on without a permission request.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    AppUtils.setEnableSplashAD(true);
    Activity splash = launch();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
    assertTrue(saved("isPermissionSelect"));
    assertTrue(followStart(splash) instanceof MainActivity);
  }

  @Test
  public void crashHandlerSavesTraceThenHandsOn() throws Exception {
    // The default handler is restored in finally so the handler installed here can't affect other
    // tests.
    Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    Throwable[] handedOn = new Throwable[1];
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
    try {
      Context app = RuntimeEnvironment.getApplication();
      CrashHandler.getInstance().init(app);
      // init runs twice; the single log file asserted below shows a crash is still recorded only
      // once.
      CrashHandler.getInstance().init(app);
      IllegalStateException crash = new IllegalStateException("boom");
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
      assertSame(crash, handedOn[0]);
      // Crash logs go to the "crash" folder under the app's files directory, with the exception's
      // text in the file.
      File[] logs = new File(app.getFilesDir(), "crash").listFiles();
      assertEquals(1, logs.length);
      assertTrue(new String(java.nio.file.Files.readAllBytes(logs[0].toPath())).contains("IllegalStateException: boom"));
    } finally {
      Thread.setDefaultUncaughtExceptionHandler(original);
    }
  }

  @Test
  public void refusingClosesAndAsksAgainNextLaunch() throws Exception {
    Activity splash = launch();
    ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
    assertTrue(splash.isFinishing());
    assertNull(shadowOf(splash).getNextStartedActivity());
    // Refusing starts nothing; "isFistEnter" reads true, stored or absent, so the next launch
    // shows the dialog again.
    assertTrue(saved("isFistEnter"));
    launch();
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void consentLinksOpenPolicyAndAgreement() throws Exception {
    Activity splash = launch();
    TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
    // The consent text carries exactly two clickable links, privacy policy first, then user
    // agreement.
    ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
    String[][] expected = {{"隐私政策", "privacy.html"}, {"用户协议", "discaimer.html"}};
    assertEquals(2, links.length);
    for (int i = 0; i < 2; i++) {
      links[i].onClick(content);
      Activity page = followStart(splash);
      Toolbar toolbar = page.findViewById(R.id.common_toolbar);
      assertEquals(expected[i][0], toolbar.getTitle());
      String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.my_webview)).getLastLoadedUrl();
      assertEquals("file:///android_asset/" + expected[i][1], url);
      // read returns -1 at end of stream, so a value above 0 shows the asset is not empty.
      assertTrue(page.getAssets().open(expected[i][1]).read() > 0);
      // The toolbar's back arrow finishes the page before the next link is tried.
      navigationButton(toolbar).performClick();
      assertTrue(page.isFinishing());
    }
  }

  /**
   * Returns the toolbar's first ImageButton child, taken as the navigation arrow; a toolbar
   * without one fails the test.
   */
  static View navigationButton(ViewGroup toolbar) {
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
    }
    throw new AssertionError("no back arrow");
  }

  @Test
  public void splashAdAnsweredNoAdGoesOnToMain() throws Exception {
    consentGiven();
    AppUtils.setEnableSplashAD(true);
    Activity splash = launch();
    // With the splash ad on, nothing starts at once: TTAdManager posts the no-ad error to the main
    // looper.
    assertNull(shadowOf(splash).getNextStartedActivity());
    // Idling one second lets that posted onError run, which moves on to MainActivity.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(followStart(splash) instanceof MainActivity);
  }

  @Test
  public void remoteConfigurationSetsFlagsAndSwitchesSplashAdOnOnly() throws Exception {
    consentGiven();
    AppUtils.setEnableSplashAD(false);
    AppUtils.enableAD = false;
    server = appServer();
    server.enqueue(new MockResponse().setBody("{\"ad\":true,\"comment\":true,\"showUpdateIntro\":true}"));
    launch();
    // Waits until the response has been applied on the main thread.
    idleUntil(() -> AppUtils.enableAD);
    assertTrue(AppUtils.enableCMT && AppUtils.shouldShowIntro && AppUtils.enableSplashAD);
    Context app = RuntimeEnvironment.getApplication();
    // "ad" true switches enableSplashAD on and persists it in the "SP" preferences.
    assertTrue(app.getSharedPreferences("SP", Context.MODE_PRIVATE).getBoolean("enableSplashAD", false));

    server.enqueue(new MockResponse().setBody("{\"ad\":false,\"comment\":false,\"showUpdateIntro\":false}"));
    launch();
    idleUntil(() -> !AppUtils.enableAD);
    // An answer with "ad" false clears the other flags but leaves enableSplashAD on, because this
    // path only ever switches it on.
    assertTrue(AppUtils.enableSplashAD);
    assertFalse(AppUtils.enableCMT || AppUtils.shouldShowIntro);

    server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"ad\":true,\"comment\":true,\"showUpdateIntro\":true}"));
    launch();
    // Nothing has been taken from the server yet, so three takes consume the requests of all three
    // launches; the third waits for this launch's request.
    server.takeRequest();
    server.takeRequest();
    server.takeRequest();
    // The reply is handled after reaching the main looper, so the looper is idled repeatedly for
    // half a second of wall-clock time.
    long end = System.currentTimeMillis() + 500;
    while (System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle();
    // A 500 reply's body is not applied, so the flags stay false even though it says true.
    assertFalse(AppUtils.enableAD || AppUtils.enableCMT || AppUtils.shouldShowIntro);
  }
}
