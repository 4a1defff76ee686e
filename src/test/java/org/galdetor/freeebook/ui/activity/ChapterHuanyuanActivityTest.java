/*
 * Tests the screen that lists a chapter page's other sources, with the page served by a
 * MockWebServer. Each test enqueues one response, opens the screen from a bare reader activity,
 * and waits for loading to end. It then checks the listed sources, the empty or error state, or
 * the event posted when a source is picked. The test instance subscribes to the default EventBus
 * between setUp and tearDown, so posted events land in posted.
 */
package org.galdetor.freeebook.ui.activity;

import static org.galdetor.freeebook.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.galdetor.freeebook.R;
import org.galdetor.freeebook.manager.EventManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class ChapterHuanyuanActivityTest {
  private final MockWebServer server = new MockWebServer();
  /**
   * Filled only by onChapterHuanyuan with each event's link; JUnit makes a new instance per test,
   * so it starts empty every time.
   */
  private final List<String> posted = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    server.start();
    // EventBus only accepts an object with a @Subscribe method, which onChapterHuanyuan provides.
    EventBus.getDefault().register(this);
  }

  @After
  public void tearDown() throws Exception {
    // Unregistering before shutdown keeps this instance from receiving events posted by later
    // tests.
    EventBus.getDefault().unregister(this);
    server.shutdown();
  }

  @Subscribe
  public void onChapterHuanyuan(EventManager.ChapterHuanyuanEvent event) {
    posted.add(event.link);
  }

  /** Opens the screen for a chapter page served with the given response; waits until it has loaded. */
  private Activity openFor(MockResponse page) throws Exception {
    server.enqueue(page);
    String url = server.url("/book/1/2.html").toString();
    Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
    ChapterHuanyuanActivity.startActivity(reader, url, 5);
    Activity screen = followStart(reader);
    // Child 0 of this group is the source list and child 1 is the progress view; loading counts as
    // done once child 1 stops being visible.
    ViewGroup states = screen.findViewById(R.id.recyclerview);
    idleUntil(() -> states.getChildAt(1).getVisibility() != View.VISIBLE);
    // The one enqueued response must have answered the chapter path given to startActivity.
    assertEquals("/book/1/2.html", server.takeRequest().getPath());
    return screen;
  }

  private static String shownState(Activity screen) {
    return visibleTexts(screen.findViewById(R.id.recyclerview)).get(0);
  }

  @Test
  public void listsSourcesAndPickingOneAfterTheFirstPostsItsLink() throws Exception {
    // The three links cover a relative href ("2.html", the current page), a root path and an
    // absolute URL, in that order.
    Activity screen = openFor(new MockResponse().setBody("<ul class=\"dropmenu-item\">"
        + "<li><a href=\"2.html\">本站</a></li><li><a href=\"/other/9.html\">源二</a></li>"
        + "<li><a href=\"http://example.invalid/3.html\">源三</a></li></ul>"));
    ListView list = (ListView) ((ViewGroup) screen.findViewById(R.id.recyclerview)).getChildAt(0);
    assertEquals(List.of("本站", "源二", "源三"), visibleTexts(list));
    // Picking row 0, the current site, posts nothing and leaves the screen open.
    list.performItemClick(list.getChildAt(0), 0, 0);
    assertTrue(posted.isEmpty());
    assertFalse(screen.isFinishing());
    // Row 1's "/other/9.html" is resolved against the page URL, so the posted link is the server's
    // own "/other/9.html", and the screen finishes.
    list.performItemClick(list.getChildAt(1), 1, 1);
    assertEquals(List.of(server.url("/other/9.html").toString()), posted);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void pageWithoutSourcesShowsEmptyState() throws Exception {
    Activity screen = openFor(new MockResponse().setBody("<html><body>none</body></html>"));
    // A page with no dropmenu-item list shows list_empty as the first visible text.
    assertEquals(screen.getString(R.string.list_empty), shownState(screen));
  }

  @Test
  public void httpErrorShowsErrorState() throws Exception {
    Activity screen = openFor(new MockResponse().setResponseCode(404));
    assertEquals(screen.getString(R.string.list_error), shownState(screen));
  }
}
