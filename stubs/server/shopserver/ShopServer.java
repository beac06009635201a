// Stands in for the shop's backend, which can't be had here: a small HTTP server (JDK HttpServer +
// Gson) with its state in memory, seeded from stubs/server/seed.json.
package shopserver;

import com.amap.api.PoiData;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import shopserver.Model.*;

/**
 * The shop's server for tests and the start example. Every call of the app's
 * {@code com.cm.hellofresh.api.ApiServer} is {@code POST /api/<methodName>} with a JSON body and is
 * answered {@code {code, msg, data}}: code 1 is success, 0 an error whose msg the app shows, 401
 * "请先登录" when the call needs a user and no valid {@code Authorization: <token_type> <token>}
 * header came.
 * <p>
 * Conventions the app's callers choose: restaurantsInfo takes {"location": "lng,lat"}; order takes
 * order_status "" (or absent / "all") for every order, otherwise the order_status_type as a string
 * ("1" waiting for payment, "0" closed, "2" paid, "3" finished); coupon takes coupon_status 1/2/3
 * (absent = 1). Times are "yyyy-MM-dd HH:mm:ss". The location 114.307,34.797 is outside every
 * delivery radius (see the note in seed.json).
 * <p>
 * Use: {@code ShopServer s = new ShopServer().start(0); s.getBaseUrl(); s.getLastCode(); s.stop();}
 * or run {@code main [port]}.
 */
public class ShopServer {

    /**
     * Answers each API call from in-memory state built from the seed file, one call at a time
     * under the server's lock; its pay answers copy the shape of Alipay and WeChat Pay app
     * parameters but are not signed with a merchant key as those services require.
     */
    static final Gson GSON = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 10;
    static final long CODE_MILLIS = 5 * 60_000L;
    static final long PAY_MILLIS = 15 * 60_000L;

    private final Seed seed;
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Map<Integer, Integer> level1Of = new HashMap<>(); // level-2 id -> level-1 id
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>(); // verification_key -> code
    private final Map<String, Order> orders = new LinkedHashMap<>(); // order number -> order
    private final Map<String, Integer> searches = new HashMap<>(); // keyword -> times searched
    private final Map<String, Function<Call, Object>> endpoints = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;
    private int guestRestaurantId; // last restaurant found for a caller without a user
    private long clockOffset;
    private volatile String lastCode;
    private HttpServer http;

    public ShopServer() {
        this(Paths.get("stubs", "server", "seed.json"));
    }

    public ShopServer(Path seedFile) {
        try {
            seed = GSON.fromJson(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seedFile.toAbsolutePath(), e);
        }
        for (Product p : seed.products) products.put(p.id, p);
        for (Category c : seed.categories) for (Level2 l : c.level2) level1Of.put(l.id, c.id);
        searches.putAll(seed.hot_words);
        for (SeedUser su : seed.users) {
            User u = newUser(su.phone, su.name);
            for (SeedCartItem item : su.cart) u.cart.put(item.id, new CartItem(item.quantity));
        }
        endpoints();
    }

    public synchronized ShopServer start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/api/", this::serve);
        http.start();
        return this;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The last login code "sent" (also printed to stdout). */
    public String getLastCode() {
        return lastCode;
    }

    /** Moves the server's clock forward, e.g. past an order's payment deadline. */
    public synchronized void passTime(long millis) {
        clockOffset += millis;
    }

    /** Sets a product's stock, e.g. "0" when it sells out or a number when it is restocked. */
    public synchronized void setStock(int id, String stock) {
        products.get(id).stock = stock;
    }

    public static void main(String[] args) throws InterruptedException {
        ShopServer server = new ShopServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("shop server at " + server.getBaseUrl());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- transport

    /** A failed call: answered with this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(String msg) {
            this(0, msg);
        }

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /** One request: its JSON body and the user its token names (or null). */
    static class Call {
        final JsonObject body;
        final User user;

        Call(JsonObject body, User user) {
            this.body = body;
            this.user = user;
        }

        User user() {
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }

        boolean has(String key) {
            return body.has(key) && !body.get(key).isJsonNull();
        }

        String str(String key) {
            return has(key) ? body.get(key).getAsString().trim() : "";
        }

        int num(String key, int otherwise) {
            return has(key) && !str(key).isEmpty() ? body.get(key).getAsInt() : otherwise;
        }

        JsonObject obj(String key) {
            if (!has(key) || !body.get(key).isJsonObject()) throw new Fail("缺少" + key);
            return body.getAsJsonObject(key);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            String name = ex.getRequestURI().getPath().substring("/api/".length());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            Object data;
            synchronized (this) {
                Function<Call, Object> endpoint = endpoints.get(name);
                if (endpoint == null) throw new Fail(404, "没有这个接口: " + name);
                data = endpoint.apply(new Call(body, userOf(ex.getRequestHeaders().getFirst("Authorization"))));
            }
            answer.addProperty("code", 1);
            answer.addProperty("msg", "success");
            answer.add("data", GSON.toJsonTree(data));
        } catch (Fail f) {
            answer.addProperty("code", f.code);
            answer.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "请求数据有误");
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private User userOf(String authorization) {
        if (authorization == null || authorization.trim().isEmpty()) return null;
        String[] parts = authorization.trim().split("\\s+");
        return usersByToken.get(parts[parts.length - 1]);
    }

    private void endpoints() {
        endpoints.put("getCode", this::getCode);
        endpoints.put("login", this::login);
        endpoints.put("user", c -> userInfo(c.user()));
        endpoints.put("restaurantsInfo", this::restaurantsInfo);
        endpoints.put("home", this::home);
        endpoints.put("guess", c -> page(onSale(), c.num("page", 1), c.user));
        endpoints.put("salesDetail", this::salesDetail);
        endpoints.put("indexBannerInfo", this::indexBannerInfo);
        endpoints.put("adBannerInfo", this::adBannerInfo);
        endpoints.put("category", this::category);
        endpoints.put("listSortInfo", this::listSortInfo);
        endpoints.put("search", this::search);
        endpoints.put("hot", this::hot);
        endpoints.put("searchHistory", this::searchHistory);
        endpoints.put("cart", this::cart);
        endpoints.put("cartSelected", this::cartSelected);
        endpoints.put("cartDelete", this::cartDelete);
        endpoints.put("deliveryFee", this::deliveryFee);
        endpoints.put("coupon", this::coupon);
        endpoints.put("orderCoupon", this::orderCoupon);
        endpoints.put("addressList", c -> addressList(c.user()));
        endpoints.put("addAddressList", this::addAddress);
        endpoints.put("aliPay", c -> pay(c, "alipay"));
        endpoints.put("wxPay", c -> pay(c, "wxpay"));
        endpoints.put("order", this::orderList);
        endpoints.put("orderDetail", this::orderDetail);
        endpoints.put("orderState", this::orderState);
        endpoints.put("feedback", this::feedback);
    }

    // ---------------------------------------------------------------- helpers

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private static String time(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static BigDecimal money(String value, String what) {
        try {
            return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw new Fail(what + "有误");
        }
    }

    private static String text(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject json(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }

    /** "lng,lat" -> {lng, lat}, or null when it is not a location. */
    private static double[] point(String location) {
        String[] parts = location == null ? new String[0] : location.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres, as the location stand-in measures it. */
    private static double distance(double[] a, double[] b) {
        return PoiData.distance(a[1], a[0], b[1], b[0]);
    }

    /** The nearest restaurant whose delivery radius holds the location, or null. */
    private Restaurant restaurantAt(String location) {
        double[] p = point(location);
        if (p == null) return null;
        Restaurant best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Restaurant r : seed.restaurants) {
            double d = distance(p, point(r.location));
            if (d <= r.radius && d < bestDistance) {
                best = r;
                bestDistance = d;
            }
        }
        return best;
    }

    private Restaurant restaurant(int id) {
        for (Restaurant r : seed.restaurants) if (r.id == id) return r;
        return null;
    }

    /** The restaurant last found for this caller's location. */
    private Restaurant currentRestaurant(Call c) {
        Restaurant r = restaurant(c.user != null && c.user.restaurantId != 0 ? c.user.restaurantId : guestRestaurantId);
        if (r == null) throw new Fail("当前位置暂无门店配送");
        return r;
    }

    private void rememberRestaurant(Call c, int id) {
        guestRestaurantId = id;
        if (c.user != null) c.user.restaurantId = id;
    }

    private List<Product> onSale() {
        return products.values().stream().filter(p -> p.is_del == 0).collect(Collectors.toList());
    }

    private List<Product> onSale(List<Integer> ids) {
        List<Product> list = new ArrayList<>();
        for (Integer id : ids) {
            Product p = products.get(id);
            if (p != null && p.is_del == 0) list.add(p);
        }
        return list;
    }

    private static int stock(Product p) {
        return p.stock == null || p.stock.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(p.stock);
    }

    /** A product as the app's ProductBean reads it, with the user's cart quantity. */
    private JsonObject product(Product p, User u) {
        JsonObject o = GSON.toJsonTree(p).getAsJsonObject();
        CartItem item = u == null ? null : u.cart.get(p.id);
        o.addProperty("quantity", item == null ? 0 : item.quantity);
        return o;
    }

    private List<JsonObject> products(List<Product> list, User u) {
        return list.stream().map(p -> product(p, u)).collect(Collectors.toList());
    }

    /** Page (from 1) of 10. */
    private static <T> List<T> slice(List<T> list, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, list.size());
        return list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    /** {current_page, data}: page (from 1) of 10. */
    private JsonObject page(List<Product> list, int page, User u) {
        int current = Math.max(page, 1);
        return json("current_page", current, "data", products(slice(list, current), u));
    }

    // ---------------------------------------------------------------- user

    private User newUser(String phone, String name) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.name = name != null ? name : "鲜食商城用户" + phone.substring(phone.length() - 4);
        for (Coupon template : seed.coupons) {
            Coupon c = GSON.fromJson(GSON.toJson(template), Coupon.class);
            c.id = nextId++;
            c.uid = u.id;
            u.coupons.add(c);
        }
        usersByPhone.put(phone, u);
        return u;
    }

    private Object getCode(Call c) {
        String phone = c.str("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        Code code = new Code();
        code.phone = phone;
        code.code = String.format("%04d", random.nextInt(10000));
        code.expiresAt = now() + CODE_MILLIS;
        String key = UUID.randomUUID().toString().replace("-", "");
        codes.put(key, code);
        lastCode = code.code;
        System.out.println("[shopserver] login code for " + phone + ": " + code.code);
        return json("verification_key", key);
    }

    private Object login(Call c) {
        String phone = c.str("phone");
        Code code = codes.get(c.str("verification_key"));
        if (code == null || !code.phone.equals(phone) || code.expiresAt < now()) {
            throw new Fail("验证码已失效，请重新获取");
        }
        if (!code.code.equals(c.str("verification_code"))) throw new Fail("验证码错误");
        codes.remove(c.str("verification_key"));
        User u = usersByPhone.get(phone);
        if (u == null) u = newUser(phone, null);
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, u);
        return json("token", token, "token_type", "Bearer", "uid", String.valueOf(u.id), "phone", u.phone);
    }

    private Object userInfo(User u) {
        return json("id", u.id, "name", u.name, "phone", u.phone, "avatar", u.avatar);
    }

    private Object feedback(Call c) {
        User u = c.user();
        String text = c.str("feedback");
        if (text.isEmpty()) throw new Fail("请输入反馈内容");
        u.feedback.add(text);
        return new JsonObject();
    }

    // ---------------------------------------------------------------- catalogue

    private Object restaurantsInfo(Call c) {
        if (point(c.str("location")) == null) throw new Fail("定位信息有误");
        Restaurant r = restaurantAt(c.str("location"));
        rememberRestaurant(c, r == null ? 0 : r.id);
        return json("restaurants_id", r == null ? 0 : r.id);
    }

    private Object home(Call c) {
        if (!c.str("location").isEmpty()) {
            Restaurant r = restaurantAt(c.str("location"));
            if (r == null) throw new Fail("当前位置暂无门店配送");
            rememberRestaurant(c, r.id);
        }
        JsonArray banners = new JsonArray();
        for (Banner b : seed.banners) banners.add(json("id", b.id, "type", b.type, "index_banner_image", b.image));
        JsonArray notices = new JsonArray();
        for (String n : seed.notices) notices.add(json("index_notice_name", n));
        JsonArray sorts = new JsonArray();
        for (Category cat : seed.categories) {
            sorts.add(json("id", cat.id, "level1_image", cat.image, "categories_name_level1", cat.name));
        }
        JsonArray ads = new JsonArray();
        for (Ad a : seed.ad_banners) {
            ads.add(json("id", a.id, "ad_banner_name", a.name, "ad_banner_description", a.description,
                    "ad_banner_image1", a.image1, "ad_banner_image2", a.image2));
        }
        List<Product> best = bestSellers();
        return json("indexBanner", banners, "indexNotice", notices, "indexSort", sorts,
                "sellWell", products(best.subList(0, Math.min(seed.sell_well.size, best.size())), c.user),
                "adBanner", ads);
    }

    private List<Product> bestSellers() {
        List<Product> list = onSale();
        list.sort(Comparator.comparingInt((Product p) -> p.sales).reversed());
        return list;
    }

    private static JsonObject title(String title, String image) {
        return json("title", title, "title_image", image);
    }

    private Object salesDetail(Call c) {
        return json("sell_well_info_title", title(seed.sell_well.title, seed.sell_well.title_image),
                "sell_well_info_list", page(bestSellers(), c.num("page", 1), c.user));
    }

    private Object indexBannerInfo(Call c) {
        int id = c.num("index_banner_id", 0);
        Banner b = seed.banners.stream().filter(x -> x.id == id && x.type == 4).findFirst()
                .orElseThrow(() -> new Fail("活动不存在"));
        return json("index_banner_info_title", title(b.title, b.title_image),
                "index_banner_info_list", page(onSale(b.product_ids), c.num("page", 1), c.user));
    }

    private Object adBannerInfo(Call c) {
        int id = c.num("ad_banner_id", 0);
        Ad a = seed.ad_banners.stream().filter(x -> x.id == id).findFirst()
                .orElseThrow(() -> new Fail("专区不存在"));
        return json("ad_banner_info_title", title(a.title, a.title_image),
                "ad_banner_info_list", page(onSale(a.product_ids), c.num("page", 1), c.user));
    }

    private Object category(Call c) {
        JsonArray list = new JsonArray();
        for (Category cat : seed.categories) {
            JsonArray rows = new JsonArray();
            for (Level2 l : cat.level2) {
                rows.add(json("id", l.id, "categories_id", cat.id, "categories_level2_name", l.name));
            }
            list.add(json("id", cat.id, "categories_name_level1", cat.name, "level1_image", cat.image, "product", rows));
        }
        return list;
    }

    /**
     * product_id is the level-two row, categories_id its level-one category. "全部" pages every
     * product of the category by 10 (ordered by label, so groups stay together); another row gives
     * all its products at once. Each page comes back grouped by label.
     */
    private Object listSortInfo(Call c) {
        int level2 = c.num("product_id", 0);
        int level1 = c.num("categories_id", 0);
        Category cat = seed.categories.stream().filter(x -> x.id == level1).findFirst()
                .orElseThrow(() -> new Fail("分类不存在"));
        Level2 row = cat.level2.stream().filter(x -> x.id == level2).findFirst()
                .orElseThrow(() -> new Fail("分类不存在"));
        boolean all = "全部".equals(row.name);
        List<Product> list = onSale().stream()
                .filter(p -> all ? level1Of.getOrDefault(p.categories_level2_id, 0) == level1 : p.categories_level2_id == level2)
                .collect(Collectors.toList());
        List<String> labels = list.stream().map(p -> p.label).distinct().collect(Collectors.toList());
        list.sort(Comparator.comparingInt((Product p) -> labels.indexOf(p.label)).thenComparingInt(p -> p.id));
        int page = all ? Math.max(c.num("page", 1), 1) : 1;
        if (all) list = slice(list, page);
        Map<String, List<Product>> groups = new LinkedHashMap<>();
        for (Product p : list) groups.computeIfAbsent(p.label, k -> new ArrayList<>()).add(p);
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, List<Product>> g : groups.entrySet()) {
            answer.add(json("label_name", g.getKey(),
                    "catagories", json("current_page", page, "data", products(g.getValue(), c.user))));
        }
        return answer;
    }

    /** type 1 all (catalogue order), 2 by sales, 3 price up, 4 price down. */
    private Object search(Call c) {
        String keyword = c.str("keyword");
        if (keyword.isEmpty()) throw new Fail("请输入搜索内容");
        int type = c.num("type", 1);
        searches.merge(keyword, 1, Integer::sum);
        if (c.user != null) {
            c.user.history.remove(keyword);
            c.user.history.add(0, keyword);
            if (c.user.history.size() > 10) c.user.history.remove(10);
        }
        List<Product> list = onSale().stream().filter(p -> p.categories_name.contains(keyword)).collect(Collectors.toList());
        Comparator<Product> price = Comparator.comparing(p -> new BigDecimal(p.price));
        if (type == 2) list.sort(Comparator.comparingInt((Product p) -> p.sales).reversed());
        else if (type == 3) list.sort(price);
        else if (type == 4) list.sort(price.reversed());
        return products(list, c.user);
    }

    /** The ten most searched words. */
    private Object hot(Call c) {
        return searches.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(10).map(e -> json("categories_name", e.getKey())).collect(Collectors.toList());
    }

    /** type 1 reads, 2 clears. Guests have no history. */
    private Object searchHistory(Call c) {
        if (c.user == null) return new JsonArray();
        if (c.num("type", 1) == 2) c.user.history.clear();
        return c.user.history.stream().map(w -> json("categories_name", w)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- cart

    /** The cart as the app reads it; off-sale (is_del 1) and out-of-stock ("0") items included. */
    private List<JsonObject> cartList(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, CartItem> e : u.cart.entrySet()) {
            JsonObject o = product(products.get(e.getKey()), u);
            o.addProperty("selected_state", e.getValue().selected_state);
            list.add(o);
        }
        return list;
    }

    /** type 1 sets categories_id's quantity (0 removes it), type 2 reads. */
    private Object cart(Call c) {
        User u = c.user();
        int type = c.num("type", 2);
        if (type == 1) {
            Product p = products.get(c.num("categories_id", 0));
            int quantity = c.num("quantity", 0);
            if (p == null) throw new Fail("商品不存在");
            if (quantity < 0) throw new Fail("数量有误");
            CartItem item = u.cart.get(p.id);
            int before = item == null ? 0 : item.quantity;
            if (quantity == 0) {
                u.cart.remove(p.id);
            } else {
                if (p.is_del == 1) throw new Fail("商品已下架");
                if (quantity > before && stock(p) == 0) throw new Fail("商品已售罄");
                if (quantity > before && quantity > stock(p)) throw new Fail("库存不足，仅剩" + p.stock + (p.unit == null ? "" : p.unit));
                if (item == null) u.cart.put(p.id, new CartItem(quantity));
                else item.quantity = quantity;
            }
        } else if (type != 2) {
            throw new Fail("操作类型有误");
        }
        return cartList(u);
    }

    /** categories_id "" selects or unselects all, else the listed ids ("3" or "3,5"). */
    private Object cartSelected(Call c) {
        User u = c.user();
        int state = c.num("selected_state", 0);
        if (state != 1 && state != 2) throw new Fail("选择状态有误");
        String ids = c.str("categories_id");
        for (Map.Entry<Integer, CartItem> e : u.cart.entrySet()) {
            if (ids.isEmpty() || ("," + ids.replace(" ", "") + ",").contains("," + e.getKey() + ",")) {
                e.getValue().selected_state = state;
            }
        }
        return cartList(u);
    }

    private Object cartDelete(Call c) {
        User u = c.user();
        if (c.has("del_data")) {
            for (JsonElement id : c.body.getAsJsonArray("del_data")) u.cart.remove(id.getAsInt());
        }
        return new JsonObject();
    }

    private Object deliveryFee(Call c) {
        Restaurant r = currentRestaurant(c);
        return json("delivery_fee_amount", r.delivery_fee, "full_amount", r.full_amount);
    }

    // ---------------------------------------------------------------- coupons

    private int status(Coupon coupon) {
        return coupon.coupon_status == 1 && millis(coupon.end_time) < now() ? 3 : coupon.coupon_status;
    }

    private JsonObject coupon(Coupon coupon) {
        JsonObject o = GSON.toJsonTree(coupon).getAsJsonObject();
        o.addProperty("coupon_status", status(coupon));
        return o;
    }

    private Object coupon(Call c) {
        User u = c.user();
        int status = c.num("coupon_status", 1);
        return u.coupons.stream().filter(x -> status(x) == status).map(this::coupon).collect(Collectors.toList());
    }

    /** Unused coupons whose threshold total_amount reaches (largest first), and the other unused ones. */
    private Object orderCoupon(Call c) {
        User u = c.user();
        BigDecimal total = money(c.str("total_amount"), "订单金额");
        if (c.num("restaurants_id", 0) != 0 && restaurant(c.num("restaurants_id", 0)) != null) {
            rememberRestaurant(c, c.num("restaurants_id", 0));
        }
        List<JsonObject> available = new ArrayList<>();
        List<JsonObject> unavailable = new ArrayList<>();
        List<Coupon> unused = u.coupons.stream().filter(x -> status(x) == 1)
                .sorted(Comparator.comparing((Coupon x) -> new BigDecimal(x.coupon_amount)).reversed())
                .collect(Collectors.toList());
        for (Coupon x : unused) {
            (new BigDecimal(x.coupon_full_amount).compareTo(total) <= 0 ? available : unavailable).add(coupon(x));
        }
        return json("available_coupon", available, "unavailable_coupon", unavailable);
    }

    // ---------------------------------------------------------------- addresses

    private JsonObject address(Address a) {
        JsonObject o = GSON.toJsonTree(a).getAsJsonObject();
        o.addProperty("range", restaurantAt(a.receiver_location) != null ? 1 : 0);
        return o;
    }

    /** Default address first, then newest first; range 1 where a restaurant delivers. */
    private Object addressList(User u) {
        return u.addresses.stream()
                .sorted(Comparator.comparingInt((Address a) -> a.defaults).reversed().thenComparing(Comparator.comparingInt((Address a) -> a.id).reversed()))
                .map(this::address).collect(Collectors.toList());
    }

    /** Adds an address, or changes the one address_id names. */
    private Object addAddress(Call c) {
        User u = c.user();
        if (c.str("receiver_name").isEmpty() || c.str("address").isEmpty()) throw new Fail("请填写收货人和地址");
        if (!c.str("phone").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        if (point(c.str("receiver_location")) == null) throw new Fail("请在地图上选择地址");
        Address a;
        int id = c.num("address_id", 0);
        if (id != 0) {
            a = u.addresses.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail("地址不存在"));
        } else {
            a = new Address();
            a.id = nextId++;
            a.uid = u.id;
            a.created_at = time(now());
            u.addresses.add(a);
        }
        a.receiver_name = c.str("receiver_name");
        a.phone = c.str("phone");
        a.gender = c.num("gender", 0);
        a.city_name = c.str("city_name");
        a.address = c.str("address");
        a.house_number = c.str("house_number");
        a.label = c.str("label");
        a.receiver_location = c.str("receiver_location");
        a.defaults = c.num("defaults", 0) == 1 ? 1 : 0;
        a.updated_at = time(now());
        if (a.defaults == 1) for (Address other : u.addresses) if (other != a) other.defaults = 0;
        return address(a);
    }

    // ---------------------------------------------------------------- orders

    /** Closes a waiting order whose payment deadline has passed. */
    private Order refresh(Order o) {
        if (o.order_status_type == 1 && now() >= o.cancelAt) close(o, "超时未支付，订单已自动关闭");
        return o;
    }

    /** Closes a waiting order and gives its coupon back. */
    private void close(Order o, String reason) {
        o.order_status_type = 0;
        o.order_status = "已关闭";
        o.order_title = "订单已关闭";
        o.order_description = reason;
        o.order_cancelled_reason = reason;
        o.order_cancelled_at = time(Math.min(now(), o.cancelAt));
        o.updated_at = o.order_cancelled_at;
        for (Coupon x : o.owner.coupons) {
            if (o.coupon_id != 0 && x.coupon_id == o.coupon_id && x.coupon_status == 2) x.coupon_status = 1;
        }
    }

    private Order ownOrder(User u, String number) {
        Order o = orders.get(number);
        if (o == null || o.owner != u) throw new Fail("订单不存在");
        return refresh(o);
    }

    /**
     * Without order_number: makes an order of the checked, deliverable cart items among
     * categories_id_data, checks the totals, takes them out of the cart and uses the coupon. With
     * it: pays that waiting order again. Answers the pay parameters of the method.
     */
    private Object pay(Call c, String method) {
        User u = c.user();
        JsonObject data = c.obj("submit_data");
        Call d = new Call(data, u);
        Order o;
        if (!d.str("order_number").isEmpty()) {
            o = ownOrder(u, d.str("order_number"));
            if (o.order_status_type != 1) throw new Fail("订单已关闭，请重新下单");
            if (d.has("order_total") && money(d.str("order_total"), "订单金额").compareTo(new BigDecimal(o.order_total)) != 0) {
                throw new Fail("订单金额有误");
            }
            if (d.has("user_remarks")) o.user_remarks = d.str("user_remarks");
        } else {
            o = newOrder(u, d);
        }
        o.pay_method = method;
        o.updated_at = time(now());
        if ("alipay".equals(method)) {
            // Unlike the order string of Alipay's app payment, out_trade_no, total_amount and
            // subject sit here as top-level parameters rather than inside biz_content, and no
            // charset, sign_type, timestamp or version is given.
            String pay = "app_id=shop-stand-in&method=alipay.trade.app.pay&out_trade_no=" + o.order_number
                    + "&total_amount=" + o.order_total + "&subject=鲜食商城订单" + o.order_number;
            // The sign is the hex String.hashCode of the parameters, where Alipay expects an RSA
            // signature made with the merchant's private key.
            return json("order_sn", o.order_number, "pay_code", pay + "&sign=" + Integer.toHexString(pay.hashCode()));
        }
        String nonce = Long.toHexString(random.nextLong());
        String timestamp = String.valueOf(now() / 1000);
        // prepayid is built from the order number here, whereas WeChat Pay issues it from its own
        // order-creation call.
        JsonObject code = json("appid", "wx-shop-stand-in", "partnerid", "shop-stand-in", "prepayid", "wx" + o.order_number,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp);
        // The sign is the upper-cased hex hashCode of this JSON text, where WeChat Pay expects a
        // signature over the sorted fields made with the merchant's key.
        code.addProperty("sign", Integer.toHexString(code.toString().hashCode()).toUpperCase());
        return json("order_sn", o.order_number, "pay_code", code);
    }

    private Order newOrder(User u, Call d) {
        Address address = u.addresses.stream().filter(x -> x.id == d.num("address_id", 0)).findFirst()
                .orElseThrow(() -> new Fail("请先选择您要配送的地址"));
        Restaurant r = restaurant(u.restaurantId != 0 ? u.restaurantId : guestRestaurantId);
        double[] at = point(address.receiver_location);
        if (r == null || distance(at, point(r.location)) > r.radius) r = restaurantAt(address.receiver_location);
        if (r == null) throw new Fail("收货地址不在配送范围内");
        // The items: the checked ones the cart can deliver, as the cart screen totals them.
        List<Product> items = new ArrayList<>();
        BigDecimal lines = BigDecimal.ZERO;
        if (d.has("categories_id_data")) {
            for (JsonElement e : d.body.getAsJsonArray("categories_id_data")) {
                CartItem item = u.cart.get(e.getAsInt());
                Product p = products.get(e.getAsInt());
                if (item == null || p == null || item.selected_state != 1 || p.is_del == 1 || stock(p) == 0 || stock(p) < item.quantity) {
                    continue;
                }
                items.add(p);
                lines = lines.add(new BigDecimal(p.price).multiply(BigDecimal.valueOf(item.quantity)));
            }
        }
        if (items.isEmpty()) throw new Fail("购物车里没有可结算的商品");
        if (money(d.str("line_items_total"), "商品金额").compareTo(lines.setScale(2, RoundingMode.HALF_UP)) != 0) {
            throw new Fail("商品金额有误，请刷新购物车");
        }
        BigDecimal fee = money(d.str("delivery_fee"), "配送费");
        BigDecimal fullFee = BigDecimal.valueOf(r.delivery_fee).setScale(2, RoundingMode.HALF_UP);
        boolean free = lines.compareTo(BigDecimal.valueOf(r.full_amount)) >= 0;
        if (fee.compareTo(fullFee) != 0 && !(free && fee.signum() == 0)) throw new Fail("配送费有误");
        Coupon coupon = null;
        BigDecimal discount = BigDecimal.ZERO;
        if (d.num("coupon_id", 0) != 0) {
            coupon = u.coupons.stream().filter(x -> x.coupon_id == d.num("coupon_id", 0) && status(x) == 1).findFirst()
                    .orElseThrow(() -> new Fail("优惠券不可用"));
            if (new BigDecimal(coupon.coupon_full_amount).compareTo(lines) > 0) throw new Fail("未达到优惠券使用门槛");
            discount = new BigDecimal(coupon.coupon_amount);
            if (d.has("coupon_amount") && money(d.str("coupon_amount"), "优惠金额").compareTo(discount.setScale(2)) != 0) {
                throw new Fail("优惠金额有误");
            }
        }
        BigDecimal total = lines.subtract(discount).add(fee).max(BigDecimal.ZERO);
        if (money(d.str("order_total"), "订单金额").compareTo(total.setScale(2, RoundingMode.HALF_UP)) != 0) {
            throw new Fail("订单金额有误");
        }
        Order o = new Order();
        o.id = nextId++;
        long created = now();
        o.order_number = time(created).replaceAll("\\D", "") + String.format("%04d", o.id % 10000);
        o.owner = u;
        o.user_id = u.id;
        o.restaurant_id = String.valueOf(r.id);
        o.address_id = address.id;
        o.address_cache = GSON.fromJson(GSON.toJson(address), Address.class);
        o.line_items_total = text(lines);
        o.delivery_fee = text(fee);
        o.coupon_id = coupon == null ? 0 : coupon.coupon_id;
        o.coupon_amount = text(discount);
        o.order_total = text(total);
        o.user_remarks = d.str("user_remarks");
        o.order_status_type = 1;
        o.order_status = "待支付";
        o.order_title = "等待支付";
        o.order_description = "请在15分钟内完成支付，超时订单将自动取消";
        o.created_at = time(created);
        o.updated_at = o.created_at;
        o.cancelAt = created + PAY_MILLIS;
        o.order_cancel_time = time(o.cancelAt);
        o.categories_data = new ArrayList<>();
        for (Product p : items) {
            o.categories_data.add(product(p, u));
            u.cart.remove(p.id);
        }
        o.categories_id_data = items.stream().map(p -> String.valueOf(p.id)).collect(Collectors.joining(","));
        if (coupon != null) coupon.coupon_status = 2;
        orders.put(o.order_number, o);
        return o;
    }

    /** order_status "" / "all": every order, else those of that order_status_type; newest first. */
    private Object orderList(Call c) {
        User u = c.user();
        String status = c.str("order_status");
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.owner != u) continue;
            refresh(o);
            if (status.isEmpty() || "all".equals(status) || status.equals(String.valueOf(o.order_status_type))) list.add(0, o);
        }
        return list;
    }

    private Object orderDetail(Call c) {
        JsonObject o = GSON.toJsonTree(ownOrder(c.user(), c.str("order_number"))).getAsJsonObject();
        o.addProperty("now_time", time(now()));
        return o;
    }

    /** state 1: the order's items go back into the cart; state 2: a waiting order is cancelled. */
    private Object orderState(Call c) {
        User u = c.user();
        Order o = ownOrder(u, c.str("order_number"));
        int state = c.num("state", 0);
        if (state == 1) {
            for (JsonObject item : o.categories_data) {
                int id = item.get("id").getAsInt();
                CartItem inCart = u.cart.get(id);
                int quantity = item.get("quantity").getAsInt();
                if (inCart == null) u.cart.put(id, new CartItem(quantity));
                else inCart.quantity += quantity;
            }
        } else if (state == 2) {
            if (o.order_status_type != 1) throw new Fail("该订单不能取消");
            close(o, "订单已取消");
        } else {
            throw new Fail("操作类型有误");
        }
        return new JsonObject();
    }
}
