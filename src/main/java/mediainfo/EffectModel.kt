/*
 * Holds one effect's id, name, optional origin name, integer icon and thumb values and a mutable
 * active flag, and writes them into an Android Parcel.
 */
package mediainfo

import android.os.Parcel
import android.os.Parcelable

data class EffectModel(
    val id: Int,
    val name: String,
    val nameOrigin:String? =null,
    val icon: Int,
    val thumb: Int,
    var isActive: Boolean =
        false,
):Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EffectModel> = EffectModelCreator()

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, so whatever reads this parcel must read them in that
     * same order; isActive goes in as 1 or 0.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(nameOrigin)
        out.writeInt(icon)
        out.writeInt(thumb)
        out.writeInt(if (isActive) 1 else 0)
    }

}
