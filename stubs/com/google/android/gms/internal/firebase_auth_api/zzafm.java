// Stand-in for Firebase Auth's token response (firebase-auth is not served): opaque here.
package com.google.android.gms.internal.firebase_auth_api;

public class zzafm {}
