/*
 * Fetches book search results, book details with chapter lists, chapter text and alternative
 * chapter-source lists from six numbered sources, turning each HTTP response into the app's bean
 * objects. Each public method builds or receives a URL, requests it through the Retrofit-generated
 * BookApiV2 as an RxJava Single or Observable, and maps the ResponseBody through a private parser
 * that branches on the source number. Sources 1 to 5 are scraped as HTML with Jsoup, while source
 * 6 returns JSON that Gson reads into untyped maps. Sources 5 and 6 need a second request for the
 * chapter list, and source 5 chapters may span several pages. In those chains an AtomicReference
 * carries the partly filled bean from one request's parser to the next.
 */
package org.galdetor.freeebook.apiv2;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;
import org.galdetor.freeebook.ChapterSourceBean;
import org.galdetor.freeebook.bean.BookDetail;
import org.galdetor.freeebook.bean.BookMixAToc;
import org.galdetor.freeebook.bean.ChapterRead;
import org.galdetor.freeebook.bean.SearchDetail;
import org.galdetor.freeebook.utils.MD5Utils;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * Singleton entry point used for every remote book request; callers obtain it through getInstance
 * rather than the private constructor.
 */
public class RemoteRepositoryV2 {

    /**
     * Created lazily by the first getInstance call and then reused for the life of the process.
     */
    private static RemoteRepositoryV2 sInstance;
    /**
     * Shared Retrofit client taken from RemoteHelperV2, so the base setup and HTTP client are the
     * ones that helper configured.
     */
    private Retrofit mRetrofit;
    /**
     * Generated request interface; every fetch in this class goes through its getHTMLContent
     * (Single) or getHTMLContentV2 (Observable).
     */
    private BookApiV2 mBookApi;
    private static final String TAG = "RemoteRepositoryV2";

    private static final String Source1SearchUrl = "https://www.88dushw.com/modules/article/search.php";
    private static final String Source2SearchUrl = "http://www.booksky.cc/modules/article/search.php";
    private static final String Source3SearchUrl = "https://www.biqubao.com/search.php";
    private static final String Source4SearchUrl = "https://www.mangg.net/search.php";
    /**
     * Unlike the other search URLs, this one already carries a query string, so getFuzzySearchUrl
     * appends its parameters with '&' rather than '?'.
     */
    private static final String Source5SearchUrl = "https://www.xiashuyun.com/search.html?abc=abc";
    private static final String Source6SearchUrl = "https://sou.jiaston.com/search.aspx";
    private static final String Source2BaseUrl = "https://www.kuaiyankanshu.net";

    /**
     * Builds BookApiV2 once from the shared Retrofit instance; the constructor is private, so
     * getInstance is the only way in.
     */
    private RemoteRepositoryV2() {
        mRetrofit = RemoteHelperV2.getInstance().getRetrofit();
        mBookApi = mRetrofit.create(BookApiV2.class);
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both passed the outer one from each building an instance. The lock is held on
     * RemoteHelperV2.class, not on this class.
     */
    public static RemoteRepositoryV2 getInstance() {
        if (sInstance == null) {
            synchronized (RemoteHelperV2.class) {
                if (sInstance == null) {
                    sInstance = new RemoteRepositoryV2();
                }
            }
        }
        return sInstance;
    }

    /**
     * Source 5 first follows a possible interstitial redirect, then parses the page it lands on.
     * Every other source fetches the search URL once and parses it.
     */
    public Single<SearchDetail> getSearchResult(final Integer source, final String wd, final Integer page) {
        // The URL is built once and reused below as the base against which the parser resolves
        // relative links.
        final String url = getFuzzySearchUrl(source, wd, page);
        // Source 5 may answer with an interstitial page first, so its response goes through
        // getSource5RealSingle before parsing.
        if (source == 5) {
            return mBookApi.getHTMLContent(url).flatMap(new Func1<ResponseBody, Single<? extends SearchDetail>>() {
                @Override
                public Single<? extends SearchDetail> call(ResponseBody responseBody) {
                    // getSource5RealSingle yields either a re-wrapped copy of this body (no
                    // redirect found) or the response from the redirect target. In both cases the
                    // parser receives a body it can still read.
                    return getSource5RealSingle(responseBody).map(new Func1<ResponseBody, SearchDetail>() {
                        @Override
                        public SearchDetail call(ResponseBody responseBody) {
                            return parseSearchBook(responseBody, source, url);
                        }
                    });
                }
            });

        }

        // For sources 1 to 4, 6 and any other number, one request is made and its body is parsed
        // directly.
        return mBookApi.getHTMLContent(url)
                .map(new Func1<ResponseBody, SearchDetail>() {
                    @Override
                    public SearchDetail call(ResponseBody responseBody) {
                        return parseSearchBook(responseBody, source, url);
                    }
                });
    }

    /**
     * Looks up the numeric book id from title and author, then loads the detail page for that id.
     * Title and author are inserted into the query exactly as passed in.
     */
    public Single<BookDetail> getBookDetailWithTitleAndAuthor(final Integer source, String title, String author) {
        String detailUrl = String.format("https://shuapi.jiaston.com/BookAction.aspx?action=bookid&author=%s&bookname=%s", author, title);
        return mBookApi.getHTMLContent(detailUrl).flatMap(new Func1<ResponseBody, Single<? extends BookDetail>>() {
            @Override
            public Single<? extends BookDetail> call(ResponseBody responseBody) {
                // parseBookId returns 0 for a failed read, a status other than 1, or (presumably)
                // an id of 0, so 0 serves as the not-found marker here.
                int bookId = parseBookId(responseBody);
                // Turning the not-found case into an error ends the chain with
                // NoSuchElementException instead of requesting a detail page for id 0.
                if (bookId == 0) return Single.error(new NoSuchElementException("no book id for " + title));
                // For example, bookId 1234 yields an info path ending in 1234.html, the same URL
                // shape that parseSearchBook builds for source 6 results.
                String detailUrl = String.format("https://shuapi.jiaston.com/info/%d.html", bookId);
                // The caller's source number is passed on, so for source 6 this goes through
                // getBookDetail's two-request path.
                return getBookDetail(source, detailUrl);
            }
        });
    }

    /**
     * Returns the parsed detail page for sources 1 to 4. For sources 5 and 6 it fetches the detail
     * page, then the chapter list from the URL found on it, and merges both into one BookDetail.
     */
    public Single<BookDetail> getBookDetail(final int source, final String detailUrl) {

        if (source == 5 || source == 6) {
            // Sources 5 and 6 load the chapter list from a second URL found on the detail page
            final AtomicReference<BookDetail> bean = new AtomicReference<>();
            // The AtomicReference is created once per getBookDetail call. Each subscription
            // therefore shares it, and the second request reads the value the first one stored.
            return mBookApi.getHTMLContent(detailUrl).flatMap(new Func1<ResponseBody, Single<? extends BookDetail>>() {
                @Override
                public Single<? extends BookDetail> call(ResponseBody responseBody) {
                    // The first-page detail is kept in bean so the second request's parser can
                    // fill chapters into the same object. Without a chapter URL it is returned as
                    // it is, null when the page gave no detail.
                    bean.set(parseBookDetail(responseBody, source, detailUrl));
                    // chapterDetailUrl is set only by parseBookDetail's source 5 and source 6
                    // branches. A bean from source 5 is non-null only when that URL was found.
                    if (bean.get() != null && bean.get().chapterDetailUrl != null) {
                        return mBookApi.getHTMLContent(bean.get().chapterDetailUrl).map(new Func1<ResponseBody, BookDetail>() {
                            @Override
                            public BookDetail call(ResponseBody responseBody) {
                                // parseBookDetailChapters writes the chapters into this same bean
                                // and returns it. It returns null instead if the body cannot be
                                // read or a source 6 status is not 1.
                                return parseBookDetailChapters(responseBody, bean.get());
                            }
                        });
                    }
                    return Single.just(bean.get());
                }
            });
        }

        // Sources 1 to 4 carry the full chapter list on the detail page itself, so one request and
        // one parse suffice.
        return mBookApi.getHTMLContent(detailUrl).map(new Func1<ResponseBody, BookDetail>() {
            @Override
            public BookDetail call(ResponseBody responseBody) {
                return parseBookDetail(responseBody, source, detailUrl);
            }
        });
    }

    /**
     * Observable counterpart of getBookDetail built on getHTMLContentV2. For sources 5 and 6 the
     * flatMap emits the raw chapter-list response, and the map after it parses that response into
     * the bean kept from the first page.
     */
    public Observable<BookDetail> getBookDetailV2(final int source, final String detailUrl) {

        if (source == 5 || source == 6) {
            final AtomicReference<BookDetail> bean = new AtomicReference<>();
            return mBookApi.getHTMLContentV2(detailUrl).flatMap(new Func1<ResponseBody, Observable<?>>() {
                @Override
                public Observable<?> call(ResponseBody responseBody) {
                    // Parsing the first page stores the bean, so the later map can add chapters to
                    // the object that already holds title, author and cover.
                    bean.set(parseBookDetail(responseBody, source, detailUrl));
                    if (bean.get() != null && bean.get().chapterDetailUrl != null) {
                        // Here the flatMap emits the response body itself rather than a parsed
                        // bean; parsing happens in the map below.
                        return mBookApi.getHTMLContentV2(bean.get().chapterDetailUrl);
                    }
                    return null;
                }
            }).map(new Func1<Object, BookDetail>() {
                @Override
                public BookDetail call(Object o) {
                    // The flatMap is typed Observable<?>, so the emitted item arrives as Object
                    // and is cast back to the ResponseBody it is.
                    ResponseBody responseBody = (ResponseBody) o;
                    return parseBookDetailChapters(responseBody, bean.get());
                }
            });
        }

        // Sources other than 5 and 6 need only the detail page, exactly as in getBookDetail.
        return mBookApi.getHTMLContentV2(detailUrl).map(new Func1<ResponseBody, BookDetail>() {
            @Override
            public BookDetail call(ResponseBody responseBody) {
                return parseBookDetail(responseBody, source, detailUrl);
            }
        });
    }

    /**
     * Fetches the page at url and lists the alternative chapter sources it offers.
     */
    public Single<List<ChapterSourceBean>> getChapterSourceList(final Integer source, final String url) {
        // The source number is handed to parseChapterSourceList, but the list is read the same way
        // for every source.
        return mBookApi.getHTMLContent(url)
                .map(new Func1<ResponseBody, List<ChapterSourceBean>>() {
                    @Override
                    public List<ChapterSourceBean> call(ResponseBody responseBody) {
                        return parseChapterSourceList(responseBody, source, url);
                    }
                });
    }

    /**
     * For source 5, a chapter can be split across pages linked by a next-page anchor. The first
     * page is parsed and, while parseChapterInfoSource5 reports hasNext, up to two further pages
     * are fetched and their text appended to the same ChapterRead.
     */
    public Single<ChapterRead> getChapterRead(final Integer source, final String chapterUrl) {
        if (source == 5) {
            final AtomicReference<ChapterRead> bean = new AtomicReference<>();
            return mBookApi.getHTMLContent(chapterUrl).flatMap(new Func1<ResponseBody, Single<? extends ChapterRead>>() {
                @Override
                public Single<? extends ChapterRead> call(ResponseBody responseBody) {
                    // Passing null makes the parser start a fresh ChapterRead with an empty
                    // chapter. Its hasNext and nextUrl then describe this first page's next link.
                    bean.set(parseChapterInfoSource5(responseBody, source, chapterUrl, null));
                    if (bean.get().hasNext) {
                        return mBookApi.getHTMLContent(bean.get().nextUrl)
                                .flatMap(new Func1<ResponseBody, Single<? extends ChapterRead>>() {
                                    @Override
                                    public Single<? extends ChapterRead> call(ResponseBody responseBody1) {
                                        // Passing the existing bean, whose hasNext is still true,
                                        // makes the parser append this page's text to the body
                                        // rather than replace it.
                                        bean.set(parseChapterInfoSource5(responseBody1, source, chapterUrl, bean.get()));
                                        if (bean.get().hasNext) {
                                            return mBookApi.getHTMLContent(bean.get().nextUrl)
                                                    .flatMap(new Func1<ResponseBody, Single<? extends ChapterRead>>() {
                                                        @Override
                                                        public Single<? extends ChapterRead> call(ResponseBody responseBody2) {
                                                            // Third page, parsed the same way. The bean's body
                                                            // now holds the text of all three pages, in order.
                                                            bean.set(parseChapterInfoSource5(responseBody2, source, chapterUrl, bean.get()));
                                                            if (bean.get().hasNext) {
                                                                // If the third page still reports a next page, that
                                                                // page is requested, but the map ignores its body
                                                                // and emits the bean as built from three pages.
                                                                return mBookApi.getHTMLContent(bean.get().nextUrl).map(new Func1<ResponseBody, ChapterRead>() {
                                                                    @Override
                                                                    public ChapterRead call(ResponseBody responseBody) {
                                                                        return bean.get();
                                                                    }
                                                                });
                                                            }
                                                            // Single.just wraps an already-finished bean so this
                                                            // branch returns the Single type flatMap expects.
                                                            // The body passed in is not read again.
                                                            return Single.just(responseBody2).map(new Func1<ResponseBody, ChapterRead>() {
                                                                @Override
                                                                public ChapterRead call(ResponseBody responseBody) {
                                                                    return bean.get();
                                                                }
                                                            });
                                                        }
                                                    });
                                        } else {
                                            // The second page had no next link, so the bean built
                                            // from two pages is emitted unchanged.
                                            return Single.just(responseBody1).map(new Func1<ResponseBody, ChapterRead>() {
                                                @Override
                                                public ChapterRead call(ResponseBody responseBody) {
                                                    return bean.get();
                                                }
                                            });
                                        }
                                    }
                                });
                    } else {
                        // The first page had no next link, so the single-page bean is emitted as
                        // is.
                        return Single.just(responseBody).map(new Func1<ResponseBody, ChapterRead>() {
                            @Override
                            public ChapterRead call(ResponseBody responseBody) {
                                return bean.get();
                            }
                        });
                    }
                }
            });
        }
        // All other sources render a chapter on one page, and parseChapterInfo reads it in one
        // pass.
        return mBookApi.getHTMLContent(chapterUrl)
                .map(new Func1<ResponseBody, ChapterRead>() {
                    @Override
                    public ChapterRead call(ResponseBody responseBody) {
                        return parseChapterInfo(responseBody, source, chapterUrl);
                    }
                });

    }

    /**
     * Builds the search URL for a source from its base constant and the keyword. The page number
     * is used only by sources 3 and 4 and by the fallback branch; source 6 always asks for page 1.
     */
    private String getFuzzySearchUrl(final Integer source, final String wd, final Integer page) {
        String result;
        if (source == 1) {
            String key = "";
            try {
                // Source 1 gets its keyword percent-encoded in GB2312, matching the GB2312
                // decoding parseSearchBook uses for that source's pages. If the charset is
                // unsupported, key stays empty and the search is sent without a keyword.
                key = URLEncoder.encode(wd, "gb2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            result = String.format(Locale.CHINA, "%s?&searchkey=%s", Source1SearchUrl, key);
        } else if (source == 2) {
            // Sources 2 to 6 insert the keyword as given, without URL encoding.
            result = String.format(Locale.CHINA, "%s?searchkey=%s", Source2SearchUrl, wd);
        } else if (source == 3) {
            result = String.format(Locale.CHINA, "%s?q=%s&page=%d", Source3SearchUrl, wd, page);
        } else if (source == 4) {
            result = String.format(Locale.CHINA, "%s?q=%s&p=%d", Source4SearchUrl, wd, page);
        } else if (source == 5) {
            // Source5SearchUrl already ends with a query parameter, so the search parameters
            // follow an '&'.
            result = String.format(Locale.CHINA, "%s&searchkey=%s&searchtype=all", Source5SearchUrl, wd);
        } else if (source == 6) {
            result = String.format(Locale.CHINA, "%s?key=%s&siteid=app2&page=1", Source6SearchUrl, wd);
        } else {
            // Any unknown source number falls back to source 1's search URL, but with the q/page
            // parameter pattern of sources 3 and 4.
            result = String.format(Locale.CHINA, "%s?q=%s&page=%d", Source1SearchUrl, wd, page);
        }
        return result;
    }


    // Extracts the redirect path from the interstitial "checking / redirecting" page, or null if there is none
    String parseSource5Navi(String html, Integer source) {
        // Only pages containing one of these two interstitial markers are inspected; any other
        // page yields null, which getSource5RealSingle treats as the real result page.
        if (html.contains("<title>检测中</title>") || html.contains("<div>跳转中</div>")) {
            // Finds the first =" and the first "; anywhere in the page; the path is taken from
            // between them.
            int start = html.indexOf("=\"");
            int end = html.indexOf("\";");
            // Requiring both indexes above 0 rejects a missing match (-1) as well as a match at
            // the very start of the page.
            if (start > 0 && end > 0)
                return html.substring(start + 2, end - 1);
        }
        return null;
    }

    /**
     * Reads the first source 5 response and decides whether it is the real page or an
     * interstitial. If a redirect path is found, the page at that path on source 5's fixed host is
     * fetched instead.
     */
    Single<ResponseBody> getSource5RealSingle(final ResponseBody responseBody) {
        String content = "";
        try {
            // bytes() consumes the response body, so after this line the original ResponseBody
            // cannot be read again. A failed read leaves content empty, which has no redirect
            // markers.
            content = new String(responseBody.bytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
        String redirUrl = parseSource5Navi(content, 5);
        if (redirUrl == null) {
            // Because the original body was consumed, a new body is built from the decoded text
            // with the same content type so parseSearchBook can read it downstream.
            final ResponseBody newResBody = ResponseBody.create(responseBody.contentType(), content);
            // The Single emits the rebuilt body at once, keeping both branches the same type for
            // the flatMap in getSearchResult.
            return Single.create(new Single.OnSubscribe<ResponseBody>() {
                @Override
                public void call(SingleSubscriber<? super ResponseBody> singleSubscriber) {
                    singleSubscriber.onSuccess(newResBody);
                }
            });
        } else {
            // The redirect path is appended to a fixed host, which differs from the host of
            // Source5SearchUrl.
            String realUrl = String.format("https://www.xiashuwu.com%s", redirUrl);
            return mBookApi.getHTMLContent(realUrl);
        }
    }

    /**
     * Turns one search response into a SearchDetail with one SearchBooks entry per result, each
     * tagged with the source number and a detail URL that parseBookDetail can later load. HTML
     * sources are parsed with the search URL as base, so "abs:" attributes become absolute links.
     */
    private SearchDetail parseSearchBook(ResponseBody responseBody, Integer source, String url) {
        SearchDetail result = new SearchDetail();
        String html = "";
        List<SearchDetail.SearchBooks> bookList = new ArrayList<>();
        if (source == 1) {
            try {
                // Source 1 pages are decoded as GB2312; the other HTML branches here use the
                // platform default charset.
                html = new String(responseBody.bytes(), "gb2312");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Document doc = Jsoup.parse(html, url);
            Elements searchList = doc.select("#content tbody tr");
            int index = 0;
            for (Element books : searchList) {
                // The first table row is skipped, so only the rows after it become results.
                if (index++ == 0) continue;
                SearchDetail.SearchBooks searchBooks = new SearchDetail.SearchBooks();
                searchBooks.source = source;
                Element a = books.selectFirst("td:nth-of-type(1) a");
                searchBooks.title = a.text();
                // The third cell holds the author with a label prefix, which is stripped so only
                // the name remains.
                searchBooks.author = books.selectFirst("td:nth-of-type(3)").text().replace("作者：", "");
                // The id is an MD5Utils hash of title, author and source number joined together,
                // so the same book found on two sources gets two different ids.
                searchBooks._id = MD5Utils.strToMd5By16(searchBooks.title + searchBooks.author + source);
                String targetIdUrl = a.absUrl("href");
                // A trailing slash is removed first, so lastIndexOf finds the slash before the
                // book's last path segment rather than the final one.
                if (targetIdUrl.substring(targetIdUrl.length() - 1).equals("/"))
                    targetIdUrl = targetIdUrl.substring(0, targetIdUrl.length() - 1);
                // Only the last segment of the result link is kept and moved under a fixed path on
                // source 1's host. For example, a link ending in /book/123/ becomes that path plus
                // /123.
                searchBooks.detailUrl = "https://www.88dushw.com/xiaoshuo" + targetIdUrl.substring(targetIdUrl.lastIndexOf("/"));
                bookList.add(searchBooks);
            }
            result.books = bookList;
        } else if (source == 2) {
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Elements searchList = Jsoup.parse(html, url).select("ul.librarylist > li");
            for (Element books : searchList) {
                SearchDetail.SearchBooks searchBooks = new SearchDetail.SearchBooks();
                searchBooks.source = source;
                // The "abs:" prefix makes Jsoup resolve the attribute against the base URL given
                // to parse, so relative cover and detail links become absolute.
                searchBooks.cover = books.selectFirst("div.pt-ll-l  img").attr("abs:src");
                searchBooks.detailUrl = books.selectFirst("div.pt-ll-l > a").attr("abs:href");
                // Title comes from the first linked span and author from the second span with its
                // label removed. The size checks leave a field unset instead of throwing when a
                // row has fewer spans.
                Elements temp = books.select("p.info > span > a");
                if (temp != null && temp.size() > 0)
                    searchBooks.title = temp.get(0).text();

                temp = books.select("p.info span");
                if (temp != null && temp.size() > 1)
                    searchBooks.author = temp.get(1).text().replace("作者：", "");

                // selectFirst returns null when no intro paragraph exists, so this line expects
                // every list item to carry one.
                searchBooks.shortIntro = books.selectFirst("p.intro").text();
                bookList.add(searchBooks);
            }
            result.books = bookList;
        } else if (source == 3) {
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Sources 3 and 4 share the same result markup and are parsed identically.
            Elements searchList = Jsoup.parse(html, url).select("div.result-item.result-game-item");
            for (Element books : searchList) {
                SearchDetail.SearchBooks searchBooks = new SearchDetail.SearchBooks();
                searchBooks.source = source;
                searchBooks.title = books.selectFirst("a.result-game-item-title-link > span").text();
                searchBooks.shortIntro = books.selectFirst("p.result-game-item-desc").text();

                Elements temp = books.select("p.result-game-item-info-tag span");
                // The author is taken from the second tag span, but only when at least three spans
                // are present.
                if (temp != null && temp.size() > 2) {
                    searchBooks.author = temp.get(1).text();
                }

                // Cover and detail link are optional: a missing element leaves the field unset
                // rather than failing the whole result.
                Element elementTemp = books.selectFirst("div.result-game-item-pic img");
                if (elementTemp != null)
                    searchBooks.cover = elementTemp.attr("abs:src");

                elementTemp = books.selectFirst("a.result-game-item-pic-link");
                if (elementTemp != null)
                    searchBooks.detailUrl = elementTemp.attr("abs:href");
                bookList.add(searchBooks);
            }
            result.books = bookList;
        } else if (source == 4) {
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Elements searchList = Jsoup.parse(html, url).select("div.result-item.result-game-item");
            for (Element books : searchList) {
                SearchDetail.SearchBooks searchBooks = new SearchDetail.SearchBooks();
                searchBooks.source = source;
                searchBooks.title = books.selectFirst("a.result-game-item-title-link > span").text();
                searchBooks.shortIntro = books.selectFirst("p.result-game-item-desc").text();

                Elements temp = books.select("p.result-game-item-info-tag span");
                if (temp != null && temp.size() > 2) {
                    searchBooks.author = temp.get(1).text();
                }

                Element elementTemp = books.selectFirst("div.result-game-item-pic img");
                if (elementTemp != null)
                    searchBooks.cover = elementTemp.attr("abs:src");

                elementTemp = books.selectFirst("a.result-game-item-pic-link");
                if (elementTemp != null)
                    searchBooks.detailUrl = elementTemp.attr("abs:href");
                bookList.add(searchBooks);
            }
            result.books = bookList;
        } else if (source == 5) {
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Source 5 results are div.item blocks. Title and detail link share one anchor, so
            // both are filled or both stay unset.
            Elements searchList = Jsoup.parse(html, url).select("div.item");
            if (searchList == null) return null;
            for (Element books : searchList) {
                SearchDetail.SearchBooks searchBooks = new SearchDetail.SearchBooks();
                searchBooks.source = source;
                Element temp = books.selectFirst("div.title > h3 > a");
                if (temp != null) {
                    searchBooks.title = temp.text();
                    searchBooks.detailUrl = temp.attr("abs:href");
                }
                searchBooks.shortIntro = "";
                temp = books.selectFirst("div.pic > a > img");
                if (temp != null) {
                    // The cover is read from the data-original attribute rather than src, resolved
                    // to an absolute URL.
                    searchBooks.cover = temp.attr("abs:data-original");
                }
                temp = books.selectFirst("div.nickname");
                if (temp != null) {
                    // The author text carries a trailing suffix, which is removed.
                    searchBooks.author = temp.text().replace(" / 著", "");
                }

                bookList.add(searchBooks);
                // result.books is assigned inside the loop, so with zero items this branch never
                // assigns it.
                result.books = bookList;
            }
        } else if (source == 6) {
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
                // Unlike the HTML branches, a read failure here returns the empty SearchDetail at
                // once instead of parsing an empty string.
                return result;
            }

            Gson gson = new Gson();
            // Gson reads untyped JSON numbers as Double, which is why status is cast to Double
            // before intValue. Any status other than 1 returns the result without books.
            Map<String, Object> responseObj = gson.fromJson(html, Map.class);
            Double temp = (Double) responseObj.get("status");
            int status = temp.intValue();
            if (status != 1) return result;
            // Each element of data is itself a map. Its Id, Name, Author and Img values are read
            // as strings.
            ArrayList<Map<String, Object>> dataList = (ArrayList<Map<String, Object>>) responseObj.get("data");
            for (Map<String, Object> book : dataList) {
                SearchDetail.SearchBooks searchBooks = new SearchDetail.SearchBooks();
                searchBooks._id = (String) book.get("Id");
                searchBooks.title = (String) book.get("Name");
                searchBooks.author = (String) book.get("Author");
                searchBooks.cover = (String) book.get("Img");
                searchBooks.source = source;
                // The detail URL is built from the id on the JSON API's info path;
                // parseBookDetail's source 6 branch reads that JSON.
                searchBooks.detailUrl = String.format("https://shuapi.jiaston.com/info/%s.html", searchBooks._id);
                bookList.add(searchBooks);
            }
            result.books = bookList;
            return result;
        }
        return result;
    }

    /**
     * Builds a BookDetail from a detail response. Source and detailUrl are set before branching,
     * so every returned bean carries them. Sources 1 to 4 fill the chapter list here. Sources 5
     * and 6 instead set chapterDetailUrl for the follow-up request, and return null when the body
     * cannot be read or (for source 5) no chapter link is found.
     */
    private BookDetail parseBookDetail(ResponseBody responseBody, Integer source, String detailUrl) {
        String html = "";
        BookDetail result = new BookDetail();
        result.source = source;
        result.detailUrl = detailUrl;
        if (source == 1) {
            try {
                html = new String(responseBody.bytes(), "GB2312");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Document doc = Jsoup.parse(html, detailUrl);
            // Cover, title, intro and the chapter block are required on source 1 pages;
            // selectFirst returns null if any is missing.
            result.cover = doc.selectFirst("div.lf > img").attr("src");
            result.title = doc.selectFirst("div.rt > h1").text();
            // The em fields are read by position: 0 author, 1 serial status, 2 update time, 3
            // latest chapter link. Each is read only if the list is long enough.
            Elements t = doc.select("div.msg > em");
            if (t.size() > 0)
                result.author = t.get(0).text().replace("作者：", "");
            // The book counts as serial only when the second field contains the serial marker;
            // otherwise isSerial is not set.
            if (t.size() > 1 && t.get(1).text().contains("连载"))
                result.isSerial = true;
            if (t.size() > 2)
                result.updatedText = t.get(2).text().replace("更新时间：", "");
            if (t.size() > 3) {
                Elements m = t.get(3).getElementsByTag("a");
                if (m.size() > 0)
                    result.lastChapter = m.get(0).text();
            }
            result.longIntro = doc.selectFirst("div.intro").text();
            // Every anchor in the catalogue block becomes a chapter, in page order, with its link
            // resolved against detailUrl.
            Elements chapters = doc.selectFirst("div.mulu").getElementsByTag("a");
            List<BookMixAToc.mixToc.Chapters> chaptersList = new ArrayList<>();
            for (Element book : chapters) {
                BookMixAToc.mixToc.Chapters chapter = new BookMixAToc.mixToc.Chapters();
                chapter.title = book.text();
                chapter.link = book.attr("abs:href");
                chaptersList.add(chapter);
            }
            result.chapters = chaptersList;
            // Same id formula as the source 1 search branch. A book opened from search therefore
            // gets the same id when the scraped title and author text match.
            result._id = MD5Utils.strToMd5By16(result.title + result.author + source);
        } else if (source == 2) {
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Document doc = Jsoup.parse(html, detailUrl);
            result.title = doc.selectFirst(".header.line > h1").text();
            result.cover = doc.selectFirst("div.novelinfo-r > a > img").attr("abs:src");
            // From the list items: the first holds the author, the second-to-last the latest
            // chapter link, and the last the update time with its label removed.
            Elements t = doc.select("div.novelinfo-l > ul > li");
            if (t != null && t.size() > 0) {
                result.author = t.get(0).getElementsByTag("li").get(0).text();
            }
            if (t != null && t.size() > 2) {
                result.lastChapter = t.get(t.size() - 2).getElementsByTag("a").get(0).text();
            }
            if (t != null && t.size() > 1) {
                result.updatedText = t.get(t.size() - 1).text().replace("更新：", "");
            }
            result.longIntro = doc.selectFirst("div.body.novelintro").text();
            Elements chapters = doc.select("ul.dirlist.three.clearfix");
            Elements chapterLinks = new Elements();
            // With one chapter list that list is used, with two lists the second one. Any other
            // count leaves chapterLinks empty, so the book gets an empty chapter list.
            if (chapters != null && chapters.size() == 1) {
                chapterLinks = chapters.get(0).getElementsByTag("a");
            } else if (chapters != null && chapters.size() == 2) {
                chapterLinks = chapters.get(1).getElementsByTag("a");
            }
            List<BookMixAToc.mixToc.Chapters> chaptersList = new ArrayList<>();
            for (Element book : chapterLinks) {
                BookMixAToc.mixToc.Chapters chapter = new BookMixAToc.mixToc.Chapters();
                chapter.title = book.text();
                chapter.link = book.attr("abs:href");
                chaptersList.add(chapter);
            }
            result.chapters = chaptersList;
            result._id = MD5Utils.strToMd5By16(result.title + result.author + source);
        } else if (source == 3) {
            // Source 3 detail pages are decoded as GB2312, like source 1, while source 4's
            // identical layout uses the default charset.
            try {
                html = new String(responseBody.bytes(), "GB2312");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Document doc = Jsoup.parse(html, detailUrl);
            Element tmp = doc.selectFirst("#fmimg > img");
            if (tmp != null)
                result.cover = tmp.attr("abs:src");
            // The info block's children are read by position: 0 title, 1 author, 3 update time, 4
            // latest chapter; index 2 is skipped. The block must exist, or getElementById returns
            // null.
            Elements t = doc.getElementById("info").children();
            if (t.size() > 0)
                result.title = t.get(0).text();
            if (t.size() > 1)
                result.author = t.get(1).text().replace("作 者：", "");
            if (t.size() > 3)
                result.updatedText = t.get(3).text().replace("最后更新：", "");
            if (t.size() > 4) {
                Elements m = t.get(4).getElementsByTag("a");
                if (m.size() > 0)
                    result.lastChapter = m.get(0).text();
            }
            tmp = doc.getElementById("intro");
            if (tmp != null)
                result.longIntro = tmp.text();
            // Every anchor under the list element becomes a chapter, in document order.
            Elements chapters = doc.getElementById("list").getElementsByTag("a");
            List<BookMixAToc.mixToc.Chapters> chaptersList = new ArrayList<>();
            for (Element book : chapters) {
                BookMixAToc.mixToc.Chapters chapter = new BookMixAToc.mixToc.Chapters();
                chapter.title = book.text();
                chapter.link = book.attr("abs:href");
                chaptersList.add(chapter);
            }
            result.chapters = chaptersList;
            result._id = MD5Utils.strToMd5By16(result.title + result.author + source);
        } else if (source == 4) {
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Document doc = Jsoup.parse(html, detailUrl);
            Element tmp = doc.selectFirst("#fmimg > img");
            if (tmp != null)
                result.cover = tmp.attr("abs:src");
            Elements t = doc.getElementById("info").children();
            if (t.size() > 0)
                result.title = t.get(0).text();
            if (t.size() > 1)
                result.author = t.get(1).text().replace("作 者：", "");
            if (t.size() > 3)
                result.updatedText = t.get(3).text().replace("最后更新：", "");
            if (t.size() > 4) {
                Elements m = t.get(4).getElementsByTag("a");
                if (m.size() > 0)
                    result.lastChapter = m.get(0).text();
            }
            tmp = doc.getElementById("intro");
            if (tmp != null)
                result.longIntro = tmp.text();
            Elements chapters = doc.getElementById("list").getElementsByTag("a");
            List<BookMixAToc.mixToc.Chapters> chaptersList = new ArrayList<>();
            for (Element book : chapters) {
                BookMixAToc.mixToc.Chapters chapter = new BookMixAToc.mixToc.Chapters();
                chapter.title = book.text();
                chapter.link = book.attr("abs:href");
                chaptersList.add(chapter);
            }
            result.chapters = chaptersList;
            result._id = MD5Utils.strToMd5By16(result.title + result.author + source);
        } else if (source == 5) {

            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            Document doc = Jsoup.parse(html, detailUrl);
            // Cover, title, author, intro and update time are each optional; a missing element
            // leaves the field unset.
            Element tmp = doc.selectFirst("div.img_in > img");//cover
            if (tmp != null) {
                result.cover = tmp.attr("abs:data-original");
            }
            tmp = doc.selectFirst("div.infotitle > h1");//title
            if (tmp != null)
                result.title = tmp.text().replace("《", "").replace("》", "");
            tmp = doc.selectFirst("div.username > a");//author
            if (tmp != null) result.author = tmp.text();
            tmp = doc.selectFirst("#aboutbook");//longIntro
            if (tmp != null) result.longIntro = tmp.text();
            tmp = doc.selectFirst("div.tag > span.time");//updatedText
            if (tmp != null) result.updatedText = tmp.text().trim();
            // The chapter-list request is derived from the onclick script of a link inside the
            // hidden list block. Without that link, null is returned.
            tmp = doc.selectFirst("#mainleft > #detaillist > #hidc > ul > a");
            if (tmp != null) {
                String js = tmp.attr("onclick");
                // The id is the text between the first "(" and the first ",". The next argument
                // lies between the first and second commas.
                int start1 = js.indexOf(",");
                int start2 = js.indexOf("(");
                // A value above 0 already excludes -1, so these checks just require each character
                // to be found after the start of the script.
                if (start1 != -1 && start1 > 0 && start2 != -1 && start2 > 0) {
                    String id = js.substring(start2 + 1, start1);
                    int end1 = js.indexOf(",", start1 + 1);
                    if (end1 != -1 && end1 > 0) {
                        String t = js.substring(start1 + 1, end1);
                        // parseInt throws if the second argument is not a plain integer, which
                        // fails the whole Single.
                        int start = Integer.parseInt(t);
                        Elements list = doc.select("#detaillist > ul > li");
                        if (list != null)
                            start += list.size();
                        // num is that argument plus the number of chapters listed on this page
                        // plus 20. For example, a second argument of 30 with 20 listed items gives
                        // num = 70.
                        start += 20;
                        result.chapterDetailUrl = String.format(Locale.CHINA, "https://www.xiashuyun.com/api/ajax/zj?id=%s&num=%d&order=asc", id, start);
                        // The id is set only on this success path, from title, author and source,
                        // so it matches the search-side formula.
                        result._id = MD5Utils.strToMd5By16(result.title + result.author + result.source);
                        return result;
                    }
                }
            }
            // Reached when the link or its arguments are missing; getBookDetail then emits null.
            return null;
        } else if (source == 6) {
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            Gson gson = new Gson();
            Map<String, Object> responseObj = gson.fromJson(html, Map.class);
            Double temp = (Double) responseObj.get("status");
            int status = temp.intValue();
            // A status other than 1 yields null, like a read failure.
            if (status != 1) return null;
            Map<String, Object> data = (Map<String, Object>) responseObj.get("data");
            // Img holds only a file name, which is appended to a fixed image path.
            result.cover = "https://imgapi.jiaston.com/BookFiles/BookImages/" + (String) data.get("Img");
            result.title = (String) data.get("Name");
            result.author = (String) data.get("Author");
            result.longIntro = (String) data.get("Desc");
            result.updatedText = (String) data.get("LastTime");
            // Id is a Double from Gson and is converted to long for %d. The URL ends with "/", so
            // parseBookDetailChapters can append chapter ids directly.
            result.chapterDetailUrl = String.format("https://shuapi.jiaston.com/book/%d/", ((Double) data.get("Id")).longValue());
            result._id = MD5Utils.strToMd5By16(result.title + result.author + source);
        }

        return result;
    }

    /**
     * Second stage for sources 5 and 6: parses the chapter-list response, stores the chapters on
     * the given bean, and returns that same object. It returns null for other sources and on read
     * or status failure.
     */
    private BookDetail parseBookDetailChapters(ResponseBody responseBody, BookDetail data) {
        if (data.source == 5) {
            String html = "";
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // parseBodyFragment is used because this response is a fragment of list items, not a
            // full page. chapterDetailUrl is the base for resolving the chapter links.
            Document doc = Jsoup.parseBodyFragment(html, data.chapterDetailUrl);
            List<BookMixAToc.mixToc.Chapters> chapters = new ArrayList<>();
            // Every anchor directly inside a list item becomes a chapter, in response order.
            Elements list = doc.select("li > a");
            if (list != null) {
                for (Element a : list) {
                    BookMixAToc.mixToc.Chapters chapter = new BookMixAToc.mixToc.Chapters();
                    chapter.title = a.text();
                    chapter.link = a.attr("abs:href");
                    chapters.add(chapter);
                }
                // Trailing entries with empty titles are dropped from the end until a titled
                // chapter is found or the list is empty.
                while (chapters.size() > 0) {
                    BookMixAToc.mixToc.Chapters temp = chapters.get(chapters.size() - 1);
                    if (temp.title.equals("") || temp.title == null) {
                        chapters.remove(chapters.size() - 1);
                    } else {
                        break;
                    }
                }
                data.chapters = chapters;
                return data;

            } else {
                return null;
            }
        } else if (data.source == 6) {
            String html = "";
            try {
                html = new String(responseBody.bytes());

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

            Gson gson = new Gson();
            Map<String, Object> responseObj = gson.fromJson(html, Map.class);
            Double temp = (Double) responseObj.get("status");
            int status = temp.intValue();
            // A status other than 1 returns null, so the caller sees no chapters rather than an
            // empty list.
            if(status!=1) return null;

            List<BookMixAToc.mixToc.Chapters> chapters = new ArrayList<>();

            Map<String, Object> parseData = (Map<String, Object>) responseObj.get("data");
            // The data holds volumes, each with its own list of chapters. They are flattened in
            // order into one list, skipping null volumes and null items.
            ArrayList<Map<String, Object>> volumes = (ArrayList<Map<String, Object>>) parseData.get("list");
            for (Map<String, Object> volume : volumes) {
                if (volume == null) continue;
                ArrayList<Map<String, Object>> volumeChapters = (ArrayList<Map<String, Object>>) volume.get("list");
                for (Map<String, Object> item : volumeChapters) {
                    if (item == null) continue;
                    BookMixAToc.mixToc.Chapters chapter = new BookMixAToc.mixToc.Chapters();
                    chapter.title = (String) item.get("name");
                    Double id = (Double) item.get("id");
                    // The link is chapterDetailUrl followed by the chapter id and .html. For
                    // example, an id of 5001.0 adds 5001.html to the book path.
                    chapter.link = String.format("%s%d.html", data.chapterDetailUrl, id.longValue());
                    chapters.add(chapter);
                }
            }
            data.chapters = chapters;
            return data;
        }
        // Only sources 5 and 6 use a separate chapter-list request, so any other source gets null.
        return null;
    }

    /**
     * Parses one chapter page. For the HTML sources, each direct text node of the content element,
     * with its own newlines and tabs removed, becomes a line prefixed by a newline and a tab. Text
     * inside child elements is not included.
     */
    private ChapterRead parseChapterInfo(ResponseBody responseBody, Integer source, String chapterUrl) {
        ChapterRead result = new ChapterRead();
        if (source == 1) {
            String html = "";
            try {
                // Sources 1 and 3 are decoded as GB2312, matching their detail pages.
                html = new String(responseBody.bytes(), "GB2312");
            } catch (IOException e) {
                e.printStackTrace();
            }
            ChapterRead.Chapter chapter = new ChapterRead.Chapter("", "");
            // No base URL is given because no link is resolved from chapter pages here.
            Document doc = Jsoup.parse(html);
            Element body = doc.selectFirst("div.yd_text2");
            StringBuilder content = new StringBuilder();
            // For example, text nodes "Line one" and "Line two" produce a body of "\n\tLine
            // one\n\tLine two".
            for (TextNode e : body.textNodes()) {
                content.append("\n\t" + e.text().replaceAll("\n", "").replaceAll("\t", ""));
            }
            chapter.body = content.toString();
            chapter.title = doc.selectFirst("div.novel > h1").text();
            result.chapter = chapter;
        } else if (source == 2) {
            String html = "";
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            ChapterRead.Chapter chapter = new ChapterRead.Chapter("", "");
            Document doc = Jsoup.parse(html);
            Element body = doc.getElementById("chaptercontent");
            StringBuilder content = new StringBuilder();
            for (TextNode e : body.textNodes()) {
                content.append("\n\t" + e.text().replaceAll("\n", "").replaceAll("\t", ""));
            }
            chapter.body = content.toString();
            chapter.title = doc.selectFirst("div.title > h1").text();
            result.chapter = chapter;
        } else if (source == 3) {
            String html = "";
            try {
                html = new String(responseBody.bytes(), "GB2312");
            } catch (IOException e) {
                e.printStackTrace();
            }
            ChapterRead.Chapter chapter = new ChapterRead.Chapter("", "");
            Document doc = Jsoup.parse(html);
            Element body = doc.getElementById("content");
            StringBuilder content = new StringBuilder();
            for (TextNode e : body.textNodes()) {
                content.append("\n\t" + e.text().replaceAll("\n", "").replaceAll("\t", ""));
            }
            chapter.body = content.toString();
            chapter.title = doc.selectFirst("div.bookname > h1").text();
            result.chapter = chapter;
        } else if (source == 4) {
            String html = "";
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
            ChapterRead.Chapter chapter = new ChapterRead.Chapter("", "");
            Document doc = Jsoup.parse(html);
            Element body = doc.getElementById("content");
            StringBuilder content = new StringBuilder();
            for (TextNode e : body.textNodes()) {
                content.append("\n\t" + e.text().replaceAll("\n", "").replaceAll("\t", ""));
            }
            chapter.body = content.toString();
            chapter.title = doc.selectFirst("div.bookname > h1").text();
            result.chapter = chapter;
        } else if (source == 5) {
            String html = "";
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            ChapterRead.Chapter chapter = new ChapterRead.Chapter("", "");
            Document doc = Jsoup.parse(html);
            Element body = doc.selectFirst("#chaptercontent");
            StringBuilder content = new StringBuilder();
            for (TextNode e : body.textNodes()) {
                content.append("\n\t" + e.text().replaceAll("\n", "").replaceAll("\t", ""));
            }
            chapter.body = content.toString();
            Element title = doc.selectFirst("div.title > h1 > a");
            // Source 5 titles are optional here; without the element, the title stays the empty
            // string from the constructor.
            if (title != null)
                chapter.title = title.text();
            result.chapter = chapter;
        } else if (source == 6) {
            String html = "";
            try {
                html = new String(responseBody.bytes());
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            Gson gson = new Gson();
            // Source 6 chapters come as JSON: status must be 1, then the chapter name and content
            // strings are used directly as title and body.
            Map<String, Object> responseObj = gson.fromJson(html, Map.class);
            Double temp = (Double) responseObj.get("status");
            int status = temp.intValue();
            if (status != 1) return null;
            ChapterRead.Chapter chapter = new ChapterRead.Chapter("", "");
            Map<String, Object> data = (Map<String, Object>) responseObj.get("data");
            chapter.title = (String) data.get("cname");
            chapter.body = (String) data.get("content");
            result.chapter = chapter;
        }
        return result;
    }

    /**
     * Parses one page of a multi-page source 5 chapter into an accumulating ChapterRead. With data
     * null it starts a fresh bean. Otherwise it adds this page's text to the existing body and
     * refreshes hasNext and nextUrl for the next step in getChapterRead.
     */
    private ChapterRead parseChapterInfoSource5(ResponseBody responseBody, Integer source, String chapterUrl, ChapterRead data) {
        ChapterRead result = data;
        if (result == null) {
            result = new ChapterRead();
            result.chapter = new ChapterRead.Chapter("", "");
        }

        String html = "";
        try {
            html = new String(responseBody.bytes());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Document doc = Jsoup.parse(html, chapterUrl);
        Element body = doc.selectFirst("#chaptercontent");
        StringBuilder newBody = new StringBuilder();
        // Text is collected the same way as in parseChapterInfo: direct text nodes only, each on
        // its own newline-and-tab line.
        for (TextNode e : body.textNodes()) {
            newBody.append("\n\t" + e.text().replaceAll("\n", "").replaceAll("\t", ""));
        }

        // hasNext still holds the previous page's value here. It is read before being reassigned
        // below, which is what makes later pages append while a fresh bean gets a new body.
        if (result.hasNext) {
            result.chapter.body += newBody.toString();
        } else {
            result.chapter.body = newBody.toString();
        }
        Element title = doc.selectFirst("div.title > h1 > a");
        // Each page that has a title element overwrites the title, so the last page with one wins.
        if (title != null)
            result.chapter.title = title.text();

        // The next link must be present; it counts as a continuation only when its title attribute
        // is the next-page label.
        Element nextElement = doc.selectFirst("div.operate .last a");
        if (nextElement.attr("title").equals("下一页")) {
            result.hasNext = true;
            // absUrl resolves against the chapterUrl base passed to parse, the same base for every
            // page of the chapter.
            result.nextUrl = nextElement.absUrl("href");
        } else {
            result.hasNext = false;
        }
        return result;
    }

    /**
     * Reads the id lookup JSON. It returns 0 when the body cannot be read or status is not 1,
     * otherwise data.bookid truncated to int.
     */
    private int parseBookId(ResponseBody responseBody) {
        String content = "";
        try {
            content = new String(responseBody.bytes());
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
        Gson gson = new Gson();
        Map<String, Object> responseObj = gson.fromJson(content, Map.class);
        Double status = (Double) responseObj.get("status");
        if (status.intValue() != 1) return 0;
        Map<String, Object> data = (Map<String, Object>) responseObj.get("data");
        Double result = (Double) data.get("bookid");
        return result.intValue();
    }

    /**
     * Lists alternative sources for a chapter: each dropdown menu link becomes a ChapterSourceBean
     * with its text as name and its resolved href as link. It returns null if the body cannot be
     * read, and an empty list when there are no such links.
     */
    private List<ChapterSourceBean> parseChapterSourceList(ResponseBody responseBody, Integer source, String url) {
        List<ChapterSourceBean> result = new ArrayList<>();
        String html = "";
        try {
            html = new String(responseBody.bytes());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The page URL serves as base for resolving abs:href.
        Document doc = Jsoup.parse(html, url);
        Elements list = doc.select("ul.dropmenu-item > li > a");
        for (Element a : list) {
            String link = a.attr("abs:href");
            ChapterSourceBean bean = new ChapterSourceBean();
            bean.name = a.text();
            bean.link = link;
            result.add(bean);
        }
        return result;
    }
}
