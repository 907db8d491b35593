package com.miui.zeus.mimo.sdk.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Stand-in for the ad network SDK's shared Gson holder; b() gives a Gson under the SDK's member names. */
public final class GsonHolder {
    private static final Holder INSTANCE = new Holder();

    public static Holder b() {
        return INSTANCE;
    }

    public static final class Holder {
        private final Gson gson = new Gson();

        public <T> T iiiiI11i(String json, Class<T> cls) {
            return gson.fromJson(json, cls);
        }

        public <T> T iIiIi1ii(String json, Type type) {
            return gson.fromJson(json, type);
        }

        public String I111Ii(Object obj) {
            return gson.toJson(obj);
        }
    }
}
