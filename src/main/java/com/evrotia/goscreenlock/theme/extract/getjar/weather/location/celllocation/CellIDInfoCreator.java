/*
 * Parcelable creator that rebuilds CellIDInfo objects through CellIDInfo's package-private parcel
 * constructor and allocates typed arrays for them.
 */
package com.evrotia.goscreenlock.theme.extract.getjar.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

final class CellIDInfoCreator implements Parcelable.Creator {
	public final Object createFromParcel(Parcel parcel) {
		return new CellIDInfo(parcel, (byte) 0);
	}

	public final Object[] newArray(int size) {
		return new CellIDInfo[size];
	}
}
