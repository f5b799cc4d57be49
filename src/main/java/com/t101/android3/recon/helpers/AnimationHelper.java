/*
 * Animates views by changing their height on each frame: collapse shrinks a view to zero height
 * and then hides it, and expand measures the view's content height and grows it from one pixel
 * back to wrap-content. The two slide methods move a LinearLayout sideways with a view property
 * animation instead. Collapse and expand each set their own duration from the view's height, so
 * taller views take longer.
 */
package com.t101.android3.recon.helpers;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class AnimationHelper {

	public static int duration = 500;

	public static void collapse(final View view) {
		// Read once before the animation starts, because each frame computes its height from this
		// fixed value. Example: 300 px at density 2.0 gives a 150 ms animation, and a zero height
		// gives a zero duration.
		final int initialHeight = view.getMeasuredHeight();

		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// The last frame hides the view instead of setting its height to 0, so the view
				// leaves the layout entirely.
				if (interpolatedTime == 1) {
					view.setVisibility(View.GONE);
				} else {
					view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
					view.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// 1dp/ms
		animation.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
		view.startAnimation(animation);
	}

	public static void expand(final View view) {
		view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		final int initialHeight = view.getMeasuredHeight();

		// The view starts 1 pixel tall and visible so the early frames grow from almost nothing.
		// The last frame sets WRAP_CONTENT so that later changes to the content still resize the
		// view.
		view.getLayoutParams().height = 1;
		view.setVisibility(View.VISIBLE);

		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (initialHeight * interpolatedTime);
				view.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		// 1dp/ms
		animation.setDuration((int) (initialHeight / view.getContext().getResources().getDisplayMetrics().density));
		view.startAnimation(animation);
	}

	public static void slideOutToLeft(LinearLayout layout, int duration) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
		// The negative right margin equals the view's width, and the translation moves the view
		// left by that same width.
		int margin = 0 - layout.getWidth();
		params.setMargins(0, 0, margin, 0);
		layout.setLayoutParams(params);
		layout.setVisibility(View.VISIBLE);
		layout.animate().translationX(margin).setDuration(duration);
	}

	public static void slideOutToRight(LinearLayout layout, int duration) {
		layout.animate().translationX(layout.getWidth()).setDuration(duration);
		layout.setVisibility(View.GONE);
	}

}
