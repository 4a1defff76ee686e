import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import com.sun.net.httpserver.HttpServer;
import java.net.URI;
import java.time.Duration;
import org.galdetor.freeebook.R;
import org.galdetor.freeebook.TestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not part of the test run): starts the stand-in app server from
 * stubs/server, launches the app from the manifest's launcher intent under Robolectric, follows the
 * screens it opens by itself for a few seconds, and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.app_server_url)).getPort();
    HttpServer server = AppServer.start(port);
    try {
      Activity activity = TestSupport.launch();
      for (int i = 0; i < 20; i++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Thread.sleep(50);
        Activity next = TestSupport.followStart(activity);
        if (next != null) activity = next;
      }
      Toolbar toolbar = activity.findViewById(R.id.common_toolbar);
      System.out.println("== Screen ==");
      System.out.println("activity: " + activity.getClass().getName());
      System.out.println("title: " + (toolbar != null ? toolbar.getTitle() : activity.getTitle()));
      System.out.println("texts: " + TestSupport.visibleTexts(activity.getWindow().getDecorView()));
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) {
        System.out.println("dialog: " + TestSupport.visibleTexts(dialog.getWindow().getDecorView()));
      }
    } finally {
      server.stop(0);
    }
  }
}
