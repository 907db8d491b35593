// Stand-in for the vendor SDK's reward-video limit; no limit config is loaded here, so none is open (0).
package com.videolimit;

public class VideoLimit {
    public static int getOpenNum() {
        return 0;
    }
}
