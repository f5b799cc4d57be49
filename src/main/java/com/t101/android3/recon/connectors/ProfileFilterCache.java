/*
 * Persists the profile search filter in one preferences file, with scalar fields stored as ints
 * and booleans and multi-choice fields stored as JSON int arrays through the app's Gson. get
 * rebuilds a ProfileFilter with defaults for anything missing, including height bounds taken from
 * the first and last entries of the HeightKeyArray resource. replace writes every field through
 * one editor.
 */
package com.t101.android3.recon.connectors;

import com.google.gson.Gson;
import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;
import com.t101.android3.recon.helpers.DebugHelper;
import com.t101.android3.recon.helpers.RestApiHelper;
import com.t101.android3.recon.model.ProfileFilter;

public class ProfileFilterCache extends LocalCacheConnector<ProfileFilter> {

    public static int getMinHeight() {
        // Returns the first entry of HeightKeyArray, or 0 if the array is empty; get uses it as
        // the default lower height bound.
        int[] minHeights = T101Application.getInstance().getResources().getIntArray(R.array.HeightKeyArray);
        if (minHeights.length == 0) {
            return 0;
        }
        return minHeights[0];
    }

    public static int getMaxHeight() {
        // Mirrors getMinHeight but returns the last entry; for an array {150, 160, 200} the two
        // give 150 and 200.
        int[] maxHeights = T101Application.getInstance().getResources().getIntArray(R.array.HeightKeyArray);
        if (maxHeights.length == 0) {
            return 0;
        }
        return maxHeights[maxHeights.length - 1];
    }

    //region Constructors
    public ProfileFilterCache() {
        super("com.t101.android3.recon.profile_filter_cache");
    }
    //endregion

    //region Helpers
    private int[] readIntArray(String key) {
        int[] array;

        try {
            // Turns stored JSON such as "[2,5]" into {2, 5}; when parsing throws, the error is
            // logged and an empty array is used instead.
            array = RestApiHelper
                    .createGson()
                    .fromJson(preferences.getString(key, ""), int[].class);
        } catch (Exception e) {
            DebugHelper.logErrorException("Unable to extract interests", e);
            array = new int[0];
        }

        return array;
    }
    //endregion

    //region Overrides
    public static int travelPlanTypeOne = 1, travelPlanTypeThree = 3, travelPlanTypeTwo = 2, travelPlanPeriodOne = 1, travelPlanPeriodTwo = 2, travelPlanPeriodThree = 3, travelPlanPeriodFour = 4, travelPlanPeriodFive = 5, travelPlanPeriodSix = 6, defaultTravelPlanType = 1, defaultTravelPlanPeriod = 3;

    @Override
    public ProfileFilter get() {
        // Each call builds a new filter from storage; nothing is kept in memory between calls.
        ProfileFilter storedFilter = new ProfileFilter();


        // is_active defaults to false, so a filter that was never saved reads as inactive.
        storedFilter.setActive(preferences.getBoolean("com.t101.android3.recon.is_active", false));
        // Without stored values both age bounds default to 18, so a fresh filter spans a single
        // age.
        storedFilter.setAgeFrom(preferences.getInt("com.t101.android3.recon.age_from", 18));
        storedFilter.setAgeTo(preferences.getInt("com.t101.android3.recon.age_to", 18));
        storedFilter.setRoleFrom(preferences.getInt("com.t101.android3.recon.role_from", 0));
        // Role bounds default to the full range from 0 to 100.
        storedFilter.setRoleTo(preferences.getInt("com.t101.android3.recon.role_to", 100));
        storedFilter.setActiveWithin(preferences.getInt("com.t101.android3.recon.active_within", 0));
        // This list and the ones below go through readIntArray, so bad JSON in one key yields an
        // empty list while the rest of the filter still loads.
        storedFilter.setInterests(readIntArray("com.t101.android3.recon.interests"));
        // Height defaults come from the resource array, so a filter that was never saved starts
        // with the widest height range it lists.
        storedFilter.setHeightFrom(preferences.getInt("com.t101.android3.recon.height_from", getMinHeight()));
        storedFilter.setHeightTo(preferences.getInt("com.t101.android3.recon.height_to", getMaxHeight()));
        storedFilter.setPremiumMembersOnly(preferences.getBoolean("com.t101.android3.recon.only_show_premium_members", false));
        storedFilter.setOnlyShowWithPhotos(preferences.getBoolean("com.t101.android3.recon.only_show_with_photos", false));
        storedFilter.setBodyTypes(readIntArray("com.t101.android3.recon.body_type"));
        storedFilter.setBodyHairTypes(readIntArray("com.t101.android3.recon.body_hair"));
        storedFilter.setHairTypes(readIntArray("com.t101.android3.recon.hair_types"));
        storedFilter.setEthnicities(readIntArray("com.t101.android3.recon.ethnicity"));
        storedFilter.setSafeSexTypes(readIntArray("com.t101.android3.recon.safe_sex_practice"));
        storedFilter.setCreatedWithin(preferences.getInt("com.t101.android3.recon.created_within", 0));
        // Travel plan defaults come from the static fields defaultTravelPlanType and
        // defaultTravelPlanPeriod, which start at 1 and 3.
        storedFilter.setTravelPlanFilterType(preferences.getInt("com.t101.android3.recon.travel_plan_type", defaultTravelPlanType));
        storedFilter.setTravelPlanFilterPeriod(preferences.getInt("com.t101.android3.recon.travel_plan_period", defaultTravelPlanPeriod));

        return storedFilter;
    }

    @Override
    public ProfileFilter replace(ProfileFilter wrapped) {
        // A null filter leaves storage untouched and returns null.
        if (wrapped == null) return null;

        // Arrays are serialised with the same Gson that readIntArray uses, so an array {2, 5}
        // becomes "[2,5]" and reads back unchanged.
        Gson gson = RestApiHelper.createGson();
        String interests = gson.toJson(wrapped.getInterests(), int[].class);
        String bodyTypes = gson.toJson(wrapped.getBodyTypes(), int[].class);
        String bodyHairTypes = gson.toJson(wrapped.getBodyHairTypes(), int[].class);
        String hairTypes = gson.toJson(wrapped.getHairTypes(), int[].class);
        String ethnicities = gson.toJson(wrapped.getEthnicities(), int[].class);
        String safeSexTypes = gson.toJson(wrapped.getSafeSexTypes(), int[].class);

        // All fields go into one editor and one apply, so they are saved together in the
        // background; keys not listed here keep their old values.
        getEditor()
                .putInt("com.t101.android3.recon.age_from", wrapped.getAgeFrom())
                .putInt("com.t101.android3.recon.age_to", wrapped.getAgeTo())
                .putInt("com.t101.android3.recon.role_from", wrapped.getRoleFrom())
                .putInt("com.t101.android3.recon.role_to", wrapped.getRoleTo())
                .putInt("com.t101.android3.recon.active_within", wrapped.getActiveWithin())
                .putString("com.t101.android3.recon.interests", interests)
                .putInt("com.t101.android3.recon.height_from", wrapped.getHeightFrom())
                .putInt("com.t101.android3.recon.height_to", wrapped.getHeightTo())
                .putBoolean("com.t101.android3.recon.only_show_premium_members", wrapped.isPremiumMembersOnly())
                .putBoolean("com.t101.android3.recon.only_show_with_photos", wrapped.isOnlyShowWithPhotos())
                .putString("com.t101.android3.recon.body_type", bodyTypes)
                .putString("com.t101.android3.recon.body_hair", bodyHairTypes)
                .putString("com.t101.android3.recon.hair_types", hairTypes)
                .putString("com.t101.android3.recon.ethnicity", ethnicities)
                .putString("com.t101.android3.recon.safe_sex_practice", safeSexTypes)
                .putInt("com.t101.android3.recon.created_within", wrapped.getCreatedWithin())
                .putInt("com.t101.android3.recon.travel_plan_type", wrapped.getTravelPlanFilterType())
                .putInt("com.t101.android3.recon.travel_plan_period", wrapped.getTravelPlanFilterPeriod())
                .putString("com.t101.android3.recon.visitor_text", wrapped.getVisitorsText())
                .putBoolean("com.t101.android3.recon.is_active", wrapped.isActive())
                .apply();

        return wrapped;
    }
    //endregion
}
