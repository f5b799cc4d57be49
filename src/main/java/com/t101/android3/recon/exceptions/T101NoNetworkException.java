/*
 * Signals a missing connection, with the not_connected_to_internet string from the application
 * instance as its message.
 */
package com.t101.android3.recon.exceptions;

import com.t101.android3.recon.R;
import com.t101.android3.recon.T101Application;

public class T101NoNetworkException extends RestApiException {
    public T101NoNetworkException() {
        super(T101Application.getInstance().getString(R.string.not_connected_to_internet));
    }
}
