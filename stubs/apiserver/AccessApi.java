// Stand-in for the app's REST API (see ApiServer): start-up, sessions, password reset, registration,
// e-mail verification, availability (HeartBeat, SystemStatus), app settings and catalogues.
package apiserver;

import apiserver.ApiServer.Req;
import apiserver.Store.*;
import com.google.gson.*;

import java.util.*;
import java.util.regex.Pattern;

import static apiserver.Store.*;

final class AccessApi {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]{2,}$");
    private static final Pattern NAME = Pattern.compile("^[A-Za-z0-9_.-]{3,20}$");
    private static final Set<String> BREACHED = Set.of("password", "password1", "password123", "12345678", "123456789",
            "qwerty123", "iloveyou", "11111111", "letmein1", "abc12345");

    static void register(ApiServer s) {
        Store st = s.store;

        s.route("POST", "/ApplicationIdentifier", false, r -> {
            String id = UUID.randomUUID().toString();
            st.installations.add(id);
            return obj("Id", id);
        });
        s.route("GET", "ApplicationSettings", false, r -> appSettings(s, r));
        s.route("GET", "/Helpers/Generic/OnlineMembersCount", false, r -> {
            int n = 0;
            for (Member m : st.members.values()) if (!m.deleted && st.online(m)) n++;
            return obj("Count", n);
        });
        s.route("POST", "/singleUseTokens", false, r -> {
            String t = token(24);
            st.singleUseTokens.put(t, System.currentTimeMillis() + 10 * MIN);
            return obj("token", t);
        });
        s.route("POST", "Sessions/Authenticate", false, r -> {
            JsonObject b = r.obj();
            String vt = str(b, "VerificationToken");
            if (vt != null) {
                Long exp = st.singleUseTokens.remove(vt);
                if (exp == null || exp < System.currentTimeMillis())
                    throw new ApiError(400, "InvalidVerificationToken", "Your sign-in request has expired. Please try again.");
            }
            Member m = st.byLogin(str(b, "Email"));
            if (m == null || !m.password.equals(str(b, "Password")))
                throw new ApiError(400, "InvalidCredentials", "The email address or password you entered is incorrect.");
            if (m.suspended) throw new ApiError(403, "suspended", SUSPENDED_TEXT);
            Session ses = new Session();
            ses.id = UUID.randomUUID(); ses.token = token(32); ses.profileId = m.id; ses.created = System.currentTimeMillis();
            ses.installationId = str(b, "InstallationId"); ses.correlator = UUID.randomUUID().toString();
            st.sessions.put(ses.token, ses);
            m.lastActive = ses.created;
            m.gmtOffsetMinutes = (int) Math.round(b.has("GmtOffset") ? b.get("GmtOffset").getAsDouble() * 60 : m.gmtOffsetMinutes);
            return st.session(ses, r.headers.getFirst("X-AppVersion"));
        });
        s.route("GET", "/Upgrade/{}", false, r -> {
            if (st.releasedApp == null || !r.p(0).equals("recon-" + st.releasedVersion + ".apk")) throw new ApiError(404, "NotFound", "No such build.");
            ApiServer.Res apk = new ApiServer.Res(200, st.releasedApp);
            apk.type = "application/vnd.android.package-archive";
            return apk;
        });
        s.route("POST", "Sessions/Validate", false, r -> {
            Session ses = s.sessionOf(r);
            if (ses == null) {
                JsonObject b = r.json().isJsonObject() ? r.obj() : new JsonObject();
                Session byBody = st.sessions.get(String.valueOf(str(b, "Token")));
                if (byBody != null && byBody.id.toString().equalsIgnoreCase(str(b, "Id"))) ses = byBody;
            }
            if (ses == null || st.member(ses.profileId) == null)
                throw new ApiError(401, "SessionExpired", "Your session has expired. Please log in again.");
            if (st.member(ses.profileId).suspended) throw new ApiError(403, "suspended", SUSPENDED_TEXT);
            st.members.get(ses.profileId).lastActive = System.currentTimeMillis();
            return st.session(ses, r.headers.getFirst("X-AppVersion"));
        });
        s.route("POST", "Sessions/Logout", true, r -> {
            st.sessions.remove(s.sessionOf(r).token);
            r.me.lastActive = 0;
            return null;
        });
        s.route("GET", "/WhoAmI", true, r -> obj("ProfileId", r.me.id, "Name", r.me.name));

        // ---- password reset ----
        s.route("GET", "/Helpers/Generic/SendPasswordReminder", false, r -> {
            Member m = st.byLogin(r.q("emailOrProfileName"));
            if (m == null) throw new ApiError(404, "AccountNotFound", "We could not find an account with that email address or member name.");
            Reset rs = new Reset();
            rs.code = String.format("%06d", RND.nextInt(1_000_000));
            rs.expires = System.currentTimeMillis() + 60 * MIN;
            st.resets.put(m.id, rs);
            return null;
        });
        s.route("GET", "/Helpers/PasswordReset/Get", false, r -> {
            checkReset(st, r.q("emailAddressOrMemberName"), r.q("code"));
            return null;
        });
        s.route("POST", "/Helpers/PasswordReset/ResetPassword", false, r -> {
            JsonObject b = r.obj();
            Member m = checkReset(st, str(b, "EmailAddressOrMemberName"), str(b, "Code"));
            String pw = str(b, "NewPassword");
            if (pw == null || !pw.equals(str(b, "NewPasswordConfirm")))
                throw new ApiError(400, "PasswordsDoNotMatch", "The two passwords do not match.");
            String bad = passwordProblem(pw);
            if (bad != null) throw new ApiError(400, bad, bad.equals("PasswordBreached")
                    ? "This password has appeared in a data breach. Please choose another." : "Passwords must be 8 to 50 characters long.");
            m.password = pw;
            st.resets.get(m.id).used = true;
            return null;
        });

        // ---- registration ----
        s.route("POST", "/MemberProfile/RegistrationValidation", false, r -> {
            JsonArray errors = validateRegistration(st, r.obj(), false);
            if (errors.size() > 0) return new ApiServer.Res(422, errors);
            String pw = str(r.obj(), "Password");
            if (pw != null && BREACHED.contains(pw.toLowerCase(Locale.ROOT)))
                throw new ApiError(400, "PasswordBreached", "This password has appeared in a data breach. Please choose another.");
            return null;
        });
        s.route("POST", "/MemberProfile/Registration", false, r -> {
            JsonObject b = r.obj();
            JsonArray errors = validateRegistration(st, b, true);
            if (errors.size() > 0) return new ApiServer.Res(422, errors);
            if (BREACHED.contains(str(b, "Password").toLowerCase(Locale.ROOT)))
                throw new ApiError(400, "PasswordBreached", "This password has appeared in a data breach. Please choose another.");
            Member m = new Member();
            m.id = st.nextProfileId++;
            m.email = str(b, "Email").trim(); m.password = str(b, "Password"); m.name = str(b, "ProfileName").trim();
            m.dob = dob(b.get("DateOfBirthParts") != null ? b.get("DateOfBirthParts") : b.get("DateOfBirth"));
            m.v3AccountId = UUID.randomUUID().toString(); m.verificationAuthToken = token(24);
            m.gmtOffsetMinutes = num(b, "GmtOffsetMinutes");
            JsonObject loc = b.get("GeoplanetLocation").getAsJsonObject();
            JsonObject known = st.location(num(loc, "LocationId"));
            m.location = known != null ? st.geoplanet(known) : loc;
            defaults(st, m);
            m.policyConfirmed = true;
            m.emailCode = String.format("%06d", RND.nextInt(1_000_000));
            st.members.put(m.id, m);
            return null;
        });

        // ---- e-mail verification ----
        s.route("POST", "/VerifyEmail/Resend", true, r -> resendEmail(r.me));
        s.route("POST", "/account/resendemailverification", true, r -> resendEmail(r.me));
        s.route("GET", "/VerifyEmail/Confirm", false, r -> {
            String code = r.q("code");
            for (Member m : st.members.values())
                if (!m.deleted && code != null && code.equals(m.emailCode)) {
                    m.emailStatus = 2; m.emailCode = null;
                    return kvs("EmailVerified", "Thank you, your email address " + m.email + " is verified.");
                }
            throw new ApiError(404, "InvalidCode", "This verification link is not valid.");
        });

        // ---- availability ----
        s.route("GET", "/HeartBeat", false, r -> obj("AllOk", true));
        s.route("GET", "SystemStatus/{}", false, r -> {
            String text = st.down ? st.downText : st.blocked ? BLOCKED_TEXT : "All systems are working.";
            return obj("isUp", !st.down, "isPlannedMaintenance", st.down && st.planned, "statusText", text,
                    "statusHtml", "<p>" + text + "</p>", "estimatedRecoveryDate", st.down ? st.recovery : null);
        });

        // ---- catalogues ----
        s.route("GET", "/GeoPlanetLocation", false, r -> {
            String text = Optional.ofNullable(r.q("locationText")).orElse("").replace('+', ' ').trim().toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            if (text.isEmpty()) return out;
            for (JsonElement e : st.locations) {
                JsonObject l = e.getAsJsonObject();
                if (num(l, "LocationId") != 0 && str(l, "Name").toLowerCase(Locale.ROOT).contains(text)) out.add(st.geoplanet(l));
            }
            return out;
        });
        s.route("GET", "/Interests", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.interests) out.add(st.interestJson(e.getAsJsonObject()));
            return out;
        });
        for (String list : List.of("Roles", "BodyTypes", "BodyHairs", "Hairs", "Heights", "SafeSexs", "Ethnicities"))
            s.route("GET", "/MemberOptions/" + list, false, r -> st.options(list, r.q("culture")));
    }

    static JsonObject appSettings(ApiServer s, Req r) {
        Store st = s.store;
        JsonObject a = st.appSettings.deepCopy();
        a.remove("_AgeVerificationCountries");
        String api = st.apiUrl();
        a.addProperty("ImageRootUrl", st.imageRoot());
        a.addProperty("RegistrationRootUrl", st.url("registration.recon"));
        for (String k : List.of("HelpUrl", "HelpUrlSpamArticle", "HelpSecurityUrl", "HelpUrlPhotoClassificationArticle",
                "HelpFeedbackUrl", "HelpPasswordUrl", "VerificationHelpUrl", "StoreUrl", "StoreTopProductsUrl", "PrivacyNoticeUrl", "AndroidPaymentEditUrl"))
            if (a.has(k)) a.addProperty(k, api + a.get(k).getAsString());
        for (String k : List.of("AndroidPaymentReturnUrlPattern", "AndroidEditPaymentReturnUrlPattern"))
            if (a.has(k)) a.addProperty(k, st.url("secure.recon") + a.get(k).getAsString());
        Session ses = s.sessionOf(r);
        int id = r.qInt("id", 0);
        Member m = ses != null ? st.member(ses.profileId) : null;
        if (m != null && (id == 0 || id == m.id)) {
            JsonObject u = a.has("UserAppSettings") ? a.getAsJsonObject("UserAppSettings") : new JsonObject();
            u.addProperty("ShowMultipleInterestPopup", m.showMultipleInterestPopup);
            u.addProperty("IsRePermissionNeeded", !m.policyConfirmed);
            u.addProperty("RePermissioningActionUrl", api + "account/Consent");
            if (st.bannerAdvertMembers.contains(m.id))
                u.add("BannerAdvertNetworks", Store.GSON.toJsonTree(List.of(obj("Name", "MillennialMedia", "PlacementId", "banner-" + m.id, "AdditionalSettings", "{}"))));
            u.addProperty("PublicProfileUrl", api + "Profile/" + m.id);
            u.addProperty("WadUrl", api + "Helpers/Generic/WorldAidsDay?profileId=" + m.id + "&m=true");
            if (m.dob != null) u.add("AdvertisingDateOfBirth", dobJson(m.dob));
            for (String k : List.of("BannerAdvertNetworks", "InterstitialAdvertNetworks", "LogoutAdvertNetworks"))
                if (!u.has(k)) u.add(k, new JsonArray());
            a.add("UserAppSettings", u);
        } else a.remove("UserAppSettings");
        return a;
    }

    static JsonObject dobJson(int[] d) {
        return obj("DayOfBirth", d[2], "MonthOfBirth", d[1], "YearOfBirth", d[0]);
    }

    static void defaults(Store st, Member m) {
        m.prefs = obj("Id", m.id, "Visible", true, "IsMetric", true, "AllowFriendRequests", true, "FilterType", 0,
                "FilterPeriod", 0, "AllowCruise", true, "RandomisePrimaryImage", false);
        m.privacy = obj("IsVisible", true, "AppearInLastVisited", true, "AppearInTop100", true, "AllowMessageNotification", true,
                "AllowEmailCruiseNotification", true, "AllowEmailFriendRequestNotification", true, "AllowEmailFriendEventNotification", true,
                "AllowOffers", false, "IsProfilePublic", false, "AllowGmfaMessages", true, "AllowTargetedAdvertising", false);
        m.filter = st.appSettings.getAsJsonObject("DefaultApiProfileFilter").deepCopy();
    }

    private static Object resendEmail(Member m) {
        if (m.emailStatus == 2) throw new ApiError(400, "EmailAlreadyVerified", "Your email address is already verified.");
        m.emailCode = String.format("%06d", RND.nextInt(1_000_000));
        return kvs("Verification Email Resent", "We have sent a new verification email to " + m.email + ".");
    }

    private static Member checkReset(Store st, String login, String code) {
        Member m = st.byLogin(login);
        Reset rs = m == null ? null : st.resets.get(m.id);
        if (rs == null || rs.used) throw new ApiError(400, "ForgottenDetailsResetNoLongerActive", "This password reset is no longer active. Please request a new code.");
        if (rs.expires < System.currentTimeMillis()) throw new ApiError(400, "ForgottenDetailsResetExpired", "This password reset code has expired. Please request a new one.");
        if (code == null || !code.trim().equals(rs.code)) throw new ApiError(400, "ForgottenDetailsSixDigitInvalid", "The six-digit code is not correct.");
        return m;
    }

    static String passwordProblem(String pw) {
        if (pw == null || pw.length() < 8 || pw.length() > 50) return "InvalidPassword";
        return BREACHED.contains(pw.toLowerCase(Locale.ROOT)) ? "PasswordBreached" : null;
    }

    static boolean emailInUse(Store st, String email, Member except) {
        for (Member m : st.members.values()) if (!m.deleted && m != except && m.email.equalsIgnoreCase(email.trim())) return true;
        return false;
    }

    static boolean nameInUse(Store st, String name, Member except) {
        for (Member m : st.members.values()) if (!m.deleted && m != except && m.name.equalsIgnoreCase(name.trim())) return true;
        return false;
    }

    static String nameProblem(Store st, String name, Member except) {
        if (name == null || !NAME.matcher(name.trim()).matches()) return "InvalidProfileName";
        return nameInUse(st, name, except) ? "ProfileNameInUse" : null;
    }

    static String emailProblem(Store st, String email, Member except) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) return "InvalidEmail";
        return emailInUse(st, email, except) ? "EmailInUse" : null;
    }

    static final Map<String, String> MESSAGES = Map.of(
            "InvalidEmail", "Please enter a valid email address.",
            "EmailInUse", "This email address is already registered.",
            "InvalidPassword", "Passwords must be 8 to 50 characters long.",
            "InvalidProfileName", "Member names are 3 to 20 letters, digits, dots, dashes or underscores.",
            "ProfileNameInUse", "This member name is already taken.",
            "UnderAgeOfConsent", "You must be 18 or over to join.",
            "PrivacyPolicyNotConfirmed", "Please confirm that you accept the privacy policy.",
            "TermsAndConditionsNotConfirmed", "Please confirm that you accept the terms and conditions.",
            "InvalidLocation", "Please choose your location.");

    /** Checks the sections present (all of them when full); returns KeyValuePair[] of problems. */
    private static JsonArray validateRegistration(Store st, JsonObject b, boolean full) {
        List<String> keys = new ArrayList<>();
        if (full || str(b, "Email") != null) Optional.ofNullable(emailProblem(st, str(b, "Email"), null)).ifPresent(keys::add);
        if (full || str(b, "Password") != null) {
            String pw = str(b, "Password");
            if (pw == null || pw.length() < 8 || pw.length() > 50) keys.add("InvalidPassword");
        }
        if (full || str(b, "ProfileName") != null) Optional.ofNullable(nameProblem(st, str(b, "ProfileName"), null)).ifPresent(keys::add);
        JsonElement d = b.has("DateOfBirthParts") ? b.get("DateOfBirthParts") : b.get("DateOfBirth");
        if (full || (d != null && !d.isJsonNull())) {
            int[] dob = dob(d);
            if (dob == null || age(dob) < 18 || age(dob) > 120) keys.add("UnderAgeOfConsent");
        }
        JsonElement pc = b.get("PolicyConfirmation");
        if (full || (pc != null && pc.isJsonObject())) {
            JsonObject p = pc != null && pc.isJsonObject() ? pc.getAsJsonObject() : new JsonObject();
            if (!bool(p, "PrivacyPolicy")) keys.add("PrivacyPolicyNotConfirmed");
            if (!bool(p, "TermsAndConditions")) keys.add("TermsAndConditionsNotConfirmed");
        }
        if (full) {
            JsonElement loc = b.get("GeoplanetLocation");
            if (loc == null || !loc.isJsonObject() || num(loc.getAsJsonObject(), "LocationId") <= 0) keys.add("InvalidLocation");
        }
        JsonArray out = new JsonArray();
        for (String k : keys) out.add(obj("Key", k, "Value", MESSAGES.get(k)));
        return out;
    }
}
