package app.util;

import android.content.Context;

/**
 * Resource ids by name, for the ad templates. The callers' method names do not match the resource
 * types; each method looks up the type its callers use the result as.
 */
public final class ResourceIds {

    private static int find(String name, String type) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** A view id. */
    public static int getMipmapId(String name) {
        return find(name, "id");
    }

    public static int getId(String name) {
        return find(name, "id");
    }

    public static int id(String name) {
        return find(name, "id");
    }

    /** A layout. */
    public static int getDrawableId(String name) {
        return find(name, "layout");
    }

    public static int layout(String name) {
        return find(name, "layout");
    }

    /** A drawable. */
    public static int getStyleId(String name) {
        return find(name, "drawable");
    }

    public static int drawable(String name) {
        return find(name, "drawable");
    }

    /** An animation. */
    public static int getColorId(String name) {
        return find(name, "anim");
    }

    /** A dialog theme. */
    public static int style(String name) {
        return find(name, "style");
    }
}
