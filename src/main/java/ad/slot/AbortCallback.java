package ad.slot;

public interface AbortCallback {
    void onAbort();
}
