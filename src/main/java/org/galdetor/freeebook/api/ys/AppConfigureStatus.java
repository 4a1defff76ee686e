package org.galdetor.freeebook.api.ys;

/**
 * The remote configuration: ads on, rating required before opening books, show the update intro.
 */
public class AppConfigureStatus {
    public boolean ad;
    public boolean comment;
    public boolean showUpdateIntro;
}
