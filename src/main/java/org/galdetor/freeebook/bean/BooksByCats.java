/*
 * The nested BooksBean has no fields; SubOtherHomeRankActivity uses it as its row type.
 */
package org.galdetor.freeebook.bean;

public class BooksByCats {
    public static class BooksBean {
    }
}
