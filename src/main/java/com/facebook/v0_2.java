package com.facebook;

import android.os.Parcel;
import android.os.Parcelable;

import app.recording.ScheduledRecording;

/** The app's Parcelable creators under one short name; the index picks the class (19: ScheduledRecording). */
@SuppressWarnings("rawtypes")
public final class v0_2 implements Parcelable.Creator {
    public final int index;

    public v0_2(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (index) {
            case 19:
                return new ScheduledRecording(in.readInt(), in.readLong(), in.readLong());
            default:
                throw new IllegalStateException("No Parcelable creator " + index);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (index) {
            case 19:
                return new ScheduledRecording[size];
            default:
                throw new IllegalStateException("No Parcelable creator " + index);
        }
    }
}
