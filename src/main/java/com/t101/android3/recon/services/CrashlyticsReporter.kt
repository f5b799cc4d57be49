package com.t101.android3.recon.services

import com.google.firebase.crashlytics.FirebaseCrashlytics

// Thin wrapper around Crashlytics exception reporting
class CrashlyticsReporter {
    fun recordException(throwable: Throwable) {
        // Looks up the Crashlytics instance on every call instead of keeping a reference.
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
