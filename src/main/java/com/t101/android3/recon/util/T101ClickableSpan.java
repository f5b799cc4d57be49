package com.t101.android3.recon.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.t101.android3.recon.listeners.OnNewsfeedCardListener;

/**
 * ClickableSpan that also tracks the index and listener, and calls its listener callback with
 * the url and index
 */
public class T101ClickableSpan extends ClickableSpan
{
    public String url;
    public int index;
    /**
     * Must be non-null by the time a click arrives, because onClick calls it directly.
     */
    private final OnNewsfeedCardListener listener;

    public T101ClickableSpan(String url, int index, OnNewsfeedCardListener listener)
    {
        super();
        this.url = url;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onClick(final View view)
    {
        listener.onNewsfeedLinkClicked(url, index);
    }

    @Override
    public void updateDrawState(final TextPaint ds)
    {
        // super applies the link styling. The underline is switched off afterwards so the override
        // wins.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
