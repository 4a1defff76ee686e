/*
 * Exercises RemoteRepositoryV2 source by source, selecting each source by its number, against
 * small HTML or JSON pages that FakeInternet serves at the sources' fixed host and path. Each test
 * registers the pages a call will fetch, blocks on the reactive result with toBlocking, and
 * compares the parsed fields. The cases cover search parsing, a search redirect page, details
 * loaded in one to three requests, and chapter text from plain, multi-page and JSON sources.
 */
package org.galdetor.freeebook.apiv2;

import static org.galdetor.freeebook.TestSupport.resetStatic;
import static org.junit.Assert.*;

import java.nio.charset.Charset;
import java.util.List;
import java.util.NoSuchElementException;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;
import org.galdetor.freeebook.FakeInternet;
import org.galdetor.freeebook.bean.BookDetail;
import org.galdetor.freeebook.bean.BookMixAToc;
import org.galdetor.freeebook.bean.ChapterRead;
import org.galdetor.freeebook.bean.SearchDetail;
import org.galdetor.freeebook.utils.MD5Utils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The book sources, with small pages served at their fixed URLs by FakeInternet. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRepositoryV2Test {
  /**
   * JUnit creates a new test instance, and so a new rule, for each test, so pages from one test
   * are never served in the next. The rule's servers start before setUp runs.
   */
  @Rule public final FakeInternet net = new FakeInternet();
  private RemoteRepositoryV2 repo;

  /**
   * Source 5's host, shared by its search, detail and paged-chapter cases.
   */
  private static final String X5 = "www.xiashuyun.com";
  /**
   * One source-5 search result, served directly in one test and behind the redirect page in
   * another, so both paths must yield the same book.
   */
  private static final String S5_RESULTS = "<div class=\"item\"><div class=\"pic\"><a><img data-original=\"/p.jpg\"></a></div>"
      + "<div class=\"title\"><h3><a href=\"/book/5.html\">书五</a></h3></div><div class=\"nickname\">丁 / 著</div></div>";

  @Before
  public void setUp() throws Exception {
    // The client must be built after FakeInternet's certificate is trusted.
    resetStatic(RemoteHelperV2.class, "sInstance");
    resetStatic(RemoteRepositoryV2.class, "sInstance");
    repo = RemoteRepositoryV2.getInstance();
  }

  /**
   * Searches one source for a fixed keyword on page 1 and blocks for the result. It fails unless
   * the page parses to exactly one book tagged with that source number.
   */
  private SearchDetail.SearchBooks searchOne(int source) {
    List<SearchDetail.SearchBooks> books = repo.getSearchResult(source, "书", 1).toBlocking().value().books;
    assertEquals(1, books.size());
    assertEquals(source, books.get(0).source);
    return books.get(0);
  }

  /**
   * Title, author and detail link in one array, so one assertion reports all three on a mismatch.
   */
  private static String[] titleAuthorLink(SearchDetail.SearchBooks b) {
    return new String[] {b.title, b.author, b.detailUrl};
  }

  /**
   * Flattens chapters into alternating titles and links; for example, two chapters give title1,
   * link1, title2, link2.
   */
  private static String[] titlesAndLinks(List<BookMixAToc.mixToc.Chapters> chapters) {
    return chapters.stream().flatMap(c -> java.util.stream.Stream.of(c.title, c.link)).toArray(String[]::new);
  }

  @Test
  public void searchParsesEachSourceFamily() throws Exception {
    // The page is written as GB2312 bytes, so the title and author come back only if source 1
    // decodes that charset.
    net.page("www.88dushw.com/modules/article/search.php", new MockResponse().setBody(new Buffer().write(
        ("<div id=\"content\"><table><tr><th>书名</th></tr><tr><td><a href=\"/12/3456/\">书一</a></td><td>x</td>"
            + "<td>作者：甲</td></tr></table></div>").getBytes(Charset.forName("GB2312")))));
    SearchDetail.SearchBooks one = searchOne(1);
    // The link keeps only the last segment of the row's href: "/12/3456/" becomes a link ending in
    // /xiaoshuo/3456.
    assertArrayEquals(new String[] {"书一", "甲", "https://www.88dushw.com/xiaoshuo/3456"}, titleAuthorLink(one));
    // Source 1's id is the 16-digit MD5 of title, author and source number joined together, here
    // the title, the author and "1".
    assertEquals(MD5Utils.strToMd5By16("书一甲1"), one._id);

    net.page("www.booksky.cc/modules/article/search.php", "<ul class=\"librarylist\"><li><div class=\"pt-ll-l\">"
        + "<a href=\"/b/2/\"><img src=\"/2.jpg\"></a></div><p class=\"info\"><span><a>书二</a></span><span>作者：乙</span></p>"
        + "<p class=\"intro\">简介二</p></li></ul>");
    SearchDetail.SearchBooks two = searchOne(2);
    // Source 2 resolves both the relative href and the image src against its http host.
    assertArrayEquals(new String[] {"书二", "乙", "http://www.booksky.cc/b/2/"}, titleAuthorLink(two));
    assertEquals("http://www.booksky.cc/2.jpg", two.cover);

    net.page("www.biqubao.com/search.php", "<div class=\"result-item result-game-item\"><div class=\"result-game-item-pic\">"
        + "<a class=\"result-game-item-pic-link\" href=\"/book/3/\"><img src=\"/3.jpg\"></a></div>"
        + "<a class=\"result-game-item-title-link\"><span>书三</span></a><p class=\"result-game-item-desc\">简介三</p>"
        + "<p class=\"result-game-item-info-tag\"><span>作者：</span><span>丙</span><span>连载</span></p></div>");
    SearchDetail.SearchBooks three = searchOne(3);
    // Source 3 takes the author from the span after the label span and the intro from the
    // description paragraph.
    assertArrayEquals(new String[] {"书三", "丙", "https://www.biqubao.com/book/3/"}, titleAuthorLink(three));
    assertEquals("简介三", three.shortIntro);

    net.page(X5 + "/search.html", S5_RESULTS);
    assertArrayEquals(new String[] {"书五", "丁", "https://www.xiashuyun.com/book/5.html"}, titleAuthorLink(searchOne(5)));

    net.page("sou.jiaston.com/search.aspx", "{\"status\":1,\"data\":[{\"Id\":\"88\",\"Name\":\"书六\",\"Author\":\"戊\",\"Img\":\"6.jpg\"}]}");
    SearchDetail.SearchBooks six = searchOne(6);
    // Source 6 is JSON: Id 88 becomes both the book's _id and the number in its info link.
    assertArrayEquals(new String[] {"书六", "戊", "https://shuapi.jiaston.com/info/88.html"}, titleAuthorLink(six));
    assertEquals("88", six._id);
  }

  @Test
  public void source5SearchFollowsTheInterstitialRedirect() {
    // The search page holds only a script that sets window.location. The results are registered on
    // a different host, so the book is found only if the repository follows the script there.
    net.page(X5 + "/search.html", "<html><head><title>检测中</title></head><body><div>跳转中</div>"
        + "<script>window.location.href=\"/s/abc/\";</script></body></html>");
    net.page("www.xiashuwu.com/s/abc", S5_RESULTS);
    assertEquals("书五", searchOne(5).title);
  }

  @Test
  public void onePageDetailHasItsChapters() {
    String url = "https://www.mangg.net/book/4/";
    net.page("www.mangg.net/book/4/", "<div id=\"fmimg\"><img src=\"/4.jpg\"></div><div id=\"info\"><h1>书四</h1>"
        + "<p>作&nbsp;&nbsp;&nbsp;&nbsp;者：己</p><p>x</p><p>最后更新：2020-01-01</p><p><a>第九章</a></p></div><div id=\"intro\">简介四</div>"
        + "<div id=\"list\"><a href=\"1.html\">第一章</a><a href=\"/book/4/2.html\">第二章</a></div>");
    // Source 4 reads title, author, update time, last chapter, cover and chapter list from this
    // one page.
    BookDetail book = repo.getBookDetail(4, url).toBlocking().value();
    assertArrayEquals(new String[] {"书四", "己", "2020-01-01", "第九章", "https://www.mangg.net/4.jpg"},
        new String[] {book.title, book.author, book.updatedText, book.lastChapter, book.cover});
    // A relative href and a root-relative href both resolve to the book URL plus the file name.
    assertArrayEquals(new String[] {"第一章", url + "1.html", "第二章", url + "2.html"}, titlesAndLinks(book.chapters));
  }

  @Test
  public void source5DetailLoadsItsChapterListInASecondRequest() {
    net.page(X5 + "/book/5.html", "<div class=\"infotitle\"><h1>《书五》</h1></div><div class=\"username\"><a>丁</a></div>"
        + "<div id=\"mainleft\"><div id=\"detaillist\"><ul><li>a</li><li>b</li></ul>"
        + "<div id=\"hidc\"><ul><a onclick=\"showall(123,40,1)\">全部</a></ul></div></div></div>");
    // The chapter list comes from a second request to this path. Its third entry has no text and
    // is left out of the chapters.
    net.page(X5 + "/api/ajax/zj", "<li><a href=\"/r/1.html\">第一章</a></li><li><a href=\"/r/2.html\">第二章</a></li>"
        + "<li><a href=\"/r/3.html\"></a></li>");
    BookDetail book = repo.getBookDetail(5, "https://www.xiashuyun.com/book/5.html").toBlocking().value();
    assertEquals("书五", book.title);
    // The list URL is built from the showall call in the detail page, and its exact query is
    // pinned here.
    assertEquals("https://www.xiashuyun.com/api/ajax/zj?id=123&num=62&order=asc", book.chapterDetailUrl);
    assertArrayEquals(new String[] {"第一章", "https://www.xiashuyun.com/r/1.html", "第二章", "https://www.xiashuyun.com/r/2.html"},
        titlesAndLinks(book.chapters));

    // A detail page with no showall link gives a null book rather than an error.
    net.page(X5 + "/book/7.html", "<div class=\"infotitle\"><h1>《书七》</h1></div><div id=\"detaillist\"></div>");
    assertNull(repo.getBookDetail(5, "https://www.xiashuyun.com/book/7.html").toBlocking().value());
  }

  private void source6Book() {
    // Source 6 needs three requests: a lookup by title and author that returns book id 88, then
    // the info page, then the chapter list for that id.
    net.page("shuapi.jiaston.com/BookAction.aspx", "{\"status\":1,\"data\":{\"bookid\":88}}");
    net.page("shuapi.jiaston.com/info/88.html", "{\"status\":1,\"data\":{\"Id\":88,\"Name\":\"书六\",\"Author\":\"戊\","
        + "\"Img\":\"6.jpg\",\"Desc\":\"简介六\",\"LastTime\":\"2020\"}}");
    // Chapters sit in nested groups, with a null group and a null chapter mixed in. The expected
    // result is the three chapters flattened in order.
    net.page("shuapi.jiaston.com/book/88/", "{\"status\":1,\"data\":{\"list\":[{\"list\":[{\"id\":1,\"name\":\"第一章\"},"
        + "null,{\"id\":2,\"name\":\"第二章\"}]},null,{\"list\":[{\"id\":3,\"name\":\"第三章\"}]}]}}");
  }

  private static void assertSource6Book(BookDetail book) {
    assertEquals("书六", book.title);
    // The bare image name gets the source's image base path.
    assertEquals("https://imgapi.jiaston.com/BookFiles/BookImages/6.jpg", book.cover);
    // Chapter links combine the book id and the chapter id; for example, book 88, chapter 2 gives
    // .../book/88/2.html.
    assertArrayEquals(new String[] {"第一章", "https://shuapi.jiaston.com/book/88/1.html", "第二章",
        "https://shuapi.jiaston.com/book/88/2.html", "第三章", "https://shuapi.jiaston.com/book/88/3.html"},
        titlesAndLinks(book.chapters));
  }

  @Test
  public void source6LooksUpTheIdByTitleAndAuthorThenLoadsDetailAndChapters() {
    source6Book();
    assertSource6Book(repo.getBookDetailWithTitleAndAuthor(6, "书六", "戊").toBlocking().value());

    // With status 0 and null data the lookup fails with NoSuchElementException instead of yielding
    // a null book.
    net.page("shuapi.jiaston.com/BookAction.aspx", "{\"status\":0,\"data\":null}");
    try {
      repo.getBookDetailWithTitleAndAuthor(6, "书六", "无").toBlocking().value();
      fail("a failed lookup gives no book");
    } catch (NoSuchElementException expected) {
    }
  }

  @Test
  public void detailV2LoadsTheSameTwoStepBook() {
    source6Book();
    // Starts from the info URL instead of title and author; single() also requires exactly one
    // emitted detail.
    assertSource6Book(repo.getBookDetailV2(6, "https://shuapi.jiaston.com/info/88.html").toBlocking().single());
  }

  @Test
  public void chapterReadForHtmlPagedAndJsonSources() {
    net.page("www.booksky.cc/r/1.html", "<div class=\"title\"><h1>第一章</h1></div><div id=\"chaptercontent\">甲<br>乙</div>");
    ChapterRead.Chapter html = repo.getChapterRead(2, "http://www.booksky.cc/r/1.html").toBlocking().value().chapter;
    assertEquals("第一章", html.title);
    // Each <br>-separated line becomes a newline, a tab and the text.
    assertEquals("\n\t甲\n\t乙", html.body);

    // One template for both pages of a paged chapter, filled with the body, the next link's title
    // and the next link's target.
    String page = "<div class=\"title\"><h1><a>第一章</a></h1></div><div id=\"chaptercontent\">%s</div>"
        + "<div class=\"operate\"><ul><li class=\"last\"><a title=\"%s\" href=\"%s\">next</a></li></ul></div>";
    // The two pages differ in their next-link title. The repository follows the first page's link
    // and appends its text, but stops at the second page, whose link leads to the next chapter.
    net.page(X5 + "/r/1.html", String.format(page, "甲<br>乙", "下一页", "1_2.html"));
    net.page(X5 + "/r/1_2.html", String.format(page, "丙", "下一章", "2.html"));
    ChapterRead paged = repo.getChapterRead(5, "https://www.xiashuyun.com/r/1.html").toBlocking().value();
    assertEquals("第一章", paged.chapter.title);
    assertEquals("\n\t甲\n\t乙\n\t丙", paged.chapter.body);
    assertFalse(paged.hasNext);

    net.page("shuapi.jiaston.com/book/88/1.html", "{\"status\":1,\"data\":{\"cname\":\"第一章\",\"content\":\"正文\\n第二行\"}}");
    ChapterRead.Chapter json = repo.getChapterRead(6, "https://shuapi.jiaston.com/book/88/1.html").toBlocking().value().chapter;
    assertEquals("第一章", json.title);
    // JSON content keeps its own newlines, and no tab prefix is added.
    assertEquals("正文\n第二行", json.body);
  }
}
