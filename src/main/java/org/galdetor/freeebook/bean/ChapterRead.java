package org.galdetor.freeebook.bean;

/**
 * A chapter's text. hasNext and nextUrl tell that the chapter goes on at another page.
 */
public class ChapterRead {
    public Chapter chapter;
    public boolean hasNext;
    public String nextUrl;

    public static class Chapter {
        public String title;
        public String body;

        public Chapter(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
