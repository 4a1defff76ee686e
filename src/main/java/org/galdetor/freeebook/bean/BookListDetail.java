/*
 * Holds only nested classes with no fields, so instances carry no data.
 */
package org.galdetor.freeebook.bean;

public class BookListDetail {
    public static class BookListBean {
        public static class BooksBean {
        }
    }
}
