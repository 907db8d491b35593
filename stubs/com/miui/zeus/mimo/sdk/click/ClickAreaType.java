package com.miui.zeus.mimo.sdk.click;

/** Stand-in for the ad network SDK's click-area enum: which part of an ad view was clicked. */
public enum ClickAreaType {
    TYPE_PICTURE("picture", "picture"),
    TYPE_SUMMARY("summary", "summary"),
    TYPE_BUTTON("button", "button"),
    TYPE_OTHER("other", "other"),
    TYPE_ADMARK("admark", "ad mark"),
    TYPE_FORWARD("forward", "forward"),
    TYPE_BRAND("brand", "brand"),
    TYPE_COUNTDOWN("countdown", "countdown"),
    TYPE_ICON("icon", "icon"),
    TYPE_VIDEO("video", "video");

    private final String tag;
    private final String describe;

    ClickAreaType(String tag, String describe) {
        this.tag = tag;
        this.describe = describe;
    }

    public String getTag() {
        return tag;
    }

    public String getDescribe() {
        return describe;
    }

    public static ClickAreaType typeOf(String tag) {
        for (ClickAreaType type : values()) {
            if (type.tag.equals(tag)) {
                return type;
            }
        }
        return TYPE_OTHER;
    }
}
