/*
 * Turns a touch point in a TextView into a character offset in its text and looks up the
 * ClickableSpans at that offset. The view passed in must be a TextView, because it is cast without
 * a check.
 */
package com.t101.android3.recon.helpers;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Dispatches touches on ClickableSpans in a TextView's text to the span under the touch point.
 */
public class ClickableSpanOnTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean ret = false;

		TextView widget = (TextView) v;
		Spannable buffer = Spannable.Factory.getInstance().newSpannable(widget.getText());

		int action = event.getAction();

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Converts view coordinates to text-layout coordinates by subtracting the padding and
			// adding the scroll. For example, x=50 with left padding 10 and scrollX 5 gives 45.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
			if (links.length != 0) {
				// DOWN is also consumed so the rest of the gesture keeps coming here. The click
				// runs only on UP, so a tap fires once.
				ret = true;
				if (action == MotionEvent.ACTION_UP) {
					links[0].onClick(widget);
				}
			}
		}

		return ret;
	}

}
