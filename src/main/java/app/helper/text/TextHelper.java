/*
 * Delegates to PathFinder to prefix a relative path with the base path.
 */
package app.helper.text;

import app.config.PathFinder;

public class TextHelper {
    public static String prependBasePath(String relativePath) {
        return PathFinder.prependBasePath(relativePath);
    }
}
