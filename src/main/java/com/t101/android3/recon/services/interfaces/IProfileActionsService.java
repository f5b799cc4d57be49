/*
 * Declares no methods, so implementing it imposes no obligations.
 */
package com.t101.android3.recon.services.interfaces;

public interface IProfileActionsService {

}
