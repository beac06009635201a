/*
 * Emptiness check for any collection that also accepts null.
 */
package com.cm.library_base.utils;

import java.util.Collection;

public class ListUtils {

    /**
     * null 或没有元素时返回 true
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
