package org.galdetor.freeebook.bean;

import java.util.List;

/**
 * The recommended books as the app's book API lists them.
 */
public class Recommend {
    public List<RecommendBooks> books;

    public static class RecommendBooks {
        public String title;
        public String author;
    }
}
