/*
 * Stand-in for the app's HTTP backend (not part of the app). It answers
 * POST /Webservice/<endpoint> (form fields in, JSON out) the way the presenters read it, keeps all
 * data in memory (seeded from backend-seed.json on the class path) and serves pictures over
 * GET /images/<name>. Tests start it in-process with start(0); main() runs it alone.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class VendorBackend {

    private static final String[] PROFILE_KEYS = {"name", "contact_person", "email", "dob", "opening_time",
            "closing_time", "break_start_time", "break_end_time", "booking_auto_confirm", "address", "latitude",
            "longitude", "holiday"};
    private static final String VERIFIED = "verified";

    private final HttpServer server;
    private final Random random = new Random();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> textMessages = new HashMap<>();
    private final JsonObject contact;
    private final JsonArray surges, catalogue, plans, states, vendors, bookings;
    private int nextId = 1000;

    private VendorBackend(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = VendorBackend.class.getClassLoader().getResourceAsStream("backend-seed.json")) {
            if (in == null) throw new IOException("backend-seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        contact = seed.getAsJsonObject("contact");
        surges = seed.getAsJsonArray("surges");
        catalogue = seed.getAsJsonArray("services");
        plans = seed.getAsJsonArray("plans");
        states = seed.getAsJsonArray("states");
        vendors = seed.getAsJsonArray("vendors");
        bookings = seed.getAsJsonArray("bookings");
        LocalDate today = LocalDate.now();
        for (JsonObject s : objects(catalogue)) {
            images.put("service" + s(s, "service_id") + ".png", png(s(s, "color")));
            s.remove("color");
        }
        for (JsonObject v : objects(vendors)) {
            for (JsonObject g : objects(v.getAsJsonArray("gallery"))) {
                images.put(s(g, "image"), png(s(g, "color")));
                g.remove("color");
            }
            for (JsonObject c : objects(v.getAsJsonArray("complaints"))) {
                c.addProperty("date", today.plusDays(c.remove("day_offset").getAsInt()).toString());
            }
            for (JsonObject p : objects(v.getAsJsonArray("subscriptions"))) {
                p.addProperty("date", today.plusDays(p.remove("day_offset").getAsInt()).toString());
            }
        }
        for (JsonObject b : objects(bookings)) {
            b.addProperty("booking_date", today.plusDays(b.remove("day_offset").getAsInt()).toString());
            if (b.has("completed_offset")) {
                b.addProperty("completed_date", today.plusDays(b.remove("completed_offset").getAsInt()).toString());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static VendorBackend start(int port) throws IOException {
        VendorBackend backend = new VendorBackend(port);
        backend.server.start();
        return backend;
    }

    public String url() {
        return base() + "Webservice/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The last text message "sent" to a mobile number: what that phone receives. */
    public synchronized String lastTextMessage(String mobile) {
        return textMessages.get(mobile);
    }

    private void sendTextMessage(String mobile, String text) {
        textMessages.put(mobile, text);
        System.out.println("Text message to " + mobile + ": " + text);
    }

    public static void main(String[] args) throws Exception {
        VendorBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Vendor backend stand-in running at " + backend.url());
        Thread.currentThread().join();
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private String imageUrl(String name) {
        return base() + "images/" + name;
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/images/")) {
                byte[] img = images.get(path.substring("/images/".length()));
                if (img == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, img[0] == (byte) 0x89 ? "image/png" : "image/jpeg", img);
                }
                return;
            }
            JsonObject answer = "POST".equals(ex.getRequestMethod()) && path.startsWith("/Webservice/")
                    ? answer(path.substring("/Webservice/".length()), form(ex)) : null;
            int code = answer == null ? 404 : 200;
            if (answer == null) answer = res(0, "Unknown endpoint " + path);
            send(ex, code, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8",
                    new Gson().toJson(res(0, "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "login": return login(p);
            case "send_otp": return sendOtp(p);
            case "verification": return verification(p);
            case "set_password": return setPassword(p);
            case "forgot_password": return forgotPassword(p);
            case "change_password": return changePassword(p);
            case "registration": return registration(p);
            case "welcome_vendor": return welcomeVendor(p);
            case "booking_request": return bookingRequest(p);
            case "mybooking": return myBooking(p);
            case "servicing": return servicing(p);
            case "vendor_report": return vendorReport(p);
            case "vendor_details": return vendorDetails(p);
            case "edit_vendor_profile": return editVendorProfile(p);
            case "vendorimage": return vendorImage(p);
            case "delete_image": return deleteImage(p);
            case "delete_seat": return deleteSeat(p);
            case "edit_seats": return editSeats(p);
            case "edit_servicelist": return editServiceList(p);
            case "delete_service": return deleteService(p);
            case "uncheck_services": return uncheckServices(p);
            case "service_list": return serviceList();
            case "location_list": return locationList();
            case "pincode_list": return pincodeList(p);
            case "contact_us": return contactUs();
            case "write_complaint": return writeComplaint(p);
            case "complaint_list": return complaintList(p);
            case "subscriptions": return subscriptions();
            case "buy_subscription": return buySubscription(p);
            case "used_subscription": return usedSubscription(p);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- account

    private JsonObject login(Map<String, String> p) {
        JsonObject v = vendorByMobile(p.get("mobile"));
        String password = p.getOrDefault("password", "");
        if (v == null || password.isEmpty() || !password.equals(s(v, "password"))) {
            return res(0, "Invalid mobile number or password");
        }
        JsonObject r = res(1, "Login successful");
        r.add("vendor", copy(v, "vendor_id", "status"));
        return r;
    }

    private JsonObject sendOtp(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("[0-9]{10}")) return res(0, "Enter a valid 10 digit mobile number");
        JsonObject v = vendorByMobile(mobile);
        if (v != null && !s(v, "password").isEmpty()) {
            return res(0, "This mobile number is already registered. Please login");
        }
        String otp = code();
        otps.put(mobile, otp);
        sendTextMessage(mobile, "Your Haircut Vendor OTP is: " + otp);
        return res(1, "OTP sent to " + mobile);
    }

    private JsonObject verification(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        if (!mobile.matches("[0-9]{10}")) return res(0, "Enter a valid 10 digit mobile number");
        String otp = otps.get(mobile);
        if (otp == null || !otp.equals(p.get("otp"))) return res(0, "Please Enter Correct Otp!");
        otps.put(mobile, VERIFIED);
        JsonObject v = vendorByMobile(mobile);
        JsonObject r = res(1, "Mobile number verified");
        r.addProperty("is_exist", v != null && !s(v, "password").isEmpty() ? 1 : 0);
        return r;
    }

    private JsonObject setPassword(Map<String, String> p) {
        String mobile = p.getOrDefault("mobile", "");
        String password = p.getOrDefault("password", "");
        if (!mobile.matches("[0-9]{10}")) return res(0, "Enter a valid 10 digit mobile number");
        if (password.length() < 4) return res(0, "Password must have at least 4 characters");
        if (!VERIFIED.equals(otps.get(mobile))) return res(0, "Verify the mobile number with its OTP first");
        JsonObject v = vendorByMobile(mobile);
        JsonObject r;
        if (v == null) {
            v = newVendor(mobile);
            vendors.add(v);
            r = res(1, "Password set successfully");
            r.addProperty("is_exist", 0);
        } else {
            r = res(1, "Password changed successfully");
            r.addProperty("is_exist", 1);
        }
        v.addProperty("password", password);
        otps.remove(mobile);
        r.add("vendor", copy(v, "vendor_id", "status"));
        return r;
    }

    private JsonObject forgotPassword(Map<String, String> p) {
        JsonObject v = vendorByMobile(p.get("mobile"));
        if (v == null) return res(0, "This mobile number is not registered");
        String password = code();
        v.addProperty("password", password);
        sendTextMessage(s(v, "mobile"), "Your new Haircut Vendor password is: " + password);
        return res(1, "A new password has been sent to your mobile number");
    }

    private JsonObject changePassword(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        if (!s(v, "password").equals(p.get("oldpassword"))) return res(0, "Old password is wrong");
        String password = p.getOrDefault("newpassword", "");
        if (password.length() < 4) return res(0, "Password must have at least 4 characters");
        v.addProperty("password", password);
        return res(1, "Password changed successfully");
    }

    private JsonObject registration(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        JsonArray services, seats;
        try {
            services = array(p.get("services"));
            seats = array(p.get("seats"));
        } catch (JsonParseException | IllegalStateException e) {
            return res(0, "Invalid services or seats");
        }
        String refused = checkServices(services);
        if (refused == null) refused = checkSeats(seats);
        if (refused != null) return res(0, refused);
        String[][] fields = {{"salon_name", "name"}, {"person_name", "contact_person"}, {"pin", "pin"},
                {"dob", "dob"}, {"open_time", "opening_time"}, {"close_time", "closing_time"},
                {"break_open_time", "break_start_time"}, {"break_close_time", "break_end_time"},
                {"holiday", "holiday"}, {"location", "address"}, {"latitude", "latitude"},
                {"longitude", "longitude"}, {"block", "block"}, {"ward", "ward"}, {"email", "email"},
                {"state", "state"}, {"district", "district"}, {"city", "city"}};
        for (String[] f : fields) {
            if (p.containsKey(f[0])) v.addProperty(f[1], p.get(f[0]));
        }
        if ("Normal".equals(p.get("service_type")) || "Special".equals(p.get("service_type"))) {
            v.addProperty("service_type", p.get("service_type"));
        }
        upsertServices(v, services);
        upsertSeats(v, seats);
        return res(1, "Registration successful");
    }

    // ---------------------------------------------------------------- bookings

    private JsonObject welcomeVendor(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) {
            JsonObject r = res(0, "Unknown vendor");
            r.addProperty("status", "Inactive");
            return r;
        }
        if (p.containsKey("fcm_token")) v.addProperty("fcm_token", p.get("fcm_token"));
        JsonArray data = new JsonArray();
        if (!"Active".equals(s(v, "status"))) {
            JsonObject r = res(0, "Your account is inactive");
            r.addProperty("status", s(v, "status"));
            r.add("data", data);
            return r;
        }
        for (JsonObject b : bookingsOf(v, false)) {
            String st = s(b, "status");
            if ("Pending".equals(st) || ("Confirmed".equals(st) && !"2".equals(s(b, "service_started")))) {
                JsonObject row = copy(b, "booking_id", "name", "booking_date", "location", "booking_time",
                        "booking_type", "status");
                row.addProperty("servicename", serviceName(s(b, "service_id")));
                data.add(row);
            }
        }
        JsonObject r = res(1, data.size() == 0 ? "No Booking Available" : "Booking list");
        r.addProperty("status", "Active");
        r.add("data", data);
        return r;
    }

    private JsonObject bookingRequest(Map<String, String> p) {
        JsonObject b = find(bookings, "booking_id", p.get("booking_id"));
        if (b == null) return res(0, "Booking not found");
        String status = p.getOrDefault("status", "");
        if (!"Confirmed".equals(status) && !"Cancelled".equals(status)) return res(0, "Invalid status");
        if (!"Pending".equals(s(b, "status"))) return res(0, "This booking is already " + s(b, "status"));
        b.addProperty("status", status);
        if ("Confirmed".equals(status)) {
            b.addProperty("service_started", "0");
            b.addProperty("booking_pin", newPin());
            return res(1, "Booking confirmed");
        }
        b.addProperty("reason", p.getOrDefault("reason", ""));
        b.addProperty("description", p.getOrDefault("description", ""));
        return res(1, "Booking cancelled");
    }

    private JsonObject myBooking(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        JsonArray upcoming = new JsonArray();
        JsonArray completed = new JsonArray();
        for (JsonObject b : bookingsOf(v, false)) {
            String started = s(b, "service_started");
            if ("Confirmed".equals(s(b, "status")) && ("0".equals(started) || "1".equals(started))) {
                JsonObject row = copy(b, "booking_id", "name", "location", "booking_type", "booking_date",
                        "booking_time", "service_id", "vendorprice", "customerprice", "service_started", "booking_pin");
                row.addProperty("servicename", serviceName(s(b, "service_id")));
                upcoming.add(row);
            }
        }
        for (JsonObject b : bookingsOf(v, true)) {
            if ("2".equals(s(b, "service_started"))) {
                JsonObject row = copy(b, "booking_id", "name", "location", "booking_type", "booking_date",
                        "booking_time", "service_id", "status", "service_started", "customerprice", "vendorprice");
                row.addProperty("servicename", serviceName(s(b, "service_id")));
                completed.add(row);
            }
        }
        JsonObject r = res(1, "Booking list");
        r.add("upcoming", upcoming);
        r.add("completed", completed);
        return r;
    }

    private JsonObject servicing(Map<String, String> p) {
        String pin = p.getOrDefault("booking_pin", "");
        JsonObject b = null;
        for (JsonObject o : objects(bookings)) {
            if (!pin.isEmpty() && pin.equals(s(o, "booking_pin")) && "Confirmed".equals(s(o, "status"))) b = o;
        }
        if (b == null) return res(0, "Invalid PIN");
        String started = s(b, "service_started");
        if ("1".equals(p.get("service_started"))) {
            if (!"0".equals(started)) return res(0, "The service has already started");
            b.addProperty("service_started", "1");
            return res(1, "Service started");
        }
        if ("2".equals(p.get("service_started"))) {
            if (!"1".equals(started)) return res(0, "The service has not started yet");
            BigDecimal customer = money(s(b, "customerprice"));
            BigDecimal vendor = money(s(b, "vendorprice"));
            b.addProperty("service_started", "2");
            b.addProperty("status", "Completed");
            b.addProperty("completed_date", LocalDate.now().toString());
            if (s(b, "payment_mode").isEmpty()) b.addProperty("payment_mode", "Cash");
            b.addProperty("commission", customer.subtract(vendor).toPlainString());
            return res(1, "Service completed. Collect " + customer.toPlainString());
        }
        return res(0, "Invalid service state");
    }

    private JsonObject vendorReport(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        LocalDate today = LocalDate.now();
        JsonObject r = res(1, "No completed booking in this period");
        r.add("daily_report", report(v, d -> d.equals(today)));
        r.add("monthly_report", report(v, d -> d.getYear() == today.getYear() && d.getMonth() == today.getMonth()));
        r.add("qumulative_report", report(v, d -> true));
        return r;
    }

    private JsonObject report(JsonObject v, Predicate<LocalDate> period) {
        JsonArray data = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject b : bookingsOf(v, true)) {
            if (!"2".equals(s(b, "service_started")) || !period.test(LocalDate.parse(s(b, "completed_date")))) continue;
            JsonObject row = copy(b, "booking_id", "payment_mode", "commission", "booking_date");
            row.addProperty("servicename", serviceName(s(b, "service_id")));
            row.addProperty("totalprice", s(b, "customerprice"));
            data.add(row);
            total = total.add(money(s(b, "customerprice")));
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalprice", total.toPlainString());
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- profile, pictures, seats, services

    private JsonObject vendorDetails(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        JsonObject profile = copy(v, "name", "contact_person", "email", "mobile", "address", "dob", "opening_time",
                "break_start_time", "break_end_time", "closing_time", "status", "latitude", "longitude",
                "wallet_balance", "holiday", "booking_auto_confirm", "pin", "state", "district", "city", "block", "ward");
        profile.addProperty("profile_image", s(v, "profile_image").isEmpty() ? "" : imageUrl(s(v, "profile_image")));
        JsonArray serviceData = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonObject vs : objects(v.getAsJsonArray("services"))) {
            JsonObject row = catalogueRow(find(catalogue, "service_id", s(vs, "service_id")));
            for (String k : new String[]{"normal_price", "special_price", "surge_id"}) row.addProperty(k, s(vs, k));
            JsonObject surge = find(surges, "surge_id", s(vs, "surge_id"));
            row.addProperty("charge", surge == null ? "0" : s(surge, "charge"));
            serviceData.add(row);
            names.add(s(row, "name"));
        }
        JsonObject services = new JsonObject();
        services.addProperty("service_list", String.join(", ", names));
        services.addProperty("service_type", s(v, "service_type"));
        services.addProperty("url", base() + "images/");
        services.add("data", serviceData);
        JsonArray galleryData = new JsonArray();
        for (JsonObject g : objects(v.getAsJsonArray("gallery"))) galleryData.add(copy(g, "image_id", "image"));
        JsonObject gallery = new JsonObject();
        gallery.addProperty("url", base() + "images/");
        gallery.add("data", galleryData);
        JsonArray seats = new JsonArray();
        for (JsonObject seat : objects(v.getAsJsonArray("seats"))) {
            seats.add(copy(seat, "seat_id", "seat_no", "barber_name", "seat_type"));
        }
        JsonObject r = res(1, "Vendor details");
        r.add("profile", profile);
        r.add("services", services);
        r.add("gallery", gallery);
        r.add("seats", seats);
        return r;
    }

    private JsonObject editVendorProfile(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        JsonObject profile;
        try {
            JsonElement e = JsonParser.parseString(p.getOrDefault("profile", ""));
            if (e.isJsonArray() && e.getAsJsonArray().size() == 1) {
                profile = e.getAsJsonArray().get(0).getAsJsonObject();
            } else {
                profile = e.getAsJsonObject();
            }
        } catch (JsonParseException | IllegalStateException e) {
            return res(0, "Invalid profile");
        }
        for (String[] k : new String[][]{{"name", "salon name"}, {"contact_person", "contact person"}}) {
            if (profile.has(k[0]) && s(profile, k[0]).trim().isEmpty()) return res(0, "Please enter the " + k[1]);
        }
        for (String k : PROFILE_KEYS) {
            if (profile.has(k)) v.addProperty(k, s(profile, k));
        }
        return res(1, "Profile updated successfully");
    }

    private JsonObject vendorImage(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        String type = p.getOrDefault("image_type", "");
        if (!"profile".equals(type) && !"gallery".equals(type)) return res(0, "Invalid image type");
        String text = p.getOrDefault("vendor_image", "").trim();
        if (text.startsWith("data:") && text.contains(",")) text = text.substring(text.indexOf(',') + 1);
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(text.replace(' ', '+').replaceAll("[\\r\\n\\t]", ""));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) return res(0, "The image could not be read");
        String id = String.valueOf(nextId++);
        String name = id + ".jpg";
        images.put(name, bytes);
        if ("profile".equals(type)) {
            images.remove(s(v, "profile_image"));
            v.addProperty("profile_image", name);
        } else {
            JsonObject g = new JsonObject();
            g.addProperty("image_id", id);
            g.addProperty("image", name);
            v.getAsJsonArray("gallery").add(g);
        }
        JsonObject r = res(1, "profile".equals(type) ? "Profile picture uploaded" : "Gallery picture uploaded");
        r.addProperty("image", imageUrl(name));
        return r;
    }

    private JsonObject deleteImage(Map<String, String> p) {
        for (JsonObject v : objects(vendors)) {
            JsonObject g = find(v.getAsJsonArray("gallery"), "image_id", p.get("image_id"));
            if (g != null) {
                v.getAsJsonArray("gallery").remove(g);
                images.remove(s(g, "image"));
                return res(1, "Picture deleted");
            }
        }
        return res(0, "Picture not found");
    }

    private JsonObject deleteSeat(Map<String, String> p) {
        for (JsonObject v : objects(vendors)) {
            JsonObject seat = find(v.getAsJsonArray("seats"), "seat_id", p.get("seat_id"));
            if (seat != null) {
                v.getAsJsonArray("seats").remove(seat);
                return res(1, "Seat deleted");
            }
        }
        return res(0, "Seat not found");
    }

    private JsonObject editSeats(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        JsonArray seats;
        try {
            seats = array(p.get("seats"));
        } catch (JsonParseException | IllegalStateException e) {
            return res(0, "Invalid seats");
        }
        String refused = checkSeats(seats);
        if (refused != null) return res(0, refused);
        upsertSeats(v, seats);
        return res(1, "Seats updated successfully");
    }

    private String checkSeats(JsonArray seats) {
        for (JsonObject seat : objects(seats)) {
            if (s(seat, "seat_no").isEmpty()) return "Seat number missing";
            String type = s(seat, "seat_type");
            if (!"Reserved".equals(type) && !"Unreserved".equals(type)) return "Invalid seat type " + type;
        }
        return null;
    }

    private void upsertSeats(JsonObject v, JsonArray seats) {
        for (JsonObject seat : objects(seats)) {
            JsonObject stored = find(v.getAsJsonArray("seats"), "seat_no", s(seat, "seat_no"));
            if (stored == null) {
                stored = new JsonObject();
                stored.addProperty("seat_id", String.valueOf(nextId++));
                stored.addProperty("seat_no", s(seat, "seat_no"));
                v.getAsJsonArray("seats").add(stored);
            }
            stored.addProperty("barber_name", s(seat, "barber_name"));
            stored.addProperty("seat_type", s(seat, "seat_type"));
        }
    }

    private JsonObject editServiceList(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        JsonArray services;
        try {
            services = array(p.get("services"));
        } catch (JsonParseException | IllegalStateException e) {
            return res(0, "Invalid services");
        }
        String refused = checkServices(services);
        if (refused != null) return res(0, refused);
        upsertServices(v, services);
        if ("Normal".equals(p.get("service_type")) || "Special".equals(p.get("service_type"))) {
            v.addProperty("service_type", p.get("service_type"));
        }
        return res(1, "Services updated successfully");
    }

    private String checkServices(JsonArray services) {
        for (JsonObject vs : objects(services)) {
            if (find(catalogue, "service_id", s(vs, "service_id")) == null) {
                return "Unknown service " + s(vs, "service_id");
            }
            if (!s(vs, "surge_id").isEmpty() && find(surges, "surge_id", s(vs, "surge_id")) == null) {
                return "Unknown surge " + s(vs, "surge_id");
            }
        }
        return null;
    }

    private void upsertServices(JsonObject v, JsonArray services) {
        for (JsonObject vs : objects(services)) {
            JsonObject stored = find(v.getAsJsonArray("services"), "service_id", s(vs, "service_id"));
            if (stored == null) {
                stored = new JsonObject();
                stored.addProperty("service_id", s(vs, "service_id"));
                v.getAsJsonArray("services").add(stored);
            }
            stored.addProperty("normal_price", s(vs, "normal_price"));
            stored.addProperty("special_price", s(vs, "special_price"));
            stored.addProperty("surge_id", s(vs, "surge_id").isEmpty() ? "4" : s(vs, "surge_id"));
        }
    }

    private JsonObject deleteService(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        JsonObject stored = find(v.getAsJsonArray("services"), "service_id", p.get("service_id"));
        if (stored == null) return res(0, "This service is not in your list");
        v.getAsJsonArray("services").remove(stored);
        return res(1, "Service deleted");
    }

    private JsonObject uncheckServices(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        JsonArray data = new JsonArray();
        for (JsonObject s : objects(catalogue)) {
            if (find(v.getAsJsonArray("services"), "service_id", s(s, "service_id")) == null) data.add(catalogueRow(s));
        }
        JsonObject r = res(1, data.size() == 0 ? "All services are already in your list" : "Service list");
        r.add("data", data);
        return r;
    }

    private JsonObject serviceList() {
        JsonArray data = new JsonArray();
        for (JsonObject s : objects(catalogue)) data.add(catalogueRow(s));
        JsonObject r = res(1, "Service list");
        r.add("data", data);
        return r;
    }

    private JsonObject catalogueRow(JsonObject s) {
        JsonObject row = copy(s, "service_id", "name", "service_time");
        row.addProperty("service_image", imageUrl("service" + s(s, "service_id") + ".png"));
        return row;
    }

    // ---------------------------------------------------------------- places, contact, complaints, plans

    private JsonObject locationList() {
        JsonObject r = res(1, "Location list");
        r.add("data", states.deepCopy());
        return r;
    }

    private JsonObject pincodeList(Map<String, String> p) {
        String pin = p.getOrDefault("pincode", "").trim();
        for (JsonObject st : objects(states)) {
            for (JsonObject d : objects(st.getAsJsonArray("district"))) {
                for (JsonObject c : objects(d.getAsJsonArray("city"))) {
                    for (JsonElement code : c.getAsJsonArray("pincodes")) {
                        if (code.getAsString().equals(pin)) {
                            JsonObject data = new JsonObject();
                            data.addProperty("state", s(st, "name"));
                            data.addProperty("district", s(d, "name"));
                            data.addProperty("city", s(c, "name"));
                            JsonObject r = res(1, "Location found");
                            r.add("data", data);
                            return r;
                        }
                    }
                }
            }
        }
        return res(0, "No location found for pincode " + pin);
    }

    private JsonObject contactUs() {
        JsonObject r = res(1, "Contact details");
        r.add("data", contact.deepCopy());
        return r;
    }

    private JsonObject writeComplaint(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        String date = p.getOrDefault("date", "");
        String subject = p.getOrDefault("subject", "");
        String description = p.getOrDefault("description", "");
        if (date.isEmpty() || subject.isEmpty() || description.isEmpty()) return res(0, "All fields are required");
        JsonObject c = new JsonObject();
        c.addProperty("complaint_id", String.valueOf(nextId++));
        c.addProperty("date", date);
        c.addProperty("subject", subject);
        c.addProperty("description", description);
        c.addProperty("status", "Pending");
        c.addProperty("reply", "");
        v.getAsJsonArray("complaints").add(c);
        return res(1, "Complaint submitted successfully");
    }

    private JsonObject complaintList(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        List<JsonObject> list = objects(v.getAsJsonArray("complaints"));
        if (list.isEmpty()) return res(0, "No complaint found");
        list.sort(Comparator.comparing((JsonObject c) -> s(c, "date"))
                .thenComparing(c -> Integer.parseInt(s(c, "complaint_id"))).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject c : list) {
            JsonObject row = copy(c, "complaint_id", "date", "subject", "description", "status");
            row.addProperty("reply", "Pending".equals(s(c, "status")) ? "" : s(c, "reply"));
            data.add(row);
        }
        JsonObject r = res(1, "Complaint list");
        r.add("data", data);
        return r;
    }

    private JsonObject subscriptions() {
        JsonObject r = res(1, plans.size() == 0 ? "No subscription available" : "Subscription list");
        r.add("data", plans.deepCopy());
        return r;
    }

    private JsonObject buySubscription(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        JsonObject plan = find(plans, "id", p.get("subscription_id"));
        if (plan == null) return res(0, "Unknown subscription");
        JsonObject bought = plan.deepCopy();
        bought.addProperty("date", LocalDate.now().toString());
        v.getAsJsonArray("subscriptions").add(bought);
        return res(1, "You have bought the " + s(plan, "title") + " subscription");
    }

    private JsonObject usedSubscription(Map<String, String> p) {
        JsonObject v = vendor(p);
        if (v == null) return res(0, "Unknown vendor");
        JsonArray data = v.getAsJsonArray("subscriptions").deepCopy();
        JsonObject r = res(1, data.size() == 0 ? "No subscription bought yet" : "Your subscriptions");
        r.add("data", data);
        return r;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject vendor(Map<String, String> p) {
        return find(vendors, "vendor_id", p.get("vendor_id"));
    }

    private JsonObject vendorByMobile(String mobile) {
        return mobile == null || mobile.isEmpty() ? null : find(vendors, "mobile", mobile);
    }

    private JsonObject newVendor(String mobile) {
        JsonObject v = new JsonObject();
        v.addProperty("vendor_id", String.valueOf(nextId++));
        v.addProperty("mobile", mobile);
        v.addProperty("status", "Active");
        for (String k : new String[]{"password", "fcm_token", "name", "contact_person", "email", "dob", "address",
                "latitude", "longitude", "pin", "state", "district", "city", "block", "ward", "opening_time",
                "closing_time", "break_start_time", "break_end_time", "holiday", "profile_image"}) {
            v.addProperty(k, "");
        }
        v.addProperty("booking_auto_confirm", "N");
        v.addProperty("service_type", "Normal");
        v.addProperty("wallet_balance", "0");
        for (String k : new String[]{"services", "seats", "gallery", "complaints", "subscriptions"}) {
            v.add(k, new JsonArray());
        }
        return v;
    }

    private List<JsonObject> bookingsOf(JsonObject v, boolean newestFirst) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : objects(bookings)) {
            if (s(v, "vendor_id").equals(s(b, "vendor_id"))) list.add(b);
        }
        Comparator<JsonObject> order = Comparator.comparing(b -> s(b, "booking_date") + " " + s(b, "booking_time"));
        list.sort(newestFirst ? order.reversed() : order);
        return list;
    }

    private String serviceName(String serviceId) {
        JsonObject s = find(catalogue, "service_id", serviceId);
        return s == null ? "" : s(s, "name");
    }

    private String newPin() {
        while (true) {
            String pin = code();
            boolean used = false;
            for (JsonObject b : objects(bookings)) {
                if (pin.equals(s(b, "booking_pin")) && !"2".equals(s(b, "service_started"))) used = true;
            }
            if (!used) return pin;
        }
    }

    private String code() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    private static BigDecimal money(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static JsonArray array(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonArray();
        return JsonParser.parseString(text).getAsJsonArray();
    }

    private static JsonObject res(int result, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        r.addProperty("message", message);
        return r;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject copy(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) c.addProperty(k, s(o, k));
        return c;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : objects(array)) {
            if (value.equals(s(o, key))) return o;
        }
        return null;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            if (e.isJsonObject()) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** A small solid-colour PNG (16x16, RGB) for the seeded pictures. */
    private static byte[] png(String colour) {
        int rgb = Integer.parseInt(colour.substring(1), 16);
        int size = 16;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
