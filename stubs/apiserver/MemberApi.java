// Stand-in for the app's REST API (see ApiServer): own profile, profiles, member lists, relations
// (favourite, friend, cruise, block, report), messages, newsfeed and notifications.
package apiserver;

import apiserver.ApiServer.Req;
import apiserver.ApiServer.Res;
import apiserver.Store.*;
import com.google.gson.*;

import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import static apiserver.Store.*;

final class MemberApi {
    static final String[][] STATS = {{"BodyType", "BodyTypes", "InvalidBodyType"}, {"Height", "Heights", "InvalidHeight"},
            {"Hair", "Hairs", "InvalidHair"}, {"BodyHair", "BodyHairs", "InvalidBodyHair"}, {"Role", "Roles", "RoleValidation"},
            {"Ethnicity", "Ethnicities", "InvalidEthnicity"}, {"SafeSex", "SafeSexs", "InvalidSafeSex"}};
    private static final Pattern CONTACT = Pattern.compile("(?i)([^@\\s]+@[^@\\s]+\\.[a-z]{2,})|(https?://)|(www\\.)");

    static Member own(Req r, int idx) {
        if (r.pInt(idx) != r.me.id) throw new ApiError(403, "Forbidden", "You can only change your own profile.");
        return r.me;
    }

    static Member target(Store st, Req r) {
        Member t = st.member(r.qInt("profileId", -1));
        if (t == null) throw new ApiError(404, "ProfileNotFound", "That member could not be found.");
        if (t.id == r.me.id) throw new ApiError(400, "InvalidProfile", "You cannot do that to your own profile.");
        return t;
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // ---- own profile ----
        s.route("GET", "/MemberProfile/{}/BasicStats", true, r -> basicStats(own(r, 0)));
        s.route("PUT", "/MemberProfile/{}/BasicStats", true, r -> {
            Member m = own(r, 0);
            JsonObject b = r.obj();
            JsonArray errors = new JsonArray();
            for (String[] f : STATS) {
                boolean okKey = false;
                for (JsonElement e : st.options(f[1], "en")) okKey |= str(e.getAsJsonObject(), "Key").equals(String.valueOf(num(b, f[0])));
                if (!okKey) errors.add(obj("Key", f[2], "Value", "Please choose your " + f[0].replaceAll("([a-z])([A-Z])", "$1 $2").toLowerCase(Locale.ROOT) + "."));
            }
            if (errors.size() > 0) return new Res(422, errors);
            for (String[] f : STATS) m.stats.put(f[0], num(b, f[0]));
            return basicStats(m);
        });
        s.route("GET", "/MemberProfile/{}/DateOfBirth", true, r -> {
            Member m = own(r, 0);
            if (m.dob == null) throw new ApiError(404, "NotFound", "No date of birth is stored.");
            return AccessApi.dobJson(m.dob);
        });
        s.route("PUT", "/MemberProfile/{}/DateOfBirth", true, r -> {
            Member m = own(r, 0);
            int[] d = dob(r.json());
            if (d == null || age(d) < 18 || age(d) > 120) return new Res(422, kvs("UnderAgeOfConsent", "You must be 18 or over."));
            m.dob = d;
            return new JsonArray();
        });
        s.route("GET", "/MemberProfile/{}/ProfileText", true, r -> { Member m = own(r, 0); return obj("Headline", m.headline, "Bio", m.bio); });
        s.route("PUT", "/MemberProfile/{}/ProfileText", true, r -> {
            Member m = own(r, 0);
            JsonObject b = r.obj();
            JsonArray errors = textErrors(str(b, "Headline"), str(b, "Bio"));
            if (errors.size() > 0) return new Res(422, errors);
            m.headline = Optional.ofNullable(str(b, "Headline")).orElse("").trim();
            m.bio = Optional.ofNullable(str(b, "Bio")).orElse("").trim();
            return new JsonArray();
        });
        s.route("POST", "/MemberProfile/ProfileTextValidation", true, r -> {
            JsonObject b = r.obj();
            JsonArray errors = textErrors(str(b, "Headline"), str(b, "Bio"));
            return errors.size() > 0 ? new Res(422, errors) : null;
        });
        s.route("PUT", "ProfileText/{}", true, r -> {
            Member m = own(r, 0);
            JsonObject b = r.obj();
            JsonArray errors = textErrors(str(b, "Introduction"), str(b, "About"));
            if (errors.size() > 0) return new Res(422, errors);
            m.headline = Optional.ofNullable(str(b, "Introduction")).orElse("").trim();
            m.bio = Optional.ofNullable(str(b, "About")).orElse("").trim();
            return obj("Id", m.id, "Introduction", m.headline, "About", m.bio);
        });
        s.route("GET", "Profile/{}/Interests", true, r -> interests(st, st.memberOr404(r.pInt(0))));
        s.route("PUT", "Profile/{}/Interests", true, r -> {
            Member m = own(r, 0);
            JsonElement b = r.json();
            if (!b.isJsonArray()) throw new ApiError(400, "InvalidRequest", "A list of interest ids was expected.");
            int limit = st.appSettings.get("InterestsLimit").getAsInt();
            List<Integer> ids = new ArrayList<>();
            for (JsonElement e : b.getAsJsonArray()) {
                int id = e.getAsInt();
                if (st.interest(id) == null) throw new ApiError(422, "InvalidInterest", "Unknown interest " + id + ".");
                if (!ids.contains(id)) ids.add(id);
            }
            if (ids.size() > limit) throw new ApiError(422, "TooManyInterests", "Choose at most " + limit + " interests.");
            m.interests = ids;
            return interests(st, m);
        });
        s.route("GET", "/Profile/{}", true, r -> profile(st, r.me, r.pInt(0)));
        s.route("PUT", "ProfileNotifications/SetMultipleInterestPopupSeen/{}", true, r -> { own(r, 0).showMultipleInterestPopup = false; return null; });
        s.route("POST", "/MemberProfile/{}/Publish", true, r -> {
            Member m = own(r, 0);
            int bits = st.progress(m);
            List<String> missing = new ArrayList<>();
            for (int i = 0; i < STATS.length; i++) if ((bits & (8 << i)) == 0) missing.add(STATS[i][0]);
            if (m.location == null) missing.add("Location");
            if (!missing.isEmpty())
                throw new ApiError(400, "NotReadyToPublish", "Your profile is not ready to go live. Missing: " + String.join(", ", missing) + ".");
            m.published = true;
            return null;
        });
        s.route("GET", "/MemberProfile/{}/RegistrationProgress", true, r -> obj("BitMap", st.progress(own(r, 0))));
        s.route("GET", "/MemberProfile/{}/Repermissioning", true, r -> {
            Member m = own(r, 0);
            int bits = (bool(m.privacy, "AllowOffers") ? 1 : 0) | (bool(m.privacy, "AllowTargetedAdvertising") ? 2 : 0);
            return obj("Bitmap", bits, "ShowRepermissioning", !m.policyConfirmed);
        });

        // ---- member lists ----
        s.route("GET", "/Helpers/ProfileList/Online", true, r -> {
            int loc = r.qInt("locationId", 0);
            long before = r.q("onlineBefore") != null ? parseDate(r.q("onlineBefore")) : Long.MAX_VALUE;
            List<Object[]> all = new ArrayList<>();
            for (Member m : st.members.values())
                if (st.online(m) && st.within(st.locationId(m), loc) && filterOk(st, r.me, m)) all.add(new Object[]{m, m.lastActive});
            List<Object[]> shown = visibleOnly(st, r.me, all, true);
            int total = shown.size();
            shown.removeIf(x -> (long) x[1] >= before);
            shown.sort((x, y) -> Long.compare((long) y[1], (long) x[1]));
            return page(st, r, shown).header("X-ListCount", String.valueOf(total));
        });
        s.route("GET", "/Helpers/ProfileList/Nearby", true, r -> {
            Member at = new Member(); at.lat = r.qDouble("latitude"); at.lon = r.qDouble("longitude");
            List<Object[]> all = new ArrayList<>();
            for (Member m : st.members.values()) if (m.lat != null && filterOk(st, r.me, m)) all.add(new Object[]{m, null});
            List<Object[]> shown = visibleOnly(st, r.me, all, true);
            shown.sort(Comparator.comparingInt(x -> st.distanceMetres(at, (Member) x[0])));
            Res res = page(st, r, shown);
            for (JsonElement e : (JsonArray) res.body) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("Distance", st.distanceMetres(at, st.members.get(o.get("Id").getAsInt())));
            }
            return res;
        });
        s.route("GET", "/Helpers/ProfileList/SearchByProfileName", true, r -> {
            String q = Optional.ofNullable(r.q("profileName")).orElse("").trim().toLowerCase(Locale.ROOT);
            List<Object[]> all = new ArrayList<>();
            if (!q.isEmpty()) for (Member m : st.members.values()) if (m.name.toLowerCase(Locale.ROOT).contains(q)) all.add(new Object[]{m, null});
            List<Object[]> shown = visibleOnly(st, r.me, all, true);
            shown.sort(Comparator.comparing((Object[] x) -> !((Member) x[0]).name.equalsIgnoreCase(q)).thenComparing(x -> ((Member) x[0]).name.toLowerCase(Locale.ROOT)));
            return page(st, r, shown);
        });
        s.route("GET", "/Helpers/ProfileList/MyFavourites", true, r -> {
            boolean onlineOnly = r.qBool("onlineOnly");
            Map<Integer, Long> ids = new LinkedHashMap<>();
            related(st.favourites, r.me.id, true, ids);
            relatedFriends(st, r.me.id, ids);
            return page(st, r, sorted(st, r.me, ids, m -> !onlineOnly || st.online(m)));
        });
        s.route("GET", "/Helpers/ProfileList/Friends", true, r -> {
            Member of = st.memberOr404(r.qInt("profileId", r.me.id));
            Map<Integer, Long> ids = new LinkedHashMap<>();
            relatedFriends(st, of.id, ids);
            return page(st, r, sorted(st, r.me, ids, m -> true));
        });
        s.route("GET", "/Helpers/ProfileList/MyVisitors", true, r -> {
            Map<Integer, Long> ids = new LinkedHashMap<>();
            related(st.visits, r.me.id, false, ids);
            r.me.visitorsSeen = System.currentTimeMillis();
            return page(st, r, sorted(st, r.me, ids, m -> true));
        });
        s.route("GET", "/Helpers/ProfileList/WhoCruisedMe", true, r -> {
            long since = r.q("timestamp") != null ? parseDate(r.q("timestamp")) : 0;
            Map<Integer, Long> ids = new LinkedHashMap<>();
            related(st.cruises, r.me.id, false, ids);
            ids.values().removeIf(t -> t <= since);
            return page(st, r, sorted(st, r.me, ids, m -> true));
        });
        s.route("GET", "/Helpers/ProfileList/WhoIsAttendingEvent", true, r -> {
            List<Object[]> all = new ArrayList<>();
            // The member's own attendance shows too: the app reloads this list after the member's own change.
            for (int id : st.attendance.getOrDefault(r.qInt("eventId", 0), Set.of()))
                if (st.member(id) != null && (id == r.me.id || !st.blockedEither(r.me.id, id) && st.visible(st.member(id)))) all.add(new Object[]{st.member(id), null});
            return page(st, r, all);
        });
        s.route("GET", "/Helpers/ProfileList/GetMoreCheckOutTheseMembers", true, r -> {
            List<Object[]> all = new ArrayList<>();
            for (Member m : st.members.values())
                if (st.friendStatus(r.me.id, m.id) == 0 && !st.visits.containsKey(pair(r.me.id, m.id))) all.add(new Object[]{m, m.created});
            List<Object[]> shown = visibleOnly(st, r.me, all, true);
            shown.sort((x, y) -> Long.compare((long) y[1], (long) x[1]));
            return page(st, r, shown);
        });
        s.route("GET", "/Helpers/ProfileList/GetMoreRecommendedMembers", true, r -> {
            List<Object[]> all = new ArrayList<>();
            for (Member m : st.members.values()) {
                long shared = m.interests.stream().filter(r.me.interests::contains).count();
                if (shared > 0) all.add(new Object[]{m, null, shared});
            }
            List<Object[]> shown = visibleOnly(st, r.me, all, true);
            shown.sort((x, y) -> Long.compare((long) y[2], (long) x[2]));
            return page(st, r, shown);
        });
        s.route("GET", "/BlockedMember", true, r -> {
            Map<Integer, Long> ids = new LinkedHashMap<>();
            related(st.blocks, r.me.id, true, ids);
            List<Object[]> l = new ArrayList<>();
            ids.forEach((id, t) -> { if (st.member(id) != null) l.add(new Object[]{st.member(id), t}); });
            l.sort((x, y) -> Long.compare((long) y[1], (long) x[1]));
            return page(st, r, l).header("X-ListCount", String.valueOf(l.size()));
        });

        // ---- relations ----
        s.route("POST", "/Helpers/ProfileActions/AddToFavourites", true, r -> {
            Member t = target(st, r);
            if (st.blockedEither(r.me.id, t.id)) throw new ApiError(400, "Blocked", "You cannot add this member.");
            if (!st.favourites.containsKey(pair(r.me.id, t.id))) {
                if (st.favouritesRemaining(r.me) == 0) throw new ApiError(400, "FavouritesLimitReached", "You have reached your favourites limit.");
                st.favourites.put(pair(r.me.id, t.id), System.currentTimeMillis());
            }
            return noContent(st, r.me);
        });
        s.route("POST", "/Helpers/ProfileActions/RemoveFromFavourites", true, r -> {
            Member t = target(st, r);
            st.favourites.remove(pair(r.me.id, t.id));
            st.requests.remove(pair(r.me.id, t.id));
            return noContent(st, r.me);
        });
        s.route("POST", "/Helpers/ProfileActions/AddFriend", true, r -> {
            Member t = target(st, r);
            if (st.blockedEither(r.me.id, t.id)) throw new ApiError(400, "Blocked", "You cannot send this member a friend request.");
            if (!st.visible(r.me)) {
                if (!r.qBool("updateVisibility"))
                    throw new ApiError(400, "ProfileHidden", "Your profile is hidden. Make it visible to send friend requests.");
                makeVisible(r.me);
            }
            if (st.isFriend(r.me.id, t.id)) throw new ApiError(400, "AlreadyFriends", "You are already friends.");
            if (st.requests.remove(pair(t.id, r.me.id)) != null) { befriend(st, t, r.me); return noContent(st, r.me); }
            if (!bool(t.prefs, "AllowFriendRequests")) throw new ApiError(400, "FriendRequestsNotAllowed", t.name + " does not accept friend requests.");
            if (!st.requests.containsKey(pair(r.me.id, t.id))) {
                long now = System.currentTimeMillis();
                st.requests.put(pair(r.me.id, t.id), now);
                st.favourites.putIfAbsent(pair(r.me.id, t.id), now);
                st.alert(t.id, 8, "FriendRequest", st.profileShort(t, r.me, now));
            }
            return noContent(st, r.me);
        });
        s.route("POST", "/Helpers/ProfileActions/AcceptFriendRequest", true, r -> {
            Member t = target(st, r);
            if (st.requests.remove(pair(t.id, r.me.id)) == null) throw new ApiError(404, "FriendRequestNotFound", "There is no friend request from this member.");
            befriend(st, t, r.me);
            return noContent(st, r.me);
        });
        s.route("POST", "/Helpers/ProfileActions/RejectFriendRequest", true, r -> {
            Member t = target(st, r);
            if (st.requests.remove(pair(t.id, r.me.id)) == null) throw new ApiError(404, "FriendRequestNotFound", "There is no friend request from this member.");
            return noContent(st, r.me);
        });
        s.route("POST", "/Helpers/ProfileActions/CancelFriendRequest", true, r -> {
            Member t = target(st, r);
            if (st.requests.remove(pair(r.me.id, t.id)) == null) throw new ApiError(404, "FriendRequestNotFound", "You have no pending request to this member.");
            return noContent(st, r.me);
        });
        s.route("POST", "/Helpers/ProfileActions/RemoveFriend", true, r -> {
            Member t = target(st, r);
            if (st.friends.remove(st.friendKey(r.me.id, t.id)) == null) throw new ApiError(404, "NotFriends", "You are not friends with this member.");
            st.favourites.remove(pair(r.me.id, t.id));
            st.favourites.remove(pair(t.id, r.me.id));
            return noContent(st, r.me);
        });
        s.route("POST", "/Helpers/ProfileActions/DowngradeFriendToFavourite", true, r -> {
            Member t = target(st, r);
            if (st.friends.remove(st.friendKey(r.me.id, t.id)) == null) throw new ApiError(404, "NotFriends", "You are not friends with this member.");
            st.favourites.putIfAbsent(pair(r.me.id, t.id), System.currentTimeMillis());
            return noContent(st, r.me);
        });
        s.route("POST", "/Helpers/ProfileActions/CruiseMember", true, r -> {
            Member t = target(st, r);
            Member me = r.me;
            if (r.qBool("updatePrefs")) { me.prefs.addProperty("AllowCruise", true); makeVisible(me); }
            String key = st.blocks.containsKey(pair(me.id, t.id)) ? "BlockedByYou" : st.blocks.containsKey(pair(t.id, me.id)) ? "BlockedByThem"
                    : !st.visible(me) && !bool(me.prefs, "AllowCruise") ? "HiddenAndOptedOut" : !bool(me.prefs, "AllowCruise") ? "OptedOut"
                    : !st.visible(me) ? "Hidden" : !bool(t.prefs, "AllowCruise") ? "ProfileOptedOut"
                    : st.cruises.containsKey(pair(me.id, t.id)) ? "CruisedAlready" : null;
            if (key != null) throw new ApiError(400, key, Map.of("BlockedByYou", "You have blocked this member.", "BlockedByThem", "This member is not available.",
                    "HiddenAndOptedOut", "Your profile is hidden and you have turned cruising off.", "OptedOut", "You have turned cruising off.",
                    "Hidden", "Your profile is hidden.", "ProfileOptedOut", t.name + " does not accept cruises.", "CruisedAlready", "You have already cruised " + t.name + ".").get(key));
            long now = System.currentTimeMillis();
            st.cruises.put(pair(me.id, t.id), now);
            int total = 0;
            for (String k : st.cruises.keySet()) if (k.endsWith(">" + t.id)) total++;
            JsonArray by = new JsonArray(); by.add(st.profileShort(t, me, now));
            st.alert(t.id, 5, "Cruise", obj("TotalCruises", total, "CruisedBy", by));
            return null;
        });
        s.route("POST", "/BlockedMember", true, r -> {
            JsonObject b = r.obj();
            Member t = st.member(num(b, "BlockedProfileId"));
            if (t == null || t.id == r.me.id) throw new ApiError(404, "ProfileNotFound", "That member could not be found.");
            int count = 0;
            for (String k : st.blocks.keySet()) if (k.startsWith(r.me.id + ">")) count++;
            if (!st.blocks.containsKey(pair(r.me.id, t.id)) && count >= st.appSettings.get("BlockMemberLimit").getAsInt())
                throw new ApiError(400, "BlockLimitReached", "You have reached the limit of blocked members.");
            st.blocks.put(pair(r.me.id, t.id), System.currentTimeMillis());
            st.friends.remove(st.friendKey(r.me.id, t.id));
            for (Map<String, Long> rel : List.of(st.favourites, st.requests)) { rel.remove(pair(r.me.id, t.id)); rel.remove(pair(t.id, r.me.id)); }
            st.reports.add(obj("Type", "Block", "By", r.me.id, "Reason", num(b, "BlockedReason"), "Other", str(b, "BlockedReasonOther"), "MemberId", t.id));
            return null;
        });
        s.route("DELETE", "/BlockedMember/{}", true, r -> {
            if (st.blocks.remove(pair(r.me.id, r.pInt(0))) == null) throw new ApiError(404, "NotBlocked", "That member is not blocked.");
            return null;
        });
        s.route("DELETE", "/BlockedMember", true, r -> {
            List<String> mine = new ArrayList<>();
            for (String k : st.blocks.keySet()) if (k.startsWith(r.me.id + ">")) mine.add(k);
            mine.sort(Comparator.comparingLong(st.blocks::get));
            int keep = r.qBool("allExceptLatest") ? 50 : 0;
            for (int i = 0; i < mine.size() - keep; i++) st.blocks.remove(mine.get(i));
            return null;
        });
        for (String kind : List.of("ReportConversation", "ReportMember", "ReportImage"))
            s.route("POST", "/Helpers/ProfileActions/" + kind, true, r -> {
                JsonObject b = r.obj();
                int about = kind.equals("ReportImage") ? num(b, "ReportedId") : num(b, "MemberId");
                if (!kind.equals("ReportImage") && st.member(about) == null) throw new ApiError(404, "ProfileNotFound", "That member could not be found.");
                b.addProperty("Type", kind); b.addProperty("By", r.me.id);
                st.reports.add(b);
                return null;
            });

        // ---- messages ----
        s.route("POST", "/Message", true, r -> {
            JsonObject b = r.obj();
            Member to = st.member(num(b, "RecipientId"));
            if (to == null || to.id == r.me.id) throw new ApiError(404, "ProfileNotFound", "That member could not be found.");
            if (st.blockedEither(r.me.id, to.id)) throw new ApiError(400, "Blocked", "You cannot send messages to this member.");
            if (!st.visible(r.me)) throw new ApiError(400, "SenderProfileHidden", "Your profile is hidden. Make it visible to send messages.");
            Message msg = new Message();
            msg.text = Optional.ofNullable(str(b, "Message")).orElse("").trim();
            if (b.has("Attachments") && b.get("Attachments").isJsonArray())
                for (JsonElement e : b.getAsJsonArray("Attachments")) {
                    Image i = st.images.get(UUID.fromString(e.getAsString()));
                    if (i == null || i.owner != r.me.id) throw new ApiError(400, "InvalidAttachment", "That photo cannot be attached.");
                    msg.attachments.add(i.id.toString());
                }
            if (msg.text.isEmpty() && msg.attachments.isEmpty()) throw new ApiError(422, "EmptyMessage", "Please write a message.");
            Conversation c = conversation(st, r.me.id, to.id, true);
            msg.id = String.valueOf(st.nextId++); msg.sender = r.me.id; msg.recipient = to.id; msg.time = System.currentTimeMillis();
            c.messages.add(msg);
            return messageJson(st, c, msg);
        });
        s.route("GET", "/MessageList/{}", true, r -> {
            Conversation c;
            String id = r.p(0);
            if (id.matches("\\d+")) {
                Member other = st.memberOr404(Integer.parseInt(id));
                c = conversation(st, r.me.id, other.id, false);
                if (c == null) return obj("Profiles", List.of(st.listItem(r.me, r.me, null), st.listItem(r.me, other, null)), "Messages", new JsonArray(), "RecipientHasRead", false);
            } else c = conversationById(st, r.me, id);
            List<Message> msgs = new ArrayList<>(c.messages);
            if (r.q("timestamp") != null) {
                long since = parseDate(r.q("timestamp"));
                msgs.removeIf(m -> m.time <= since);
            } else {
                Collections.reverse(msgs);
                int skip = r.qInt("skip", 0), take = r.qInt("take", 25);
                msgs = msgs.subList(Math.min(skip, msgs.size()), Math.min(msgs.size(), skip + take));
            }
            JsonArray out = new JsonArray();
            for (Message m : msgs) out.add(messageJson(st, c, m));
            for (Message m : c.messages) if (m.recipient == r.me.id) m.read = true;
            Message lastMine = null;
            for (Message m : c.messages) if (m.sender == r.me.id) lastMine = m;
            Member other = st.members.get(c.other(r.me.id));
            return obj("Profiles", List.of(st.listItem(r.me, r.me, null), st.listItem(r.me, other, null)), "Messages", out,
                    "ConversationId", c.id.toString(), "ConversationObjectId", c.objectId, "RecipientHasRead", lastMine != null && lastMine.read);
        });
        s.route("GET", "ConversationList", true, r -> {
            boolean inbox = r.qBool("inbox");
            long since = r.q("timestamp") != null ? parseDate(r.q("timestamp")) : -1;
            List<Conversation> l = new ArrayList<>();
            JsonArray deleted = new JsonArray();
            int unread = 0;
            for (Conversation c : st.conversations) {
                if (c.a != r.me.id && c.b != r.me.id || st.member(c.other(r.me.id)) == null) continue;
                long del = c.deletedAt.getOrDefault(r.me.id, 0L);
                if (del >= c.last()) { if (since >= 0 && del > since) deleted.add(c.id.toString()); continue; }
                boolean in = c.messages.stream().anyMatch(m -> m.recipient == r.me.id), out = c.messages.stream().anyMatch(m -> m.sender == r.me.id);
                if (inbox ? !in : !out) continue;
                if (status(c, r.me.id) == 0) unread++;
                if (since < 0 || c.last() > since) l.add(c);
            }
            int total = l.size();
            l.sort((x, y) -> Long.compare(y.last(), x.last()));
            if (since < 0) {
                int skip = r.qInt("skip", 0), take = r.qInt("take", 25);
                l = l.subList(Math.min(skip, l.size()), Math.min(l.size(), skip + take));
            }
            JsonArray out = new JsonArray();
            for (Conversation c : l) {
                Message last = c.messages.get(c.messages.size() - 1);
                out.add(obj("Id", c.objectId, "ConversationId", c.id.toString(), "WithProfile", st.listItem(r.me, st.members.get(c.other(r.me.id)), null),
                        "Official", c.official, "OfficialSender", c.official ? st.members.get(c.other(r.me.id)).name : null, "Status", status(c, r.me.id), "Attachment", !last.attachments.isEmpty(), "Timestamp", new Date(last.time)));
            }
            return obj("TotalConversations", total, "NewConversations", unread, "Conversations", out, "DeletedConversationIds", deleted);
        });
        s.route("DELETE", "Conversation/{}", true, r -> {
            conversationById(st, r.me, r.p(0)).deletedAt.put(r.me.id, System.currentTimeMillis());
            return null;
        });
        s.route("GET", "/ConversationPoll", true, r -> {
            long since = r.q("timestamp") != null ? parseDate(r.q("timestamp")) : 0;
            boolean inChanged = false, sentChanged = false;
            int unread = 0, requests = 0, visitors = 0;
            for (Conversation c : st.conversations) {
                if (c.a != r.me.id && c.b != r.me.id) continue;
                for (Message m : c.messages) if (m.time > since) { inChanged |= m.recipient == r.me.id; sentChanged |= m.sender == r.me.id; }
                if (c.deletedAt.getOrDefault(r.me.id, 0L) < c.last() && status(c, r.me.id) == 0) unread++;
            }
            for (String k : st.requests.keySet()) if (k.endsWith(">" + r.me.id)) requests++;
            for (Map.Entry<String, Long> v : st.visits.entrySet()) if (v.getKey().endsWith(">" + r.me.id) && v.getValue() > r.me.visitorsSeen) visitors++;
            return obj("InboxChanged", inChanged, "SentChanged", sentChanged, "UnreadConversationCount", unread,
                    "Timestamp", new Date(), "NewVisitorCount", visitors, "FriendRequestCount", requests);
        });

        // ---- newsfeed ----
        s.route("GET", "/NewsfeedAlert", true, r -> {
            Set<Integer> types = new HashSet<>();
            for (String t : r.qAll("tid")) try { types.add(Integer.parseInt(t)); } catch (NumberFormatException ignored) { }
            long ts = r.q("timestamp") != null ? parseDate(r.q("timestamp")) : -1;
            boolean before = r.qBool("before");
            List<Alert> all = new ArrayList<>();
            for (Alert a : st.alerts) {
                if (a.recipient != r.me.id) continue;
                if (a.type == 8) { // a friend request as it stands now: pending or accepted; gone once rejected or cancelled
                    Member from = st.member(num(a.payload.getAsJsonObject("FriendRequest"), "ProfileId"));
                    if (from == null || !st.isFriend(from.id, r.me.id) && !st.requests.containsKey(pair(from.id, r.me.id))) continue;
                    a.payload = obj("FriendRequest", st.profileShort(r.me, from, a.time));
                }
                all.add(a);
            }
            for (JsonElement e : st.news) all.add(newsAlert(st, e.getAsJsonObject()));
            all.removeIf(a -> (!types.isEmpty() && !types.contains(a.type)) || (ts >= 0 && (before ? a.time >= ts : a.time <= ts)));
            all.sort((x, y) -> Long.compare(y.time, x.time));
            JsonArray out = new JsonArray();
            for (Alert a : all.subList(0, Math.min(all.size(), r.qInt("take", 25)))) {
                JsonObject o = obj("Id", a.id, "TimeStamp", new Date(a.time), "Type", a.type);
                a.payload.entrySet().forEach(x -> o.add(x.getKey(), x.getValue()));
                out.add(o);
            }
            return out;
        });
        s.route("POST", "NewsfeedMetrics", true, r -> {
            for (JsonElement e : r.json().isJsonArray() ? r.json().getAsJsonArray() : new JsonArray()) st.metrics.add(e.getAsJsonObject());
            return null;
        });
        s.route("GET", "/News", true, r -> {
            for (JsonElement e : st.news) {
                JsonObject n = e.getAsJsonObject();
                if (num(n, "Id") == r.qInt("id", -1))
                    return obj("Id", num(n, "Id"), "Title", str(n, "Title"), "Body", str(n, "Body"), "RelatedLinks", n.get("RelatedLinks"),
                            "Timestamp", new Date(newsTime(st, n)), "Sender", str(n, "Sender"), "ContentUrl", st.apiUrl() + "News?id=" + num(n, "Id"),
                            "IsSponsored", false, "ShareOnFacebook", true, "ShareOnTwitter", true);
            }
            throw new ApiError(404, "NotFound", "That story could not be found.");
        });

        // ---- notifications ----
        s.route("POST", "/DeviceToken", true, r -> {
            JsonObject b = r.obj();
            String key = Optional.ofNullable(str(b, "InstallationId")).orElse(String.valueOf(str(b, "DeviceIdentifier")));
            b.addProperty("ProfileId", r.me.id);
            st.deviceTokens.put(key, b);
            return null;
        });
        s.route("GET", "/SystemNotification/{}", true, r -> {
            Member m = own(r, 0);
            if (m.emailStatus != 2 && !m.dismissedNotifications.contains(1))
                return obj("Id", "verify-email-" + m.id, "TimeStamp", new Date(m.created), "Category", 2, "ActionRequestType", 3, "Action", 1,
                        "Type", 1, "Uri", st.apiUrl() + "VerifyEmail/Resend", "Title", "Please verify your email",
                        "Text", "We sent a link to " + m.email + ". Tap below to send it again.", "ButtonText", "Resend email");
            return null;
        });
        s.route("PUT", "/SystemNotification", true, r -> { r.me.dismissedNotifications.add(r.qInt("systemNotificationType", 0)); return null; });
    }

    // ---------------- helpers ----------------
    static JsonObject basicStats(Member m) {
        JsonObject o = obj("Id", m.id);
        for (String[] f : STATS) o.addProperty(f[0], m.stats.getOrDefault(f[0], 0));
        return o;
    }

    static JsonArray textErrors(String headline, String bio) {
        JsonArray e = new JsonArray();
        String h = headline == null ? "" : headline.trim(), b = bio == null ? "" : bio.trim();
        if (h.isEmpty() || h.length() > 60 || CONTACT.matcher(h).find())
            e.add(obj("Key", "InvalidHeadline", "Value", h.isEmpty() ? "Please write a headline." : "Headlines are up to 60 characters, without contact details or links."));
        if (b.length() > 2000 || CONTACT.matcher(b).find())
            e.add(obj("Key", "InvalidBio", "Value", "Your bio is up to 2000 characters, without contact details or links."));
        return e;
    }

    static JsonArray interests(Store st, Member m) {
        JsonArray a = new JsonArray();
        for (int id : m.interests) a.add(st.interestJson(st.interest(id)));
        return a;
    }

    static void makeVisible(Member m) { m.privacy.addProperty("IsVisible", true); m.prefs.addProperty("Visible", true); }

    private static void befriend(Store st, Member requester, Member accepter) {
        long now = System.currentTimeMillis();
        st.friends.put(st.friendKey(requester.id, accepter.id), now);
        st.alert(requester.id, 13, "FriendRequestAccepted", st.profileShort(requester, accepter, now));
    }

    private static Res noContent(Store st, Member me) { return ApiServer.noContent().header(st.favHeader(me)); }

    static JsonObject profile(Store st, Member me, int id) {
        Member t = st.memberOr404(id);
        if (t.id != me.id && (st.blocks.containsKey(pair(t.id, me.id)) || !st.visible(t)))
            throw new ApiError(404, "ProfileUnavailable", "This profile is not available.");
        if (t.id != me.id && st.visible(me) && bool(me.privacy, "AppearInLastVisited")) st.visits.put(pair(me.id, t.id), System.currentTimeMillis());
        JsonArray imgs = new JsonArray(), galleries = new JsonArray();
        for (Image i : st.primaryImages(t.id)) imgs.add(st.imageJson(i));
        for (Gallery g : st.galleries.values()) if (g.owner == t.id && (g.type != 1 || t.id == me.id)) galleries.add(OtherApi.galleryJson(st, g));
        List<String> titles = new ArrayList<>();
        for (int i : t.interests) titles.add(str(st.interest(i), "Title"));
        int events = 0;
        for (Set<Integer> a : st.attendance.values()) if (a.contains(t.id)) events++;
        List<JsonObject> calendar = OtherApi.calendar(st, t);
        JsonObject current = null, plan = null;
        long now = System.currentTimeMillis();
        int plans = 0;
        for (TravelPlan p : st.travelPlans.values()) if (p.owner == t.id) {
            plans++;
            if (fromDateTime(p.from) <= now && now < fromDateTime(p.to) + 86_400_000L) plan = OtherApi.travelItem(st, p);
        }
        for (JsonObject c : calendar) if (fromDateTime(c.getAsJsonObject("EndDate")) + 86_400_000L > now) { current = c; break; }
        List<Image> prim = st.primaryImages(t.id);
        return obj("Id", t.id, "Name", t.name, "Location", st.locationName(t), "Age", t.dob == null ? 0 : age(t.dob),
                "Ethnicity", st.optionLabel("Ethnicities", t.stats.get("Ethnicity")), "Hair", st.optionLabel("Hairs", t.stats.get("Hair")),
                "Height", st.optionLabel("Heights", t.stats.get("Height")), "BodyType", st.optionLabel("BodyTypes", t.stats.get("BodyType")),
                "BodyHair", st.optionLabel("BodyHairs", t.stats.get("BodyHair")), "Online", st.online(t), "Role", st.optionLabel("Roles", t.stats.get("Role")),
                "SafeSex", st.optionLabel("SafeSexs", t.stats.get("SafeSex")), "EventCount", events, "Level", t.level,
                "Interest", String.join(", ", titles), "Introduction", t.headline, "AboutMe", t.bio, "SpecificLocation", t.postcode,
                "ProfileImages", imgs, "InterestList", interests(st, t), "PrimaryImageId", prim.isEmpty() ? null : prim.get(0).id.toString(),
                "Blocked", st.blocks.containsKey(pair(me.id, t.id)), "Cruised", st.cruises.containsKey(pair(me.id, t.id)), "Promotion", false,
                "BlockedByMember", st.blocks.containsKey(pair(t.id, me.id)), "Favourite", st.friendStatus(me.id, t.id) >= 1,
                "FriendRequestPending", st.requests.containsKey(pair(me.id, t.id)), "Friend", st.isFriend(me.id, t.id),
                "TravelPlanCount", plans, "BlmPromotion", false, "CurrentTravelPlan", plan, "CurrentCalendarItem", current,
                "Distance", st.distanceMetres(me, t), "ProfileGalleries", galleries);
    }

    /** Drops the caller, deleted members, blocks either way and (when asked) hidden or unpublished members. */
    static List<Object[]> visibleOnly(Store st, Member me, List<Object[]> in, boolean needVisible) {
        List<Object[]> out = new ArrayList<>();
        for (Object[] x : in) {
            Member m = (Member) x[0];
            if (m.deleted || m.id == me.id || st.blockedEither(me.id, m.id) || (needVisible && !st.visible(m))) continue;
            out.add(x);
        }
        return out;
    }

    static boolean filterOk(Store st, Member me, Member m) {
        JsonObject f = me.filter;
        if (f == null || !bool(f, "IsActive")) return true;
        int age = m.dob == null ? 0 : age(m.dob);
        if (num(f, "AgeFrom") > 0 && age < num(f, "AgeFrom") || num(f, "AgeTo") > 0 && age > num(f, "AgeTo")) return false;
        for (String[] r : new String[][]{{"Role", "RoleFrom", "RoleTo"}, {"Height", "HeightFrom", "HeightTo"}}) {
            int v = m.stats.getOrDefault(r[0], 0);
            if (num(f, r[1]) > 0 && v < num(f, r[1]) || num(f, r[2]) > 0 && v > num(f, r[2])) return false;
        }
        for (String[] r : new String[][]{{"BodyType", "BodyTypes"}, {"Ethnicity", "Ethnicities"}, {"Hair", "Hairs"}, {"BodyHair", "BodyHairs"}, {"SafeSex", "SafeSexs"}}) {
            JsonElement allowed = f.get(r[1]);
            if (allowed != null && allowed.isJsonArray() && allowed.getAsJsonArray().size() > 0
                    && !allowed.getAsJsonArray().contains(new JsonPrimitive(m.stats.getOrDefault(r[0], 0)))) return false;
        }
        JsonElement ints = f.get("Interests");
        if (ints != null && ints.isJsonArray() && ints.getAsJsonArray().size() > 0) {
            boolean any = false;
            for (JsonElement e : ints.getAsJsonArray()) any |= m.interests.contains(e.getAsInt());
            if (!any) return false;
        }
        if (bool(f, "OnlyShowWithPhotos") && st.primaryImages(m.id).isEmpty()) return false;
        if (bool(f, "PremiumMembersOnly") && m.level != 1) return false;
        return num(f, "CreatedWithin") <= 0 || System.currentTimeMillis() - m.created <= num(f, "CreatedWithin") * 86_400_000L;
    }

    /** Collects ids related to me in a "a>b" map: outgoing (me>x) or incoming (x>me), keeping the time. */
    static void related(Map<String, Long> rel, int me, boolean outgoing, Map<Integer, Long> into) {
        rel.forEach((k, t) -> {
            String[] ab = k.split(">");
            if (Integer.parseInt(ab[outgoing ? 0 : 1]) == me) into.put(Integer.parseInt(ab[outgoing ? 1 : 0]), t);
        });
    }

    static void relatedFriends(Store st, int me, Map<Integer, Long> into) {
        st.friends.forEach((k, t) -> {
            String[] ab = k.split(">");
            int a = Integer.parseInt(ab[0]), b = Integer.parseInt(ab[1]);
            if (a == me || b == me) into.put(a == me ? b : a, t);
        });
    }

    static List<Object[]> sorted(Store st, Member me, Map<Integer, Long> ids, Predicate<Member> keep) {
        List<Object[]> l = new ArrayList<>();
        ids.forEach((id, t) -> { Member m = st.member(id); if (m != null && keep.test(m)) l.add(new Object[]{m, t}); });
        l.sort((x, y) -> Long.compare((long) y[1], (long) x[1]));
        return visibleOnly(st, me, l, true);
    }

    static Res page(Store st, Req r, List<Object[]> l) {
        int skip = Math.max(0, r.qInt("skip", 0)), take = r.qInt("take", 25);
        JsonArray out = new JsonArray();
        for (Object[] x : l.subList(Math.min(skip, l.size()), Math.min(l.size(), skip + Math.max(0, take))))
            out.add(st.listItem(r.me, (Member) x[0], (Long) x[1]));
        return ApiServer.ok(out).header(st.favHeader(r.me));
    }

    static Conversation conversation(Store st, int a, int b, boolean create) {
        for (Conversation c : st.conversations) if ((c.a == a && c.b == b) || (c.a == b && c.b == a)) return c;
        if (!create) return null;
        Conversation c = new Conversation();
        c.id = UUID.randomUUID(); c.objectId = Long.toHexString(RND.nextLong()); c.a = a; c.b = b;
        st.conversations.add(c);
        return c;
    }

    static Conversation conversationById(Store st, Member me, String id) {
        for (Conversation c : st.conversations)
            if ((c.id.toString().equalsIgnoreCase(id) || c.objectId.equals(id)) && (c.a == me.id || c.b == me.id)) return c;
        throw new ApiError(404, "ConversationNotFound", "That conversation could not be found.");
    }

    /** 0 unread (last message is to me and unread), 2 replied (last message is mine), 1 read. */
    static int status(Conversation c, int me) {
        Message last = c.messages.get(c.messages.size() - 1);
        return last.sender == me ? 2 : last.read ? 1 : 0;
    }

    static JsonObject messageJson(Store st, Conversation c, Message m) {
        JsonArray att = new JsonArray();
        for (String id : m.attachments) {
            Image i = st.images.get(UUID.fromString(id));
            att.add(obj("Id", id, "IsHidden", i != null && i.gallery != 0 && st.galleries.containsKey(i.gallery) && st.galleries.get(i.gallery).type == 1, "Exists", i != null));
        }
        return obj("ConversationId", c.id.toString(), "Id", m.id, "SenderId", m.sender, "RecipientId", m.recipient, "Timestamp", new Date(m.time),
                "Read", m.read, "Message", m.text, "Attachments", m.attachments, "ApiAttachments", att);
    }

    static long newsTime(Store st, JsonObject n) { return st.started - num(n, "HoursAgo") * 3_600_000L; }

    static Alert newsAlert(Store st, JsonObject n) {
        Alert a = new Alert();
        a.id = "news-" + num(n, "Id"); a.type = 1; a.time = newsTime(st, n);
        a.payload = obj("News", obj("Title", str(n, "Title"), "NewsId", num(n, "Id"), "SourceId", num(n, "Id"), "Body", str(n, "Summary"),
                "AllowShareOnFacebook", true, "AllowShareOnTwitter", true, "Author", str(n, "Sender"),
                "ContentUrl", st.apiUrl() + "News?id=" + num(n, "Id"), "IsSponsored", false));
        return a;
    }
}
