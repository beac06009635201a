/*
 * Holds one coupon record as plain fields with getters and setters, and lets it move between
 * Android components as a Parcelable. writeToParcel flattens the four int fields and thirteen
 * String fields. The protected Parcel constructor, which CREATOR calls, rebuilds them. Both walk
 * the fields in one fixed order, so the write and read sequences are a pair that must change
 * together. The only getter with logic is getCoupon_amount, which replaces a null or empty amount
 * with "0" and keeps that value.
 */
package com.cm.hellofresh.user.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The no-argument constructor leaves ints at 0 and Strings at null. Nothing checks ranges or
 * formats, so coupon_amount and coupon_full_amount are text that a caller must parse itself.
 */
public class CouponBean implements Parcelable {

    private int id;
    private int coupon_id;
    private int uid;
    private int coupon_status;
    private String created_at;
    private String updated_at;
    private String coupon_name;
    private String coupon_description;
    private String coupon_amount;
    private String coupon_full_amount;
    private String coupon_caption;
    private String start_time;
    private String end_time;
    private String detail;
    private String status;
    private String is_use;
    private String coupon_notice;

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public String getCoupon_notice() {
        return coupon_notice;
    }

    public void setCoupon_notice(String coupon_notice) {
        this.coupon_notice = coupon_notice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public void setCoupon_status(int coupon_status) {
        this.coupon_status = coupon_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_description() {
        return coupon_description;
    }

    public void setCoupon_description(String coupon_description) {
        this.coupon_description = coupon_description;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, and "0" is stored back into the field, so
     * reading has a side effect. A bean whose amount was null returns "0" here and from then on
     * also parcels "0"; one parceled before any read parcels null.
     */
    public String getCoupon_amount() {
        if (TextUtils.isEmpty(coupon_amount)){
            coupon_amount = "0";
        }
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getCoupon_full_amount() {
        return coupon_full_amount;
    }

    public void setCoupon_full_amount(String coupon_full_amount) {
        this.coupon_full_amount = coupon_full_amount;
    }

    public String getCoupon_caption() {
        return coupon_caption;
    }

    public void setCoupon_caption(String coupon_caption) {
        this.coupon_caption = coupon_caption;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no CONTENTS_FILE_DESCRIPTOR flag is
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints go first in declaration order, then the Strings; flags is unused. A write added or
        // moved without the matching read in the Parcel constructor shifts every later value; for
        // example, swapping the id and uid writes would bring the two back exchanged.
        dest.writeInt(this.id);
        dest.writeInt(this.coupon_id);
        dest.writeInt(this.uid);
        dest.writeInt(this.coupon_status);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.coupon_name);
        dest.writeString(this.coupon_description);
        // Writes the raw field rather than getCoupon_amount(), so the "0" default reaches the
        // parcel only if the getter already ran on this instance.
        dest.writeString(this.coupon_amount);
        dest.writeString(this.coupon_full_amount);
        dest.writeString(this.coupon_caption);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.detail);
        dest.writeString(this.status);
        dest.writeString(this.is_use);
        dest.writeString(this.coupon_notice);
    }


    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so this
     * one is spelled out to keep empty construction through the setters available.
     */
    public CouponBean(){
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them: four readInt calls, then
     * thirteen readString calls. A String written as null comes back as null.
     */
    protected CouponBean(Parcel in) {
        this.id = in.readInt();
        this.coupon_id = in.readInt();
        this.uid = in.readInt();
        this.coupon_status = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.coupon_name = in.readString();
        this.coupon_description = in.readString();
        this.coupon_amount = in.readString();
        this.coupon_full_amount = in.readString();
        this.coupon_caption = in.readString();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.detail = in.readString();
        this.status = in.readString();
        this.is_use = in.readString();
        this.coupon_notice = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unmarshalling, so renaming
     * it or dropping static breaks reading a CouponBean from a Parcel or Intent.
     */
    public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            // Returns a typed array of the requested size with every slot null.
            return new CouponBean[size];
        }
    };
}
