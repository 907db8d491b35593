/*
 * Integer status codes; STATUS_OK and STATUS_DONE share 1 and compare equal.
 */
package app.update.dialog;

public final class AppStatus {
    public static final int STATUS_NONE=0;
    public static final int STATUS_OK = 1;
    public static final int STATUS_DONE = 1;
    public static final int STATUS_ERROR = 2;
}
