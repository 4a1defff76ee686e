package org.galdetor.freeebook.manager;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the app's EventBus events.
 */
public class EventManager {

    /**
     * The reader is to load the current chapter from another source, at link.
     */
    public static class ChapterHuanyuanEvent {
        public final String link;

        public ChapterHuanyuanEvent(String link) {
            this.link = link;
        }
    }

    public static void chapterHuanyuan(String link) {
        EventBus.getDefault().post(new ChapterHuanyuanEvent(link));
    }
}
