package com.cm.hellofresh.view.linkage.bean;

/**
 * One row of the linked list: a group header (isHeader, header) or an item carrying info.
 */
public abstract class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> {

    public boolean isHeader;
    public T info;
    public String header;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BaseGroupedItem(T info) {
        this.isHeader = false;
        this.info = info;
    }

    /**
     * title is the item's own text. group, the header text of the group it belongs to, is not
     * needed: the list's order places the item.
     */
    public static class ItemInfo {
        private String title;

        public ItemInfo(String title, String group) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
