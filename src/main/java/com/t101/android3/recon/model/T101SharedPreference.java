/*
 * Pairs a preference key tag with an untyped value object; both fields are public and mutable.
 */
package com.t101.android3.recon.model;

public class T101SharedPreference {
    public String tag;
    public Object value;

    public T101SharedPreference(String tag, Object value){
        this.tag = tag;
        this.value = value;
    }
}
