/*
 * Event object carrying a location string, an address name and a restaurant id together.
 */
package com.cm.hellofresh.eventbus;

public class UpdateAddressEvent {
    public String location;
    public String address_name;
    public int restaurant_id;

    public UpdateAddressEvent(String location, String address_name, int restaurant_id) {
        this.location = location;
        this.address_name = address_name;
        this.restaurant_id = restaurant_id;
    }
}
