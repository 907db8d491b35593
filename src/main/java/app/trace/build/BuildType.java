package app.trace.build;

/**
 * build type
 */
public enum BuildType {
    // daily develop
    DAILY_DEVELOP(1),
    //internal test
    INTERNAL_TEST(2),
    //trial
    TRIAL(3),
    //release
    RELEASE(4);

    /**
     * The index is not stored; ordinal() differs, so RELEASE is 3, not 4.
     */
    private BuildType(int index) {

    }


}
