// Stand-in for the Facebook SDK's HTTP method (HttpMethod).
package com.facebook;

public enum i1_2 { GET }
