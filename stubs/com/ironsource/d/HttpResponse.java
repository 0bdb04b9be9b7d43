// Stand-in for the ironSource SDK's HTTP response: the status code.
package com.ironsource.d;

public class HttpResponse {
    public int statusCode;
}
