package app.sdk.init;

/** Settings of the event reporting that SdkBootstrap starts: logging, debug mode, location. */
public class ReportConfig {

    public final boolean logEnabled;
    public final boolean debugMode;
    public final boolean locationEnabled;

    ReportConfig(ConfigBuilder builder) {
        this.logEnabled = builder.logEnabled;
        this.debugMode = builder.debugMode;
        this.locationEnabled = builder.locationEnabled;
    }

    public static class ConfigBuilder {
        boolean logEnabled = true;
        boolean debugMode;
        boolean locationEnabled = true;

        public ConfigBuilder disableLog() {
            logEnabled = false;
            return this;
        }

        public ConfigBuilder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public ConfigBuilder disableLocation() {
            locationEnabled = false;
            return this;
        }

        public ReportConfig build() {
            return new ReportConfig(this);
        }
    }
}
