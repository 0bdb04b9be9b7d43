// Stand-in for the ironSource SDK's HTTP response: the status code (a).
package com.ironsource.d;

public class HttpResponse {
    public int a;
}
