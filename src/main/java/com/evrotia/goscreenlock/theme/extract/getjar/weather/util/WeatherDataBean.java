/*
 * Serializable weather record for one city. Its list holds further beans of the same class, one
 * per forecast day. getWeatherPreByteArray serializes the bean and that list through Java object
 * streams. setWeatherPreByByteArray deserializes such bytes and copies each field into the
 * receiving bean.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One city's weather (current, or one forecast day in the list), as the service hands it to the
 * lock screen: getWeatherPreByteArray() gives the bean with its list as bytes,
 * setWeatherPreByByteArray() reads such bytes back into this bean.
 */
public class WeatherDataBean implements Serializable {
	/**
	 * Kept fixed so that bytes written by one build of the class still read in another; changing
	 * it makes earlier bytes fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String mCityId;
	private String mCityName;
	private int mWeatherType;
	private float mWeatherCurrT;
	private float mWeatherHighT;
	private float mWeatherLowT;
	private long mBuildTime;
	private String weekDate;
	/**
	 * Starts empty rather than null, so a new bean serializes and its list can be walked without a
	 * null check, unless the setter is given null.
	 */
	private ArrayList<WeatherDataBean> weaterThemePreList = new ArrayList<WeatherDataBean>();

	public String getmCityId() {
		return mCityId;
	}

	public void setmCityId(String mCityId) {
		this.mCityId = mCityId;
	}

	public String getmCityName() {
		return mCityName;
	}

	public void setmCityName(String mCityName) {
		this.mCityName = mCityName;
	}

	public int getmWeatherType() {
		return mWeatherType;
	}

	public void setmWeatherType(int mWeatherType) {
		this.mWeatherType = mWeatherType;
	}

	public float getmWeatherCurrT() {
		return mWeatherCurrT;
	}

	public void setmWeatherCurrT(float mWeatherCurrT) {
		this.mWeatherCurrT = mWeatherCurrT;
	}

	public float getmWeatherHighT() {
		return mWeatherHighT;
	}

	public void setmWeatherHighT(float mWeatherHighT) {
		this.mWeatherHighT = mWeatherHighT;
	}

	public float getmWeatherLowT() {
		return mWeatherLowT;
	}

	public void setmWeatherLowT(float mWeatherLowT) {
		this.mWeatherLowT = mWeatherLowT;
	}

	public long getmBuildTime() {
		return mBuildTime;
	}

	public void setmBuildTime(long mBuildTime) {
		this.mBuildTime = mBuildTime;
	}

	public void setWeekDate(String weekDate) {
		this.weekDate = weekDate;
	}

	public ArrayList<WeatherDataBean> getWeaterThemePreList() {
		return weaterThemePreList;
	}

	public void setWeaterThemePreList(ArrayList<WeatherDataBean> weaterThemePreList) {
		this.weaterThemePreList = weaterThemePreList;
	}

	public byte[] getWeatherPreByteArray() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// Writes the whole object graph, nested beans included, in one stream; close flushes
			// it before the bytes are taken.
			out.writeObject(this);
			out.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			// null marks a serialization failure; callers see no exception.
			return null;
		}
	}

	/**
	 * Bytes that don't read as a bean leave this bean as it is.
	 */
	public void setWeatherPreByByteArray(byte[] data) {
		try {
			// A new object is read and then copied field by field, because deserialization can't
			// fill this instance in place. Null data, bad bytes or another class all throw before
			// any field is copied.
			WeatherDataBean bean = (WeatherDataBean) new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
			mCityId = bean.mCityId;
			mCityName = bean.mCityName;
			mWeatherType = bean.mWeatherType;
			mWeatherCurrT = bean.mWeatherCurrT;
			mWeatherHighT = bean.mWeatherHighT;
			mWeatherLowT = bean.mWeatherLowT;
			mBuildTime = bean.mBuildTime;
			weekDate = bean.weekDate;
			// The list is shared with the bean just read, not copied.
			weaterThemePreList = bean.weaterThemePreList;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
