/*
 * Events on the app's event bus carry only a message string.
 */
package com.norbelia.walk.event;

/**
 * MyEventBus 上传递的事件
 */
public class Event {
    private final String message;

    public Event(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 目标步数改变
     */
    public static class RunGoalEvent extends Event {
        public RunGoalEvent(int goal) {
            // Subclasses encode their value as prefix:value, so a goal of 8000 gives the message
            // run_goal:8000.
            super("run_goal:" + goal);
        }
    }

    /**
     * 网页要求回到上一页
     */
    public static class WebBackMain extends Event {
        public WebBackMain(boolean back) {
            super("web_back_main:" + back);
        }
    }
}
