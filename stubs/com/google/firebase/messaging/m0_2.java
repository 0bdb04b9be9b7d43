// Stand-in for Firebase Messaging's request to a bound service (short name m0_2): not the real SDK.
package com.google.firebase.messaging;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;

public class m0_2 {
    public Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
}
