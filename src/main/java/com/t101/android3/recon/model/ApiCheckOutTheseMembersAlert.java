/*
 * Serializable alert carrying a list of ApiProfileShort profiles in its Profiles field.
 */
package com.t101.android3.recon.model;

import java.io.Serializable;
import java.util.List;

public class ApiCheckOutTheseMembersAlert implements Serializable
{
    public List<ApiProfileShort> Profiles;
}
