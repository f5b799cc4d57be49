/*
 * An empty T101Exception subtype, told apart only by its class when caught.
 */
package com.t101.android3.recon.exceptions;

public class NewsfeedAlertException extends T101Exception {
}
