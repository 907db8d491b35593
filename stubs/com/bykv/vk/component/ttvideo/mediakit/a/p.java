// Stand-in for the video kit's request error (another ad SDK, not in any registry): a code, two details and
// the message the loader g hands its callback.
package com.bykv.vk.component.ttvideo.mediakit.a;

public class p {
    public final int a;
    public final String b;
    public final String c;
    public final String d;

    public p(int code, String type, String detail, String message) {
        this.a = code;
        this.b = type;
        this.c = detail;
        this.d = message;
    }
}
