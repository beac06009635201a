/*
 * Holder for the values of one address entry; all fields are public and it has no logic, so
 * callers fill them directly.
 */
package com.cm.hellofresh.user.request;

public class AddAddressRequest {

    public String address;
    public String phone;
    public String receiver_name;
    public String receiver_location;
    public String city_name;
    public String house_number;
    public int type;
    public String label;//标签
    public int defaults;
    public int gender;
    public int address_id;
}
