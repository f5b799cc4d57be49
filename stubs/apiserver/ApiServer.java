// Stand-in for the app's REST API and the hosts it calls (API, registration, verification, availability,
// secure payments, images). It speaks https on 127.0.0.1 with a self-signed certificate, serves every host
// name on one port, matches paths without regard to case, and computes every reply from earlier requests
// (state in Store). Payments never complete by themselves: only a test's call (setMembershipLevel,
// recordOrderPaid; recordPurchase, once the app submits that purchase) changes a membership.
// Settings: -Dapiserver.domain (default ".test": hosts recon.t101api.test, registration.recon.test, verification.recon.test,
// secure.recon.test, images.recon.test, plus the fixed availability.example), -Dapiserver.keystore (default
// target/stub-server.p12, password changeit; also the client trust store), -Dapiserver.hosts (hosts file for
// -Djdk.net.hosts.file, default stubs/apiserver/hosts), -Dapiserver.data (catalogues, default stubs/apiserver/data).
package apiserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.net.ssl.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;

public final class ApiServer {
    interface Handler { Object handle(Req r) throws Exception; }

    /** One request: path parameters, query, body, caller. */
    static final class Req {
        String method, path, host; List<String> params = new ArrayList<>();
        Map<String, List<String>> query = new HashMap<>(); Headers headers; byte[] body; Store.Member me;
        String p(int i) { return params.get(i); }
        int pInt(int i) {
            try { return Integer.parseInt(params.get(i)); }
            catch (NumberFormatException e) { throw new Store.ApiError(404, "NotFound", "Not found."); }
        }
        String q(String k) { List<String> v = query.get(k.toLowerCase(Locale.ROOT)); return v == null ? null : v.get(0); }
        List<String> qAll(String k) { return query.getOrDefault(k.toLowerCase(Locale.ROOT), List.of()); }
        int qInt(String k, int def) {
            String v = q(k);
            try { return v == null || v.isEmpty() ? def : Integer.parseInt(v); } catch (NumberFormatException e) { return def; }
        }
        double qDouble(String k) { try { return Double.parseDouble(q(k)); } catch (Exception e) { return 0; } }
        boolean qBool(String k) { return "true".equalsIgnoreCase(q(k)); }
        JsonElement json() {
            if (body == null || body.length == 0) return JsonNull.INSTANCE;
            try { return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); }
            catch (JsonParseException e) { throw new Store.ApiError(400, "InvalidRequest", "The request body is not valid JSON."); }
        }
        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new Store.ApiError(400, "InvalidRequest", "A JSON object was expected.");
            return e.getAsJsonObject();
        }
    }

    /** A reply with status, body (JSON tree, String as JSON, byte[] raw) and extra headers. */
    static final class Res {
        final int status; final Object body; final Map<String, String> headers = new LinkedHashMap<>(); String type = "application/json; charset=utf-8";
        Res(int status, Object body) { this.status = status; this.body = body; }
        Res header(Map<String, String> h) { headers.putAll(h); return this; }
        Res header(String k, String v) { headers.put(k, v); return this; }
    }
    static Res noContent() { return new Res(204, null); }
    static Res ok(Object body) { return new Res(200, body); }

    private record Route(String method, String[] segs, boolean auth, Handler h) {}
    private final List<Route> routes = new ArrayList<>();
    final Store store;
    private final List<HttpsServer> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    void route(String method, String pattern, boolean auth, Handler h) {
        String p = pattern.toLowerCase(Locale.ROOT).replaceAll("^/+|/+$", "");
        routes.add(new Route(method, p.isEmpty() ? new String[0] : p.split("/"), auth, h));
    }

    private ApiServer(int port) {
        store = new Store(System.getProperty("apiserver.domain", ".test"), port);
        AccessApi.register(this);
        MemberApi.register(this);
        OtherApi.register(this);
    }

    public static ApiServer start(int port) throws Exception { return start(port, new int[0]); }

    /** Also listens on the extra ports (e.g. 443 for the availability host, whose URL the app fixes), same state. */
    public static ApiServer start(int port, int... extraPorts) throws Exception {
        ApiServer s = new ApiServer(port);
        SSLContext ssl = s.sslContext();
        List<Integer> ports = new ArrayList<>(List.of(port));
        for (int p : extraPorts) ports.add(p);
        for (int p : ports) {
            HttpsServer h = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), p), 64);
            h.setHttpsConfigurator(new HttpsConfigurator(ssl));
            h.createContext("/", s::serve);
            h.setExecutor(s.pool);
            h.start();
            s.servers.add(h);
        }
        s.writeHosts();
        return s;
    }

    public void stop() {
        for (HttpsServer h : servers) h.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        int[] extra = new int[Math.max(0, args.length - 1)];
        for (int i = 1; i < args.length; i++) extra[i - 1] = Integer.parseInt(args[i]);
        ApiServer s = start(port, extra);
        System.out.println("apiserver ready on https://127.0.0.1:" + port + " for " + String.join(" ", s.store.hostNames()));
    }

    // ---------------- TLS and hosts ----------------
    static Path keystorePath() { return Paths.get(System.getProperty("apiserver.keystore", "target/stub-server.p12")); }

    private SSLContext sslContext() throws Exception {
        Path ks = keystorePath();
        char[] pw = "changeit".toCharArray();
        if (Files.exists(ks) && !coversHosts(ks, pw)) Files.delete(ks); // made for another domain
        if (!Files.exists(ks)) {
            if (ks.toAbsolutePath().getParent() != null) Files.createDirectories(ks.toAbsolutePath().getParent());
            StringBuilder san = new StringBuilder("SAN=");
            for (String h : store.hostNames()) san.append("dns:").append(h).append(',');
            san.append("dns:localhost,ip:127.0.0.1");
            Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "apiserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + store.host("recon.t101api"), "-ext", san.toString(), "-storetype", "PKCS12",
                    "-keystore", ks.toString(), "-storepass", "changeit", "-keypass", "changeit")
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes());
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + out);
        }
        KeyStore k = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) { k.load(in, pw); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(k, pw);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    private boolean coversHosts(Path ks, char[] pw) {
        try (InputStream in = Files.newInputStream(ks)) {
            KeyStore k = KeyStore.getInstance("PKCS12");
            k.load(in, pw);
            var cert = (java.security.cert.X509Certificate) k.getCertificate("apiserver");
            Set<String> names = new HashSet<>();
            if (cert != null && cert.getSubjectAlternativeNames() != null)
                for (List<?> n : cert.getSubjectAlternativeNames()) names.add(String.valueOf(n.get(1)));
            return names.containsAll(store.hostNames());
        } catch (Exception e) { return false; }
    }

    private void writeHosts() throws IOException {
        Path p = Paths.get(System.getProperty("apiserver.hosts", "stubs/apiserver/hosts"));
        String line = "127.0.0.1 " + String.join(" ", store.hostNames()) + "\n";
        if (p.toAbsolutePath().getParent() != null && Files.isDirectory(p.toAbsolutePath().getParent())
                && (!Files.exists(p) || !Files.readString(p).equals(line))) Files.writeString(p, line);
    }

    // ---------------- dispatch ----------------
    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.headers = ex.getRequestHeaders();
            r.host = Optional.ofNullable(r.headers.getFirst("Host")).orElse("");
            r.body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawPath(), rawQuery = ex.getRequestURI().getRawQuery();
            String path = URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
            int qm = path.indexOf('?'); // a whole path+query sent as one encoded segment
            if (qm >= 0) { rawQuery = (rawQuery == null ? "" : rawQuery + "&") + path.substring(qm + 1); path = path.substring(0, qm); }
            r.path = path;
            if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                if (kv.isEmpty()) continue;
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
                String v = eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8);
                r.query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            synchronized (store) { res = dispatch(r); }
        } catch (Store.ApiError e) {
            res = new Res(e.status, Store.kvs(e.kv));
        } catch (Exception e) {
            e.printStackTrace();
            res = new Res(500, Store.kvs("ServerError", String.valueOf(e)));
        }
        byte[] out;
        if (res.body == null) out = new byte[0];
        else if (res.body instanceof byte[]) out = (byte[]) res.body;
        else out = Store.GSON.toJson(Store.tree(res.body)).getBytes(StandardCharsets.UTF_8);
        Headers h = ex.getResponseHeaders();
        h.set("Cache-Control", "no-store");
        if (res.body != null) h.set("Content-Type", res.type);
        res.headers.forEach(h::set);
        ex.sendResponseHeaders(res.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        ex.close();
    }

    private Res dispatch(Req r) throws Exception {
        String[] segs = r.path.replaceAll("^/+|/+$", "").split("/");
        if (segs.length == 1 && segs[0].isEmpty()) segs = new String[0];
        if (segs.length > 0 && segs[0].equalsIgnoreCase("api") && find(r, Arrays.copyOfRange(segs, 1, segs.length)) != null)
            segs = Arrays.copyOfRange(segs, 1, segs.length); // the secure host's base URL ends in /api/
        boolean status = segs.length == 2 && segs[0].equalsIgnoreCase("SystemStatus");
        if (store.down && !status) throw new Store.ApiError(503, "ServiceUnavailable", store.downText);
        if (store.blocked && !status) throw new Store.ApiError(503, "ServiceUnavailable", Store.BLOCKED_TEXT);
        Route rt = find(r, segs);
        if (rt == null) {
            boolean pathKnown = false;
            for (Route x : routes) if (matches(x, segs, null)) pathKnown = true;
            throw pathKnown ? new Store.ApiError(405, "MethodNotAllowed", r.method + " is not allowed here.")
                    : new Store.ApiError(404, "NotFound", "No resource at " + r.path);
        }
        matches(rt, segs, r.params);
        if (rt.auth) {
            Store.Session s = sessionOf(r);
            if (s == null || store.member(s.profileId) == null) throw new Store.ApiError(401, "Unauthorised", "Your session has ended. Please log in again.");
            r.me = store.member(s.profileId);
            if (r.me.suspended) throw new Store.ApiError(403, "suspended", Store.SUSPENDED_TEXT);
            r.me.lastActive = System.currentTimeMillis();
        }
        Object o = rt.h.handle(r);
        return o instanceof Res ? (Res) o : o == null ? noContent() : ok(o);
    }

    /** The matching route with the most literal segments (so /payment/{} wins over /{}/{}). */
    private Route find(Req r, String[] segs) {
        Route best = null; int bestLit = -1;
        for (Route x : routes) if (x.method.equals(r.method) && matches(x, segs, null)) {
            int lit = 0;
            for (String g : x.segs) if (!g.equals("{}")) lit++;
            if (lit > bestLit) { best = x; bestLit = lit; }
        }
        return best;
    }

    private static boolean matches(Route x, String[] segs, List<String> params) {
        if (x.segs.length != segs.length) return false;
        for (int i = 0; i < segs.length; i++) {
            if (x.segs[i].equals("{}")) { if (params != null) params.add(segs[i]); }
            else if (!x.segs[i].equalsIgnoreCase(segs[i])) return false;
        }
        return true;
    }

    Store.Session sessionOf(Req r) {
        String a = r.headers.getFirst("Authorization");
        if (a == null) return null;
        String t = a.trim();
        int sp = t.indexOf(' ');
        if (sp > 0) t = t.substring(sp + 1).trim();
        return store.sessions.get(t);
    }

    // ---------------- test-only calls ----------------
    private Store.Member named(String memberName) {
        Store.Member m = store.byLogin(memberName);
        if (m == null) throw new IllegalArgumentException("no member " + memberName);
        return m;
    }

    /** Sets a member's level (0 Standard, 1 Premium) as a completed payment would. */
    public void setMembershipLevel(String memberName, int level) {
        synchronized (store) {
            Store.Member m = named(memberName);
            m.level = level; m.membershipType = level == 1 ? 1 : 0;
            m.premiumExpires = level == 1 ? System.currentTimeMillis() + 30L * 86_400_000L : 0;
            m.recurringBillingId = 0;
        }
    }

    /** Suspends the member, as the staff would: from now on the API refuses them (403, key "suspended"). */
    public void suspend(String memberName) {
        synchronized (store) { named(memberName).suspended = true; }
    }

    /** Asks the member to give consent again, as a policy change would; the consent page clears it by confirming. */
    public void setConsentRequired(String memberName, boolean required) {
        synchronized (store) { named(memberName).policyConfirmed = !required; }
    }

    /** Serves banner adverts to the member from now on, as the operator's advertising setting would. */
    public void serveBannerAdverts(String memberName) {
        synchronized (store) { store.bannerAdvertMembers.add(named(memberName).id); }
    }

    /**
     * Records that the store took payment from the member for the product (Sku or id); completes matching orders.
     * The membership follows when the app submits that purchase (POST Billing/PlayStore/Purchase).
     */
    public void recordPurchase(String memberName, String sku) {
        synchronized (store) {
            Store.Member m = named(memberName);
            JsonObject p = store.product(sku);
            if (p == null) throw new IllegalArgumentException("no product " + sku);
            store.paidSkus.computeIfAbsent(m.id, k -> new HashSet<>()).add(Store.str(p, "Sku"));
            for (Store.Order o : store.orders.values())
                if (o.profileId == m.id && !o.paid && Store.str(p, "Sku").equalsIgnoreCase(o.sku)) { o.paid = true; o.processed = System.currentTimeMillis(); }
        }
    }

    /** Marks an order the app created (POST /Orders) as paid by the card/web provider, upgrading its member. */
    public void recordOrderPaid(String orderId) {
        synchronized (store) {
            Store.Order o = store.orders.get(UUID.fromString(orderId));
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            o.paid = true; o.processed = System.currentTimeMillis();
            JsonObject p = o.sku != null ? store.product(o.sku) : null;
            Store.Member m = store.members.get(o.profileId);
            if (p != null) OtherApi.applyProduct(store, m, p);
            else { m.level = 1; m.membershipType = 1; m.premiumExpires = System.currentTimeMillis() + Math.max(1, o.duration) * 30L * 86_400_000L; }
        }
    }

    /** The tokens of the Play purchases the app submitted for this member and the server accepted. */
    public List<String> playPurchaseTokens(String memberName) {
        synchronized (store) { return new ArrayList<>(store.playPurchaseTokens.getOrDefault(named(memberName).id, List.of())); }
    }

    /** The six-digit code the last password reminder for this e-mail or member name "sent", or null. */
    public String resetPasswordCodeFor(String emailOrName) {
        synchronized (store) {
            Store.Member m = store.byLogin(emailOrName);
            Store.Reset r = m == null ? null : store.resets.get(m.id);
            return r == null ? null : r.code;
        }
    }

    /** The code in the last verification e-mail "sent" to this member (confirmed at GET /VerifyEmail/Confirm?code=). */
    public String emailVerificationCodeFor(String emailOrName) {
        synchronized (store) { Store.Member m = store.byLogin(emailOrName); return m == null ? null : m.emailCode; }
    }

    /** Asks the member to verify their email again, in the grace period that still lets them in (status 3). */
    public void requireEmailReverification(String memberName) {
        synchronized (store) { named(memberName).emailStatus = 3; }
    }

    /** Ends an age/identity verification the member started, as the verification provider would. */
    public void completeVerification(String memberName, boolean success) {
        synchronized (store) {
            Store.Member m = named(memberName);
            for (Store.Verification v : store.verifications.values()) if (v.profileId == m.id && !v.complete) { v.complete = true; v.success = success; }
            if (success) m.ageVerified = true;
        }
    }

    /** Maintenance (planned or not) makes every call answer 503; SystemStatus/1 then reports isUp=false. */
    public void setMaintenance(boolean on, boolean planned, String text) {
        synchronized (store) { store.down = on; store.planned = planned; if (text != null) store.downText = text; store.recovery = on ? new Date(System.currentTimeMillis() + 3_600_000L) : null; }
    }

    /** Blocked access: every call answers 503 while SystemStatus/1 reports isUp=true. */
    public void setBlocked(boolean on) { synchronized (store) { store.blocked = on; } }

    /** The feature ids the application settings enable (EFI); 1 lets members pick several interests. */
    public void setEnabledFeatureIds(int... ids) {
        synchronized (store) { store.appSettings.add("EFI", Store.GSON.toJsonTree(ids)); }
    }

    /** Releases a newer app build: sessions of older clients name its download link, which serves the bytes. */
    public void releaseApp(int versionCode, byte[] apk) {
        synchronized (store) { store.releasedVersion = versionCode; store.releasedApp = apk; }
    }

    /** Adds a magazine to the application settings: its name, link and link type (1 web page, 2 PDF). */
    public void addMagazine(String name, String linkUrl, int linkType) {
        synchronized (store) {
            JsonObject m = new JsonObject();
            m.addProperty("Name", name); m.addProperty("LinkUrl", linkUrl); m.addProperty("LinkType", linkType);
            store.appSettings.getAsJsonArray("Magazines").add(m);
        }
    }

    /** Finishes the member's pending data download request (status 2 -> 3, ready), as the export job would. */
    public void completeDataRequest(String memberName) {
        synchronized (store) { Store.Member m = named(memberName); if (m.dsarStatus == 2) m.dsarStatus = 3; }
    }

    /** Copies of what the member saved: Preferences, PrivacySettings, the device registrations, support requests and reports. */
    public JsonObject savedBy(String memberName) {
        synchronized (store) {
            Store.Member m = null;
            for (Store.Member x : store.members.values()) if (x.name.equalsIgnoreCase(memberName)) m = x; // deleted ones too
            if (m == null) throw new IllegalArgumentException("no member " + memberName);
            JsonObject o = new JsonObject();
            o.add("Preferences", m.prefs.deepCopy());
            o.add("PrivacySettings", m.privacy.deepCopy());
            o.addProperty("DsarStatus", m.dsarStatus);
            JsonArray devices = new JsonArray(), support = new JsonArray(), reports = new JsonArray();
            for (JsonObject d : store.deviceTokens.values()) if (Store.num(d, "ProfileId") == m.id) devices.add(d.deepCopy());
            for (JsonObject q : store.supportRequests) if (Store.num(q, "ProfileId") == m.id) support.add(q.deepCopy());
            for (JsonObject q : store.reports) if (Store.num(q, "By") == m.id) reports.add(q.deepCopy());
            o.add("DeviceTokens", devices); o.add("SupportRequests", support); o.add("Reports", reports);
            return o;
        }
    }

    /** Puts the member's profile live, as a completed publish step (POST MemberProfile/{id}/Publish) would. */
    public void setPublished(String memberName) { synchronized (store) { named(memberName).published = true; } }

    /** Stores a message from a staff member to the member in an official (staff) conversation, as the staff's tools would. */
    public void sendOfficialMessage(String staffName, String memberName, String text) {
        synchronized (store) {
            Store.Member from = named(staffName), to = named(memberName);
            Store.Conversation c = MemberApi.conversation(store, from.id, to.id, true);
            c.official = true;
            Store.Message m = new Store.Message();
            m.id = String.valueOf(store.nextId++); m.sender = from.id; m.recipient = to.id; m.time = System.currentTimeMillis(); m.text = text;
            c.messages.add(m);
        }
    }

    /** The profile id the server gave the member. */
    public int profileIdOf(String memberName) { synchronized (store) { return named(memberName).id; } }

    /** Classifies an uploaded photo as the moderators would (0 not classified .. 5 for mobile). */
    public void classifyImage(String imageId, int classification) {
        synchronized (store) { store.images.get(UUID.fromString(imageId)).classification = classification; }
    }

    /** The reports (and blocks) the member has sent, as the staff would see them (JSON objects). */
    public List<String> reportsBy(String memberName) {
        synchronized (store) {
            int id = named(memberName).id;
            List<String> l = new ArrayList<>();
            for (JsonObject o : store.reports) if (Store.num(o, "By") == id) l.add(o.toString());
            return l;
        }
    }

    public boolean memberExists(String memberName) { synchronized (store) { return store.byLogin(memberName) != null; } }
    public int port() { return store.port; }
    public int onlineCount() {
        synchronized (store) { int n = 0; for (Store.Member m : store.members.values()) if (!m.deleted && store.online(m)) n++; return n; }
    }
    public List<String> hostNames() { return store.hostNames(); }
}
