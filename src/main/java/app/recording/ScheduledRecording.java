/*
 * Holds a scheduled recording's id and its start and end times as longs. compareTo orders
 * instances by startTime alone, so two recordings with equal starts compare as 0 whatever their
 * ids or ends. writeToParcel writes the int id and then the two longs, and reading must follow
 * that order.
 */
package app.recording;

import android.os.Parcel;
import android.os.Parcelable;


public final class ScheduledRecording implements Comparable, Parcelable {
    public static final Parcelable.Creator<ScheduledRecording> CREATOR = new ParcelableCreator(19);
    public int recordingId;

    public long startTime;

    public long endTime;

    public ScheduledRecording(int recordingId, long startTime, long endTime) {
        this.recordingId = recordingId;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * recordingId keeps its default 0 here, which the insert adapter stores as NULL.
     */
    public ScheduledRecording(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // A non-ScheduledRecording argument throws ClassCastException.
        return Long.compare(this.startTime, ((ScheduledRecording) obj).startTime);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.recordingId);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
    }

    public ScheduledRecording() {
    }
}
