// Stands in for the shop's backend data (which can't be had here): the seed file's shape and the
// server's in-memory records. Field names are the JSON keys the app's beans read.
package shopserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Model {

    /** stubs/server/seed.json */
    static class Seed {
        List<Restaurant> restaurants;
        List<Category> categories;
        List<Product> products;
        List<Banner> banners;
        List<String> notices;
        List<Ad> ad_banners;
        Title sell_well;
        List<Coupon> coupons;
        Map<String, Integer> hot_words;
        List<SeedUser> users;
    }

    static class Restaurant {
        int id;
        String location; // "lng,lat"
        double radius; // metres
        double delivery_fee;
        double full_amount; // free delivery from this product total on
    }

    static class Category {
        int id;
        String name;
        String image;
        List<Level2> level2; // first row "全部"
    }

    static class Level2 {
        int id;
        String name;
    }

    static class Product {
        int id;
        int categories_level2_id;
        String categories_name;
        String categories_description;
        String price;
        String original_price;
        String unit;
        String net_weight;
        String stock;
        int sales;
        String origin;
        String label;
        String storage_conditions;
        String shelf_life;
        String categories_image;
        int is_del; // 1 = off sale
    }

    static class Title {
        String title;
        String title_image;
        int size;
    }

    /** Home banner: type 1 opens the coupons, type 4 lists product_ids. */
    static class Banner {
        int id;
        int type;
        String image;
        String title;
        String title_image;
        List<Integer> product_ids;
    }

    /** Special area (ad banner). */
    static class Ad {
        int id;
        String name;
        String description;
        String image1;
        String image2;
        String title;
        String title_image;
        List<Integer> product_ids;
    }

    /** A coupon template in the seed, and a user's copy of it (id and uid set). */
    static class Coupon {
        int id;
        int coupon_id;
        int uid;
        int coupon_status; // 1 unused, 2 used; unused past end_time reads as 3 expired
        String coupon_name;
        String coupon_amount;
        String coupon_full_amount;
        String coupon_caption;
        String end_time;
        String detail;
    }

    static class SeedUser {
        String phone;
        String name;
        List<SeedCartItem> cart;
    }

    static class SeedCartItem {
        int id;
        int quantity;
    }

    static class CartItem {
        int quantity;
        int selected_state = 1; // 1 checked, 2 unchecked

        CartItem(int quantity) {
            this.quantity = quantity;
        }
    }

    static class Address {
        int id;
        int uid;
        String receiver_name;
        int gender;
        String phone;
        String city_name;
        String address;
        String house_number;
        String label;
        int defaults;
        String receiver_location;
        String created_at;
        String updated_at;
    }

    static class User {
        int id;
        String name;
        String phone;
        String avatar = "";
        final Map<Integer, CartItem> cart = new LinkedHashMap<>(); // product id -> item
        final List<Coupon> coupons = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        final List<String> history = new ArrayList<>(); // newest first
        final List<String> feedback = new ArrayList<>();
        int restaurantId; // last restaurant found for this user's location
    }

    static class Code {
        String phone;
        String code;
        long expiresAt;
    }

    static class Order {
        int id;
        String order_number;
        int user_id;
        String order_total;
        String line_items_total;
        String delivery_fee;
        String coupon_amount;
        int coupon_id;
        String pay_method;
        String pay_time = "";
        String order_status;
        int order_status_type; // 1 waiting for payment, 0 closed (2 paid, 3 done: never reached)
        String order_title;
        String order_description;
        String order_cancel_time;
        String order_cancelled_at;
        String order_cancelled_reason;
        String created_at;
        String updated_at;
        int address_id;
        Address address_cache;
        String restaurant_id;
        String user_remarks;
        String categories_id_data; // "1,2,3"
        List<JsonObject> categories_data;
        transient long cancelAt;
        transient User owner;
    }
}
