package com.evrotia.goscreenlock.theme.extract.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import java.util.Calendar;

final class CalendarDayView extends ImageView implements Releasable {
	private int cellWidth;
	private int cellHeight;
	private final int padding = ScreenScaler.scaleHeight(20);
	private Paint paint;

	final CalendarWidget owner;

	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 每个单元格式的宽度
		cellWidth = (getWidth() - ScreenScaler.scaleHeight(20)) / 5;
		// 每个单元格式的高度
		cellHeight = getHeight() / 10;
		// 获得年和月
		int year = owner.monthCalendar.get(Calendar.YEAR);
		int month = owner.monthCalendar.get(Calendar.MONTH);
		// 今天是当月的第几天
		final int thisDay = owner.today.get(Calendar.DAY_OF_MONTH);
		// 当前天数
		String dayOfMonth = thisDay < 10 ? ("0" + thisDay) : ("" + thisDay);
		// 标题：月份 日期,年份
		owner.paint.setTextSize(ScreenScaler.scaleHeight(28));
		canvas.drawText(owner.monthNames[month].toUpperCase() + " " + dayOfMonth + "," + year,
				getWidth() / 2, (3 * padding + owner.yOffset) / 2, owner.paint);
		owner.paint.setTextSize(ScreenScaler.scaleHeight(25));
		// 星期标题
		owner.paint.setTextSize(ScreenScaler.scaleHeight(20));
		for (int i = 0; i < owner.weekdayNames.length; i++) {
			// The first and last weekday headers are drawn at half alpha.
			if (i == 0 || i == owner.weekdayNames.length - 1) {
				owner.paint.setAlpha(128);
			}
			canvas.drawText(owner.weekdayNames[i].toUpperCase(), cellWidth * i / 2 + cellWidth
					+ ScreenScaler.scaleHeight(10), padding * 5, owner.paint);
			owner.paint.setAlpha(255);
		}
		// 逐日绘制当月的日期
		owner.paint.setTextSize(ScreenScaler.scaleHeight(20));
		float yPos = padding * 2.0F;
		int row = 2;
		// Walks monthCalendar one day at a time until the month changes, and starts a new row
		// after each Saturday.
		while (owner.monthCalendar.get(Calendar.MONTH) == month) {
			// 日期时间，星期
			int cellDay = owner.monthCalendar.get(Calendar.DAY_OF_MONTH);
			int dayOfWeek = owner.monthCalendar.get(Calendar.DAY_OF_WEEK) - 1;
			if (dayOfWeek == -1) {
				dayOfWeek = 6;
			}
			// equals compares the time as well, but monthCalendar was cloned from today and keeps
			// its time of day, so only today's date matches.
			if (owner.monthCalendar.equals(owner.today)) {
				// 首先画简单的圆形最为当前日期的背景
				canvas.drawCircle(cellWidth * dayOfWeek / 2 + cellWidth + ScreenScaler.scaleHeight(10),
						row * cellHeight + cellHeight / 2 - owner.yOffset / 2 + yPos
								- ScreenScaler.scaleHeight(8), cellWidth / 5, paint);
				// 背景之上画数字
				canvas.drawText("" + cellDay, cellWidth * dayOfWeek / 2 + cellWidth
						+ ScreenScaler.scaleHeight(10), row * cellHeight + cellHeight / 2 - owner.yOffset / 2
						+ yPos, owner.paint);
			} else {
				canvas.drawText("" + cellDay, cellWidth * dayOfWeek / 2 + cellWidth
						+ ScreenScaler.scaleHeight(10), row * cellHeight + cellHeight / 2 - owner.yOffset / 2
						+ yPos, owner.paint);
			}
			owner.paint.setAlpha(255);
			if (dayOfWeek == 6) {
				row++;
			}
			owner.monthCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		// The loop leaves monthCalendar in the next month; this resets it to day 1 so the next
		// onDraw draws the same month.
		owner.monthCalendar.set(year, month, 1);
	}

	/**
	 * @Constructor 构造函数，初始化
	 */
	public CalendarDayView(final CalendarWidget calendarWidget, Context context) {
		super(context);
		owner = calendarWidget;
		// onDraw needs monthCalendar, so it is set up here as a copy of today moved to the first
		// of the month.
		calendarWidget.monthCalendar = (Calendar) calendarWidget.today.clone();
		// 画笔
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(-10178616);
		paint.setStyle(Paint.Style.FILL);
		// 设置当前月的第一天
		calendarWidget.monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
	}

	@Override
	public void release() {
		paint = null;
	}

}
