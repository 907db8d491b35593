/*
 * Stand-in for the ad network SDK's network state enum (utils.network.NetState), which no registry serves.
 */
package com.miui.zeus.mimo.sdk.utils.network;

public enum NetState {
    NONE, WIFI, MN2G, MN3G, MN4G
}
