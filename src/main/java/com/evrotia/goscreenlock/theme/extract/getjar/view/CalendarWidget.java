package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.extract.getjar.R;

import java.util.Calendar;

/**
 * @CalendarWidget 构造一个表示当前日历的的View
 */
public final class CalendarWidget extends LinearLayout implements Releasable {

	/**
	 * @Constructor 构造函数，初始化各种数据
	 */
	public CalendarWidget(Context context) {
		// Hosts a CalendarDayView and holds the paint, names and dates that view draws with.
		super(context);
		// 获得星期和月份的资源数组
		weekdayNames = getResources().getStringArray(R.array.abbweek);
		monthNames = getResources().getStringArray(R.array.abbmonth);

		// 构造了画笔的参数
		if (paint == null) {
			paint = new Paint();
		}

		paint.setTextSize(ScreenScaler.scaleHeight(30));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.WHITE);
		paint.setTypeface(WeatherView.placeTypeface);
		paint.setAntiAlias(true);

		yOffset = ScreenScaler.scaleHeight(30);

		// 获得当前的日历
		today = Calendar.getInstance();

		// 布置了日历的View
		calendarView = new CalendarDayView(this, getContext());

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		addView(calendarView, layoutParams);

	}

	@Override
	public final void release() {
		paint = null;

	}

	// 日历视图
	private ImageView calendarView;
	// 今天的日期
	Calendar today;
	// 月日历
	Calendar monthCalendar;
	// 星期名称
	String[] weekdayNames;
	// 月份名称
	String[] monthNames;
	// 画笔
	Paint paint;
	int yOffset;

}
