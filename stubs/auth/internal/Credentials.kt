// Stand-ins for Firebase Auth's plain credential and parameter types (firebase-auth is not
// served): the values that the parcel creators read, and types that are only passed along.
package auth.internal

data class EmailCredential(
    val email: String?, val password: String?, val link: String?, val linking: Boolean, val tenantId: String?)

data class TimedCodeCredential(val phone: String?, val code: String?, val expiresAt: Long, val tenantId: String?)

open class PhoneAuthCredentialBase

class MultiFactorInfo

class ActionCodeSettings
