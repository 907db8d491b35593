// Stand-in for the video kit's network loader base class (another ad SDK, not in any registry): the three
// calls its HTTP loader g overrides, and the callback that receives the JSON answer or an error.
package com.bykv.vk.component.ttvideo.mediakit.a;

import java.util.Map;

import org.json.JSONObject;

public abstract class i {

    public interface a_2 {
        void a(JSONObject response, p error);
    }

    public abstract void a();

    public abstract void a(String url, Map<String, String> headers, a_2 callback);

    public abstract void a(String url, Map<String, String> headers, JSONObject jsonObject, int contentType, a_2 callback);
}
