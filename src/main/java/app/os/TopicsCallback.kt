package app.os

import android.adservices.topics.GetTopicsResponse
import android.os.OutcomeReceiver
import androidx.core.os.asOutcomeReceiver
import kotlin.coroutines.Continuation

/** Resumes the continuation with the platform's topics, or with its error. */
class TopicsCallback(continuation: Continuation<GetTopicsResponse>) :
    OutcomeReceiver<GetTopicsResponse, Exception> by continuation.asOutcomeReceiver()
