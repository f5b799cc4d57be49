package com.t101.android3.recon.ui.manageProfile;

import com.t101.android3.recon.helpers.KeyValuePairHelper;
import com.t101.android3.recon.model.KeyValuePair;

import okhttp3.ResponseBody;

class ManageProfileValidationKeyFactory {
    /**
     * Applies error model to view model
     * @param model View model to apply validation to
     * @param errorBody Response containing validation errors
     */
    static BioViewModel applyProfileValidation(BioViewModel model, ResponseBody errorBody) {

        final KeyValuePair[] models = KeyValuePairHelper.parseKeyValuePairs(errorBody);

        if (KeyValuePairHelper.containsKey(models, "InvalidBio")) {
            model.setBioFeedback(KeyValuePairHelper.getValue(models, "InvalidBio"));
        }

        if (KeyValuePairHelper.containsKey(models, "InvalidHeadline")) {
            model.setHeadlineFeedback(KeyValuePairHelper.getValue(models, "InvalidHeadline"));
        }

        return model;
    }
}
