package runtime

/** Kotlin's base class of lambdas, under the name the app's click and navigation lambdas extend. */
typealias LambdaBase = kotlin.jvm.internal.Lambda<Unit>
