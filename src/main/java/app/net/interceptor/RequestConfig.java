package app.net.interceptor;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestConfig {

    public int connectTimeout = 60;
    public int readTimeout = 60;
    public int writeTimeout = 60;
    // 自由参数表
    public Map<String, String> params = new LinkedHashMap<>();

    public RequestConfig setConnectTimeout(int t) {
        this.connectTimeout = t;
        return this;
    }

    public RequestConfig setReadTimeout(int t) {
        this.readTimeout = t;
        return this;
    }

    public RequestConfig setWriteTimeout(int t) {
        this.writeTimeout = t;
        return this;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        if (params != null) this.params = params;
    }

    @Override
    public String toString() {
        return iiIIIiI1.iI111i1i.iI111i1i.ii1IIi1I.ii1IIi1I.iI111i1i_2.ii1IIi1I(new byte[]{}, 76) + connectTimeout +
                iiIIIiI1.iI111i1i.iI111i1i.ii1IIi1I.ii1IIi1I.iI111i1i_2.ii1IIi1I(new byte[]{}, 220) + params +
                iiIIIiI1.iI111i1i.iI111i1i.ii1IIi1I.ii1IIi1I.ii1IIi1I_2.ii1IIi1I(new byte[]{}, 201) + readTimeout +
                iiIIIiI1.iI111i1i.iI111i1i.ii1IIi1I.ii1IIi1I.iI111i1i_2.ii1IIi1I(new byte[]{}, 225) + writeTimeout +
                '}';
    }


}
