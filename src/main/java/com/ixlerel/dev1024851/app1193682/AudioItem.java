/*
 * Parcelable with no state: writeToParcel writes nothing and CREATOR builds a new instance without
 * reading, so a parcel round trip always yields an empty AudioItem.
 */
package com.ixlerel.dev1024851.app1193682;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable  {
	private AudioItem() {}

	public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
		@Override
		public final AudioItem createFromParcel(Parcel in) {
			return new AudioItem();
		}

		@Override
		public final AudioItem[] newArray(int size) {
			return new AudioItem[size];
		}
	};

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {

	}
}
