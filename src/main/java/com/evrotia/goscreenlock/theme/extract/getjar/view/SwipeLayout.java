package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.extract.getjar.util.ThemeNavigator;

/**
 * Bottom strip that drags the owning WeatherView to the right and unlocks once the drag passes a
 * third of the screen width.
 */
final class SwipeLayout extends FrameLayout {

	final WeatherView owner;

	SwipeLayout(WeatherView weatherView, Context context) {
		super(context);
		owner = weatherView;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.swipeTriggered = false;
			owner.downX = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			owner.dragDistance = (event.getRawX() - owner.downX);
			if (owner.dragDistance > 0.0F) {
				owner.layoutParams.leftMargin = ((int) owner.dragDistance);
				owner.setLayoutParams(owner.layoutParams);

				// Integer division: a 720 px screen gives a 240 px threshold.
				if (owner.dragDistance > ScreenConfig.screenWidth / 3) {
					// Vibrates only when the threshold is first crossed. Dropping back below it
					// clears the flag, so crossing again vibrates again.
					if ((!owner.swipeTriggered) && (ScreenConfig.swipeFeedbackEnabled)) {
						ThemeNavigator.vibrate(owner.getContext());
					}
					owner.swipeTriggered = true;
				} else {
					owner.swipeTriggered = false;
				}
			} else {
				owner.dragDistance = 0.0F;
				owner.swipeTriggered = false;
				owner.layoutParams.leftMargin = 0;
				owner.setLayoutParams(owner.layoutParams);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Triggered: the view moves out to the right edge and unlock is requested. Otherwise
			// the margin goes back to 0 with a 400 ms bounce.
			if (owner.swipeTriggered) {
				owner.layoutParams.leftMargin = ScreenConfig.screenWidth;
				owner.setLayoutParams(owner.layoutParams);
				TranslateAnimation slideOut = new TranslateAnimation(owner.dragDistance,
						0.0F, 0.0F, 0.0F);
				slideOut.setDuration(400L);
				owner.startAnimation(slideOut);
				ThemeNavigator.unlock(owner.getContext(), "");
			} else {
				owner.layoutParams.leftMargin = 0;
				owner.setLayoutParams(owner.layoutParams);
				TranslateAnimation bounceBack = new TranslateAnimation(owner.dragDistance,
						0.0F, 0.0F, 0.0F);
				bounceBack.setInterpolator(new BounceInterpolator());
				bounceBack.setDuration(400L);
				owner.startAnimation(bounceBack);
			}
			break;
		}
		// Consumes every event, DOWN included, so MOVE and UP keep coming to this view.
		return true;
	}

}
