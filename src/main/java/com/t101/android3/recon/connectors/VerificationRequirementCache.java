/*
 * Stores one verification requirement code per user in a preferences store whose name includes the
 * user id.
 */
package com.t101.android3.recon.connectors;

import com.t101.android3.recon.enums.V3VerificationStatus;
import com.t101.android3.recon.model.ApiVerificationRequirement;

import java.util.Locale;

public class VerificationRequirementCache extends LocalCacheConnector<ApiVerificationRequirement> {

    private static String cacheNameFormat = "com.t101.android3.recon.verification_requirement_cache_%d";

    private static String requirementKey = "com.t101.android3.recon.verification_requirement";

    public VerificationRequirementCache(int userId)
    {
        super(String.format(Locale.getDefault(), cacheNameFormat, userId));
    }

    @Override
    public ApiVerificationRequirement get()
    {
        ApiVerificationRequirement requirement = new ApiVerificationRequirement();
        // When nothing has been stored, the code of V3VerificationStatus.None is returned, so a
        // fresh user reads as None.
        requirement.requirement = preferences.getInt(requirementKey, V3VerificationStatus.None.getCode());
        return requirement;
    }

    @Override
    public ApiVerificationRequirement replace(ApiVerificationRequirement requirement)
    {
        // Null input writes nothing, keeps the stored code and returns null.
        if (requirement == null)
            return null;

        getEditor()
                .putInt(requirementKey, requirement.requirement)
                .apply();

        return requirement;
    }
}
