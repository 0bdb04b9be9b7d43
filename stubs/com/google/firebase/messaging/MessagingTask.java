// Stand-in for a Firebase Messaging task (firebase-messaging's obfuscated internals): its call.
package com.google.firebase.messaging;

import java.util.concurrent.Callable;

public final class MessagingTask {
    private final Callable<?> call;

    public MessagingTask(Callable<?> call) {
        this.call = call;
    }

    public Object a() throws Exception {
        return call.call();
    }
}
