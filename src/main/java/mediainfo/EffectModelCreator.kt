/*
 * The read order and types must mirror the writer field for field, or every later value shifts.
 */
package mediainfo

import android.os.Parcel
import android.os.Parcelable

/** Reads an EffectModel in the order EffectModel.writeToParcel writes it. */
class EffectModelCreator : Parcelable.Creator<EffectModel> {
    override fun createFromParcel(parcel: Parcel): EffectModel = EffectModel(
        parcel.readInt(), parcel.readString()!!, parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0
    )

    override fun newArray(size: Int): Array<EffectModel?> = arrayOfNulls(size)
}
