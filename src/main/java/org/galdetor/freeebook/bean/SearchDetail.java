package org.galdetor.freeebook.bean;

import java.util.List;

/**
 * One page of search results from a book source.
 */
public class SearchDetail {
    public List<SearchBooks> books;

    public static class SearchBooks {
        public String _id;
        public String title;
        public String author;
        public String cover;
        public String shortIntro;
        public String detailUrl;
        public int source;
    }
}
