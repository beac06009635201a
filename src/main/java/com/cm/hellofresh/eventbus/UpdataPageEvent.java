/*
 * Event with no fields; only its type carries meaning to whoever receives it.
 */
package com.cm.hellofresh.eventbus;

public class UpdataPageEvent {

    public UpdataPageEvent() {
    }
}
