/*
 * Holds settings read from a JSON object. parse gives each field its own key and passes an empty
 * string or zero as that field's default. It reports success only when appId ends up non-empty.
 * The getters return each field as it was last parsed. Before the first parse, string fields are
 * null and int fields are zero.
 */
package app.tracking;

import android.text.TextUtils;

import app.config.JsonUtils;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import org.json.JSONObject;

public class RemoteConfig {
    /**
     * Stays null until parse runs, after which parse gives it the value read under its key, with
     * "" as the default.
     */
    public String appId;
    public String token;
    public String endpoint;
    public int level;
    public int batchSize;
    public int flushLimit;
    public int priority;
    public int timeoutSec;
    public int retryCount;
    public int maxRetries;
    public int pollIntervalSec;
    public int sampleRate;
    public int cacheDays;
    public String url;

    /**
     * Fixed integer codes in which several share one value; for example, SETTING_CODE_4, _7, _9
     * and _11 are all 1, so these codes can't be told apart by value.
     */
    public static final int SETTING_CODE_1 = 4;
    public static final int SETTING_CODE_2 = 2;
    public static final int SETTING_CODE_3 = 3;
    public static final int SETTING_CODE_4 = 1;
    public static final int SETTING_CODE_5 = 5;
    public static final int SETTING_CODE_6 = 2;
    public static final int SETTING_CODE_7 = 1;
    public static final int SETTING_CODE_8 = 4;
    public static final int SETTING_CODE_9 = 1;
    public static final int SETTING_CODE_10 = 5;
    public static final int SETTING_CODE_11 = 1;
    public static final int SETTING_CODE_12 = 3;
    public static final int SETTING_CODE_13 = 6;
    public static final int SETTING_CODE_14 = 4;
    public static final int SETTING_CODE_15 = 6;
    public static final int SETTING_CODE_16 = 3;
    public static final int SETTING_CODE_17 = 2;

    /**
     * Every call assigns every field again, so a later parse with fewer keys sets the absent ones
     * back to "" or 0 instead of keeping earlier values.
     */
    public boolean parse(JSONObject source) {
        appId = JsonUtils.getStringOrDefault(source,
                StringDecoder.decode(new byte[]{}, 94), "");
        timeoutSec = JsonUtils.getIntOrDefault(source,
                StringDecoder2.decode(new byte[]{}, 106), 0);
        priority = JsonUtils.getIntOrDefault(source,
                StringDecoder2.decode(new byte[]{}, 212), 0);
        pollIntervalSec = JsonUtils.getIntOrDefault(source,
                StringDecoder.decode(new byte[]{}, 170), 0);
        batchSize = JsonUtils.getIntOrDefault(source,
                StringDecoder.decode(new byte[]{}, 119), 0);
        retryCount = JsonUtils.getIntOrDefault(source,
                StringDecoder2.decode(new byte[]{}, 237), 0);
        maxRetries = JsonUtils.getIntOrDefault(source,
                StringDecoder2.decode(new byte[]{}, 97), 0);
        level = JsonUtils.getIntOrDefault(source,
                StringDecoder.decode(new byte[]{}, 0), 0);
        endpoint = JsonUtils.getStringOrDefault(source,
                StringDecoder.decode(new byte[]{}, 127), "");
        sampleRate = JsonUtils.getIntOrDefault(source,
                StringDecoder2.decode(new byte[]{}, 147), 0);
        cacheDays = JsonUtils.getIntOrDefault(source,
                StringDecoder.decode(new byte[]{}, 229), 0);
        flushLimit = JsonUtils.getIntOrDefault(source,
                StringDecoder.decode(new byte[]{}, 223), 0);
        url = JsonUtils.getStringOrDefault(source,
                StringDecoder2.decode(new byte[]{}, 255), "");
        token = JsonUtils.getStringOrDefault(source,
                StringDecoder2.decode(new byte[]{}, 67), "");
        // A missing or empty appId returns false even though all other fields were already
        // assigned, so callers should check the result before using the object.
        return !TextUtils.isEmpty(appId);
    }

    public String getAppId() { return appId; }

    public String getToken() { return token; }

    public String getEndpoint() { return endpoint; }

    public int getLevel() { return level; }

    public int getBatchSize() { return batchSize; }

    public int getFlushLimit() { return flushLimit; }

    public int getPriority() { return priority; }

    public int getMaxRetries() { return maxRetries; }

    /**
     * retryCount is read under its own key, separate from maxRetries.
     */
    public int getRetryCount() { return retryCount; }

    /**
     * Returns the same field as getMaxRetries, so the two getters always agree.
     */
    public int getRetryLimit() { return maxRetries; }

    public int getPollIntervalSec() { return pollIntervalSec; }

    public int getSampleRate() { return sampleRate; }

    public int getCacheDays() { return cacheDays; }

    public String getUrl() { return url; }
}
