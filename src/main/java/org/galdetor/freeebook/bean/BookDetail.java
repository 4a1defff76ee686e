package org.galdetor.freeebook.bean;

import java.util.List;

/**
 * A book's detail page and its chapter list. chapterDetailUrl is set for the sources whose chapter
 * list needs a second request.
 */
public class BookDetail {
    public String _id;
    public int source;
    public String detailUrl;
    public String chapterDetailUrl;
    public String title;
    public String author;
    public String cover;
    public String longIntro;
    public String updatedText;
    public String lastChapter;
    public boolean isSerial;
    public List<BookMixAToc.mixToc.Chapters> chapters;
}
