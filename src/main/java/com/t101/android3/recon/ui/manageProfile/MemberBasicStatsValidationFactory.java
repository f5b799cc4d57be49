/*
 * Parses the validation error body once into key/value pairs and copies the message for each known
 * key into the matching feedback field of the basic stats model. A key that is absent leaves its
 * feedback field as it was, so callers clear old feedback first if needed.
 */
package com.t101.android3.recon.ui.manageProfile;

import com.t101.android3.recon.helpers.KeyValuePairHelper;
import com.t101.android3.recon.model.KeyValuePair;

import okhttp3.ResponseBody;

/**
 * Populates validation feedback for Basic Stats ViewModel
 */
class MemberBasicStatsValidationFactory {
    /**
     * Applies error model to view model
     * @param model View model to apply validation to
     * @param errorBody Response containing validation errors
     */
    static void applyBasicStatsValidation(BasicStatsViewModel model, ResponseBody errorBody) {

        // One parse serves every lookup below; each key is matched by its exact string.
        final KeyValuePair[] models = KeyValuePairHelper.parseKeyValuePairs(errorBody);

        if (KeyValuePairHelper.containsKey(models, "InvalidBodyHair")) {
            model.setBodyHairFeedback(KeyValuePairHelper.getValue(models, "InvalidBodyHair"));
        }

        if (KeyValuePairHelper.containsKey(models, "InvalidBodyType")) {
            model.setBodyTypeFeedback(KeyValuePairHelper.getValue(models, "InvalidBodyType"));
        }

        if (KeyValuePairHelper.containsKey(models, "InvalidHair")) {
            model.setHairFeedback(KeyValuePairHelper.getValue(models, "InvalidHair"));
        }

        if (KeyValuePairHelper.containsKey(models, "InvalidHeight")) {
            model.setHeightFeedback(KeyValuePairHelper.getValue(models, "InvalidHeight"));
        }

        // The role key is named differently from the others and must be kept as is to match the
        // error body.
        if (KeyValuePairHelper.containsKey(models, "RoleValidation")) {
            model.setRoleFeedback(KeyValuePairHelper.getValue(models, "RoleValidation"));
        }

        if (KeyValuePairHelper.containsKey(models, "InvalidSafeSex")) {
            model.setSafeSexFeedback(KeyValuePairHelper.getValue(models, "InvalidSafeSex"));
        }

        if (KeyValuePairHelper.containsKey(models, "InvalidEthnicity")) {
            model.setEthnicityFeedback(KeyValuePairHelper.getValue(models, "InvalidEthnicity"));
        }

        // A general failure message goes to the model's general feedback, apart from the
        // field-level messages.
        if (KeyValuePairHelper.containsKey(models, "ErrorValidatingBasicStats")) {
            model.setGeneralFeedback(KeyValuePairHelper.getValue(models, "ErrorValidatingBasicStats"));
        }
    }
}
