/*
 * Tests MainActivity against a MockWebServer whose dispatcher answers /book/recommend with the
 * books field and every other path with "{}". The tests cover the recommended-book list with its
 * empty and error states, the rate dialog and its market intent, and how long the user must stay
 * away before a rating counts. setUp resets CommentManager's singleton and AppUtils.isCommented so
 * one test's rating can't carry into the next. The entry count lives in SharedPreferencesUtil
 * under "MainActivityEnterTimes".
 */
package org.galdetor.freeebook.ui.activity;

import static org.galdetor.freeebook.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import java.time.Duration;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.galdetor.freeebook.R;
import org.galdetor.freeebook.utils.AppUtils;
import org.galdetor.freeebook.utils.CommentManager;
import org.galdetor.freeebook.utils.SharedPreferencesUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private MockWebServer server;
  /**
   * The dispatcher reads this field for each request, so a test sets it before opening the
   * activity; by default the list is empty.
   */
  private MockResponse books = new MockResponse().setBody("{\"books\":[]}");

  @Before
  public void setUp() throws Exception {
    resetStatic(CommentManager.class, "mInstance");
    AppUtils.isCommented = false;
    server = appServer();
    server.setDispatcher(new Dispatcher() {
      @Override public MockResponse dispatch(RecordedRequest request) {
        // dispatch runs on the server's thread for every request, so a request to any path gets an
        // answer.
        return request.getPath().equals("/book/recommend") ? books : new MockResponse().setBody("{}");
      }
    });
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  /** MainActivity as SplashActivity opens it on a later launch; waits for the list to leave its progress state. */
  private MainActivity openFromSplash() throws Exception {
    // Consent given and the splash ad off make launch go straight from SplashActivity to
    // MainActivity.
    consentGiven();
    AppUtils.setEnableSplashAD(false);
    MainActivity main = (MainActivity) followStart(launch());
    ViewGroup list = main.findViewById(R.id.recyclerview);
    idleUntil(() -> list.getChildAt(1).getVisibility() != View.VISIBLE);
    return main;
  }

  private static String shownState(MainActivity main) {
    List<String> texts = visibleTexts(main.findViewById(R.id.recyclerview));
    // Returns "" when nothing is visible, so the caller's assertEquals fails with a message
    // instead of an index error.
    return texts.isEmpty() ? "" : texts.get(0);
  }

  @Test
  public void listsRecommendedBooks() throws Exception {
    books = new MockResponse().setBody(
        "{\"books\":[{\"title\":\"西游记\",\"author\":\"吴承恩\"},{\"title\":\"红楼梦\",\"author\":\"曹雪芹\"}]}");
    MainActivity main = openFromSplash();
    ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.recyclerview)).getChildAt(0);
    assertEquals(View.VISIBLE, list.getVisibility());
    assertEquals(2, list.getAdapter().getCount());
    // The adapter builds row 1 directly, so the check doesn't depend on the ListView's layout; the
    // row shows title then author.
    View row = list.getAdapter().getView(1, null, list);
    assertEquals(List.of("红楼梦", "曹雪芹"), visibleTexts(row));
  }

  @Test
  public void emptyListShowsEmptyState() throws Exception {
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.list_empty), shownState(openFromSplash()));
  }

  @Test
  public void failedRequestShowsErrorState() throws Exception {
    books = new MockResponse().setResponseCode(500);
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.list_error), shownState(openFromSplash()));
  }

  private ActivityController<MainActivity> enter() {
    // setup drives create, start and resume, so each call counts as one entry.
    return Robolectric.buildActivity(MainActivity.class).setup();
  }

  private static boolean rateDialogShowing() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The rate dialog is told apart from other dialogs by its "给我们评分" text.
    return dialog != null && dialog.isShowing()
        && visibleTexts(dialog.getWindow().getDecorView()).contains("给我们评分");
  }

  @Test
  public void every21stEntryShowsRateDialogWhoseSureOpensTheMarket() throws Exception {
    // Starting at 19, the first entry makes 20 and shows nothing, and the second makes 21 and
    // shows the dialog; the count is then asserted to be 21.
    SharedPreferencesUtil.getInstance().putInt("MainActivityEnterTimes", 19);
    enter();
    assertFalse(rateDialogShowing());
    MainActivity main = enter().get();
    assertTrue(rateDialogShowing());
    tapSure();
    Intent market = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, market.getAction());
    assertEquals("market://details?id=org.galdetor.freeebook", market.getDataString());
    // The intent targets one market app's package rather than letting the system choose.
    assertEquals("com.xiaomi.market", market.getPackage());
    assertEquals(21, SharedPreferencesUtil.getInstance().getInt("MainActivityEnterTimes", 0));
  }

  private static void tapSure() {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Idling the main looper runs any work the click posted before the test looks at started
    // activities.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Rates from the dialog, stays away for the given seconds, comes back; returns canOpenBook. */
  private boolean rateAndComeBackAfter(int seconds) {
    // With enableCMT on, canOpenBook depends on whether a rating was recorded.
    AppUtils.enableCMT = true;
    // At 20, this single entry is the 21st, so the dialog shows and tapSure can press its button.
    SharedPreferencesUtil.getInstance().putInt("MainActivityEnterTimes", 20);
    ActivityController<MainActivity> main = enter();
    tapSure();
    main.pause().stop();
    // Advances the main looper's clock by the given seconds while the activity is stopped,
    // standing for time spent in the market.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    main.restart().start().resume();
    return AppUtils.canOpenBook();
  }

  @Test
  public void awayMoreThan12SecondsRecordsTheRating() {
    // Away 13 seconds records the rating both in the static flag and in the "SP" preferences under
    // "iscommented".
    assertTrue(rateAndComeBackAfter(13));
    assertTrue(AppUtils.isCommented);
    assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("SP", Context.MODE_PRIVATE)
        .getBoolean("iscommented", false));
  }

  @Test
  public void away12SecondsRecordsNothing() {
    // Exactly 12 seconds is not enough, so the limit is strictly more than 12.
    assertFalse(rateAndComeBackAfter(12));
    assertFalse(AppUtils.isCommented);
  }
}
