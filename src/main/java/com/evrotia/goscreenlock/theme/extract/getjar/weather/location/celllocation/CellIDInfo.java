/*
 * Parcelable holder of cell information; CellIDInfoCreator builds instances from parcels through
 * the package-private constructor.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Cell information, carried in parcels like WifiInfo.
 */
public class CellIDInfo implements Parcelable {

	/**
	 * Parcelable requires this public static field named CREATOR to rebuild instances.
	 */
	public static final Creator CREATOR = new CellIDInfoCreator();

	/**
	 * Used by CellIDInfoCreator to restore an instance from a parcel
	 */
	CellIDInfo(Parcel parcel, byte marker) {
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
	}
}
