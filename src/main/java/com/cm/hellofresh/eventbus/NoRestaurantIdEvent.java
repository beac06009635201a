/*
 * Event with no data; its type alone is the signal to receivers.
 */
package com.cm.hellofresh.eventbus;

public class NoRestaurantIdEvent {

    public NoRestaurantIdEvent() {
    }
}
