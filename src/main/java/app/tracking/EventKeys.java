/*
 * Groups sixteen public event key constants, each initialized to null. Callers passing one as an
 * event name to EventTracker.recordEvent therefore hit its TextUtils.isEmpty check and return
 * early.
 */
package app.tracking;

public final class EventKeys {
    public static final String eventKey01 = null;
    public static final String eventKey02 = null;
    public static final String eventKey03 = null;
    public static final String eventKey04 = null;
    public static final String eventKey05 = null;
    public static final String eventKey06 = null;
    public static final String eventKey07 = null;
    public static final String eventKey08 = null;
    public static final String eventKey09 = null;
    public static final String eventKey10 = null;
    public static final String eventKey11 = null;
    public static final String eventKey12 = null;
    public static final String eventKey13 = null;
    public static final String eventKey14 = null;
    public static final String eventKey15 = null;
    public static final String eventKey16 = null;
}
