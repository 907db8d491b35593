package app.util;

import android.content.Context;

/** A resource id by its full name ("type/entry"), as the layout size tables name their resources. */
public final class ResourceResolver {

    public static int resolve(String name) {
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(name, null, context.getPackageName());
    }
}
