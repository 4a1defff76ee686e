/*
 * CommentsBean has no fields and is the row type of three comment screens.
 */
package org.galdetor.freeebook.bean;

public class CommentList {
    public static class CommentsBean {
    }
}
