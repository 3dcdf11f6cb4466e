package com.evrotia.goscreenlock.theme.extract.getjar.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wifi中当前连接信息
 */
public class WifiInfo implements Parcelable {

	/**
	 * Parcelable requires this public static field named CREATOR; WifiInfoCreator builds instances
	 * through the package-private constructor below.
	 */
	public static final Creator CREATOR = new WifiInfoCreator();

	/**
	 * 网络的SSID（Service Set Identifier）
	 */
	String ssid;

	/**
	 * Used by WifiInfoCreator to restore an instance from a parcel
	 */
	WifiInfo(Parcel parcel, byte marker) {
		// The unused byte only makes this signature differ from the private WifiInfo(Parcel)
		// constructor, so the creator can reach it.
		this(parcel);
	}

	public WifiInfo() {
		
	} 
	
	private WifiInfo(Parcel parcel) {
		// Must read fields in the same order writeToParcel writes them. At present that is only
		// ssid.
		ssid = parcel.readString();
	}
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		  parcel.writeString(ssid);
	}
}
