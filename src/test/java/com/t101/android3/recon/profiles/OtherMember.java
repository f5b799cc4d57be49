/*
 * Plays a second member against the API server over plain HTTP, so the tests have someone to view,
 * befriend or report. The constructor signs in and keeps the session token and profile id; every
 * later call sends that token as a Bearer header. The helpers that publish the profile, upload a
 * photo, add a gallery or read JSON all end in the static byte-body call. That call sends the
 * request and turns any status of 300 or more into an AssertionError carrying the server's text.
 * Signing in happens in the constructor, so an instance is usable as soon as it exists.
 */
package com.t101.android3.recon.profiles;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** The member on the other side of the jobs: signs in to the API server and acts through its REST calls. */
final class OtherMember {
    /**
     * Base URL ending in a slash; each path is appended to it after one leading slash is dropped.
     */
    final String api;
    final String token;
    final int id;

    OtherMember(String domain, String name, String password) throws Exception {
        api = "https://recon.t101api" + domain + "/";
        // Authenticates without a token; the JSON answer supplies the Token and ProfileId read on
        // the next lines.
        JsonObject session = JsonParser.parseString(call(api, null, "POST", "Sessions/Authenticate",
                "{\"Email\":\"" + name + "\",\"Password\":\"" + password + "\"}", null)).getAsJsonObject();
        token = session.get("Token").getAsString();
        id = session.get("ProfileId").getAsInt();
    }

    /**
     * Authenticated JSON call for the test code; a null json sends no body at all.
     */
    String call(String method, String path, String json) throws Exception {
        return call(api, token, method, path, json, null);
    }

    /** The member's newsfeed alerts as the server lists them (JSON). */
    String feed() {
        return get("/NewsfeedAlert");
    }

    /** What the server answers the member for that path (JSON). */
    String get(String path) {
        try {
            return call("GET", path, null);
        } catch (Exception e) {
            // Wraps checked failures so get and feed can be used inside waitFor lambdas, which
            // cannot throw them.
            throw new AssertionError(e);
        }
    }

    /** Fills the basic stats (the given body type, the first option of the rest) and publishes the profile. */
    OtherMember publish(int bodyType) throws Exception {
        // Body type comes from the caller; the other stats are fixed, so publishing differs
        // between members only in body type.
        call("PUT", "/MemberProfile/" + id + "/BasicStats", "{\"BodyType\":" + bodyType
                + ",\"Height\":3,\"Hair\":1,\"BodyHair\":1,\"Role\":1,\"Ethnicity\":1,\"SafeSex\":1}");
        // Publishing comes after the stats are filled; returning this lets a test construct, sign
        // in and publish in one expression.
        call("POST", "/MemberProfile/" + id + "/Publish", null);
        return this;
    }

    /** Uploads a plain photo (to the main photos when galleryId is 0); returns the server's image JSON. */
    JsonObject uploadPhoto(int galleryId, int rgb) throws Exception {
        // A 400 by 400 image of one colour, so each colour gives a distinct, valid PNG.
        BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) for (int y = 0; y < 400; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        // The boundary includes the colour in decimal, e.g. 0x6633cc gives "----b6697932". The
        // same string must appear in every delimiter and in the Content-Type header.
        String b = "----b" + rgb;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Two form parts: the galleryId field (0 meaning the main photos) and the PNG file under
        // the field name FileName.
        body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"galleryId\"\r\n\r\n" + galleryId + "\r\n--" + b
                + "\r\nContent-Disposition: form-data; name=\"FileName\"; filename=\"p.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(png.toByteArray());
        // The closing delimiter is the boundary followed by "--", which ends the multipart body.
        body.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // Calls the byte overload directly so the multipart content type, not the JSON one, is
        // sent.
        return JsonParser.parseString(call(api, token, "POST", "/ProfileImage", body.toByteArray(), "multipart/form-data; boundary=" + b)).getAsJsonObject();
    }

    int addGallery(String name) throws Exception {
        // Creates a gallery from a name built into the JSON and returns the Id from the server's
        // answer.
        return JsonParser.parseString(call("POST", "/Gallery", "{\"Name\":\"" + name + "\",\"Type\":0}")).getAsJsonObject().get("Id").getAsInt();
    }

    private static String call(String api, String token, String method, String path, String json, String type) throws Exception {
        // Encodes the text body as UTF-8 and always sends it as application/json; a null json
        // means no body.
        return call(api, token, method, path, json == null ? null : json.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static String call(String api, String token, String method, String path, byte[] body, String type) throws Exception {
        // The regex drops only one leading slash. "/NewsfeedAlert" and "NewsfeedAlert" therefore
        // both give api + "NewsfeedAlert", with no double slash.
        HttpURLConnection c = (HttpURLConnection) new URL(api + path.replaceAll("^/", "")).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        // Output is enabled only when there is a body, so GET and empty POST requests send no
        // Content-Type.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body);
            }
        }
        int code = c.getResponseCode();
        // Success codes below 300 read the normal stream; others read the error stream, which can
        // be null.
        try (InputStream in = code < 300 ? c.getInputStream() : c.getErrorStream()) {
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The error names the method, path, code and response body, so a failing test shows
            // what the server said.
            if (code >= 300) throw new AssertionError(method + " " + path + ": " + code + " " + text);
            return text;
        }
    }
}
