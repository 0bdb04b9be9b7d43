/*
 * One creator class serves several Parcelable types, chosen by the index fixed at construction.
 * Both methods switch on that index, and any index without a case throws IllegalStateException.
 */
package app.recording;

import android.os.Parcel;
import android.os.Parcelable;

/** The app's Parcelable creators in one class; the index picks the class (19: ScheduledRecording). */
@SuppressWarnings("rawtypes")
public final class ParcelableCreator implements Parcelable.Creator {
    public final int index;

    public ParcelableCreator(int index) {
        this.index = index;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (index) {
            case 19:
                // Reads an int and then two longs, so the writer must write the same three values
                // in this order.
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
