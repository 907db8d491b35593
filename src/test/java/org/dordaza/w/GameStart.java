package org.dordaza.w;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sdk.bridge.EventCode;
import app.sdk.bridge.GameSdkApi;
import app.sdk.bridge.SdkBridge;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The start: Robolectric stands for the Android host and this class for the game engine. It starts
 * AppActivity (with the manifest's Application), lets the start run, then makes the calls given in
 * -Dcalls ("name arg arg;name arg ...") on SdkBridge as GameSdkApi, printing what each call gives.
 * Not a test: the normal test run skips it (see README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {

    private int dialogsSeen;
    private int toastsSeen;
    private Object lastOpened;
    private boolean exited;

    @Subscribe
    public void onEvent(EventCode event) {
        print("  event " + event.getCode() + " " + Arrays.deepToString(event.getArgs()));
    }

    @Test
    @SuppressWarnings("removal")
    public void start() throws Exception {
        try {
            // the game's exit (System.exit) ends the run, not the JVM, so the pictures are still made
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission permission) {
                }

                @Override
                public void checkExit(int status) {
                    exited = true;
                    throw new SecurityException("the game called System.exit(" + status + ")");
                }
            });
            run();
        } finally {
            System.setSecurityManager(null);
        }
    }

    private void run() throws Exception {
        EventBus.getDefault().register(this);
        print("start: " + AppActivity.class.getName());
        Activity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        print("  application " + game.getApplication().getClass().getName());
        idle(7);
        report();
        String calls = System.getProperty("calls", "");
        for (String call : calls.split(";")) {
            if (!call.trim().isEmpty()) {
                call(call.trim().split("\\s+"));
                idle(3);
                report();
            }
            if (exited) {
                print("the game exited: no further calls");
                break;
            }
        }
        png(game.getWindow().getDecorView(), "start-game.png");
        if (lastOpened instanceof Dialog) {
            png(((Dialog) lastOpened).getWindow().getDecorView(), "start-last.png");
        } else if (lastOpened instanceof Intent) {
            pngOfScreen((Intent) lastOpened);
        }
    }

    private void call(String[] words) {
        print("call " + String.join(" ", words));
        List<Method> overloads = new ArrayList<>();
        for (Method method : GameSdkApi.class.getMethods()) {
            if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
                overloads.add(method);
            }
        }
        // typed readings first: a number reads as int before it reads as String
        overloads.sort(Comparator.comparingLong((Method m) -> Arrays.stream(m.getParameterTypes())
                .filter(t -> t == String.class).count()).thenComparing(Method::toString));
        for (Method method : overloads) {
            Object[] args = new Object[words.length - 1];
            try {
                for (int i = 0; i < args.length; i++) {
                    args[i] = read(method.getParameterTypes()[i], words[i + 1]);
                }
            } catch (IllegalArgumentException unreadable) {
                continue;
            }
            try {
                Object result = method.invoke(SdkBridge.getInstance(), args);
                print(method.getReturnType() == void.class ? "  returned"
                        : "  returned " + (result instanceof String ? "\"" + result + "\"" : result));
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (exited) {
                    print("  exited: " + cause.getMessage());
                    return;
                }
                print("  threw " + cause + Arrays.stream(cause.getStackTrace())
                        .filter(frame -> !frame.getClassName().startsWith("java.")).findFirst()
                        .map(frame -> " at " + frame).orElse(""));
            } catch (ReflectiveOperationException e) {
                print("  threw " + e);
            }
            return;
        }
        print("  error: no GameSdkApi." + words[0] + " takes " + (words.length - 1) + " argument(s) as given");
    }

    private Object read(Class<?> type, String word) {
        if (type == int.class) return Integer.parseInt(word);
        if (type == long.class) return Long.parseLong(word);
        if (type == float.class) return Float.parseFloat(word);
        if (type == double.class) return Double.parseDouble(word);
        if (type == boolean.class && word.matches("true|false")) return Boolean.parseBoolean(word);
        if (type == String.class) return word;
        if (type == HashMap.class && word.contains("=")) {
            HashMap<String, String> map = new HashMap<>();
            for (String pair : word.split(",")) {
                String[] kv = pair.split("=", 2);
                map.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            return map;
        }
        if (type.isInterface()) {
            return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) return method.invoke(word, args);
                print("  callback " + type.getSimpleName() + "." + method.getName()
                        + (args == null ? "()" : Arrays.deepToString(args)));
                return null;
            });
        }
        throw new IllegalArgumentException(word);
    }

    private void report() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            print("  started " + (started.getComponent() != null ? started.getComponent().getClassName()
                    : started.getAction() + " " + started.getData()));
            lastOpened = started;
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog dialog = dialogs.get(dialogsSeen);
            print("  dialog " + dialog.getClass().getName() + " " + texts(dialog.getWindow().getDecorView()));
            lastOpened = dialog;
        }
        if (toastsSeen < ShadowToast.shownToastCount()) {
            toastsSeen = ShadowToast.shownToastCount();
            print("  toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private void pngOfScreen(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle(1);
            png(activity.getWindow().getDecorView(), "start-last.png");
        } catch (Exception | LinkageError e) {
            print("no picture of the last screen: " + e);
        }
    }

    private void png(View view, String name) throws Exception {
        DisplayMetrics display = view.getResources().getDisplayMetrics();
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, display.widthPixels, display.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print("picture " + file.getPath());
    }

    private static void idle(int seconds) {
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        } catch (RuntimeException e) {
            print("  posted work threw " + e);
        }
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
