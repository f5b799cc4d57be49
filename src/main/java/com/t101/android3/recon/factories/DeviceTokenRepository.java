/*
 * Declares a suspend-style call, taking a Kotlin Continuation, that registers an ApiDeviceToken
 * and completes with Unit.
 */
package com.t101.android3.recon.factories;

import com.t101.android3.recon.model.ApiDeviceToken;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DeviceTokenRepository {

    Object registerDeviceToken(ApiDeviceToken token, Continuation<? super Unit> continuation);
}
