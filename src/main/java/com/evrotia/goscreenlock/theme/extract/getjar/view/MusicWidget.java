package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.extract.getjar.R;
import com.evrotia.goscreenlock.theme.extract.getjar.music.MusicControlCenter;
import com.evrotia.goscreenlock.theme.extract.getjar.music.MusicListener;

/**
 * Music card with previous, play/pause and next buttons. The title and artist lines scroll via
 * marquee when show() is called.
 */
public final class MusicWidget extends FrameLayout implements View.OnClickListener,
		MusicListener, Releasable, MarqueeStoppable {
	/**
	 * @Constructor 构造函数
	 */
	public MusicWidget(Context context) {
		super(context);

		// Read before the buttons are built, so the play button starts with the right icon.
		playing = MusicControlCenter.isPlaying(getContext());

		musicControl = new MusicControlCenter();

		// Bound here and unbound in release(), which WeatherView's stop step calls.
		musicControl.bind(getContext());
		// 添加监听器
		musicControl.setListener(this);

		// 背景
		setBackgroundDrawable(new BitmapDrawable(ScreenScaler.loadBitmap(context,
				R.drawable.center_circle)));

		titleView = new MarqueeTextView(context);
		// Both text lines are capped at this width and kept to one line so long names scroll
		// instead of wrapping.
		int maxWidth = ScreenScaler.scaleHeight(250);
		titleView.setMaxWidth(maxWidth);
		titleView.setTextColor(Color.WHITE);
		titleView.setText("Play Music");
		titleView.setSingleLine(true);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.scaleHeight(30));
		titleView.setTypeface(WeatherView.thinTypeface);
		FrameLayout.LayoutParams titleViewParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		titleViewParams.topMargin = ScreenScaler.scaleHeight(100);
		addView(titleView, titleViewParams);

		artistView = new MarqueeTextView(context);
		artistView.setTextColor(Color.WHITE);
		artistView.setMaxWidth(maxWidth);
		artistView.setSingleLine(true);
		artistView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenScaler.scaleHeight(30));
		artistView.setTypeface(WeatherView.thinTypeface);
		FrameLayout.LayoutParams artistViewParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		artistViewParams.topMargin = ScreenScaler.scaleHeight(150);
		addView(artistView, artistViewParams);

		// 音乐控制条
		View barView = new View(context);
		barView.setBackgroundDrawable(new BitmapDrawable(ScreenScaler.loadBitmap(context,
				R.drawable.music_string)));
		// 控制条背景大小
		int barHeight = ScreenScaler.scaleHeight(218);
		// Both sides use scaleHeight, so the bar keeps its 519:218 proportions.
		int barWidth = ScreenScaler.scaleHeight(519);
		FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(barWidth, barHeight,
				Gravity.CENTER);

		addView(barView, barParams);

		// 音乐播放的三个按钮-1,显示上一首
		prevButton = new ImageView(context);
		prevButton.setImageResource(R.drawable.previous);
		FrameLayout.LayoutParams prevParams = new FrameLayout.LayoutParams(
				buttonWidth, buttonHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		prevParams.bottomMargin = ScreenScaler.scaleHeight(130);
		// Gravity centres the button horizontally. This right margin shifts prev left of the play
		// button, and next's left margin shifts it right.
		prevParams.rightMargin = ScreenScaler.scaleHeight(110);
		addView(prevButton, prevParams);
		// -2,显示播放和暂停

		playButton = new ImageView(context);
		playButton.setImageResource(playing ? R.drawable.pause : R.drawable.play);
		FrameLayout.LayoutParams playParams = new FrameLayout.LayoutParams(
				ScreenScaler.scaleHeight(83), ScreenScaler.scaleHeight(83), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		playParams.bottomMargin = ScreenScaler.scaleHeight(119);
		addView(playButton, playParams);
		// -3显示下一首
		nextButton = new ImageView(context);
		nextButton.setImageResource(R.drawable.next);
		FrameLayout.LayoutParams nextParams = new FrameLayout.LayoutParams(
				buttonWidth, buttonHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		nextParams.bottomMargin = ScreenScaler.scaleHeight(130);
		nextParams.leftMargin = ScreenScaler.scaleHeight(110);
		addView(nextButton, nextParams);

		// 添加三个按钮监听
		prevButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// 获取歌曲信息
		updateTrackInfo();
	}

	@Override
	public final void refresh() {
		updateTrackInfo();
	}

	/**
	 * Coalesces clicks: while one update is pending, further calls do nothing until
	 * MusicUpdateTask clears updateScheduled.
	 */
	private void scheduleUpdate(int delayMs) {
		if (!updateScheduled) {
			updateScheduled = true;
			if (updateTask == null) {
				updateTask = new MusicUpdateTask(this);
			}
			handler.postDelayed(updateTask, delayMs);
		}
	}

	public final void refreshMusicState() {
		updateTrackInfo();
		// 通过播放状态控制播放暂停按钮
		playing = MusicControlCenter.isPlaying(getContext());
		playButton.setImageResource(playing ? R.drawable.pause : R.drawable.play);
	}

	@Override
	public final void onClick(View v) {
		// 点击View事件
		if (v == prevButton) {
			MusicControlCenter.playPrevious(getContext());
			// Skipping a track gets 4 s before the info refresh, and play/pause gets 2 s.
			scheduleUpdate(4000);

		} else if (v == playButton) {
			// Re-reads the player state so the toggle follows the actual player, not the cached
			// flag.
			playing = MusicControlCenter.isPlaying(getContext());
			if (playing) {
				MusicControlCenter.pause(getContext());
				playButton.setImageResource(R.drawable.play);
			} else {
				MusicControlCenter.play(getContext());
				playButton.setImageResource(R.drawable.pause);
			}
			scheduleUpdate(2000);
		} else if (v == nextButton) {
			MusicControlCenter.playNext(getContext());
			scheduleUpdate(4000);
		}
	}

	private MusicControlCenter musicControl;
	private Handler handler;
	private boolean playing;
	private ImageView playButton;
	private ImageView prevButton;
	private ImageView nextButton;
	private int buttonWidth;
	private int buttonHeight;
	private MarqueeTextView titleView;
	private MarqueeTextView artistView;
	boolean updateScheduled;
	private MusicUpdateTask updateTask;
	{
		// The instance initializer runs before the constructor body, so the button size and
		// handler are ready when the constructor uses them.
		buttonWidth = ScreenScaler.scaleHeight(62);
		buttonHeight = ScreenScaler.scaleHeight(62);
		playing = false;
		handler = new Handler();
	}

	@Override
	public final void release() {
		if (musicControl != null) {
			musicControl.unbind(getContext());
		}
		// Pending updates are cancelled before the handler is dropped.
		handler.removeCallbacks(updateTask);
		handler = null;
		updateTask = null;
		musicControl = null;
	}

	/**
	 * 滚动文字
	 */
	@Override
	public final void show() {
		if (artistView != null) {
			artistView.startMarquee();
		}
		if (titleView != null) {
			titleView.startMarquee();
		}
	}

	/**
	 * 加载标题和下面一行歌手
	 */
	private void updateTrackInfo() {
		// Text is only replaced by non-empty values, so "Play Music" stays until a title arrives.
		// Failures are logged and the current text is kept.
		try {
			if ((musicControl != null) && (musicControl.getTrackInfo() != null)
					&& (musicControl.getTrackInfo().getTitle() != null)) {
				String trackSongTitle = this.musicControl.getTrackInfo().getTitle();
				if ((this.titleView != null) && (trackSongTitle.length() > 0))
					titleView.setText(trackSongTitle);

				if ((musicControl.getTrackInfo().getArtist() != null) && (musicControl.getTrackInfo().getArtist().length() > 0)
						&& (artistView != null))
					artistView.setText(musicControl.getTrackInfo().getArtist());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
