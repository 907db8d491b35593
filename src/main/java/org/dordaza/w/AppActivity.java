/*
 * Extends the game SDK activity with small queries that pick contact text and feature flags by
 * comparing getChannel() or getPrjid() against fixed strings, plus a reflective launcher for a
 * debug screen.
 */
package org.dordaza.w;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.game.unitybridge.GameSdkActivity;

import app.config.delegate.ConfigDelegate;
import app.config.Logger;

public class AppActivity extends GameSdkActivity {
    /**
     * Four channel names get contact text, and two of them share the same line; every other
     * channel gets an empty string.
     */
    public String EmailStr() {
        if (getChannel().equals("vivo")) {
            return "客服邮箱： support@service-one.example";
        }
        if (!getChannel().equals("oppo") && !getChannel().equals("oppomj")) {
            return getChannel().equals("vivoml") ? "客服邮箱:support@service-two.example" : "";
        }
        return "客服 QQ：123456789";
    }

    public boolean GetEmialState() {
        // The list holds six entries but repeats one name, so five distinct channels give false
        // and all others give true.
        return (getChannel().equals("huawei") || getChannel().equals("huawei") || getChannel().equals("4399") || getChannel().equals("xiaomimj") || getChannel().equals("xiaomi") || getChannel().equals("meizu")) ? false : true;
    }

    public boolean ISADDEBUG() {
        return getPrjid().equals("333313") || getPrjid().equals("0");
    }

    public boolean ISDEBGMENU() {
        return getPrjid().equals("333313") || getPrjid().equals("38751001");
    }

    public boolean IsCheckShow() {
        return getChannel().equals("oppo") || getChannel().equals("oppo2") || getChannel().equals("opposd") || getChannel().equals("oppomj") || getChannel().equals("oppoml");
    }

    public boolean IsPingCe() {
        return getPrjid().equals("38751003");
    }

    public void screenDebugDialog() {
        Log.i("screenDebugDialog", " open  screenDebugDialog");
        // Any failure in the name lookup or either reflective call is swallowed, so the method
        // returns quietly.
        try {
            String className = ConfigDelegate.getSharedInstance().convertOne("com.libLocalScreen.LocalScreen");
            // An empty converted name falls back to the literal class name.
            if (TextUtils.isEmpty(className)) {
                className = "com.libLocalScreen.LocalScreen";
            }
            Logger.debugMessage("Unity", "clsName->" + className);
            Object localScreen = RefInvoke.invokeStaticMethod(className, "getInstance");
            // The instance from getInstance receives this activity as its only argument.
            RefInvoke.invokeMethod(localScreen, "test", new Class[]{Activity.class}, new Object[]{this});
            Log.e("", "");
        } catch (Exception e) {
        }
    }

    public String DebugVersions() {
        return "";
    }

    public boolean LOGENABLE() {
        return true;
    }
}
