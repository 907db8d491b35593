package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad network SDK's "five elements" row (app name, developer, version, privacy and
 * permission links): a placeholder row whose two link views report their URL to the item listener.
 */
public class MimoTemplateFiveElementsView extends LinearLayout {

    /** Item listener: a = privacy link clicked, b = permission link clicked. */
    public interface g {
        void a(View view, String url);

        void b(View view, String url);
    }

    private final TextView info;
    private final TextView privacy;
    private final TextView permission;
    private g listener;
    private String privacyUrl;
    private String permissionUrl;

    public MimoTemplateFiveElementsView(Context context) {
        this(context, null);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        info = new TextView(context);
        privacy = new TextView(context);
        permission = new TextView(context);
        addView(info);
        addView(privacy);
        addView(permission);
        privacy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(v, privacyUrl);
                }
            }
        });
        permission.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.b(v, permissionUrl);
                }
            }
        });
    }

    public void a(String appName, String developer, String version, String privacyUrl, String permissionUrl,
                  boolean showVersion, boolean showDeveloper) {
        this.privacyUrl = privacyUrl;
        this.permissionUrl = permissionUrl;
        info.setText(appName + (showVersion ? " " + version : "") + (showDeveloper ? " " + developer : ""));
    }

    public void setTextColor(int color) {
        info.setTextColor(color);
        privacy.setTextColor(color);
        permission.setTextColor(color);
    }

    public void setOnItemClickListener(g listener) {
        this.listener = listener;
    }
}
