/*
 * Subscriber whose annotated handler prints the message of each delivered Event.
 */
package com.norbelia.walk.event;

public class EventListener {
    @MySubscribe
    public void onEventReceived(Event event) {
        System.out.println("Received event: " + event.getMessage());
    }
}
