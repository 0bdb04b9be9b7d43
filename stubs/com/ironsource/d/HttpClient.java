// Stand-in for the ironSource SDK's HTTP client, handed on to OkHttp: a POST of a body, or a request built with
// HttpRequest.Builder (URL b, method c, body d, headers).
package com.ironsource.d;

import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpClient {
    private static final OkHttpClient client = new OkHttpClient();

    public static final class HttpRequest {
        final String url;
        final String method;
        final String body;
        final List<Pair<String, String>> headers;

        HttpRequest(Builder builder) {
            url = builder.b;
            method = builder.c;
            body = builder.d;
            headers = builder.headers;
        }

        public static final class Builder {
            public String b;
            public String c;
            public String d;
            List<Pair<String, String>> headers = new ArrayList<>();

            public Builder a(List<Pair<String, String>> headers) {
                this.headers = headers;
                return this;
            }

            public HttpRequest a() {
                return new HttpRequest(this);
            }
        }
    }

    public static HttpResponse a(String url, String body, List<Pair<String, String>> headers) throws IOException {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.b = url;
        builder.c = "POST";
        builder.d = body;
        return a(builder.a(headers).a());
    }

    public static HttpResponse a(HttpRequest request) throws IOException {
        Request.Builder http = new Request.Builder().url(request.url);
        for (Pair<String, String> header : request.headers) {
            http.addHeader(header.first, header.second);
        }
        if ("POST".equals(request.method)) {
            http.post(RequestBody.create(request.body, null));
        }
        try (Response response = client.newCall(http.build()).execute()) {
            HttpResponse result = new HttpResponse();
            result.a = response.code();
            return result;
        }
    }
}
