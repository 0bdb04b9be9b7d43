/*
 * Checks the credential classes and UserProfile across Parcel round trips, how the generated
 * creators read fields by id, the constructors' argument checks, and how SignInCallback sets
 * FirebaseAuth's current user. Where a creator's handling of ids and order matters, the parcels
 * are written by hand with SafeParcelWriter. User keeps only the response it is given, so the
 * callback's effect can be observed.
 */
package auth.internal

import android.os.Parcel
import android.os.Parcelable
import auth.internal.common.AuthResult
import auth.internal.common.UserMetadata
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import com.google.android.gms.internal.firebase_auth_api.zzafm
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CredentialsTest {
    private fun <T> parcel(write: (Parcel) -> Unit, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        write(parcel)
        // Rewind before reading: writing leaves the position at the end, where the creator would
        // find nothing.
        parcel.setDataPosition(0)
        // The object is built before the parcel is recycled, because recycling returns the parcel
        // to the pool for reuse.
        return creator.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun credentialsAndProfileComeBackFromTheirParcel() {
        assertEquals("gh", parcel({ GithubCredential("gh").writeToParcel(it, 0) }, GithubCredential.CREATOR).token)
        assertEquals("pg", parcel({ PlayGamesCredential("pg").writeToParcel(it, 0) }, PlayGamesCredential.CREATOR).token)
        val twitter = parcel({ TwitterCredential("t", "s").writeToParcel(it, 0) }, TwitterCredential.CREATOR)
        assertEquals(listOf("t", "s"), listOf(twitter.token, twitter.secret))
        val profile = UserProfile().apply { displayName = "Ann"; email = "a@b.c"; isVerified = true }
        val back = parcel({ profile.writeToParcel(it, 0) }, UserProfile.CREATOR)
        // isNewUser was never set and must come back false; isVerified must keep its true.
        assertEquals(listOf("Ann", "a@b.c", false, true), listOf(back.displayName, back.email, back.isNewUser, back.isVerified))
    }

    @Test
    fun creatorsReadFieldsByIdAndSkipOthers() {
        val email = parcel({
            // The object header wraps the fields; finishObjectHeader writes the size, so the
            // creator knows where the object ends.
            val header = SafeParcelWriter.beginObjectHeader(it)
            SafeParcelWriter.writeString(it, 1, "a@b.c", false)
            // Field 3 is written, yet the expected credential has null in both middle positions,
            // so the creator must skip it.
            SafeParcelWriter.writeString(it, 3, "not read", false)
            SafeParcelWriter.writeBoolean(it, 5, true)
            SafeParcelWriter.writeString(it, 6, "tenant", false)
            SafeParcelWriter.finishObjectHeader(it, header)
        }, EmailCredentialCreator() as Parcelable.Creator<*>)
        assertEquals(EmailCredential("a@b.c", null, null, true, "tenant"), email)
        val timed = parcel({
            val header = SafeParcelWriter.beginObjectHeader(it)
            // The fields are written out of id order, so the creator must match them by id, not by
            // position.
            SafeParcelWriter.writeString(it, 4, "tenant", false)
            SafeParcelWriter.writeLong(it, 3, 60L)
            SafeParcelWriter.writeString(it, 2, "123", false)
            SafeParcelWriter.finishObjectHeader(it, header)
        }, TimedCodeCredentialCreator() as Parcelable.Creator<*>)
        assertEquals(TimedCodeCredential(null, "123", 60L, "tenant"), timed)
    }

    @Test
    fun emptyIdsAndTokensAreRefused() {
        // Each constructor call is wrapped in a lambda so that it runs inside assertThrows; an
        // empty string or null in a required place must throw IllegalArgumentException.
        for (make in listOf({ GithubCredential("") }, { TwitterCredential("t", null) }, { GoogleCredential("", "n") },
                { PhoneMultiFactorAssertion("", null, "1") })) {
            assertThrows(IllegalArgumentException::class.java) { make() }
        }
        // The case that passes: the first argument comes back as oauthToken and the second as
        // providerId.
        val facebook = FacebookCredential("token", "facebook.com")
        assertEquals(listOf("facebook.com", "token"), listOf(facebook.providerId, facebook.oauthToken))
    }

    @Test
    fun signInCallbackSetsTheUserAndSignsOutOnInvalidUserCodes() {
        val auth = FirebaseAuth()
        val user = User()
        val response = zzafm()
        // onSuccess must store the response on the user and make that user the current one.
        SignInCallback(auth, 0).onSuccess(response, user)
        assertSame(user, auth.currentUser)
        assertSame(response, user.getResponse())
        // Status 17091 with 1 as the callback's second argument leaves the user in place; the same
        // status with 0 clears it.
        SignInCallback(auth, 1).onFailure(Status(17091))
        assertSame(user, auth.currentUser)
        SignInCallback(auth, 0).onFailure(Status(17091))
        assertNull(auth.currentUser)
    }

    /**
     * Only the response accessors keep state. getResponse throws if it is read before setResponse,
     * so the success callback has to store the response first.
     */
    private class User : UserInfo() {
        var stored: zzafm? = null
        override fun setResponse(response: zzafm) { stored = response }
        override fun getResponse() = stored!!
        override fun setProviderData(providerData: List<Any?>?) {}
        override fun getProviderData() = null
        override fun isAnonymous() = false
        override fun getProviderInfo() = null
        override fun getUserMetadata(): UserMetadata? = null
        override fun refreshUser(): AuthResult? = null
        override fun linkProviders(providerContext: List<Any?>?): AuthResult? = null
        override fun getUid() = "uid"
        override fun getEmail() = null
        override fun getDisplayName() = null
        override fun getPhotoUrl() = null
        override fun setEnrolledFactors(enrolledFactors: List<Any?>?) {}
        override fun getEnrolledFactors() = null
        override fun getProviderId() = "firebase"
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }
}
