// Stand-in for Firebase Messaging's request to a bound service (BindRequest): not the real SDK.
package com.google.firebase.messaging;

import android.content.Intent;
import com.google.android.gms.tasks.TaskCompletionSource;

public class BindRequest {
    public Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();
}
