/*
 * Sends one of two broadcast intents through the Application, with each method picking the action
 * string from a boolean flag.
 */
package app.telemetry;

import android.content.Intent;

import app.util.AppContext;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

// 这个类主要用于发送自定义广播。
public class BroadcastSender {

    //  用于发送自定义广播的方法，根据 foreground 选择不同的广播动作。
    public static void sendBroadcast(boolean foreground) {
        if (foreground){
            // 通过 Application 实例发送携带解码后广播动作的 Intent。
            AppContext.getApplication().sendBroadcast(new Intent(StringDecoder.decode(new byte[]{}, 60)));
        }else{
            // The intent has only an action, with no extras or explicit component, so any receiver
            // registered for that action can get it.
            AppContext.getApplication().sendBroadcast(new Intent(StringDecoder2.decode(new byte[]{}, 116)));
        }
    }

    //  用于发送自定义广播的方法，根据 debug 选择不同的广播动作。
    public static void sendDebugBroadcast(boolean debug) {
        if (debug){
            // 通过 Application 实例发送携带解码后广播动作的 Intent。
            AppContext.getApplication().sendBroadcast(new Intent(StringDecoder2.decode(new byte[]{}, 243)));
        }else{
            // Same as above: an action-only intent sent through the Application.
            AppContext.getApplication().sendBroadcast(new Intent(StringDecoder2.decode(new byte[]{}, 83)));
        }
    }

}
