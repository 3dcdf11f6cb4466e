package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.weather.util.WeatherDataBean;

import java.util.ArrayList;

/**
 * Root lock-screen container. It drives each lifecycle step into every descendant through
 * dispatchToChildren, and SwipeLayout drags it sideways by changing layoutParams.leftMargin.
 */
public final class WeatherView extends FrameLayout implements ViewLifecycle, StateReceiver {

	/**
	 * @Constructor 构造函数，完成初始化
	 */
	public WeatherView(Context context) {
		super(context);
		// 设置锁界面的大小
		setLayoutParams(layoutParams);
		// Starts on the sunny background until applyWeatherBackground picks one for the weather
		// type.
		setBackgroundDrawable(new BitmapDrawable(ScreenScaler.loadBitmap(getContext(), R.drawable.sunny_bg)));
		// Full turn about the view's own centre, because the pivot is 0.5, 0.5 relative to the
		// view itself. PreviewClickListener runs it after the spinner is tapped.
		spinAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		spinAnimation.setRepeatCount(Animation.INFINITE);

		// Linear, endless, 1.5 s per turn, so the rotation speed stays even.
		spinAnimation.setFillAfter(true);
		spinAnimation.setDuration(1500L);
		spinAnimation.setInterpolator(new LinearInterpolator());
		// false lets each child keep its own interpolator. The duration set on the set applies to
		// both children.
		pulseAnimation = new AnimationSet(false);
		// Fades to 40% and shrinks to 40% about the centre, then reverses, so the spinner pulses
		// while it waits for a tap.
		AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.4F);
		alpha.setRepeatCount(Animation.INFINITE);
		alpha.setRepeatMode(Animation.REVERSE);
		ScaleAnimation scale = new ScaleAnimation(1.0F, 0.4F, 1.0F, 0.4F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);

		scale.setRepeatCount(Animation.INFINITE);
		scale.setRepeatMode(Animation.REVERSE);
		pulseAnimation.addAnimation(alpha);
		pulseAnimation.addAnimation(scale);
		pulseAnimation.setDuration(1200L);

		// 时间字体
		if (timeTypeface == null) {
			// The fonts are static and load only once per process. MusicWidget, CalendarWidget and
			// MissedCallsView read these fields, so they only get the fonts if a WeatherView was
			// constructed first.
			timeTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/time.ttf");
		}
		// 其他显示文字
		if (thinTypeface == null) {
			thinTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/thin.ttf");
		}
		if (placeTypeface == null) {
			placeTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/place.ttf");
		}
	}

	/**
	 * @addChildView 添加到子View视图
	 */
	@Override
	public final void setup() {
		// Children are added in drawing order, so each later child paints over the earlier ones
		// and the spinner ends up on top.
		addView(new BackgroundLayerView(getContext()));
		FrameLayout.LayoutParams topBarParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenScaler.scaleHeight(90), Gravity.TOP);
		topBarParams.topMargin = ScreenScaler.scaleHeight(150);

		addView(new TopBarView(getContext()), topBarParams);
		// The swipe strip lies along the bottom edge, at full screen width.
		addView(new SwipeLayout(this, getContext()), new FrameLayout.LayoutParams(ScreenConfig.screenWidth,
				ScreenScaler.scaleWidth(170), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		// 半透明背景
		View backView = new View(getContext());
		backView.setBackgroundDrawable(new BitmapDrawable(ScreenScaler.loadBitmap(getContext(), R.drawable.trans_backview)));
		addView(backView, new FrameLayout.LayoutParams(ScreenScaler.scaleWidth(690), ScreenScaler.scaleHeight(1277), Gravity.CENTER));
		LockPanelView miniLockScreen = new LockPanelView(getContext(), this);
		// Bottom-aligned panel, screenHeight minus a scaled 120 tall, which leaves the band at the
		// top uncovered.
		FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(ScreenScaler.scaleWidth(680), ScreenConfig.screenHeight
				- ScreenScaler.scaleHeight(120), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);


		addView(miniLockScreen, panelParams);
		// A 42 by 42 square scaled by scaleX, inset from the top-right corner.
		FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams((int) (42.0F * ScreenConfig.scaleX), (int) (42.0F * ScreenConfig.scaleX), Gravity.TOP | Gravity.RIGHT);
		spinnerParams.rightMargin = ((int) (35.0F * ScreenConfig.scaleX));
		spinnerParams.topMargin = ((int) (65.0F * ScreenConfig.scaleY));
		spinnerView = new ImageView(getContext());
		spinnerView.setOnClickListener(new PreviewClickListener(this));
		addView(spinnerView, spinnerParams);
		// Stays hidden until receiveState gets a "themepreview" bundle with a nonzero "param".
		spinnerView.setVisibility(View.GONE);
		// Runs after every child has been added, so the whole tree gets setup(), or refresh() for
		// Refreshable children.
		dispatchToChildren(this, 1);
	}

	@Override
	public final void show() {
		dispatchToChildren(this, 2);
	}

	@Override
	public final void reset() {
		clearAnimation();
		// Clears the flag so the next spinner tap starts the spin again instead of sending the
		// preview action.
		previewStarted = false;
		if ((!previewStarted) && (spinnerView.getVisibility() == View.VISIBLE)) {
			spinnerView.clearAnimation();
			spinnerView.startAnimation(pulseAnimation);
			spinnerView.setBackgroundResource(R.drawable.juhua);
		}
		// Puts the view back at its unswiped position after SwipeLayout moved it.
		layoutParams.leftMargin = 0;
		setLayoutParams(layoutParams);
		dispatchToChildren(this, 3);
	}

	@Override
	public final void stop() {
		dispatchToChildren(this, 4);
	}

	@Override
	public final void receiveState(Bundle state) {
		// The spinner is only shown for a "themepreview" bundle with a nonzero "param". Other
		// bundles are still stored and passed on.
		if ((state.getString("type").equals("themepreview"))
				&& (state.getInt("param") != 0)) {
			spinnerView.setBackgroundResource(R.drawable.juhua);
			spinnerView.setVisibility(View.VISIBLE);
			if (ScreenConfig.previewAnimationEnabled)
				spinnerView.startAnimation(pulseAnimation);
		}
		// Stored before dispatching, because step 6 reads stateBundle for every StateReceiver
		// child.
		stateBundle = state;

		dispatchToChildren(this, 6);
	}

	/**
	 * Only the first entry of the preview list chooses the background. With no bytes or an empty
	 * list the background is left as it is, but the bundle is still dispatched.
	 */
	public final void setPreviewData(Bundle preview) {
		previewBundle = preview;
		byte[] previewBytes = preview.getByteArray("preivew");
		if (previewBytes != null) {
			WeatherDataBean weatherDataBean = new WeatherDataBean();
			weatherDataBean.setWeatherPreByByteArray(previewBytes);
			ArrayList<WeatherDataBean> previewList = weatherDataBean.getWeaterThemePreList();
			if (previewList.size() > 0) {
				WeatherDataBean firstPreview = previewList.get(0);
				applyWeatherBackground(firstPreview.getmWeatherType());
			}
		}
		dispatchToChildren(this, 5);
	}

	public final void setWeatherType(int weatherType) {
		applyWeatherBackground(weatherType);
	}

	/**
	 * @param weatherType
	 *            根据天气类型设置背景
	 */
	private void applyWeatherBackground(int weatherType) {
		// Types 1 and 2 both use the sunny background, and 5 and 8 both use the thunderstorm one.
		// Any other value keeps the current background.
		switch (weatherType) {
		case 1:
			setBackgroundDrawable(new BitmapDrawable(ScreenScaler.loadBitmap(getContext(), R.drawable.sunny_bg)));
			break;
		case 6:
			setBackgroundDrawable(new BitmapDrawable(ScreenScaler.loadBitmap(getContext(), R.drawable.fog_bg)));
			break;
		case 2:
			setBackgroundDrawable(new BitmapDrawable(ScreenScaler.loadBitmap(getContext(), R.drawable.sunny_bg)));
			break;
		case 3:
			setBackgroundDrawable(new BitmapDrawable(ScreenScaler.loadBitmap(getContext(), R.drawable.cloudy_bg)));
			break;
		case 4:
			setBackgroundDrawable(new BitmapDrawable(ScreenScaler.loadBitmap(getContext(), R.drawable.overcast_bg)));
			break;
		case 5:
			setBackgroundDrawable(new BitmapDrawable(ScreenScaler.loadBitmap(getContext(), R.drawable.thunderstorm_bg)));
			break;
		case 7:
			setBackgroundDrawable(new BitmapDrawable(ScreenScaler.loadBitmap(getContext(), R.drawable.rain)));
			break;
		case 8:
			setBackgroundDrawable(new BitmapDrawable(ScreenScaler.loadBitmap(getContext(), R.drawable.thunderstorm_bg)));
			break;
		default:
			break;
		}
	}

	/**
	 * Step codes: 1 setup, 2 show, 3 reset, 4 stop, 5 preview, 6 state. A ViewLifecycle child gets
	 * only the lifecycle call; the break skips the other interfaces.
	 */
	private void dispatchToChildren(ViewGroup parent, int step) {
		int i = 0;
		while (i < parent.getChildCount()) {
			View child = parent.getChildAt(i);
			try {
				switch (step) {
				case 1:
					if ((child instanceof ViewLifecycle)) {
						((ViewLifecycle) child).setup();
						break;
					}
					if ((child instanceof Refreshable))
						((Refreshable) child).refresh();
					break;
				// There is no break here, so a preview dispatch also resends the stored state
				// bundle to StateReceiver children.
				case 5:
					// 如果子View是PreviewReceiver,就接受Preivew
					if ((child instanceof PreviewReceiver)) {
						PreviewReceiver previewReceiver = (PreviewReceiver) child;
						if (previewBundle != null)
							previewReceiver.receivePreview(previewBundle);
					}
				case 6:
					// 如果子是一个StateReceiver，就收到State
					if ((child instanceof StateReceiver)) {
						StateReceiver stateReceiver = (StateReceiver) child;
						if (stateBundle != null)
							stateReceiver.receiveState(stateBundle);
					}
					break;
				case 2:
					if ((child instanceof ViewLifecycle)) {
						((ViewLifecycle) child).show();
						break;
					}
					if ((child instanceof MarqueeStoppable))
						((MarqueeStoppable) child).show();
					break;
				case 3:
					if ((child instanceof ViewLifecycle)) {
						((ViewLifecycle) child).reset();
						break;
					}
					if ((child instanceof ViewTag)) {
						// ViewTag 不做处理
					}
					break;
				case 4:
					if ((child instanceof ViewLifecycle)) {
						((ViewLifecycle) child).stop();
						break;
					}
					if ((child instanceof Releasable))
						((Releasable) child).release();
					break;
				}
			} catch (Exception ignored) {
			}
			// 无论是否出错，都继续分发给子View
			if ((child instanceof ViewGroup)) {
				// This recursion runs whatever the child's own call did or threw, so every
				// descendant is reached for each step.
				dispatchToChildren((ViewGroup) child, step);
			}
			i++;
		}
	}

	// 构造锁屏界面
	FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenConfig.screenWidth,
			ScreenConfig.screenHeight, Gravity.TOP | Gravity.LEFT);
	// 时间字体
	public static Typeface timeTypeface;
	// 其他字体
	public static Typeface thinTypeface;
	// 位置字体
	public static Typeface placeTypeface;

	private Bundle previewBundle;
	private Bundle stateBundle;
	ImageView spinnerView;
	RotateAnimation spinAnimation;
	private AnimationSet pulseAnimation;
	// 是否滑动
	boolean swipeTriggered;
	// 滑动距离
	float dragDistance;
	// 滑动位置
	float downX;
	boolean previewStarted = false;

}
