// Stand-in for the vendor SDK's update window; no window is shown here, so hiding it does nothing.
package com.update;

public class UpdateHelper {
    public static void hideUpdateWindow() {
    }
}
