/*
 * Represents one ad placement with a screen box, a listener and at most one attached AdParam.
 * load() resolves the unit id through AdManager, then reuses a cached AdParam from AdManager2
 * looked up by id and geometry, reports an error, or calls onReady. finishLoad() or fillContent()
 * attaches content once, and show() writes the box into that content and hands it to AdManager2
 * with a container. The fields content, listener, loading, ready and destroyed are shared across
 * these calls, so set the bounds before load() and load before showing.
 */
package ad.slot;

import ad.view.NativeAdHolder;
import app.config.Logger;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import com.yucdgl.pamkad;

public class AdSlot {
    /**
     * Every dispatch checks for null first, so with no listener set, events are silently dropped.
     */
    public interface Listener {
        void onReady();
        void onLoaded();
        void onLoadFinished(boolean success);
        void onError(ReportPayload p);
        void onShow();
        void onShowFailed(ReportPayload p);
        void onClick();
        void onClose();
        void onReward();
    }

    public String adUnitId = "";
    public AdParam content = null;
    public Listener listener = null;
    /**
     * Stays -1 until load() stores the resolveAdId result; a negative value means resolution
     * failed.
     */
    public int errorCode = -1;
    public boolean ready = false;
    public boolean registered = false;
    /**
     * The box fields feed the cache key in load() and the position params in show(); setPosition()
     * leaves zIndex as it was.
     */
    public int left;
    public int top;
    public int width;
    public int height;
    public int zIndex;
    /**
     * Only abort() sets this, and both show methods then return at once; destroy() does not set
     * it.
     */
    public boolean destroyed = false;
    /**
     * Makes finishLoad() run once per load; load() resets it to false.
     */
    public boolean loading = false;

    public AdSlot() {
    }

    /**
     * Unlike the no-arg constructor, this one registers the slot with AdManager, and destroy()
     * undoes that.
     */
    public AdSlot(String id) {
        this.adUnitId = id;
        AdManager.getInstance().registerSlot(this);
    }

    public static AdSlot create(String placementId) {
        return new AdSlot(placementId);
    }

    public String getPlacementId() { return adUnitId; }
    public String getKey() { return pamkad.vrHMr(adUnitId); }
    public void setBounds(int left,int top, int width, int height, int zIndex) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.zIndex = zIndex;
    }

    public void setPosition(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * 设置事件监听
     * @param listener 事件监听器
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 获取广告内容
     */
    public AdParam getContent() {
        return content;
    }

    /**
     * 附加广告内容并设置基础字段
     */
    public void attachContent(AdParam data) {
        // Only the first attach wins. Because the passed object is itself changed, setting load
        // state 1 makes load() skip it as a cache hit until destroy() resets it to 0.
        if (this.content == null) {
            this.content = data;
            this.content.setKey(getKey());
            this.content.setAdUnitId(this.adUnitId);
            this.content.setLoadState(1);
        }
    }

    /**
     * 通知错误回调
     */
    public void onError(ReportPayload p) {
        if (listener != null) listener.onError(p);
    }

    /**
     * 通知显示失败回调
     */
    public void dispatchShowFailed(ReportPayload p) {
        if (listener != null) listener.onShowFailed(p);
    }

    /**
     * 显示广告（可选传入容器）
     */
    public void show(ViewTracker container) {
        if (destroyed) return;
        // A state at or past STATE_CLOSED counts as unusable; it is only logged and nothing is
        // shown.
        if (content == null || content.getState() >= AdParam.STATE_CLOSED) {
            Logger.debugTrace(StringDecoder.decode(new byte[]{}, 225), StringDecoder2.decode(new byte[]{}, 243));
        } else {
            if (container == null) {
                Logger.debugTrace(StringDecoder.decode(new byte[]{}, 79), StringDecoder2.decode(new byte[]{}, 57));
                return;
            }
            // Set before the handoff; report() reads it to notify AdManager.
            ready = true;
            // The box goes in as decimal strings, for example left 10 becomes "10".
            content.putParam(StringDecoder2.decode(new byte[]{}, 67), left + "");
            content.putParam(StringDecoder.decode(new byte[]{}, 18), top + "");
            content.putParam(StringDecoder.decode(new byte[]{}, 167), width + "");
            content.putParam(StringDecoder2.decode(new byte[]{}, 176), height + "");
            AdManager2.getManager().showAd(content, container);
        }
    }

    /**
     * 通知显示回调
     */
    public void dispatchShow() {
        if (listener != null) listener.onShow();
    }

    /**
     * 通知点击回调
     */
    public void dispatchClick() {
        if (listener != null) listener.onClick();
    }

    /**
     * 通知关闭回调并释放资源
     */
    public void close() {
        if (listener != null) listener.onClose();
        release();
    }

    /**
     * 通知奖励回调
     */
    public void dispatchReward() {
        if (listener != null) listener.onReward();
    }

    public int getErrorCode() { return errorCode; }

    public boolean isContentAvailable() {
        return content != null && content.getState() < AdParam.STATE_CLOSED;
    }

    /**
     * 以指定的广告单元ID显示广告
     */
    public void showWithPayload(String addata,ViewTracker container) {
        if (destroyed) return;
        if (content == null || content.getState() >= AdParam.STATE_CLOSED) {
            Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 20));
        } else {
            if(container == null){
                Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 108), StringDecoder2.decode(new byte[]{}, 81));
                return;
            }
            ready = true;
            // Only the content's unit id is replaced; the slot's adUnitId, and so getKey(), stay
            // unchanged.
            content.setAdUnitId(addata);
            content.putParam(StringDecoder2.decode(new byte[]{}, 98), left + "");
            content.putParam(StringDecoder.decode(new byte[]{}, 205), top + "");
            content.putParam(StringDecoder2.decode(new byte[]{}, 205), width + "");
            content.putParam(StringDecoder.decode(new byte[]{}, 147), height + "");
            AdManager2.getManager().showAd(content, container);
        }
    }

    /**
     * 中止并响应回调
     */
    public void abort(AbortCallback callback) {
        // The callback runs right after the flag is set and must not be null.
        this.destroyed = true;
        callback.onAbort();
    }

    /**
     * 加载广告内容
     * 解析广告单元失败时：已有可用缓存则直接完成加载，否则回调 onError 与 onLoadFinished(false)；
     * 解析成功且无可用缓存时回调 onReady
     */
    public void load() {
        loading = false;
        // Codes -1 to -5 each map to their own payload below; any other negative code is reported
        // as its own text, so -7 gives "-7".
        errorCode = AdManager.getInstance().resolveAdId(adUnitId);
        if (errorCode < 0) {
            ReportPayload p;
            // The key includes the geometry, so changing the bounds after content was cached makes
            // this lookup miss.
            String key = pamkad.EOydkNKncjXDh(adUnitId,width,height,left,top,zIndex);
            AdParam cached = AdManager2.getManager().getAdInfo(key);
            // Load state 1 marks an object already attached to a slot, so it is not reused here.
            if(cached != null && cached.getLoadState() != 1){
                finishLoad(cached);
                return;
            }
            if(errorCode == -1){
                p = new ReportPayload(StringDecoder2.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 75), "", "");
            }else if (errorCode == -2) {
                p = new ReportPayload(StringDecoder2.decode(new byte[]{}, 46), StringDecoder2.decode(new byte[]{}, 83), "", "");
            } else if(errorCode == -3){
                p = new ReportPayload(StringDecoder.decode(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 86), "", "");
            }else if(errorCode == -4){
                p = new ReportPayload(StringDecoder2.decode(new byte[]{}, 207), StringDecoder2.decode(new byte[]{}, 132), "", "");
            }else if(errorCode == -5){
                p = new ReportPayload(StringDecoder.decode(new byte[]{}, 103), StringDecoder2.decode(new byte[]{}, 25), "", "");
            }else {
                p = new ReportPayload(errorCode + "", "", "", "");
            }
            // On failure the listener gets onError and then onLoadFinished(false), and never
            // onReady.
            if (listener != null){
                listener.onError(p);
                listener.onLoadFinished(false);
            }
        } else {
            String key = pamkad.EOydkNKncjXDh(adUnitId,width,height,left,top,zIndex);
            AdParam cached = AdManager2.getManager().getAdInfo(key);
            if(cached != null && cached.getLoadState() != 1){
                finishLoad(cached);
                return;
            }
            // Without a usable cache, success only signals onReady; loading completes later
            // through finishLoad() or fillContent().
            if (listener != null) listener.onReady();
        }
    }

    /**
     * 完成一次加载流程并回调
     */
    public void finishLoad(AdParam data) {
        // A second call is ignored until load() resets the flag.
        if (loading) return;
        loading = true;
        // Existing content is kept, and onLoaded fires only when this call attached new data.
        if (data != null && content == null) { attachContent(data); if (listener != null) listener.onLoaded(); }
        // Reports true whenever content exists, even if data was null but content had been
        // attached before.
        if (listener != null) listener.onLoadFinished(content != null);
    }

    public void destroy() {
        AdManager.getInstance().unregisterSlot(this);
        if(content != null){
            // Resetting to 0 makes the object usable again as a cache hit in load().
            content.setLoadState(0);
        }
        content = null;
        listener = null;
    }

    public void release() {
        destroy();
    }

    public boolean isReady() {
        return ready;
    }

    public void report(){
        String st = StringDecoder.decode(new byte[]{}, 139) + ready + StringDecoder.decode(new byte[]{}, 21) + registered;
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 146), st);
        // The registered flag makes notifySlotReady fire at most once per slot, and only after a
        // show set ready.
        if (ready && !registered) {
            registered = true;
            AdManager.getInstance().notifySlotReady(this);
        }
    }

    public NativeAdHolder buildError() {
        // Looks up the view for the current content, which may be null after destroy().
        return AdManager2.getManager().findAdView(content);
    }

    /**
     * Works like finishLoad() but without the loading guard and without calling onLoadFinished.
     */
    public void fillContent(AdParam data) {
        if (content == null && data != null) {
            attachContent(data);
            if (listener != null) listener.onLoaded();
        }
    }
}
