// Stand-in for the ironSource SDK's HTTP client, handed on to OkHttp: a POST of a body, or a request built with
// a_2.a_3 (URL b, method c, body d, headers).
package com.ironsource.d;

import android.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class b_2 {
    private static final OkHttpClient client = new OkHttpClient();

    public static final class a_2 {
        final String url;
        final String method;
        final String body;
        final List<Pair<String, String>> headers;

        a_2(a_3 builder) {
            url = builder.b;
            method = builder.c;
            body = builder.d;
            headers = builder.headers;
        }

        public static final class a_3 {
            public String b;
            public String c;
            public String d;
            List<Pair<String, String>> headers = new ArrayList<>();

            public a_3 a(List<Pair<String, String>> headers) {
                this.headers = headers;
                return this;
            }

            public a_2 a() {
                return new a_2(this);
            }
        }
    }

    public static c_2 a(String url, String body, List<Pair<String, String>> headers) throws IOException {
        a_2.a_3 builder = new a_2.a_3();
        builder.b = url;
        builder.c = "POST";
        builder.d = body;
        return a(builder.a(headers).a());
    }

    public static c_2 a(a_2 request) throws IOException {
        Request.Builder http = new Request.Builder().url(request.url);
        for (Pair<String, String> header : request.headers) {
            http.addHeader(header.first, header.second);
        }
        if ("POST".equals(request.method)) {
            http.post(RequestBody.create(request.body, null));
        }
        try (Response response = client.newCall(http.build()).execute()) {
            c_2 result = new c_2();
            result.a = response.code();
            return result;
        }
    }
}
