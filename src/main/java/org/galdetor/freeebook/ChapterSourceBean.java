package org.galdetor.freeebook;

/**
 * One alternative source of a chapter: the name shown in the list and the chapter's absolute link
 * on that source.
 */
public class ChapterSourceBean {
    public String name;
    public String link;
}
