package com.uc56.lib.event;

/**
 * An event posted on the EventBus; the base activities and fragments hand it to processEvent.
 * mainEvent tells what happened (the ids are in the app's Config).
 */
public class TEvent {
    private int mainEvent;

    public TEvent(int mainEvent) {
        this.mainEvent = mainEvent;
    }

    public int getMainEvent() {
        return mainEvent;
    }
}
