/*
 * Callbacks EditStatsPresenter sends to the stats editing screen: option lists from loadOptions,
 * fetched stats, validation feedback after a 422 save, and notices that the stats were saved, the
 * profile was published or is not ready, or the session was refreshed.
 */
package com.t101.android3.recon.ui.manageProfile;

import androidx.annotation.NonNull;

import com.t101.android3.recon.exceptions.RestApiException;
import com.t101.android3.recon.model.KeyValuePair;

public interface EditProfileGoLiveView {

    void onGoLiveSuccess();

    void onPublished();

    void onStatsSaved();

    void setBodyHairOptions (KeyValuePair[] options);

    void setBodyTypeOptions (KeyValuePair[] options);

    void setEthnicityOptions (KeyValuePair[] options);

    void setHairOptions (KeyValuePair[] options);

    void setHeightOptions (KeyValuePair[] options);

    void setRoleOptions (KeyValuePair[] options);

    void setSafeSexOptions (KeyValuePair[] options);

    void showNotReadyError(@NonNull RestApiException error);

    void showStats (@NonNull BasicStatsViewModel viewModel);

    /**
     * EditStatsPresenter passes null here after a failed publish that is not a not-ready error.
     */
    void showStatsFeedback (BasicStatsViewModel viewModel);
}
