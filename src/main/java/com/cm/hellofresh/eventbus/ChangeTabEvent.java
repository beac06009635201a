/*
 * Event object naming a tab index and, optionally, a category index.
 */
package com.cm.hellofresh.eventbus;

public class ChangeTabEvent {
    public int tabIndex;
    public int categoryIndex;

    public ChangeTabEvent(int tabIndex, int categoryIndex) {
        this.tabIndex = tabIndex;
        this.categoryIndex = categoryIndex;
    }

    /**
     * With this constructor, categoryIndex stays at its default of 0.
     */
    public ChangeTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
