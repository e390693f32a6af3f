/*
 * Contract for event objects: each one reports an integer state code through getEventState.
 */
package com.uc56.ucexpress.beans.event;

public interface EventInterface {

    int getEventState();

    void setEventState();
}
