/*
 * Stand-in for the ad network SDK's request error codes (server.http.Error), which no registry serves.
 */
package com.miui.zeus.mimo.sdk.server.http;

public enum Error {
    EXCEPTION(-1), NULL_RESPONSE(-2), INVALID_RESPONSE(-3), SERVER(-4), NO_CONTENT(-5);

    private final int value;

    Error(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
