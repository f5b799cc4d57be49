/*
 * A ScrollView that ignores focus requests when the focused view is a WebView, so web content
 * cannot make it scroll.
 */
package com.t101.android3.recon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

public class NonFocusScrollView extends ScrollView {
    public NonFocusScrollView(Context context) {
        super(context);
    }

    public NonFocusScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonFocusScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stop the hosted WebView from controlling focus so automatic scroll when focused doesn't happen.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        // Only the focused view's type is checked, so a WebView nested deep inside a child is also
        // ignored; other views keep normal focus scrolling.
        if (focused instanceof WebView) {
            return;
        }
        super.requestChildFocus(child, focused);
    }
}
