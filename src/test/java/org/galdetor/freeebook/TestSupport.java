package org.galdetor.freeebook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.MockWebServer;
import org.galdetor.freeebook.utils.SharedPreferencesUtil;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the app's tests: launching as the launcher does, waiting, reading the screen. */
public final class TestSupport {
  private TestSupport() {}

  /** Idles the main looper until the condition holds; fails after 10 s. */
  public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 10_000;
    while (true) {
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
      Thread.sleep(20);
    }
  }

  /** A MockWebServer at the app server's address (the string resource app_server_url). */
  public static MockWebServer appServer() throws Exception {
    MockWebServer server = new MockWebServer();
    int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.app_server_url)).getPort();
    server.start(InetAddress.getByName("127.0.0.1"), port);
    return server;
  }

  /** Marks the consent as given and the permissions as answered, as after a first launch. */
  public static void consentGiven() {
    SharedPreferencesUtil.getInstance().putBoolean("isFistEnter", false);
    SharedPreferencesUtil.getInstance().putBoolean("isPermissionSelect", true);
  }

  /** Starts the activity the intent names, as the system would. */
  public static Activity open(Intent intent) throws ClassNotFoundException {
    Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(c, intent).setup().get();
  }

  /** Starts the app from the manifest's launcher intent. */
  public static Activity launch() throws ClassNotFoundException {
    String pkg = RuntimeEnvironment.getApplication().getPackageName();
    return open(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
  }

  /** Opens the screen the given one started last, or returns null if it started none. */
  public static Activity followStart(Activity from) throws ClassNotFoundException {
    Intent next = shadowOf(from).getNextStartedActivity();
    return next == null ? null : open(next);
  }

  /** The texts of the visible TextViews under root, in layout order. */
  public static List<String> visibleTexts(View root) {
    List<String> texts = new ArrayList<>();
    collect(root, texts);
    return texts;
  }

  private static void collect(View v, List<String> texts) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }
  }

  /** Clears a static singleton, since Robolectric keeps static fields from test to test. */
  public static void resetStatic(Class<?> c, String field) throws ReflectiveOperationException {
    Field f = c.getDeclaredField(field);
    f.setAccessible(true);
    f.set(null, null);
  }
}
