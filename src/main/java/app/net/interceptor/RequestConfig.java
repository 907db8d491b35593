/*
 * Mutable holder for three timeout values and a string parameter map, with timeout setters that
 * return this so calls can be chained.
 */
package app.net.interceptor;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestConfig {

    /**
     * Each timeout defaults to 60, and each setter replaces its value without any range check.
     */
    public int connectTimeout = 60;
    public int readTimeout = 60;
    public int writeTimeout = 60;
    // 自由参数表
    public Map<String, String> params = new LinkedHashMap<>();

    public RequestConfig setConnectTimeout(int seconds) {
        this.connectTimeout = seconds;
        return this;
    }

    public RequestConfig setReadTimeout(int seconds) {
        this.readTimeout = seconds;
        return this;
    }

    public RequestConfig setWriteTimeout(int seconds) {
        this.writeTimeout = seconds;
        return this;
    }

    public void putParam(String key, String value) {
        // With the default LinkedHashMap, putting an existing key replaces its value but keeps its
        // original position.
        params.put(key, value);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public Map<String, String> getParams() {
        // Returns the live map, so edits made through it change this config.
        return params;
    }

    public void setParams(Map<String, String> params) {
        // A null argument is ignored. Otherwise the caller's map object itself is kept, not
        // copied.
        if (params != null) this.params = params;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 76) + connectTimeout +
                StringDecoder.decode(new byte[]{}, 220) + params +
                StringDecoder2.decode(new byte[]{}, 201) + readTimeout +
                StringDecoder.decode(new byte[]{}, 225) + writeTimeout +
                '}';
    }


}
