/*
 * Sorts incoming deep-link URIs into kinds by path keywords and an id query parameter, and turns
 * them into Intents that carry feature-tag and id extras. createIntentForUri copies the URI into a
 * new Intent and tests the kinds in a fixed order: profile, events, article, then reset password.
 * It fills extras only for the first match. isSupportedLink uses the same tests except the
 * reset-password one. Numeric ids come from the id query parameter or from the last all-digit path
 * segment, and parse failures are caught and logged.
 */
package com.t101.android3.recon.helpers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class DeepLinkHelper {

    private static final CharSequence RESET_PASSWORD_SEGMENT = "ResetPassword";

    private static boolean isResetPasswordLink(Uri data) {
        if (data != null && data.getPath() != null) {
            // Lower-casing both sides makes the match case-insensitive, so /account/resetpassword
            // and /ResetPassword both match, wherever the segment sits in the path.
            return data.getPath().toLowerCase().contains(RESET_PASSWORD_SEGMENT.toString().toLowerCase());
        }

        return false;
    }

    /**
     * Supported links: profile links (path containing "profile", or a single
     * path segment with a numeric "id" query parameter), article links and
     * event links.
     */
    public static boolean isSupportedLink(Uri data) {
        if (data == null) return false;
        return isProfileLink(data) || isEventsLink(data) || isArticleLink(data);
    }

    private static boolean isNonNumericId(String idStr) {
        // Returns true for null, empty, or any string with a non-digit; a digits-only string
        // passes even beyond int range, so callers still wrap Integer.valueOf in a try.
        return TextUtils.isEmpty(idStr) || !TextUtils.isDigitsOnly(idStr);
    }

    private static boolean isEventsLink(Uri data) {
        if (data != null && data.getPath() != null) {
            return data.getPath().toLowerCase().contains("events");
        }
        return false;
    }

    private static boolean isArticleLink(Uri uri) {
        if (uri != null && uri.getPath() != null) {
            return uri.getPath().toLowerCase().contains("article");
        }
        return false;
    }

    private static boolean isProfileLink(Uri data) {
        if (data != null && data.getPath() != null) {
            // A path with no slash, including an empty one, splits into one element, while /x
            // splits into two (an empty first element and x).
            String[] paths = data.getPath().split("/");
            int id = 0;
            try {
                String idStr = data.getQueryParameter("id");
                // The digits-only check leaves id at 0 for values like abc; an all-digit value too
                // large for an int throws inside the try and also leaves id at 0.
                if (!TextUtils.isEmpty(idStr) && TextUtils.isDigitsOnly(idStr)) {
                    id = Integer.valueOf(idStr);
                }
            } catch (Exception e) {
                DebugHelper.logInfoException("Unable to parse id query param from Deep Link", e);
            }

            // Matches a path containing profile, or a one-element path with a positive id, such as
            // an empty path with ?id=55.
            return data.getPath().toLowerCase().contains("profile") ||
                    (paths.length == 1 && id > 0);
        }
        return false;
    }

    private static void putSettingsExtras(Uri data, Intent intent) {
        if (data != null && data.getPath() != null) {
            intent.putExtra("com.t101.android3.recon.feature_tag", 310);
            intent.putExtra("com.t101.android3.recon.settings_feature", 309);
        }
    }

    private static void putEventExtras(Uri data, Intent intent) {
        if (data != null && data.getPath() != null) {
            String[] paths = data.getPath().split("/");
            int id = 0;
            try {
                // Each all-digit segment overwrites id, so the last one wins: /events/12/34 yields
                // 34 and /events/list yields 0; the empty segment from a leading slash is skipped.
                for (String path : paths) {
                    if (!isNonNumericId(path)) {
                        id = Integer.valueOf(path);
                    }
                }
                // Both extras are written only after the loop, so an overflowing digit segment
                // throws first and leaves the Intent without event extras.
                intent.putExtra("com.t101.android3.recon.feature_tag", 203);
                intent.putExtra("com.t101.android3.recon.event_id", id);
            } catch (Exception e) {
                DebugHelper.logInfoException("Unable to parse id query param from Deep Link", e);
            }
        }
    }

    public static Intent createIntentForUri(Uri data) {
        Intent intent = new Intent();
        intent.setData(data);
        // Order settles overlaps: a path containing both profile and events is handled as a
        // profile link; isProfileLink is false for null data, so putProfileExtras never receives
        // null.
        if (isProfileLink(data)) {
            putProfileExtras(data, intent);
        } else if (isEventsLink(data)) {
            putEventExtras(data, intent);
        } else if (isArticleLink(data)) {
            putNewsStoryExtras(data, intent);
        } else if (isResetPasswordLink(data)) {
            putSettingsExtras(data, intent);
        }
        return intent;
    }

    private static void putNewsStoryExtras(Uri data, Intent intent) {
        if (data != null && data.getPath() != null) {
            String[] paths = data.getPath().split("/");
            int id = 0;
            try {
                for (String path : paths) {
                    if (!isNonNumericId(path)) {
                        id = Integer.valueOf(path);
                    }
                }
                // Uses the same last-numeric-segment rule as events, but the id goes under the
                // NewsStoryId key instead of a package-prefixed one.
                intent.putExtra("com.t101.android3.recon.feature_tag", 1004);
                intent.putExtra("NewsStoryId", id);
            } catch (Exception e) {
                DebugHelper.logInfoException("Unable to parse id query param from Deep Link", e);
            }
        }
    }

    private static void putProfileExtras(Uri data, Intent intent) {
        String idStr = data.getQueryParameter("id");
        // A link classed as a profile by its path alone may lack the id parameter; it then leaves
        // with only its URI.
        if (TextUtils.isEmpty(idStr)) return;

        try {
            // No digit check is made here, so a non-numeric id such as abc throws in valueOf, is
            // logged as an error, and neither extra is set.
            int profileId = Integer.valueOf(idStr);
            intent.putExtra("com.t101.android3.recon.profile_id", profileId);
            intent.putExtra("com.t101.android3.recon.feature_tag", 105);
        } catch (Exception e) {
            DebugHelper.logErrorException("Unable to populate Profile Intent from Deep Link", e);
        }
    }
}
