/*
 * Describes a native ad layout. The Builder collects a root view and the resource ids of the
 * title, text, media, icon, call-to-action, privacy and sponsored views, and build copies them
 * into a ViewBinder. The root view is either passed in ready-made or inflated from a layout
 * resource, and any id left unset stays 0. Only the ids are final on the result; adView stays a
 * public field that can be reassigned.
 */
package ad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Collections;

public class ViewBinder {

    public final int layoutId;

    public final int titleId;

    public final int textId;

    public final int mediaId;

    public final int iconId;

    public final int callToActionId;

    public final int privacyId;

    public final int sponsoredId;

    /**
     * Unlike the ids, this field is not final, so the view can be replaced after building.
     */
    public View adView;


    public int getTextId() {
        return textId;
    }

    public int getCallToActionId() {
        return callToActionId;
    }

    public int getPrivacyIdBuilt() {
        return privacyId;
    }

    public int getSponsoredId() {
        return sponsoredId;
    }

    public View getAdView() {
        return adView;
    }

    public int getMediaId() {
        return mediaId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getTitleId() {
        return titleId;
    }

    /**
     * Copies each builder value through the Builder's static getters. Later changes to the builder
     * do not affect this binder's ids, but adView still refers to the same view object.
     */
    public ViewBinder(Builder builder) {
        layoutId = Builder.getLayoutId(builder);
        titleId = Builder.getTitleId(builder);
        textId = Builder.getTextId(builder);
        mediaId = Builder.getMediaId(builder);
        iconId = Builder.getIconId(builder);
        callToActionId = Builder.getCallToActionId(builder);
        privacyId = Builder.getPrivacyId(builder);
        sponsoredId = Builder.getSponsoredId(builder);
        adView = Builder.getAdView(builder);
    }

    public static final class Builder {

        public final int layoutId;

        public int titleId;

        public int textId;

        public int mediaId;

        public int iconId;

        public int callToActionId;

        public int privacyId;

        public int sponsoredId;

        public View adView;

        /**
         * Wraps an existing view; layoutId is fixed at 0 because no layout resource is given.
         */
        public Builder(View adView) {
            Collections.emptyMap();
            layoutId = 0;
            this.adView = adView;
        }

        /**
         * Inflates the layout at once with no parent and attachToRoot false, so the root's layout_
         * attributes are not applied until the view is added to a parent. An id the context cannot
         * resolve makes inflation throw.
         */
        public Builder(Context context, int layoutId) {
            Collections.emptyMap();
            this.layoutId = layoutId;
            this.adView = LayoutInflater.from(context).inflate(layoutId, null, false);
        }

        public static View getAdView(Builder builder) {
            return builder.adView;
        }

        public static int getPrivacyId(Builder builder) {
            return builder.privacyId;
        }

        public static int getCallToActionId(Builder builder) {
            return builder.callToActionId;
        }

        public static int getMediaId(Builder builder) {
            return builder.mediaId;
        }

        public static int getLayoutId(Builder builder) {
            return builder.layoutId;
        }

        public static int getTitleId(Builder builder) {
            return builder.titleId;
        }

        public static int getTextId(Builder builder) {
            return builder.textId;
        }

        public static int getSponsoredId(Builder builder) {
            return builder.sponsoredId;
        }

        public static int getIconId(Builder builder) {
            return builder.iconId;
        }

        /**
         * Setters can be chained and called in any order or more than once, and the last value set
         * wins. For example, new Builder(ctx, layout).setTitleId(a).setIconId(b).build() leaves
         * textId and the other ids at 0.
         */
        public final Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public final Builder setTextId(int textId) {
            this.textId = textId;
            return this;
        }

        public final Builder setMediaId(int mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public final Builder setSponsoredId(int sponsoredId) {
            this.sponsoredId = sponsoredId;
            return this;
        }

        public final Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public final Builder setPrivacyId(int privacyId) {
            this.privacyId = privacyId;
            return this;
        }

        public final Builder setCallToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        /**
         * Each call creates a new ViewBinder from the current values, so one builder can produce
         * several binders that share the same adView.
         */
        public final ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
