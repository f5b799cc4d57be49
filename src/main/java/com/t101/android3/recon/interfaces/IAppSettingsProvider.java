package com.t101.android3.recon.interfaces;

import com.t101.android3.recon.model.ApiAppSettings;

/**
 * Supplies the current ApiAppSettings to whatever code asks for them.
 */
public interface IAppSettingsProvider {
    ApiAppSettings getAppSettings();
}
