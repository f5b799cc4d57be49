// Stand-in for the app's REST API (see ApiServer): events and calendar, travel plans, galleries and images,
// settings, account, billing (never paid by itself), verification, geo and support.
package apiserver;

import apiserver.ApiServer.Req;
import apiserver.ApiServer.Res;
import apiserver.Store.*;
import com.google.gson.*;

import javax.imageio.ImageIO;
import java.io.ByteArrayInputStream;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.*;

import static apiserver.Store.*;

/**
 * Registers handlers on the given ApiServer for events, travel plans, galleries and photos,
 * settings, account changes, billing, verification, location and support requests, each reading
 * and writing the shared in-memory Store taken from the server. Lookups by id go through helpers
 * such as eventOr404, plan, gallery, image and order, which throw an ApiError with a 404 when the
 * item is missing or, for plans, galleries and photos, belongs to another member. Uploaded photos
 * arrive as multipart or Base64 bodies and must decode through ImageIO and meet the minimum size
 * in the app settings. addImage then stores them, keeps the main-photo order dense through
 * renumber, and alerts friends and favouriting members when the photo lands in gallery 0. Billing
 * sets premium through applyProduct only after a paid SKU recorded for the caller in the Store is
 * consumed, and the payment and verification pages only render state already held there.
 */
final class OtherApi {
    static void register(ApiServer s) {
        Store st = s.store;

        // ---- events and calendar ----
        s.route("GET", "/EventList", true, r -> {
            boolean past = r.qBool("pastEvents");
            long now = System.currentTimeMillis();
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : st.events) if ((st.eventEnd(e.getAsJsonObject()) + 86_400_000L < now) == past) l.add(e.getAsJsonObject());
            l.sort(Comparator.comparingLong(st::eventStart));
            if (past) Collections.reverse(l);
            int skip = r.qInt("skip", 0), take = r.qInt("take", 25);
            JsonArray out = new JsonArray();
            for (JsonObject e : l.subList(Math.min(skip, l.size()), Math.min(l.size(), skip + take)))
                out.add(obj("Id", num(e, "Id"), "Name", str(e, "Name"), "Location", str(e, "Location"), "Thumbnail", st.eventThumb(e),
                        "StartDate", dateTime(st.eventStart(e)), "EndDate", dateTime(st.eventEnd(e))));
            return out;
        });
        s.route("GET", "/Event", true, r -> {
            JsonObject e = eventOr404(st, r.qInt("id", -1));
            return obj("Id", num(e, "Id"), "Name", str(e, "Name"), "Location", str(e, "Location"), "Thumbnail", st.eventThumb(e),
                    "StartDate", dateTime(st.eventStart(e)), "EndDate", dateTime(st.eventEnd(e)), "Description", str(e, "Description"),
                    "Synopsis", str(e, "Synopsis"), "Links", e.has("Links") ? e.get("Links") : new JsonArray(),
                    "Attending", st.attendance.getOrDefault(num(e, "Id"), Set.of()).contains(r.me.id));
        });
        s.route("GET", "/EventPhoto", true, r -> {
            JsonObject e = eventOr404(st, r.qInt("eventId", -1));
            JsonArray out = new JsonArray();
            if (e.has("Photos")) for (JsonElement p : e.getAsJsonArray("Photos")) {
                JsonObject photo = st.eventPhoto(p.getAsJsonObject(), num(e, "Id"));
                // A restricted photo reaches members who still need an age check only as an empty image.
                if (bool(p.getAsJsonObject(), "Restricted") && st.requirement(r.me) != 0)
                    photo = obj("Id", new UUID(0, 0).toString(), "Classification", "1", "EventId", num(e, "Id"), "ImageGuid", new UUID(0, 0).toString());
                out.add(photo);
            }
            return out;
        });
        s.route("POST", "/Helpers/EventActions/AttendingEvent", true, r -> {
            JsonObject e = eventOr404(st, r.qInt("eventId", -1));
            int id = num(e, "Id");
            if (r.qBool("attending")) {
                if (st.eventEnd(e) + 86_400_000L < System.currentTimeMillis()) throw new ApiError(400, "EventFinished", "This event has already finished.");
                if (st.attendance.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(r.me.id)) {
                    JsonObject ev = obj("EventId", id, "ContentUrl", st.apiUrl() + "Event?id=" + id, "Name", str(e, "Name"), "Introduction", str(e, "Synopsis"),
                            "PastEvent", false, "StartDateTime", new Date(st.eventStart(e)), "Image", st.eventThumb(e));
                    for (Member f : st.members.values())
                        if (st.member(f.id) != null && st.isFriend(f.id, r.me.id)) {
                            // The card's own status is the friend's, the alert's recipient.
                            JsonObject own = ev.deepCopy();
                            own.addProperty("Attending", st.attendance.get(id).contains(f.id));
                            st.alert(f.id, 6, "EventAttendance", obj("Event", own, "Profiles", List.of(st.profileShort(f, r.me, System.currentTimeMillis()))));
                        }
                }
            } else {
                Set<Integer> a = st.attendance.get(id);
                if (a != null) a.remove(r.me.id);
            }
            return null;
        });
        s.route("GET", "/Calendar", true, r -> {
            Member m = st.memberOr404(r.qInt("profileId", r.me.id));
            List<JsonObject> l = calendar(st, m);
            int skip = r.qInt("skip", 0), take = r.qInt("take", 25);
            return l.subList(Math.min(skip, l.size()), Math.min(l.size(), skip + take));
        });

        // ---- travel plans ----
        s.route("GET", "/TravelPlanList", true, r -> {
            List<TravelPlan> l = new ArrayList<>();
            for (TravelPlan p : st.travelPlans.values()) if (p.owner == r.me.id) l.add(p);
            l.sort(Comparator.comparingLong(p -> fromDateTime(p.from)));
            int skip = r.qInt("skip", 0), take = r.qInt("take", 25);
            JsonArray out = new JsonArray();
            for (TravelPlan p : l.subList(Math.min(skip, l.size()), Math.min(l.size(), skip + take))) out.add(travelItem(st, p));
            return out;
        });
        s.route("GET", "/TravelPlan/{}", true, r -> travelJson(plan(st, r.me, r.pInt(0))));
        s.route("POST", "/TravelPlan", true, r -> {
            TravelPlan p = new TravelPlan();
            p.id = st.nextId++; p.owner = r.me.id;
            fillPlan(st, p, r.obj());
            st.travelPlans.put(p.id, p);
            return travelJson(p);
        });
        s.route("PUT", "/TravelPlan", true, r -> {
            JsonObject b = r.obj();
            TravelPlan p = plan(st, r.me, num(b, "Id"));
            fillPlan(st, p, b);
            return travelJson(p);
        });
        s.route("DELETE", "/TravelPlan/{}", true, r -> { st.travelPlans.remove(plan(st, r.me, r.pInt(0)).id); return null; });

        // ---- galleries and images ----
        s.route("GET", "/Gallery", true, r -> {
            Member m = st.memberOr404(r.qInt("profileId", r.me.id));
            JsonArray out = new JsonArray();
            if (r.qBool("includeMainPhotos")) {
                List<Image> main = st.galleryImages(m.id, 0);
                out.add(obj("Id", 0, "Name", "Main photos", "Count", main.size(), "Thumbnail", main.isEmpty() ? null : st.imageJson(main.get(0)), "Type", 2));
            }
            for (Gallery g : st.galleries.values()) if (g.owner == m.id && (g.type != 1 || m.id == r.me.id)) out.add(galleryJson(st, g));
            return out;
        });
        s.route("POST", "/Gallery", true, r -> {
            JsonObject b = r.obj();
            String name = Optional.ofNullable(str(b, "Name")).orElse("").trim();
            if (name.isEmpty() || name.length() > 50) throw new ApiError(422, "InvalidGalleryName", "Gallery names are 1 to 50 characters.");
            Gallery g = new Gallery();
            g.id = st.nextId++; g.owner = r.me.id; g.name = name; g.type = num(b, "Type") == 1 ? 1 : 0;
            st.galleries.put(g.id, g);
            return galleryJson(st, g);
        });
        s.route("PUT", "/Gallery/{}", true, r -> {
            Gallery g = gallery(st, r.me, r.pInt(0));
            JsonObject b = r.obj();
            String name = Optional.ofNullable(str(b, "Name")).orElse("").trim();
            if (name.isEmpty() || name.length() > 50) throw new ApiError(422, "InvalidGalleryName", "Gallery names are 1 to 50 characters.");
            g.name = name;
            if (b.has("Type")) g.type = num(b, "Type") == 1 ? 1 : 0;
            return galleryJson(st, g);
        });
        s.route("DELETE", "/Gallery/{}", true, r -> {
            Gallery g = gallery(st, r.me, r.pInt(0));
            st.galleries.remove(g.id);
            st.images.values().removeIf(i -> i.owner == r.me.id && i.gallery == g.id);
            return null;
        });
        s.route("GET", "/ProfileImage", true, r -> {
            JsonArray out = new JsonArray();
            if (r.q("galleryId") != null && r.qInt("galleryId", 0) != 0) {
                Gallery g = st.galleries.get(r.qInt("galleryId", 0));
                if (g == null || (g.type == 1 && g.owner != r.me.id)) throw new ApiError(404, "GalleryNotFound", "That gallery could not be found.");
                for (Image i : st.galleryImages(g.owner, g.id)) out.add(st.imageJson(i));
            } else {
                Member m = st.memberOr404(r.qInt("profileId", r.me.id));
                for (Image i : st.primaryImages(m.id)) out.add(st.imageJson(i));
            }
            return out;
        });
        s.route("POST", "/ProfileImage", true, r -> {
            Map<String, byte[]> parts = multipart(r);
            byte[] data = parts.get("FileName");
            if (data == null) throw new ApiError(400, "NoImage", "No image was sent.");
            int gid = parts.containsKey("galleryId") ? Integer.parseInt(new String(parts.get("galleryId"), StandardCharsets.UTF_8).trim()) : 0;
            if (gid != 0) gallery(st, r.me, gid);
            return st.imageJson(addImage(st, r.me, data, gid, gid == 0, false));
        });
        s.route("PUT", "/memberprofile/{}/mainprofileimage", true, r -> {
            Member m = MemberApi.own(r, 0);
            JsonObject b = r.obj();
            byte[] data;
            try { data = Base64.getMimeDecoder().decode(Optional.ofNullable(str(b, "ImageData")).orElse("")); }
            catch (IllegalArgumentException e) { throw new ApiError(400, "InvalidImage", "The image could not be read."); }
            addImage(st, m, data, 0, true, true).classification = 0;
            return new JsonArray();
        });
        s.route("POST", "/Helpers/GalleryActions/AddListToPrimaryImages", true, r -> {
            for (Image i : ownImages(st, r)) if (!i.primary) { i.primary = true; i.primaryPosition = st.primaryImages(r.me.id).size(); }
            return null;
        });
        s.route("POST", "/Helpers/GalleryActions/RemoveListFromPrimaryImages", true, r -> {
            for (Image i : ownImages(st, r)) i.primary = false;
            renumber(st.primaryImages(r.me.id), true);
            return null;
        });
        s.route("POST", "/Helpers/GalleryActions/MoveImageListToGallery", true, r -> {
            int gid = r.qInt("galleryId", 0);
            if (gid != 0) gallery(st, r.me, gid);
            for (Image i : ownImages(st, r)) { i.gallery = gid; i.position = st.galleryImages(r.me.id, gid).size(); }
            return null;
        });
        s.route("POST", "/Helpers/GalleryActions/MoveImageToGallery", true, r -> {
            int gid = r.qInt("galleryId", 0);
            if (gid != 0) gallery(st, r.me, gid);
            Image i = image(st, r.me, r.q("imageId"));
            i.gallery = gid; i.position = st.galleryImages(r.me.id, gid).size();
            return null;
        });
        s.route("POST", "/Helpers/GalleryActions/UpdateGalleryImageSortOrder", true, r -> {
            Image i = image(st, r.me, r.q("imageId"));
            List<Image> l = st.galleryImages(r.me.id, i.gallery);
            l.remove(i); l.add(Math.max(0, Math.min(l.size(), r.qInt("displayPosition", 0))), i);
            renumber(l, false);
            return null;
        });
        s.route("POST", "/Helpers/GalleryActions/UpdatePrimaryImageSortOrder", true, r -> {
            Image i = image(st, r.me, r.q("imageId"));
            if (!i.primary) throw new ApiError(400, "NotPrimary", "That photo is not one of your main photos.");
            List<Image> l = st.primaryImages(r.me.id);
            l.remove(i); l.add(Math.max(0, Math.min(l.size(), r.qInt("displayPosition", 0))), i);
            renumber(l, true);
            return null;
        });
        s.route("POST", "/Helpers/ProfileImageAction/Delete", true, r -> {
            for (Image i : ownImages(st, r)) st.images.remove(i.id);
            renumber(st.primaryImages(r.me.id), true);
            return null;
        });
        s.route("GET", "/{}/{}", false, r -> {
            String f = r.p(1);
            if (!r.p(0).matches("\\d+") || !f.toLowerCase(Locale.ROOT).endsWith(".jpg")) throw new ApiError(404, "NotFound", "Not found.");
            Image i;
            try { i = st.images.get(UUID.fromString(f.substring(0, f.length() - 4))); } catch (IllegalArgumentException e) { i = null; }
            if (i == null) throw new ApiError(404, "NotFound", "No such image.");
            Res res = ApiServer.ok(i.bytes);
            res.type = i.bytes.length > 3 && i.bytes[1] == 'P' && i.bytes[2] == 'N' ? "image/png" : "image/jpeg";
            return res;
        });

        // ---- settings ----
        s.route("GET", "/Preferences/{}", true, r -> MemberApi.own(r, 0).prefs);
        s.route("PUT", "/Preferences/{}", true, r -> {
            Member m = MemberApi.own(r, 0);
            merge(m.prefs, r.obj());
            m.prefs.addProperty("Id", m.id);
            return m.prefs;
        });
        s.route("GET", "PrivacySettings", true, r -> ownQ(r).privacy);
        s.route("PUT", "PrivacySettings", true, r -> { merge(ownQ(r).privacy, r.obj()); return null; });
        s.route("GET", "/profilefilter/{}", true, r -> MemberApi.own(r, 0).filter);
        s.route("PUT", "/profilefilter/{}", true, r -> {
            Member m = MemberApi.own(r, 0);
            JsonObject b = r.obj();
            b.remove("selectedInterests"); b.remove("dateCreatedText");
            merge(m.filter, b);
            return m.filter;
        });

        // ---- account ----
        s.route("GET", "/account", true, r -> obj("Email", r.me.email));
        s.route("GET", "Account/Get", true, r -> obj("Email", r.me.email));
        s.route("PUT", "/DataSubjectAccessRequest/{}", true, r -> { MemberApi.own(r, 0).dsarStatus = 2; return null; });
        s.route("POST", "/DataSubjectAccessRequest/{}/ResendEmail", true, r -> {
            if (MemberApi.own(r, 0).dsarStatus == 1) throw new ApiError(400, "NoRequest", "You have not asked for a copy of your data.");
            return null;
        });
        s.route("GET", "/DataSubjectAccessRequest/{}/Status", true, r -> obj("Status", MemberApi.own(r, 0).dsarStatus));
        s.route("POST", "/Helpers/AccountActions/AccountDelete", true, r -> {
            JsonObject b = r.obj();
            Member m = r.me;
            if (num(b, "ProfileId") != 0 && num(b, "ProfileId") != m.id) throw new ApiError(403, "Forbidden", "You can only delete your own account.");
            if (!m.password.equals(str(b, "Password"))) throw new ApiError(403, "InvalidPassword", "The password is incorrect.");
            if (m.membershipType == 2)
                throw new ApiError(409, "RecurringBillingExists", "Please cancel your recurring membership before deleting your account.",
                        "RecurringBillingDeviceType", m.recurringDevice);
            m.deleted = true;
            st.sessions.values().removeIf(x -> x.profileId == m.id);
            st.reports.add(obj("Type", "AccountDelete", "By", m.id, "Reason", num(b, "Reason"), "Feedback", str(b, "Feedback")));
            return null;
        });
        s.route("POST", "Helpers/AccountActions/SecureUpdateEmail", true, r -> {
            JsonObject b = r.obj();
            if (!r.me.password.equals(str(b, "CurrentPassword"))) throw new ApiError(400, "CurrentPasswordMismatch", "The password is incorrect.");
            String problem = AccessApi.emailProblem(st, str(b, "EmailAddress"), r.me);
            if (problem != null) throw new ApiError(400, problem.equals("EmailInUse") ? "EmailAlreadyInUse" : problem, AccessApi.MESSAGES.get(problem));
            r.me.email = str(b, "EmailAddress").trim(); r.me.emailStatus = 1;
            r.me.emailCode = String.format("%06d", RND.nextInt(1_000_000));
            return null;
        });
        s.route("POST", "Helpers/AccountActions/UpdatePassword", true, r -> {
            JsonObject b = r.obj();
            if (!r.me.password.equals(str(b, "CurrentPassword"))) throw new ApiError(400, "CurrentPasswordMismatch", "The current password is incorrect.");
            String bad = AccessApi.passwordProblem(str(b, "NewPassword"));
            if (bad != null) throw new ApiError(400, bad, bad.equals("PasswordBreached") ? "This password has appeared in a data breach. Please choose another." : AccessApi.MESSAGES.get(bad));
            r.me.password = str(b, "NewPassword");
            return null;
        });
        s.route("POST", "Helpers/ProfileActions/UpdateProfileName", true, r -> {
            JsonObject b = r.obj();
            if (num(b, "ProfileId") != 0 && num(b, "ProfileId") != r.me.id) throw new ApiError(403, "Forbidden", "You can only rename your own profile.");
            String problem = AccessApi.nameProblem(st, str(b, "ProfileName"), r.me);
            if (problem != null) throw new ApiError(400, problem, AccessApi.MESSAGES.get(problem));
            r.me.name = str(b, "ProfileName").trim();
            return null;
        });

        // ---- billing: nothing here completes a payment ----
        s.route("GET", "/MembershipProduct", true, r -> st.products);
        s.route("GET", "/Membership/{}", true, r -> {
            Member m = MemberApi.own(r, 0);
            long left = Math.max(0, m.premiumExpires - System.currentTimeMillis());
            return obj("Id", m.id, "Type", m.membershipType, "HeadlineText", m.level == 1 ? "Premium member" : "Standard member",
                    "Text", m.level == 1 ? "Your premium membership runs until " + fmt(new Date(m.premiumExpires)).substring(0, 10) + "." : "Upgrade to premium to see more.",
                    "RecurringBillingId", m.recurringBillingId,
                    "RecurringBillingCancellationNotice", m.membershipType == 2 ? "Your membership renews automatically unless cancelled." : null,
                    "PremiumMembershipDaysRemaining", (int) (left / 86_400_000L), "CurrencySymbol", "£", "CurrencyIsoCode", "GBP",
                    "PremiumMembershipExpires", m.premiumExpires > 0 ? new Date(m.premiumExpires) : null,
                    "RecurringBillingUpdateDate", m.membershipType == 2 ? new Date(m.premiumExpires) : null,
                    "CurrentProductPrice", m.product == null ? 0 : m.product.get("Price").getAsDouble(),
                    "CurrentProductDuration", m.product == null ? null : obj("Months", num(m.product, "DurationMonths"), "Days", num(m.product, "DurationDays")));
        });
        s.route("POST", "/Orders", true, r -> {
            JsonObject b = r.obj();
            Order o = new Order();
            o.id = UUID.randomUUID(); o.profileId = r.me.id; o.type = num(b, "Type"); o.created = System.currentTimeMillis();
            JsonObject p = null;
            if (b.has("RegionalPricingProductId"))
                for (JsonElement e : st.products) if (num(e.getAsJsonObject(), "RegionalPricingProductId") == num(b, "RegionalPricingProductId")) p = e.getAsJsonObject();
            if (b.has("RegionalPricingProductId") && p == null) throw new ApiError(400, "InvalidProduct", "That product is not available.");
            if (p != null) { o.sku = str(p, "Sku"); o.productId = num(p, "id"); o.duration = num(p, "DurationMonths"); }
            else o.duration = num(b, "Duration");
            st.orders.put(o.id, o);
            return obj("Id", o.id.toString(), "Created", new Date(o.created), "Duration", o.duration, "RegionId", 1, "ProfileId", o.profileId,
                    "Attempts", 0, "Type", o.type, "CurrencySymbol", "£", "Currency", "GBP", "DeviceType", num(b, "DeviceType"),
                    "Customer", obj("EmailAddress", r.me.email, "CountryCode", r.me.location == null ? "" : str(r.me.location, "ISO")),
                    "PurchaseUrl", st.url("secure.recon") + "payment/" + o.id);
        });
        s.route("GET", "/payment/{}", false, r -> {
            Order o = order(st, r.p(0));
            Res res = ApiServer.ok(("<html><body><h1>Payment</h1><p>Order " + o.id + (o.paid ? " is paid." : " is awaiting payment.")
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            res.type = "text/html; charset=utf-8";
            return res;
        });
        s.route("POST", "Billing/PlayStore/Purchase", true, r -> {
            JsonObject b = r.obj();
            String sku = str(b, "ProductSku");
            if (sku == null && str(b, "OriginalPayload") != null) // a purchase the store delivered outside a flow the app started
                sku = str(JsonParser.parseString(str(b, "OriginalPayload")).getAsJsonObject(), "productId");
            if (sku == null || !st.paidSkus.getOrDefault(r.me.id, new HashSet<>()).remove(sku))
                throw new ApiError(402, "PurchaseNotVerified", "Your purchase could not be verified with the store.");
            applyProduct(st, r.me, st.product(sku));
            st.playPurchaseTokens.computeIfAbsent(r.me.id, k -> new ArrayList<>()).add(str(b, "PurchaseToken"));
            try {
                Order o = st.orders.get(UUID.fromString(String.valueOf(str(b, "OrderId"))));
                if (o != null && o.profileId == r.me.id) { o.paid = true; o.processed = System.currentTimeMillis(); }
            } catch (IllegalArgumentException ignored) { }
            return null;
        });
        s.route("PUT", "Billing/{}/Schedule/{}/Cancel", true, r -> {
            Member m = MemberApi.own(r, 0);
            JsonElement pw = r.json();
            if (!pw.isJsonPrimitive() || !m.password.equals(pw.getAsString())) throw new ApiError(403, "InvalidPassword", "The password is incorrect.");
            if (m.membershipType != 2 || m.recurringBillingId != r.pInt(1)) throw new ApiError(404, "NotFound", "No such recurring payment.");
            m.membershipType = 1;
            return null;
        });
        s.route("GET", "CardLockSettings", true, r -> obj("PublisherId", "pub-" + r.me.v3AccountId.substring(0, 8), "ApiEndpoint", st.url("secure.recon") + "cardlock/tokens"));
        s.route("POST", "/cardlock/tokens", false, r -> {
            JsonObject b = r.obj();
            String pan = Optional.ofNullable(str(b, "pan")).orElse("").replaceAll("\\s", ""), cvv = Optional.ofNullable(str(b, "cvv")).orElse("");
            if (!luhn(pan) || !cvv.matches("\\d{3,4}")) return obj("status", "Failed", "message", "The card number or security code is not valid.");
            return obj("token", "tok_" + token(12), "status", "S00", "message", "");
        });
        s.route("POST", "MobilePayment", true, r -> {
            JsonObject b = r.obj();
            Order o = order(st, String.valueOf(str(b, "OrderId")));
            if (!o.paid) throw new ApiError(402, "PaymentNotCompleted", "The payment was not completed. You have not been charged.");
            return obj("ConfirmationMessage", "Thank you. Your payment for order " + o.id + " is complete.");
        });
        s.route("GET", "/Acapture/Processing", false, r -> order(st, String.valueOf(r.q("oid"))).paid ? 1 : 2);

        // ---- verification ----
        s.route("GET", "/verificationRequirement", true, r -> obj("Requirement", st.requirement(r.me)));
        s.route("GET", "/accounts/{}/verificationRequirement", false, r -> {
            Member m = st.byV3(r.p(0));
            String t = r.q("singleUseToken");
            Long exp = t == null ? null : st.singleUseTokens.remove(t);
            if (exp == null || exp < System.currentTimeMillis()) throw new ApiError(401, "Unauthorized", "401 Unauthorized");
            return obj("Requirement", st.requirement(m));
        });
        s.route("POST", "/accounts/{}/verifications", false, r -> {
            Member m = st.byV3(r.p(0));
            if (!m.verificationAuthToken.equals(str(r.obj(), "token"))) throw new ApiError(401, "Unauthorized", "401 Unauthorized");
            Verification v = new Verification();
            v.id = UUID.randomUUID().toString(); v.profileId = m.id; v.type = r.qInt("verificationType", 1); v.redirect = r.q("redirect");
            st.verifications.put(v.id, v);
            String base = st.url("verification.recon");
            return obj("url", base + "portal/" + v.id, "verificationStatusUrl", base + "verifications/" + v.id + "/status", "version", "3");
        });
        s.route("POST", "/verifications/{}/status", false, r -> {
            Verification v = st.verifications.get(r.p(0));
            Member m = v == null ? null : st.member(v.profileId);
            if (m == null) throw new ApiError(410, "VerificationNotFound", "No such verification.");
            if (!m.verificationAuthToken.equals(str(r.obj(), "token"))) throw new ApiError(401, "Unauthorized", "401 Unauthorized");
            if (!v.complete) throw new ApiError(404, "NotComplete", "The verification is not complete yet.");
            return obj("id", v.id, "isComplete", true, "isSuccessful", v.success, "isFailed", !v.success);
        });
        s.route("GET", "/portal/{}", false, r -> {
            Verification v = st.verifications.get(r.p(0));
            if (v == null) throw new ApiError(404, "NotFound", "No such verification.");
            // redirect=app: the provider sends the member back to the app's registered link (scheme memberapp, host verification).
            String back = "app".equals(v.redirect) ? "<a href=\"" + System.getProperty("apiserver.appScheme", "memberapp") + "://verification?inquiry-id=" + v.id + "\">Return to the app</a>" : "";
            Res res = ApiServer.ok(("<html><body><h1>Verification</h1><p>" + (v.complete ? "Finished." : "Waiting for the provider.")
                    + "</p>" + back + "</body></html>").getBytes(StandardCharsets.UTF_8));
            res.type = "text/html; charset=utf-8";
            return res;
        });
        s.route("PUT", "/accounts/{}/verificationStats", false, r -> {
            Member m = st.byV3(r.p(0));
            if (!m.verificationAuthToken.equals(str(r.obj(), "token"))) throw new ApiError(401, "Unauthorized", "401 Unauthorized");
            st.verificationStats.put(m.id, System.currentTimeMillis());
            return null;
        });

        // ---- geo ----
        s.route("POST", "GeoLocation", true, r -> {
            JsonObject b = r.obj();
            double lat = b.has("Latitude") ? b.get("Latitude").getAsDouble() : 999, lon = b.has("Longitude") ? b.get("Longitude").getAsDouble() : 999;
            if (Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new ApiError(400, "InvalidLocation", "That position is not valid.");
            r.me.lat = lat; r.me.lon = lon;
            return null;
        });
        s.route("GET", "/GeoLocation", true, r -> {
            if (r.me.lat == null) throw new ApiError(404, "NoLocation", "No position has been saved.");
            return obj("Latitude", r.me.lat, "Longitude", r.me.lon);
        });
        s.route("GET", "/Helpers/Generic/BottomOfTreeId", true, r -> st.locationId(r.me));
        s.route("POST", "/Helpers/ProfileActions/UpdateLocation", true, r -> {
            JsonObject l = st.location(num(r.obj(), "LocationId"));
            if (l == null || num(l, "LocationId") == 0) throw new ApiError(400, "InvalidLocation", "Please choose a location from the list.");
            r.me.location = st.geoplanet(l);
            return null;
        });
        s.route("GET", "/ProfileLocation", true, r -> obj("Name", st.locationName(r.me), "Postcode", r.me.postcode));
        s.route("GET", "/LocationCount", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.locations) {
                JsonObject l = e.getAsJsonObject();
                int id = num(l, "LocationId"), n = 0;
                for (Member m : st.members.values()) if (!m.deleted && st.online(m) && st.visible(m) && m.location != null && st.within(st.locationId(m), id)) n++;
                out.add(obj("Id", id, "ParentId", num(l, "ParentId"), "Name", str(l, "Name"), "HasChildren", st.hasChildren(id), "Count", n));
            }
            return out;
        });

        // ---- misc ----
        s.route("POST", "/Helpers/Generic/SendSupportRequest", true, r -> {
            JsonObject b = r.obj();
            if (Optional.ofNullable(str(b, "Comment")).orElse("").isBlank()) throw new ApiError(422, "InvalidComment", "Please describe the problem.");
            b.addProperty("ProfileId", r.me.id);
            st.supportRequests.add(b);
            return null;
        });
    }

    // ---------------- helpers ----------------
    /** Applies a paid product: Premium until its duration ends, recurring products as Type 2. */
    static void applyProduct(Store st, Member m, JsonObject p) {
        long base = Math.max(System.currentTimeMillis(), m.premiumExpires);
        Calendar c = Calendar.getInstance(); c.setTimeInMillis(base);
        c.add(Calendar.MONTH, num(p, "DurationMonths")); c.add(Calendar.DAY_OF_MONTH, num(p, "DurationDays"));
        m.level = 1; m.premiumExpires = c.getTimeInMillis(); m.product = p;
        m.membershipType = bool(p, "IsRecurring") ? 2 : 1;
        if (bool(p, "IsRecurring")) { m.recurringBillingId = st.nextId++; m.recurringDevice = "3"; }
    }

    static Member ownQ(Req r) {
        if (r.qInt("profileId", r.me.id) != r.me.id) throw new ApiError(403, "Forbidden", "You can only see your own settings.");
        return r.me;
    }

    static void merge(JsonObject into, JsonObject from) { from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue())); }

    static JsonObject eventOr404(Store st, int id) {
        JsonObject e = st.event(id);
        if (e == null) throw new ApiError(404, "EventNotFound", "That event could not be found.");
        return e;
    }

    static List<JsonObject> calendar(Store st, Member m) {
        List<JsonObject> l = new ArrayList<>();
        for (TravelPlan p : st.travelPlans.values())
            if (p.owner == m.id) l.add(obj("Id", p.id, "Name", st.fullLocation(p.locationId), "Type", 0, "StartDate", p.from, "EndDate", p.to,
                    "StartEndDate", range(p.from, p.to), "Location", st.fullLocation(p.locationId), "SpecificLocation", p.specific));
        for (Map.Entry<Integer, Set<Integer>> a : st.attendance.entrySet()) {
            JsonObject e = st.event(a.getKey());
            if (e == null || !a.getValue().contains(m.id)) continue;
            JsonObject thumb = st.eventThumb(e);
            JsonObject from = dateTime(st.eventStart(e)), to = dateTime(st.eventEnd(e));
            l.add(obj("Id", num(e, "Id"), "Name", str(e, "Name"), "Type", 1, "StartDate", from, "EndDate", to, "StartEndDate", range(from, to),
                    "Location", str(e, "Location"), "SpecificLocation", "", "ThumbnailUrl", thumb == null ? null : str(thumb, "ThumbnailUrl"),
                    "ImageUrl", thumb == null ? null : str(thumb, "Url"), "ImageGuid", thumb == null ? null : str(thumb, "Id")));
        }
        l.sort(Comparator.comparingLong(x -> fromDateTime(x.getAsJsonObject("StartDate"))));
        return l;
    }

    static String range(JsonObject a, JsonObject b) {
        return String.format("%02d/%02d/%d - %02d/%02d/%d", num(a, "Day"), num(a, "Month"), num(a, "Year"), num(b, "Day"), num(b, "Month"), num(b, "Year"));
    }

    static TravelPlan plan(Store st, Member me, int id) {
        TravelPlan p = st.travelPlans.get(id);
        if (p == null || p.owner != me.id) throw new ApiError(404, "TravelPlanNotFound", "That travel plan could not be found.");
        return p;
    }

    static void fillPlan(Store st, TravelPlan p, JsonObject b) {
        JsonObject from = b.get("FromDate") != null && b.get("FromDate").isJsonObject() ? b.getAsJsonObject("FromDate") : null;
        JsonObject to = b.get("ToDate") != null && b.get("ToDate").isJsonObject() ? b.getAsJsonObject("ToDate") : null;
        if (st.location(num(b, "LocationId")) == null || num(b, "LocationId") == 0) throw new ApiError(422, "InvalidLocation", "Please choose where you are going.");
        if (from == null || to == null || num(from, "Year") == 0 || num(to, "Year") == 0) throw new ApiError(422, "InvalidDates", "Please choose the dates of your trip.");
        if (fromDateTime(to) < fromDateTime(from)) throw new ApiError(422, "InvalidDates", "The trip must end after it starts.");
        if (fromDateTime(to) + 86_400_000L < System.currentTimeMillis()) throw new ApiError(422, "InvalidDates", "The trip must not be in the past.");
        p.locationId = num(b, "LocationId"); p.specific = Optional.ofNullable(str(b, "SpecificLocation")).orElse("");
        p.from = obj("Day", num(from, "Day"), "Month", num(from, "Month"), "Year", num(from, "Year"));
        p.to = obj("Day", num(to, "Day"), "Month", num(to, "Month"), "Year", num(to, "Year"));
    }

    static JsonObject travelJson(TravelPlan p) {
        return obj("Id", p.id, "LocationId", p.locationId, "SpecificLocation", p.specific, "FromDate", p.from, "ToDate", p.to);
    }

    static JsonObject travelItem(Store st, TravelPlan p) {
        return obj("Id", p.id, "FromDate", p.from, "ToDate", p.to, "SpecificLocation", p.specific, "Location", st.fullLocation(p.locationId));
    }

    static JsonObject galleryJson(Store st, Gallery g) {
        List<Image> imgs = st.galleryImages(g.owner, g.id);
        return obj("Id", g.id, "Name", g.name, "Count", imgs.size(), "Thumbnail", imgs.isEmpty() ? null : st.imageJson(imgs.get(0)), "Type", g.type);
    }

    static Gallery gallery(Store st, Member me, int id) {
        Gallery g = st.galleries.get(id);
        if (g == null || g.owner != me.id) throw new ApiError(404, "GalleryNotFound", "That gallery could not be found.");
        return g;
    }

    static Image image(Store st, Member me, String id) {
        Image i = null;
        try { i = st.images.get(UUID.fromString(String.valueOf(id))); } catch (IllegalArgumentException ignored) { }
        if (i == null || i.owner != me.id) throw new ApiError(404, "ImageNotFound", "That photo could not be found.");
        return i;
    }

    /** ApiListGuid: a bare array of ids, or an object holding one. */
    static List<Image> ownImages(Store st, Req r) {
        JsonElement b = r.json();
        JsonArray ids = null;
        if (b.isJsonArray()) ids = b.getAsJsonArray();
        else if (b.isJsonObject()) for (var e : b.getAsJsonObject().entrySet()) if (e.getValue().isJsonArray()) ids = e.getValue().getAsJsonArray();
        if (ids == null) throw new ApiError(400, "InvalidRequest", "A list of photo ids was expected.");
        List<Image> l = new ArrayList<>();
        for (JsonElement e : ids) l.add(image(st, r.me, e.getAsString()));
        return l;
    }

    static void renumber(List<Image> l, boolean primary) {
        for (int k = 0; k < l.size(); k++) if (primary) l.get(k).primaryPosition = k; else l.get(k).position = k;
    }

    static Image addImage(Store st, Member m, byte[] data, int gallery, boolean primary, boolean first) {
        BufferedImage bi;
        try { bi = ImageIO.read(new ByteArrayInputStream(data)); } catch (Exception e) { bi = null; }
        if (bi == null) throw new ApiError(400, "InvalidImage", "The image could not be read.");
        JsonObject min = st.appSettings.getAsJsonObject("MinimumProfileImageSize");
        if (bi.getWidth() < num(min, "Width") || bi.getHeight() < num(min, "Height"))
            throw new ApiError(400, "ImageTooSmall", "Photos must be at least " + num(min, "Width") + " x " + num(min, "Height") + " pixels.");
        Image i = new Image();
        i.id = UUID.randomUUID(); i.owner = m.id; i.gallery = gallery; i.bytes = data; i.w = bi.getWidth(); i.h = bi.getHeight();
        i.created = System.currentTimeMillis(); i.position = st.galleryImages(m.id, gallery).size();
        st.images.put(i.id, i);
        if (primary) {
            List<Image> p = st.primaryImages(m.id);
            i.primary = true;
            if (first) p.add(0, i); else p.add(i);
            renumber(p, true);
        }
        long now = System.currentTimeMillis();
        for (Member f : st.members.values())
            if (st.member(f.id) != null && f.id != m.id && (st.isFriend(f.id, m.id) || st.favourites.containsKey(pair(f.id, m.id))) && gallery == 0)
                st.alert(f.id, 9, "MemberPhotoUpload", obj("TotalPhotos", st.galleryImages(m.id, 0).size(), "Profile", st.profileShort(f, m, now),
                        "Images", List.of(st.imageJson(i))));
        return i;
    }

    /** Parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(Req r) {
        String ct = String.valueOf(r.headers.getFirst("Content-Type"));
        int bi = ct.indexOf("boundary=");
        if (bi < 0) throw new ApiError(400, "InvalidRequest", "A multipart body was expected.");
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] body = r.body, delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
            int ni = head.indexOf("name=\"");
            if (ni >= 0) {
                String name = head.substring(ni + 6, head.indexOf('"', ni + 6));
                parts.put(name, Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2)));
            }
            pos = next;
        }
        return parts;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Order order(Store st, String id) {
        Order o = null;
        try { o = st.orders.get(UUID.fromString(id)); } catch (IllegalArgumentException ignored) { }
        if (o == null) throw new ApiError(404, "OrderNotFound", "That order could not be found.");
        return o;
    }

    static boolean luhn(String pan) {
        if (!pan.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
