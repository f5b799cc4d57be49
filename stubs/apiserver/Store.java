// Stand-in for the app's REST API back end (see ApiServer): the in-memory state every reply is computed from,
// the read-only catalogues loaded from data/*.json, and the JSON shapes shared by the handlers.
package apiserver;

import com.google.gson.*;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * Keeps the whole server state in memory: members keyed by id, plus relation maps keyed by "a>b"
 * pair strings, with friendships stored as min>max and the other relations stored one-way. The
 * constructor loads seven JSON catalogues and stores a blank JPEG of the listed size for each
 * event photo. Each catalogue is read from the apiserver.data directory if set, otherwise from
 * stubs/apiserver/data, otherwise from the classpath. Handlers build replies with obj, which drops
 * null values and formats Dates as UTC text. Lookups skip deleted members, and failures throw
 * ApiError with a status and key/value strings.
 */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(Date.class,
            (JsonSerializer<Date>) (d, t, c) -> new JsonPrimitive(fmt(d))).create();
    static final long MIN = 60_000L, ONLINE_WINDOW = 30 * MIN;
    static final SecureRandom RND = new SecureRandom();
    static final String BLOCKED_TEXT = "Access to the service from your network is blocked.";
    static final String SUSPENDED_TEXT = "Your account has been suspended. Please write to support@example.com.";

    /** Error reply: status plus a KeyValuePair[] body. */
    static final class ApiError extends RuntimeException {
        final int status; final String[] kv;
        ApiError(int status, String... kv) { super(kv.length > 1 ? kv[1] : ""); this.status = status; this.kv = kv; }
    }

    static final class Member {
        int id; String email, password, name, v3AccountId, verificationAuthToken, postcode = "";
        int[] dob; // year, month (1-based), day
        JsonObject location; // ApiGeoplanetLocation as chosen
        Double lat, lon;
        final Map<String, Integer> stats = new LinkedHashMap<>();
        String headline = "", bio = "";
        List<Integer> interests = new ArrayList<>();
        boolean published, deleted, suspended, showMultipleInterestPopup = true;
        int level, emailStatus = 1, dsarStatus = 1, membershipType; boolean ageVerified, policyConfirmed;
        long created = System.currentTimeMillis(), lastActive, visitorsSeen, premiumExpires;
        int recurringBillingId; String recurringDevice = "3"; JsonObject product; // the last product paid for
        String emailCode; int gmtOffsetMinutes;
        JsonObject prefs, privacy, filter;
        final Set<Integer> dismissedNotifications = new HashSet<>();
        String culture = "en";
    }

    static final class Session { UUID id; String token; int profileId; String installationId; long created; String correlator; }
    static final class Reset { String code; long expires; boolean used; }
    static final class Message {
        String id; int sender, recipient; long time; boolean read; String text; List<String> attachments = new ArrayList<>();
    }
    static final class Conversation {
        UUID id; String objectId; int a, b; boolean official; final List<Message> messages = new ArrayList<>();
        final Map<Integer, Long> deletedAt = new HashMap<>();
        int other(int me) { return me == a ? b : a; }
        long last() { return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).time; }
    }
    static final class Alert { String id; int recipient, type; long time; JsonObject payload; }
    static final class TravelPlan { int id, owner, locationId; String specific; JsonObject from, to; }
    static final class Gallery { int id, owner, type; String name; }
    static final class Image {
        UUID id; int owner, gallery, position, primaryPosition; boolean primary; int classification = 1, w, h;
        byte[] bytes; long created;
    }
    static final class Order { UUID id; int profileId, type, duration, productId; String sku; boolean paid; long created, processed; }
    static final class Verification { String id, redirect; int profileId, type; boolean complete, success; }

    // ---- state ----
    final Map<Integer, Member> members = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Set<String> installations = new HashSet<>();
    final Map<String, Long> singleUseTokens = new HashMap<>();
    final Map<Integer, Reset> resets = new HashMap<>();
    final Map<String, Long> favourites = new LinkedHashMap<>(), requests = new LinkedHashMap<>(),
            friends = new LinkedHashMap<>(), cruises = new LinkedHashMap<>(), visits = new LinkedHashMap<>(),
            blocks = new LinkedHashMap<>();
    final List<JsonObject> reports = new ArrayList<>(), supportRequests = new ArrayList<>(), metrics = new ArrayList<>();
    final Map<String, JsonObject> deviceTokens = new HashMap<>();
    final List<Conversation> conversations = new ArrayList<>();
    final List<Alert> alerts = new ArrayList<>();
    final Map<Integer, Set<Integer>> attendance = new HashMap<>();
    final Map<Integer, TravelPlan> travelPlans = new LinkedHashMap<>();
    final Map<Integer, Gallery> galleries = new LinkedHashMap<>();
    final Map<UUID, Image> images = new LinkedHashMap<>();
    final Map<UUID, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Set<String>> paidSkus = new HashMap<>();
    final Map<Integer, List<String>> playPurchaseTokens = new HashMap<>(); // Play purchases the app submitted and the server accepted
    final Map<String, Verification> verifications = new HashMap<>();
    final Map<Integer, Long> verificationStats = new HashMap<>();
    int nextProfileId = 1001, nextId = 1;
    /** Members the operator serves banner adverts to (through UserAppSettings). */
    final Set<Integer> bannerAdvertMembers = new HashSet<>();
    int releasedVersion; byte[] releasedApp; // the newest app build, once a test releases one
    boolean down, planned, blocked; String downText = "The service is down for maintenance."; Date recovery;

    // ---- catalogues (data/*.json) ----
    final JsonObject appSettings, memberOptions;
    final JsonArray interests, locations, news, events, products;
    final long started = System.currentTimeMillis();
    final String domain; final int port;

    Store(String domain, int port) {
        this.domain = domain; this.port = port;
        appSettings = load("app-settings.json").getAsJsonObject();
        memberOptions = load("member-options.json").getAsJsonObject();
        interests = load("interests.json").getAsJsonArray();
        locations = load("locations.json").getAsJsonArray();
        news = load("news.json").getAsJsonArray();
        events = load("events.json").getAsJsonArray();
        products = load("membership-products.json").getAsJsonArray();
        // The image host serves the events' photos from bytes held here, as it serves members' photos.
        for (JsonElement e : events) for (JsonElement p : e.getAsJsonObject().getAsJsonArray("Photos")) {
            Image i = new Image();
            i.id = UUID.fromString(str(p.getAsJsonObject(), "Id")); i.w = num(p.getAsJsonObject(), "Width"); i.h = num(p.getAsJsonObject(), "Height");
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            try { ImageIO.write(new BufferedImage(i.w, i.h, BufferedImage.TYPE_INT_RGB), "jpg", jpeg); }
            catch (java.io.IOException x) { throw new IllegalStateException(x); }
            i.bytes = jpeg.toByteArray(); i.created = started;
            images.put(i.id, i);
        }
    }

    private static JsonElement load(String name) {
        try {
            String dir = System.getProperty("apiserver.data");
            Path p = dir != null ? Paths.get(dir, name) : Paths.get("stubs/apiserver/data", name);
            if (Files.exists(p)) return JsonParser.parseString(Files.readString(p));
            try (var in = Store.class.getResourceAsStream("data/" + name)) {
                if (in == null) throw new IllegalStateException("missing data file " + p.toAbsolutePath());
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (java.io.IOException e) { throw new IllegalStateException(e); }
    }

    // ---- host names ----
    String host(String label) { return label + domain; }
    String url(String label) { return "https://" + host(label) + ":" + port + "/"; }
    String apiUrl() { return url("recon.t101api"); }
    String imageRoot() { return url("images.recon"); }
    List<String> hostNames() {
        return List.of(host("recon.t101api"), host("registration.recon"), host("verification.recon"),
                host("secure.recon"), host("images.recon"), "availability.example", "images-cdn.example");
    }

    // ---- helpers ----
    static String fmt(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }
    static long parseDate(String s) {
        if (s == null || s.isEmpty()) return 0;
        try {
            String t = s.replace("Z", "");
            if (t.length() > 23) t = t.substring(0, 23);
            SimpleDateFormat f = new SimpleDateFormat(t.length() > 19 ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(t.length() > 19 ? (t + "000").substring(0, 23) : t).getTime();
        } catch (Exception e) { throw new ApiError(400, "InvalidTimestamp", "The timestamp " + s + " is not valid."); }
    }
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }
    static JsonElement tree(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Date) return new JsonPrimitive(fmt((Date) v));
        if (v instanceof Collection) { JsonArray a = new JsonArray(); for (Object x : (Collection<?>) v) a.add(tree(x)); return a; }
        return GSON.toJsonTree(v);
    }
    static JsonArray kvs(String... kv) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 1 < kv.length; i += 2) a.add(obj("Key", kv[i], "Value", kv[i + 1]));
        return a;
    }
    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    static int num(JsonObject o, String k) {
        String s = str(o, k);
        try { return s == null ? 0 : (int) Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }
    static boolean bool(JsonObject o, String k) { String s = str(o, k); return s != null && s.equalsIgnoreCase("true"); }
    /** Value of the first key that matches one of the names, ignoring case (for classes whose JSON names the app hides). */
    static JsonElement any(JsonObject o, String... names) {
        if (o == null) return null;
        for (String n : names) for (var e : o.entrySet()) if (e.getKey().equalsIgnoreCase(n) && !e.getValue().isJsonNull()) return e.getValue();
        return null;
    }
    static String token(int bytes) {
        byte[] b = new byte[bytes]; RND.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
    static String pair(int a, int b) { return a + ">" + b; }
    static JsonObject dateTime(long millis) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC")); c.setTimeInMillis(millis);
        return obj("Day", c.get(Calendar.DAY_OF_MONTH), "Month", c.get(Calendar.MONTH) + 1, "Year", c.get(Calendar.YEAR));
    }
    static long fromDateTime(JsonObject d) {
        if (d == null) return 0;
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC")); c.clear();
        c.set(num(d, "Year"), num(d, "Month") - 1, num(d, "Day"));
        return c.getTimeInMillis();
    }
    /** Reads an ApiDateOfBirth whichever field names its class uses: {year, month (1-based), day} or null. */
    static int[] dob(JsonElement e) {
        if (e == null || !e.isJsonObject()) return null;
        JsonObject o = e.getAsJsonObject();
        JsonElement y = any(o, "YearOfBirth", "Year"), m = any(o, "MonthOfBirth", "Month"), d = any(o, "DayOfBirth", "Day");
        if (y == null || m == null || d == null) return null;
        return new int[]{y.getAsInt(), m.getAsInt(), d.getAsInt()};
    }
    static int age(int[] dob) {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - dob[0];
        int m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DAY_OF_MONTH);
        if (m < dob[1] || (m == dob[1] && d < dob[2])) age--;
        return age;
    }

    // ---- lookups ----
    Member member(int id) { Member m = members.get(id); return m == null || m.deleted ? null : m; }
    Member memberOr404(int id) {
        Member m = member(id);
        if (m == null) throw new ApiError(404, "ProfileNotFound", "That member could not be found.");
        return m;
    }
    Member byLogin(String login) {
        if (login == null) return null;
        String l = login.trim();
        for (Member m : members.values())
            if (!m.deleted && (l.equalsIgnoreCase(m.email) || l.equalsIgnoreCase(m.name))) return m;
        return null;
    }
    Member byV3(String acc) {
        for (Member m : members.values()) if (!m.deleted && (m.v3AccountId.equals(acc) || String.valueOf(m.id).equals(acc))) return m;
        throw new ApiError(404, "AccountNotFound", "No such account.");
    }
    boolean online(Member m) { return System.currentTimeMillis() - m.lastActive < ONLINE_WINDOW; }
    boolean visible(Member m) { return m.published && !m.deleted && bool(m.privacy, "IsVisible") && bool(m.prefs, "Visible"); }
    boolean blockedEither(int a, int b) { return blocks.containsKey(pair(a, b)) || blocks.containsKey(pair(b, a)); }
    boolean isFriend(int a, int b) { return friends.containsKey(pair(Math.min(a, b), Math.max(a, b))); }
    String friendKey(int a, int b) { return pair(Math.min(a, b), Math.max(a, b)); }
    int friendStatus(int me, int other) {
        if (isFriend(me, other)) return 3;
        if (requests.containsKey(pair(me, other))) return 2;
        return favourites.containsKey(pair(me, other)) ? 1 : 0;
    }
    int favouriteLimit(Member m) { return m.level == 1 ? 500 : 50; }
    int favouritesRemaining(Member m) {
        int n = 0; for (String k : favourites.keySet()) if (k.startsWith(m.id + ">")) n++;
        return Math.max(0, favouriteLimit(m) - n);
    }
    Map<String, String> favHeader(Member m) { return Map.of("Favourites-Remaining-Allowance", String.valueOf(favouritesRemaining(m))); }

    // ---- catalogues ----
    JsonArray options(String list, String culture) {
        JsonObject byCulture = memberOptions.getAsJsonObject(list);
        String c = culture == null ? "en" : culture.toLowerCase(Locale.ROOT);
        for (String k : List.of(c, c.length() > 2 ? c.substring(0, 2) : c, "en"))
            if (byCulture.has(k)) return byCulture.getAsJsonArray(k);
        return new JsonArray();
    }
    String optionLabel(String list, Integer key) {
        if (key == null) return "";
        for (JsonElement e : options(list, "en")) if (str(e.getAsJsonObject(), "Key").equals(String.valueOf(key))) return str(e.getAsJsonObject(), "Value");
        return "";
    }
    JsonObject interest(int id) {
        for (JsonElement e : interests) if (num(e.getAsJsonObject(), "Id") == id) return e.getAsJsonObject();
        return null;
    }
    JsonObject interestJson(JsonObject i) {
        return obj("Id", num(i, "Id"), "Title", str(i, "Title"));
    }
    JsonObject location(int id) {
        for (JsonElement e : locations) if (num(e.getAsJsonObject(), "LocationId") == id) return e.getAsJsonObject();
        return null;
    }
    boolean hasChildren(int id) {
        for (JsonElement e : locations) if (num(e.getAsJsonObject(), "ParentId") == id) return true;
        return false;
    }
    String fullLocation(int id) {
        List<String> parts = new ArrayList<>();
        for (JsonObject l = location(id); l != null && num(l, "LocationId") != 0; l = location(num(l, "ParentId"))) parts.add(str(l, "Name"));
        return String.join(", ", parts);
    }
    boolean within(int locationId, int ancestor) {
        for (JsonObject l = location(locationId); l != null; l = location(num(l, "ParentId"))) {
            if (num(l, "LocationId") == ancestor) return true;
            if (num(l, "LocationId") == 0) break;
        }
        return ancestor == 0;
    }
    JsonObject geoplanet(JsonObject l) {
        int id = num(l, "LocationId");
        return obj("Name", str(l, "Name"), "FullLocation", fullLocation(id), "LocationId", id, "woeId", num(l, "woeId"),
                "ISO", str(l, "ISO"), "PlaceType", str(l, "PlaceType"), "BottomOfTree", !hasChildren(id));
    }
    /** 1 (age check) for members placed in a country the settings list, until a verification succeeds. */
    int requirement(Member m) {
        if (m.ageVerified || m.location == null) return 0;
        for (JsonElement c : appSettings.getAsJsonArray("_AgeVerificationCountries"))
            if (c.getAsString().equalsIgnoreCase(str(m.location, "ISO"))) return 1;
        return 0;
    }
    int locationId(Member m) { return m.location == null ? 0 : num(m.location, "LocationId"); }
    String locationName(Member m) { return m.location == null ? "" : fullLocation(locationId(m)); }
    JsonObject event(int id) {
        for (JsonElement e : events) if (num(e.getAsJsonObject(), "Id") == id) return e.getAsJsonObject();
        return null;
    }
    long eventStart(JsonObject e) { return started + num(e, "StartsInDays") * 86_400_000L; }
    long eventEnd(JsonObject e) { return eventStart(e) + Math.max(0, num(e, "LastsDays")) * 86_400_000L; }
    JsonObject product(String skuOrId) {
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (skuOrId.equalsIgnoreCase(str(p, "Sku")) || skuOrId.equals(str(p, "id"))) return p;
        }
        return null;
    }

    // ---- images ----
    String imageUrl(UUID id, int size) { return imageRoot() + size + "/" + id + ".jpg"; }
    JsonObject imageJson(Image i) {
        int[] dims = {i.w, i.h}, thumb = {Math.min(132, i.w), Math.min(132, i.h)};
        return obj("Id", i.id.toString(), "Classification", String.valueOf(i.classification), "ThumbnailUrl", imageUrl(i.id, 12),
                "Url", imageUrl(i.id, 13), "Dimensions", dims, "ThumbnailDimensions", thumb, "IsPrimaryImage", i.primary, "Size", i.bytes.length);
    }
    List<Image> primaryImages(int owner) {
        List<Image> l = new ArrayList<>();
        for (Image i : images.values()) if (i.owner == owner && i.primary) l.add(i);
        l.sort(Comparator.comparingInt(i -> i.primaryPosition));
        return l;
    }
    List<Image> galleryImages(int owner, int gallery) {
        List<Image> l = new ArrayList<>();
        for (Image i : images.values()) if (i.owner == owner && i.gallery == gallery) l.add(i);
        l.sort(Comparator.comparingInt(i -> i.position));
        return l;
    }
    JsonObject mainImage(Member m) {
        List<Image> p = primaryImages(m.id);
        return p.isEmpty() ? null : imageJson(p.get(0));
    }

    // ---- shared shapes ----
    JsonObject session(Session s, String clientVersion) {
        Member m = members.get(s.profileId);
        return obj("Id", s.id.toString(), "Token", s.token, "ProfileId", m.id, "CorrelatorId", s.correlator, "IsGuest", false,
                "EmailVerificationStatus", m.emailStatus, "V3AccountId", m.v3AccountId, "IsPublished", m.published,
                "MembershipLevel", m.level, "AuthenticationScheme", "Bearer", "VerificationAuthToken", m.verificationAuthToken,
                "AppVersion", appVersion(clientVersion), "ShowAppVersionMessage", false);
    }
    /** Current (1), or deprecated (2) with the download link when a newer build than the client's is released. */
    JsonObject appVersion(String clientVersion) {
        int v = clientVersion == null ? 0 : Integer.parseInt(clientVersion.trim());
        if (releasedApp == null || releasedVersion <= v) return obj("Message", "", "VersionState", 1, "UpgradeUrl", apiUrl() + "Downloads/recon.apk");
        return obj("Message", "Version " + releasedVersion + " is available.", "VersionState", 2,
                "UpgradeUrl", apiUrl() + "Upgrade/recon-" + releasedVersion + ".apk");
    }
    int progress(Member m) {
        int bits = m.emailStatus == 2 ? 1 : 0;
        if (!primaryImages(m.id).isEmpty()) bits |= 2;
        if (!m.interests.isEmpty()) bits |= 4;
        String[] keys = {"Height", "BodyType", "BodyHair", "Hair", "Role", "SafeSex", "Ethnicity"};
        for (int i = 0; i < keys.length; i++) if (m.stats.getOrDefault(keys[i], 0) > 0) bits |= 8 << i;
        if (!m.headline.isEmpty()) bits |= 1 << 10;
        if (!m.bio.isEmpty()) bits |= 1 << 11;
        return bits;
    }
    int distanceMetres(Member a, Member b) {
        if (a.lat == null || b.lat == null) return 0;
        double r = Math.toRadians(1), dLat = (b.lat - a.lat) * r, dLon = (b.lon - a.lon) * r;
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(a.lat * r) * Math.cos(b.lat * r) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(6_371_000 * 2 * Math.asin(Math.sqrt(h)));
    }
    JsonObject listItem(Member me, Member m, Long timestamp) {
        List<Image> imgs = primaryImages(m.id);
        JsonArray thumbs = new JsonArray();
        for (Image i : imgs) thumbs.add(imageJson(i));
        int status = friendStatus(me.id, m.id);
        return obj("Age", m.dob == null ? 0 : age(m.dob), "AllowCruise", bool(m.prefs, "AllowCruise"), "BlmPromotion", false,
                "BodyType", optionLabel("BodyTypes", m.stats.get("BodyType")), "Cruised", cruises.containsKey(pair(me.id, m.id)),
                "Distance", distanceMetres(me, m), "Ethnicity", optionLabel("Ethnicities", m.stats.get("Ethnicity")),
                "Friend", status == 3, "FriendFavouriteStatus", status, "Id", m.id,
                "IsFriendRequest", requests.containsKey(pair(m.id, me.id)), "IsNew", System.currentTimeMillis() - m.created < 7 * 86_400_000L,
                "IsVisible", visible(m), "IsVisitor", visits.containsKey(pair(m.id, me.id)), "Level", m.level, "Name", m.name,
                "Online", online(m), "Promotion", false, "Role", optionLabel("Roles", m.stats.get("Role")),
                "Visited", visits.containsKey(pair(me.id, m.id)), "Image", mainImage(m),
                "Timestamp", new Date(timestamp != null ? timestamp : m.lastActive), "Thumbnails", thumbs, "Introduction", m.headline);
    }
    JsonObject profileShort(Member viewer, Member m, long time) {
        return obj("ProfileId", m.id, "Image", mainImage(m), "Name", m.name, "ContentUrl", apiUrl() + "Profile/" + m.id,
                "Level", m.level, "Timestamp", new Date(time), "FriendFavouriteStatus", friendStatus(viewer.id, m.id));
    }
    void alert(int recipient, int type, String field, JsonObject payload) {
        Alert a = new Alert();
        a.id = UUID.randomUUID().toString(); a.recipient = recipient; a.type = type; a.time = System.currentTimeMillis();
        a.payload = obj(field, payload);
        alerts.add(a);
    }
    JsonObject eventPhoto(JsonObject p, int eventId) {
        UUID id = UUID.fromString(str(p, "Id"));
        return obj("Id", id.toString(), "Classification", "1", "ThumbnailUrl", imageUrl(id, 12), "Url", imageUrl(id, 5),
                "Dimensions", new int[]{num(p, "Width"), num(p, "Height")}, "ThumbnailDimensions", new int[]{132, 132},
                "EventId", eventId, "ImageGuid", id.toString());
    }
    JsonObject eventThumb(JsonObject e) {
        JsonArray photos = e.getAsJsonArray("Photos");
        return photos == null || photos.size() == 0 ? null : eventPhoto(photos.get(0).getAsJsonObject(), num(e, "Id"));
    }
}
