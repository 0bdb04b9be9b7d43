/*
 * A short local name for Firebase's injection Provider that keeps its type parameter.
 */
package inject

typealias Provider<T> = com.google.firebase.inject.Provider<T>
