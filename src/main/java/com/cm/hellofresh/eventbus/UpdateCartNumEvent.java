/*
 * Event object holding a single cart count value.
 */
package com.cm.hellofresh.eventbus;

public class UpdateCartNumEvent {
    public int cartNum;

    public UpdateCartNumEvent(int cartNum) {
        this.cartNum = cartNum;
    }
}
