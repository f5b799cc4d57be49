package com.t101.android3.recon.services;

import androidx.core.content.FileProvider;

/**
 * Subclass of the AndroidX FileProvider used by the app.
 */
public class T101FileProvider extends FileProvider {
}
