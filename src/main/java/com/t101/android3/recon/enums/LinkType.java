/*
 * Classifies links as external, event or news; getFromCode sends every code other than 1 or 2 to
 * ExternalLink.
 */
package com.t101.android3.recon.enums;

public enum LinkType {
    ExternalLink(0),
    EventLink (1),
    NewsLink(2);

    private int code;
    LinkType(int code) {
        this.code = code;
    }

    public static LinkType getFromCode(int code){
        switch (code){
            case 1: return EventLink;
            case 2: return NewsLink;
        }

        return ExternalLink;
    }
}
