package com.bykv.vk.component.ttvideo.mediakit.a;

import network.http.client.core.transport.api.Logger;
import network.http.client.core.transport.api.PluginRegistry;
import network.http.client.core.transport.api.BridgeDispatcher;
import network.http.client.core.transport.api.InstallListener;
import network.http.client.core.transport.api.NetUtils;
import network.http.client.core.transport.api.AppState;
import network.http.client.core.transport.api.AdManager;
import network.http.client.core.transport.api.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class g extends i {
    public static final InstallListener a = InstallListener.parse("application/json");
    public static PluginRegistry b = null;
    public BridgeDispatcher c;

    @Override
    public void a() {
        BridgeDispatcher currentCall2 = this.c;
        if (currentCall2 != null && !currentCall2.isCanceled()) {
            this.c.cancel();
        }
    }

    @Override
    public void a(String url, Map<String, String> headers, final i.a_2 callback) {
        synchronized (g.class) {
            if (b == null) {
                PluginRegistry.Builder builder = new PluginRegistry().newBuilder();
                builder.connectTimeout(10, TimeUnit.SECONDS);
                builder.readTimeout(10, TimeUnit.SECONDS);
                builder.writeTimeout(10, TimeUnit.SECONDS);
                b = builder.build();
            }
        }
        AdManager.Builder builder2 = new AdManager.Builder();
        builder2.url(url);
        if (headers != null) {
            for (String key : headers.keySet()) {
                builder2.header(key, headers.get(key));
            }
        }
        AdManager request = builder2.build();
        this.c = b.newCall(request);
        this.c.enqueue(new Logger() {
            @Override
            public void onFailure(BridgeDispatcher call, IOException e) {
                callback.a(null, new p(0, null, null, e.toString()));
            }

            @Override
            public void onResponse(BridgeDispatcher call, Response response) {
                NetUtils responseBody = null;
                JSONObject jsonResp;
                Exception e = null;
                try {
                    responseBody = response.body();
                    try {
                        jsonResp = new JSONObject(responseBody.string());
                    } catch (Exception e2) {
                        e = e2;
                        e.printStackTrace();
                        jsonResp = null;
                    }
                    if (e == null && !response.isSuccessful()) {
                        e = new Exception("http fail");
                        response.close();
                    }
                } finally {
                    if (responseBody != null) {
                        try {
                            responseBody.close();
                        } catch (Exception e4) {
                        }
                    }
                }
                if (e == null) {
                    callback.a(jsonResp, null);
                } else {
                    callback.a(jsonResp, new p(0, null, null, e.toString()));
                }
            }
        });
    }

    @Override
    public void a(String url, Map<String, String> headers, JSONObject jsonObject, int contentType, final i.a_2 callback) {
        synchronized (g.class) {
            if (b == null) {
                PluginRegistry.Builder builder = new PluginRegistry().newBuilder();
                builder.connectTimeout(10, TimeUnit.SECONDS);
                builder.readTimeout(10, TimeUnit.SECONDS);
                builder.writeTimeout(10, TimeUnit.SECONDS);
                b = builder.build();
            }
        }
        AdManager.Builder builder2 = new AdManager.Builder();
        builder2.url(url);
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                builder2.addHeader(key, headers.get(key));
            }
        }
        if (contentType == 1) {
            builder2.post(AppState.create(a, String.valueOf(jsonObject)));
        }
        AdManager request = builder2.build();
        this.c = b.newCall(request);
        this.c.enqueue(new Logger() {
            @Override
            public void onFailure(BridgeDispatcher call, IOException e) {
                callback.a(null, new p(0, null, null, e.toString()));
            }

            @Override
            public void onResponse(BridgeDispatcher call, Response response) {
                NetUtils responseBody = null;
                JSONObject jsonResp;
                String errorStr = null;
                try {
                    responseBody = response.body();
                    try {
                        jsonResp = new JSONObject(responseBody.string());
                    } catch (Exception e) {
                        errorStr = e.toString();
                        e.printStackTrace();
                        jsonResp = null;
                    }
                    if (!response.isSuccessful()) {
                        errorStr = response.message();
                        response.close();
                    }
                } finally {
                    if (responseBody != null) {
                        try {
                            responseBody.close();
                        } catch (Exception e3) {
                        }
                    }
                }
                if (errorStr == null) {
                    callback.a(jsonResp, null);
                } else {
                    callback.a(jsonResp, new p(0, null, null, errorStr.toString()));
                }
            }
        });
    }
}
