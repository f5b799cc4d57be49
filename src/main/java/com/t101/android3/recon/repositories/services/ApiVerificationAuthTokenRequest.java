/*
 * Wraps one token string, passed to the constructor, as a request object.
 */
package com.t101.android3.recon.repositories.services;

public class ApiVerificationAuthTokenRequest {
    public String token;

    public ApiVerificationAuthTokenRequest(String token) {
        this.token = token;
    }
}
