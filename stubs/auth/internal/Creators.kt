// Stand-ins for Firebase Auth's generated parcel creators (firebase-auth is not served): each
// reads the SafeParcel fields by id, skips unknown ones, and builds the credential or profile.
package auth.internal

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

/** Reads the strings of [ids] from a SafeParcel object; other fields are skipped. */
private fun readStrings(parcel: Parcel, vararg ids: Int, other: (Int, Int) -> Boolean = { _, _ -> false }): Array<String?> {
    val values = arrayOfNulls<String>(ids.size)
    val end = SafeParcelReader.validateObjectHeader(parcel)
    while (parcel.dataPosition() < end) {
        val header = SafeParcelReader.readHeader(parcel)
        val index = ids.indexOf(SafeParcelReader.getFieldId(header))
        if (index >= 0) values[index] = SafeParcelReader.createString(parcel, header)
        else if (!other(SafeParcelReader.getFieldId(header), header)) SafeParcelReader.skipUnknownField(parcel, header)
    }
    SafeParcelReader.ensureAtEnd(parcel, end)
    return values
}

class GithubCreator : Parcelable.Creator<GithubCredential> {
    override fun createFromParcel(parcel: Parcel) = GithubCredential(readStrings(parcel, 1)[0])
    override fun newArray(size: Int) = arrayOfNulls<GithubCredential>(size)
}

class PlayGamesCreator : Parcelable.Creator<PlayGamesCredential> {
    override fun createFromParcel(parcel: Parcel) = PlayGamesCredential(readStrings(parcel, 1)[0])
    override fun newArray(size: Int) = arrayOfNulls<PlayGamesCredential>(size)
}

class TwitterCreator : Parcelable.Creator<TwitterCredential> {
    override fun createFromParcel(parcel: Parcel): TwitterCredential {
        val (token, secret) = readStrings(parcel, 1, 2)
        return TwitterCredential(token, secret)
    }
    override fun newArray(size: Int) = arrayOfNulls<TwitterCredential>(size)
}

class UserProfileCreator : Parcelable.Creator<UserProfile> {
    override fun createFromParcel(parcel: Parcel): UserProfile {
        val profile = UserProfile()
        val (name, email) = readStrings(parcel, 2, 3) { id, header ->
            when (id) {
                4 -> profile.isNewUser = SafeParcelReader.readBoolean(parcel, header)
                5 -> profile.isVerified = SafeParcelReader.readBoolean(parcel, header)
                else -> return@readStrings false
            }
            true
        }
        profile.displayName = name
        profile.email = email
        return profile
    }
    override fun newArray(size: Int) = arrayOfNulls<UserProfile>(size)
}
