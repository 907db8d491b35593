/*
 * Millisecond durations, each built from the one before it; dayMillis is 86,400,000, which fits in
 * an int.
 */
package app.util;

public final class TimeConstants {
    public static int secondMillis = 1000;
    public static int minuteMillis = 60 * secondMillis;
    public static int hourMillis = 60 * minuteMillis;
    public static int dayMillis = 24 * hourMillis;

    /**
     * Uses the absolute difference, so a time far enough in the future also counts as expired, and
     * the comparison is strict: a time exactly expire milliseconds away is not expired.
     */
    public static boolean isExpired(long time, long expire) {
        return Math.abs(System.currentTimeMillis() - time) > expire;
    }

}
