/*
 * Holds a session string, which must be non-empty, and an optional verification code, both set
 * once in the constructor.
 */
package auth.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

public final class PhoneMultiFactorAssertion extends PhoneAuthCredentialBase {
  /**
   * @param info is not stored.
   */
  public PhoneMultiFactorAssertion(
      @NonNull String session,
      @Nullable MultiFactorInfo info,
      @Nullable String code) {
    // checkNotEmpty throws on a null or empty session, while the code may be null.
    this.sessionId = Preconditions.checkNotEmpty(session);
    this.verificationCode = code;
  }

  public final String sessionId;
  public final String verificationCode;
}
