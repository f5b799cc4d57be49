/*
 * Copies validation errors from a server response into the feedback fields of a registration view
 * model. Each method parses the response body once into key/value pairs with KeyValuePairHelper.
 * It then checks a fixed set of error keys and passes the server's message for each key it finds
 * to the matching feedback setter. Keys that are not checked are ignored, and the same view model
 * instance is returned after being changed.
 */
package com.t101.android3.recon.ui.registration;

import com.t101.android3.recon.helpers.KeyValuePairHelper;
import com.t101.android3.recon.model.KeyValuePair;

import okhttp3.ResponseBody;

class RegistrationValidationKeyFactory {
    static RegistrationCredentialsViewModel applyCredentialsValidation(RegistrationCredentialsViewModel viewModel,
                                                                       ResponseBody serviceValidations) {
        // Parsed once here, and each containsKey/getValue call below searches this array by key.
        KeyValuePair[] credentialsValidationErrors = KeyValuePairHelper.parseKeyValuePairs(serviceValidations);

        if (KeyValuePairHelper.containsKey(credentialsValidationErrors, "InvalidEmail"))
            viewModel.setEmailFeedback(KeyValuePairHelper.getValue(credentialsValidationErrors, "InvalidEmail"));

        // This check runs after InvalidEmail and writes to the same email field, so when both keys
        // are present the EmailInUse message is the one left in place.
        if (KeyValuePairHelper.containsKey(credentialsValidationErrors, "EmailInUse"))
            viewModel.setEmailFeedback(KeyValuePairHelper.getValue(credentialsValidationErrors, "EmailInUse"));

        if (KeyValuePairHelper.containsKey(credentialsValidationErrors, "InvalidPassword"))
            viewModel.setPasswordFeedback(KeyValuePairHelper.getValue(credentialsValidationErrors, "InvalidPassword"));

        // The instance passed in is changed and returned; feedback fields whose keys are absent
        // keep whatever value they already had.
        return viewModel;
    }

    static RegistrationMemberDetailsViewModel applyMemberDetailsValidation(RegistrationMemberDetailsViewModel viewModel,
                                                                           ResponseBody serviceValidations) {
        KeyValuePair[] credentialsValidationErrors = KeyValuePairHelper.parseKeyValuePairs(serviceValidations);

        if (KeyValuePairHelper.containsKey(credentialsValidationErrors, "InvalidProfileName"))
            viewModel.setUsernameFeedback(KeyValuePairHelper.getValue(credentialsValidationErrors, "InvalidProfileName"));

        // Same override order as the email checks: when both keys are present, the
        // ProfileNameInUse message replaces the InvalidProfileName message in the username
        // feedback.
        if (KeyValuePairHelper.containsKey(credentialsValidationErrors, "ProfileNameInUse"))
            viewModel.setUsernameFeedback(KeyValuePairHelper.getValue(credentialsValidationErrors, "ProfileNameInUse"));

        // The remaining keys each write their own field, so their order does not affect the
        // result.
        if (KeyValuePairHelper.containsKey(credentialsValidationErrors, "UnderAgeOfConsent"))
            viewModel.setDateOfBirthFeedback(KeyValuePairHelper.getValue(credentialsValidationErrors, "UnderAgeOfConsent"));

        if (KeyValuePairHelper.containsKey(credentialsValidationErrors, "PrivacyPolicyNotConfirmed"))
            viewModel.setPrivacyAcceptFeedback(KeyValuePairHelper.getValue(credentialsValidationErrors, "PrivacyPolicyNotConfirmed"));

        if (KeyValuePairHelper.containsKey(credentialsValidationErrors, "TermsAndConditionsNotConfirmed"))
            viewModel.setTermsAcceptFeedback(KeyValuePairHelper.getValue(credentialsValidationErrors, "TermsAndConditionsNotConfirmed"));

        return viewModel;
    }
}
