/*
 * Event with no payload whose state code is always 9. setEventState does nothing.
 */
package com.uc56.ucexpress.beans.event;

public class EventPdaScan implements EventInterface {
    @Override
    public int getEventState() {
        return 9;
    }

    @Override
    public void setEventState() {

    }
}
