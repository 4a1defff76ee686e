package org.galdetor.freeebook.bean;

/**
 * A book's table of contents.
 */
public class BookMixAToc {

    public static class mixToc {

        public static class Chapters {
            public String title;
            public String link;
        }
    }
}
