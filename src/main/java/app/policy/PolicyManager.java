package app.policy;

/** The installer policy: mode 1 lets any installer pass; 0 checks it against the operator list. */
public final class PolicyManager {
    private static final PolicyManager INSTANCE = new PolicyManager();
    public int mode;

    public static PolicyManager getInstance() {
        return INSTANCE;
    }

    public int getMode() {
        return mode;
    }
}
