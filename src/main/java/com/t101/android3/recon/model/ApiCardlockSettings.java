package com.t101.android3.recon.model;

import java.io.Serializable;

public class ApiCardlockSettings implements Serializable
{
    /**
     * Java serialization uses these field names, so renaming one changes the serialized form.
     */
    public String PublisherId;
    public String ApiEndpoint;
}
