/*
 * Holds one restaurant id as a plain int field, read and written through a getter and setter.
 */
package com.cm.hellofresh.main.mvp.model;

public class RestaurantInfoBean {

  private int restaurants_id;
  public int getRestaurants_id() {
    return restaurants_id;
  }

  public void setRestaurants_id(int restaurants_id) {
    this.restaurants_id = restaurants_id;
  }
}
