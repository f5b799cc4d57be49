/*
 * The constructor wraps exactly one ApiMobileAppLog in a new list, so MobileAppLogs always starts
 * with that single entry.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiMobileAppLogList implements Serializable {

    ArrayList<ApiMobileAppLog> MobileAppLogs;

    public ApiMobileAppLogList(ApiMobileAppLog apiMobileAppLog) {
        MobileAppLogs = new ArrayList<>();
        MobileAppLogs.add(apiMobileAppLog);

    }
}
