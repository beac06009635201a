/*
 * Holds one delivery address using the server's field names and lets it cross screens as a
 * Parcelable. Fields are exposed only through getters. CREATOR is how the platform rebuilds an
 * instance from a Parcel on the receiving side.
 */
package com.cm.hellofresh.user.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved delivery address. Parcelable because the address screens hand it back in an Intent.
 * range is 1 when a restaurant delivers to receiver_location ("lng,lat").
 */
public class AddressBean implements Parcelable {

    private int id;
    private String receiver_name;
    private String phone;
    private String city_name;
    private String address;
    private String house_number;
    private String receiver_location;
    /**
     * Written and read as an int, like id. The string fields may be null, because writeString and
     * readString carry null through.
     */
    private int range;

    public int getId() {
        return id;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getAddress() {
        return address;
    }

    public String getHouse_number() {
        return house_number;
    }

    public String getReceiver_location() {
        return receiver_location;
    }

    public int getRange() {
        return range;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Read back in the same order by AddressBean(Parcel).
        dest.writeInt(this.id);
        dest.writeString(this.receiver_name);
        dest.writeString(this.phone);
        dest.writeString(this.city_name);
        dest.writeString(this.address);
        dest.writeString(this.house_number);
        dest.writeString(this.receiver_location);
        dest.writeInt(this.range);
    }

    /**
     * Leaves every field at its default: null strings and zero ints.
     */
    public AddressBean() {
    }

    /**
     * Must read the fields in exactly the order writeToParcel wrote them. A new field has to be
     * added at the same place in both methods, or every later field shifts.
     */
    protected AddressBean(Parcel in) {
        this.id = in.readInt();
        this.receiver_name = in.readString();
        this.phone = in.readString();
        this.city_name = in.readString();
        this.address = in.readString();
        this.house_number = in.readString();
        this.receiver_location = in.readString();
        this.range = in.readInt();
    }

    /**
     * The platform looks up this public static CREATOR field when unparcelling; newArray backs
     * typed array creation.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
