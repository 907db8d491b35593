// Stand-in for the native core's start-up event reporter, which PluginManager starts once; no native
// part is loaded here, so starting it does nothing.
package com.startup;

public class EventReporter {

    public static void start() {
    }
}
