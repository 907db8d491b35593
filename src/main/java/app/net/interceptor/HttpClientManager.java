package app.net.interceptor;

import app.strings.StringDecoder2;
import app.strings.StringDecoder;
import IiiIiiI.i11iIiii;
import IiiIiiI.i1III1Ii;
import IiiIiiI.i1i111Ii;
import IiiIiiI.ii1i1I1I;
import IiiIiiI.iiIiIiIi;
import IiiIiiI.i11I11i1.iI111i1i_2;

import android.text.TextUtils;

import app.config.Logger;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class HttpClientManager {


    public static String TAG = "HttpClientManager";

    public static int errorCode = -1;

    public static ReentrantLock lock = new ReentrantLock();
    public static HttpClientManager instance = null;

    // Lazily creates the shared instance, guarded by the lock.
    public static HttpClientManager getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }
            lock.unlock();
        }
        return instance;
    }

    public iiIiIiIi client;

    public RequestConfig config;

    public HttpClientManager() {
        try {
            config = new RequestConfig();
            iiIiIiIi.iI111i1i_2 builder = new iiIiIiIi.iI111i1i_2();
            builder.iI111i1i(config.connectTimeout, TimeUnit.SECONDS);
            builder.IiiIiiI(config.readTimeout, TimeUnit.SECONDS);
            builder.iIiIi1ii(config.writeTimeout, TimeUnit.SECONDS);
            builder.ii111i11(Proxy.NO_PROXY);
            client = builder.ii1IIi1I();

        } catch (Exception e) {

        }
    }

    public HttpResult postString(String url, String body) {
        return execute2(url, i1III1Ii.ii1iii11(i1i111Ii.ii1iii11(StringDecoder2.decode(new byte[]{}, 166)), body));
    }


    public HttpResult postJson(String url, String body) {
        return execute2(url, i1III1Ii.ii1iii11(i1i111Ii.ii1iii11(StringDecoder.decode(new byte[]{}, 235)), body));
    }


    public void postStringAsync(String url, Map<String, String> params, final HttpClient.Callback callback, String tag) {
        try {
            i11iIiii.iI111i1i_2 requestBuilder2 = new i11iIiii.iI111i1i_2();
            requestBuilder2.i1iiii1(appendParams(url, params));
            requestBuilder2.iiii1Ii(tag);
            requestBuilder2.IiiIiiI();
            i11iIiii httpRequest2 = requestBuilder2.ii111i11();
            final HttpResult result = new HttpResult();
            client.I111Ii(httpRequest2).iI111i1i(new IiiIiiI.i11I1II_2() {
                @Override
                public void iI111i1i(IiiIiiI.iiIIIiI1_2 call, IOException e) {
                    Logger.debugTrace(getTag(), StringDecoder2.decode(new byte[]{}, 150) + e.toString());

                    if (callback != null) {
                        result.setCode(errorCode);
                        result.setMessage(e.getMessage());
                        callback.onResponse(result);
                    }
                }

                @Override
                public void ii1IIi1I(IiiIiiI.iiIIIiI1_2 call, ii1i1I1I response) throws IOException {

                    Logger.debugTrace(getTag(), StringDecoder.decode(new byte[]{}, 174) + response.toString());

                    if (callback != null) {
                        result.setCode(response.I1I1());
                        result.setMessage(response.i1iIiII());
                        result.setContentType(response.i1iIiiI1().i1I1I1ii());
                        callback.onResponse(result);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getTag() {
        return TAG;
    }

    public HttpResult postBytes(String url, byte[] body) {
        return execute2(url, i1III1Ii.ii111ii(i1i111Ii.ii1iii11(StringDecoder.decode(new byte[]{}, 84)), body));
    }


    public HttpResult get(String url) {
        return getSyncBytes(url, null);
    }


    public HttpResult execute2(String url, i1III1Ii mediaType2) {

        Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 164) + url + StringDecoder2.decode(new byte[]{}, 59) + mediaType2.toString());


        i11iIiii.iI111i1i_2 requestBuilder2 = new i11iIiii.iI111i1i_2();
        requestBuilder2.i1iiii1(url);

        requestBuilder2.iiIi11I1(mediaType2);

        i11iIiii httpRequest2 = requestBuilder2.ii111i11();

        HttpResult result = new HttpResult();

        try {
            ii1i1I1I response = client.I111Ii(httpRequest2).execute();

            result.setCode(response.I1I1());
            result.setMessage(response.i1iIiII());
            result.setContentType(response.i1iIiiI1().i1I1I1ii());

        } catch (Exception e) {
            Logger.debugLog(TAG, e.getMessage());

        }
        return result;
    }


    // Appends the parameters to the url as a query string.
    public final String appendParams(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);

        boolean hasFirst = true;

        Iterator<Map.Entry<String, String>> entryIterator = params.entrySet().iterator();

        while (entryIterator.hasNext()) {
            Map.Entry<String, String> enter = entryIterator.next();
            if (hasFirst && !url.contains(StringDecoder.decode(new byte[]{}, 41))) {
                builder.append(StringDecoder.decode(new byte[]{}, 76));
                builder.append(enter.getKey());
                builder.append(StringDecoder.decode(new byte[]{}, 172));
                builder.append(enter.getValue());
                hasFirst = false;
                continue;
            }

            builder.append(StringDecoder.decode(new byte[]{}, 18));
            builder.append(enter.getKey());
            builder.append(StringDecoder2.decode(new byte[]{}, 210));
            builder.append(enter.getValue());
        }

        return builder.toString();

    }

    public void postStringAsync(String url, String body, final HttpClient.Callback callback, String tag) {
        enqueue(url, i1III1Ii.ii1iii11(i1i111Ii.ii1iii11(StringDecoder2.decode(new byte[]{}, 122)), body), callback, tag);
    }


    public void getAsync(String url, Map<String, String> params, final HttpClient.Callback callback, String tag) {

        try {
            i11iIiii.iI111i1i_2 requestBuilder2 = new i11iIiii.iI111i1i_2();
            requestBuilder2.i1iiii1(appendParams(url, params));
            requestBuilder2.iiii1Ii(tag);
            requestBuilder2.IiiIiiI();
            i11iIiii httpRequest2 = requestBuilder2.ii111i11();

            final HttpResult result = new HttpResult();

            client.I111Ii(httpRequest2).iI111i1i(new IiiIiiI.i11I1II_2() {
                @Override
                public void iI111i1i(IiiIiiI.iiIIIiI1_2 call, IOException e) {
                    Logger.debugTrace(getTag(), StringDecoder.decode(new byte[]{}, 130) + e.toString());
                    if (callback != null) {
                        result.setCode(errorCode);
                        result.setMessage(e.getMessage());
                        callback.onResponse(result);
                    }
                }

                @Override
                public void ii1IIi1I(IiiIiiI.iiIIIiI1_2 call, ii1i1I1I response) throws IOException {
                    Logger.debugTrace(getTag(), StringDecoder.decode(new byte[]{}, 0) + response.toString());
                    if (callback != null) {
                        result.setCode(response.I1I1());
                        result.setMessage(response.i1iIiII());
                        result.setBody(response.i1iIiiI1().i1iIiIII());
                        callback.onResponse(result);
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    public void postJsonAsync(String url, String json, final HttpClient.Callback callback, String tag) {
        enqueue(url, i1III1Ii.ii1iii11(i1i111Ii.ii1iii11(StringDecoder.decode(new byte[]{}, 59)), json), callback, tag);
    }

    public HttpResult postForm(String url, Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }

        Set<Map.Entry<String, String>> entries = params.entrySet();
        iI111i1i_2 bodyBuilder = new iI111i1i_2();
        for (Map.Entry<String, String> entry : entries) {
            String name = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                continue;
            }
            bodyBuilder.ii1IIi1I(name, value);
        }

        return execute2(url, bodyBuilder.iI111i1i());

    }


    public HttpResult getSyncUrl(String url) {
        return getSync(url, null);
    }


    public HttpResult getSync(String url, Map<String, String> params) {
        i11iIiii.iI111i1i_2 requestBuilder2 = new i11iIiii.iI111i1i_2();
        requestBuilder2.i1iiii1(appendParams(url, params));
        requestBuilder2.IiiIiiI();
        i11iIiii httpRequest2 = requestBuilder2.ii111i11();

        HttpResult result = new HttpResult();

        try {
            ii1i1I1I response = client.I111Ii(httpRequest2).execute();

            result.setCode(response.I1I1());
            result.setMessage(response.i1iIiII());

            result.setContentType(response.i1iIiiI1().i1I1I1ii());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public HttpResult getSyncBytes(String url, Map<String, String> params) {
        i11iIiii.iI111i1i_2 requestBuilder2 = new i11iIiii.iI111i1i_2();
        requestBuilder2.i1iiii1(appendParams(url, params));
        requestBuilder2.IiiIiiI();
        i11iIiii httpRequest2 = requestBuilder2.ii111i11();

        HttpResult result = new HttpResult();

        try {
            ii1i1I1I response = client.I111Ii(httpRequest2).execute();
            result.setCode(response.I1I1());
            result.setMessage(response.i1iIiII());
            result.setBody(response.i1iIiiI1().i1iIiIII());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Cancels queued and running calls carrying the given tag.
    public void cancel(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        for (IiiIiiI.iiIIIiI1_2 call : client.iiiiI11i().IiiIiiI()) {
            if (tag.equals(call.ii1IIi1I().I1I1())) {
                call.cancel();
                Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 171) + tag);
            }
        }
        for (IiiIiiI.iiIIIiI1_2 call : client.iiiiI11i().ii111i11()) {
            if (tag.equals(call.ii1IIi1I().I1I1())) {
                call.cancel();
                Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 173) + tag);
            }
        }
    }


    public final void enqueue(String url, i1III1Ii mediaType2, final HttpClient.Callback callback, String tag) {

        Logger.debugTrace(TAG, StringDecoder2.decode(new byte[]{}, 27) + url + StringDecoder.decode(new byte[]{}, 188) + mediaType2.toString());

        try {
            i11iIiii.iI111i1i_2 requestBuilder2 = new i11iIiii.iI111i1i_2();
            requestBuilder2.i1iiii1(url);

            requestBuilder2.iiIi11I1(mediaType2);
            requestBuilder2.iiii1Ii(tag);

            i11iIiii httpRequest2 = requestBuilder2.ii111i11();

            final HttpResult result = new HttpResult();
            client.I111Ii(httpRequest2).iI111i1i(new IiiIiiI.i11I1II_2() {
                @Override
                public void iI111i1i(IiiIiiI.iiIIIiI1_2 call, IOException e) {

                    Logger.debugTrace(getTag(), StringDecoder2.decode(new byte[]{}, 21) + e.toString());
                    if (callback != null) {
                        result.setCode(errorCode);
                        result.setMessage(e.getMessage());

                        callback.onResponse(result);
                    }
                }

                @Override
                public void ii1IIi1I(IiiIiiI.iiIIIiI1_2 call, ii1i1I1I response) throws IOException {

                    Logger.debugTrace(getTag(), StringDecoder2.decode(new byte[]{}, 130) + response.toString());

                    if (callback != null) {
                        result.setCode(response.I1I1());
                        result.setMessage(response.i1iIiII());
                        result.setContentType(response.i1iIiiI1().i1I1I1ii());
                        callback.onResponse(result);
                    }
                }
            });

        } catch (Exception e) {


        }

    }


}
