/*
 * A sink for trace messages, with explicit flushing and an on/off switch.
 */
package app.trace;

public interface TraceBackend {
    public void write(Object msg);

    public void flush();

    public void setEnabled(boolean enabled);
}
