/*
 * Keeps URLSpan's default link styling from super.updateDrawState, then turns off only the
 * underline.
 */
package com.t101.android3.recon.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * URLSpan that does not underline
 */
public class URLSpanNoUnderline extends URLSpan
{
    public URLSpanNoUnderline(String url)
    {
        super(url);
    }

    @Override
    public void updateDrawState(final TextPaint ds)
    {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
