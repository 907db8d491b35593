/*
 * A callback that receives trace messages, and large string traces through a separate method.
 */
package app.trace;

public interface TraceListener {
    public void write(Object msg);

    public void traceLarge(String msg);
}
