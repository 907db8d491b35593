/*
 * Stand-in for the ad network SDK's request description (server.http.HttpRequest), which no registry
 * serves: a URL, a method, headers and form parameters, with the one-letter accessors the project calls.
 */
package com.miui.zeus.mimo.sdk.server.http;

import android.net.Uri;

import app.http.client.HttpHeader;

import java.util.ArrayList;
import java.util.List;

public class HttpRequest {

    public enum Method { GET, POST }

    private final String url;
    private final Method method;
    private final List<HttpHeader> headers = new ArrayList<>();
    private final List<HttpHeader> params = new ArrayList<>();

    public HttpRequest(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    /** A GET request for the URL. */
    public static HttpRequest a(String url) {
        return new HttpRequest(url, Method.GET);
    }

    /** The URL. */
    public String a() {
        return url;
    }

    /** Adds a header. */
    public void b(String name, String value) {
        headers.add(new HttpHeader(name, value));
    }

    /** The headers. */
    public List<HttpHeader> b() {
        return headers;
    }

    /** The method as text. */
    public String c() {
        return method.name();
    }

    /** The method. */
    public Method d() {
        return method;
    }

    /** The path of the URL. */
    public String e() {
        return Uri.parse(url).getPath();
    }

    /** The form parameters written as the body of a POST. */
    public List<HttpHeader> f() {
        return params;
    }

    /** Adds a form parameter. */
    public void a(String name, String value) {
        params.add(new HttpHeader(name, value));
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}
