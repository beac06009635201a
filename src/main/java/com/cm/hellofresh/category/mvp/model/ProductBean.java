/*
 * Holds one product for the category and cart code, and lets it pass between Android components as
 * a Parcelable. Most members are plain getters and setters. A few getters replace a null or empty
 * value and store the replacement in the field. The checked flag is derived from selected_state,
 * so isIs_checked and setIs_checked stay in step through that one int. writeToParcel and the
 * Parcel constructor must handle the fields in the same order and with the same types, and CREATOR
 * gives the platform access to that constructor when unmarshalling.
 */
package com.cm.hellofresh.category.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ProductBean implements Parcelable {

    private int id;
    private int restaurants_id;
    private int categories_level2_id;
    private String categories_name;
    private String categories_description;
    private String price;
    private String original_price;
    private String unit;
    private String net_weight;
    private String storage_conditions;
    private String shelf_life;
    private String label;
    private String created_at;
    private String updated_at;
    private String sort;
    private int is_del;
    private String categories_image;
    private int quantity;

    private String origin;
    private String stock;
    /**
     * Stored selection code. Only 1 reads as checked in isIs_checked, so a bean whose state was
     * never set (default 0) reads as unchecked.
     */
    private int selected_state;

    public ProductBean() {
    }

    public String getOrigin() {
        // TextUtils.isEmpty is true for both null and "", so either one gets the fixed default
        // origin. The default is written back to the field and is parceled from then on.
        if (TextUtils.isEmpty(origin)){
            origin = "中国";
        }
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getStock() {
        // Only null really changes here, since an empty value is replaced by another empty value;
        // callers never receive null.
        if (TextUtils.isEmpty(stock)){
            stock = "";
        }
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public int getSelected_state() {
        return selected_state;
    }

    public void setSelected_state(int selected_state) {
        this.selected_state = selected_state;
    }

    // selected_state: 1 = checked, 2 = unchecked
    public boolean isIs_checked() {
        // Recomputed on every call, so the initial true of is_checked is never returned: a fresh
        // bean with selected_state 0 reports false.
        if (selected_state!=1){
            is_checked = false;
        }else{
            is_checked = true;
        }
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        // Maps true to 1 and false to 2 so the choice survives parceling, where is_checked itself
        // is not written.
        if (is_checked){
            selected_state = 1;
        }else{
            selected_state = 2;
        }
        this.is_checked = is_checked;
    }

    /**
     * Cached copy only: it is not parceled and isIs_checked overwrites it, so selected_state is
     * the real source.
     */
    private boolean is_checked = true;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRestaurants_id() {
        return restaurants_id;
    }

    public void setRestaurants_id(int restaurants_id) {
        this.restaurants_id = restaurants_id;
    }

    public int getCategories_level2_id() {
        return categories_level2_id;
    }

    public void setCategories_level2_id(int categories_level2_id) {
        this.categories_level2_id = categories_level2_id;
    }

    public String getCategories_name() {
        return categories_name;
    }

    public void setCategories_name(String categories_name) {
        this.categories_name = categories_name;
    }

    public String getCategories_description() {
        return categories_description;
    }

    public void setCategories_description(String categories_description) {
        this.categories_description = categories_description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginal_price() {
        // Checks null only, but an empty string would pass through unchanged anyway, so the result
        // is never null.
        if (original_price==null) original_price="";
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getUnit() {
        // Same as getStock: null becomes "" and is stored in the field.
        if (TextUtils.isEmpty(unit)){
            unit = "";
        }
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNet_weight() {
        return net_weight;
    }

    public void setNet_weight(String net_weight) {
        this.net_weight = net_weight;
    }

    public String getStorage_conditions() {
        return storage_conditions;
    }

    public void setStorage_conditions(String storage_conditions) {
        this.storage_conditions = storage_conditions;
    }

    public String getShelf_life() {
        return shelf_life;
    }

    public void setShelf_life(String shelf_life) {
        this.shelf_life = shelf_life;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public String getCategories_image() {
        return categories_image;
    }

    public void setCategories_image(String categories_image) {
        this.categories_image = categories_image;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. Each int and string here must match the read at the
        // same position in ProductBean(Parcel), so a new field has to be added at the same
        // position in both.
        dest.writeInt(this.id);
        dest.writeInt(this.restaurants_id);
        dest.writeInt(this.categories_level2_id);
        dest.writeString(this.categories_name);
        dest.writeString(this.categories_description);
        dest.writeString(this.price);
        dest.writeString(this.original_price);
        dest.writeString(this.unit);
        dest.writeString(this.net_weight);
        dest.writeString(this.storage_conditions);
        dest.writeString(this.shelf_life);
        dest.writeString(this.label);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.sort);
        dest.writeInt(this.is_del);
        dest.writeString(this.categories_image);
        dest.writeInt(this.quantity);
        dest.writeString(this.origin);
        dest.writeString(this.stock);
        dest.writeInt(this.selected_state);
    }

    protected ProductBean(Parcel in) {
        // Reads in exactly the order writeToParcel writes; a mismatch would shift every later
        // value. String fields may read back as null, and the defaulting getters still handle that
        // afterwards.
        this.id = in.readInt();
        this.restaurants_id = in.readInt();
        this.categories_level2_id = in.readInt();
        this.categories_name = in.readString();
        this.categories_description = in.readString();
        this.price = in.readString();
        this.original_price = in.readString();
        this.unit = in.readString();
        this.net_weight = in.readString();
        this.storage_conditions = in.readString();
        this.shelf_life = in.readString();
        this.label = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.sort = in.readString();
        this.is_del = in.readInt();
        this.categories_image = in.readString();
        this.quantity = in.readInt();
        this.origin = in.readString();
        this.stock = in.readString();
        this.selected_state = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcelable needs this to rebuild single beans and arrays of beans from a Parcel.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel source) {
            return new ProductBean(source);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };
}
