/*
 * Builds HTML anchor strings for in-app event links. The href is the URL scheme from resources,
 * then "://", then a path resource formatted with the event id, and the visible text is inserted
 * unchanged.
 */
package com.t101.android3.recon.helpers;

import android.content.Context;

import com.t101.android3.recon.R;

public class InternalUrlHelper
{
    /**
     * The first %s takes the href, the second the link text.
     */
    private static String linkFormat = "<a href=\"%s\">%s</a>";

    public static String getEventGalleryLink(final Context context, final String text, final int eventId)
    {
        return String.format(linkFormat, getSchemePrefix(context) + String.format(context.getResources().getString(R.string.UrlEventGallery), eventId), text);
    }

    public static String getEventLink(final Context context, final String text, final int eventId)
    {
        return String.format(linkFormat, getSchemePrefix(context) + String.format(context.getResources().getString(R.string.UrlEvent), eventId), text);
    }

    public static String getEventWhosGoingLink(final Context context, final String text, final int eventId)
    {
        return String.format(linkFormat, getSchemePrefix(context) + String.format(context.getResources().getString(R.string.UrlEventWhosGoing), eventId), text);
    }

    /**
     * All three link builders share this prefix, so they always use the same scheme.
     */
    private static String getSchemePrefix(final Context context)
    {
        return context.getResources().getString(R.string.UrlScheme) + "://";
    }
}
