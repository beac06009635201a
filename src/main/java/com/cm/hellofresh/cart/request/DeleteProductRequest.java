/*
 * Request listing integer ids to delete; the list starts empty and callers fill it.
 */
package com.cm.hellofresh.cart.request;

import java.util.ArrayList;

public class DeleteProductRequest {

    public ArrayList<Integer> del_data = new ArrayList<>();
}
