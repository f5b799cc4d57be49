/*
 * Plugs into RichTextUtils.convertSpans: each URLSpan becomes a T101ClickableSpan that carries the
 * span's URL plus the index and listener fixed at construction. Every span converted by one
 * instance shares that index and listener.
 */
package com.t101.android3.recon.util;

import android.text.style.URLSpan;

import com.t101.android3.recon.listeners.OnNewsfeedCardListener;

/**
 * Converts a URLSpan to a T101ClickableSpan
 */
public class URLSpanToT101ClickableConverter implements RichTextUtils.SpanConverter<URLSpan, T101ClickableSpan>
{
    private int index;
    private final OnNewsfeedCardListener listener;

    public URLSpanToT101ClickableConverter(final int index, final OnNewsfeedCardListener listener)
    {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public T101ClickableSpan convert(final URLSpan from)
    {
        return new T101ClickableSpan(from.getURL(), index, listener);
    }
}
