/*
 * Carries one token string as the body of createVerification requests.
 */
package com.t101.android3.recon.repositories.services;

public class VerificationTokenRequest {
	public String token;

	/**
	 * Initialises verification token
	 */
	public VerificationTokenRequest(String token) {
		this.token = token;
	}
}
