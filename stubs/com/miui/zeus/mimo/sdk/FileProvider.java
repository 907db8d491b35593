package com.miui.zeus.mimo.sdk;

/** Stand-in for the ad network SDK's file provider (for installing downloaded apps): androidx's FileProvider. */
public class FileProvider extends androidx.core.content.FileProvider {
}
