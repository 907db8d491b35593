/*
 * Base controller that logs each lifecycle call and forwards it to the matching notify method on
 * the AdParam, while keeping a SparseArray of results keyed by parameter id. onSaveResult and
 * putResult fill the store, and onRestore, onComplete and removeResult empty it. onStart records
 * the param's state and onPause sets stopped. getResult reads both fields, and onRestore reads
 * stopped to pick its branch.
 */
package app.lifecycle.base;

import android.util.SparseArray;

import ad.slot.AdParam;
import ad.slot.ReportPayload;
import ad.view.NativeAdData2;
import app.config.Logger;
import app.strings.AltStringDecoder;
import app.strings.StringDecoder;

public class BaseController {
    public String tag = BaseController.class.getSimpleName();
    /**
     * Set by onPause and cleared in getResult. onRestore sends its extra event only while it is
     * false.
     */
    public boolean stopped = false;
    /**
     * Empty until onStart stores the param's state as text. getResult compares it with equals.
     */
    public String state = "";
    // Results stored per ad parameter id
    public SparseArray<Object> results = new SparseArray<Object>();
    public void onStart(AdParam adParam) {
        if (adParam == null) {
            return;
        }
        this.state = String.valueOf(adParam.getState());
        Logger.debugLog(tag, this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 124));
        adParam.notifyStart();
    }

    public void onSaveResult(AdParam adParam, Object result) {
        if (adParam == null) {
            return;
        }
        Logger.debugLog(tag, this.getClass().getSimpleName() + AltStringDecoder.decode(new byte[]{}, 57));
        if (result != null) {
            // A null result is not stored, but notifyResultSaved still fires.
            this.putResult(adParam.getId(), result);
        }
        adParam.notifyResultSaved();
    }

    public void putResult(int id, Object result) {
        // SparseArray.put replaces any earlier result under the same id.
        results.put(id, result);
        Logger.debugLog(tag, this.getClass().getSimpleName() + AltStringDecoder.decode(new byte[]{}, 58) + id + AltStringDecoder.decode(new byte[]{}, 40) + results.size());
    }

    public void onStop(AdParam adParam) {
        if (adParam == null) {
            return;
        }
        Logger.debugLog(tag, this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 37));
        adParam.notifyStop();
    }

    public void onPause(AdParam adParam) {
        if (adParam == null) {
            return;
        }
        Logger.debugLog(tag, this.getClass().getSimpleName() + AltStringDecoder.decode(new byte[]{}, 216));
        adParam.notifyPause();
        stopped = true;
    }

    public void onDestroy(AdParam adParam) {
        if (adParam == null) {
            return;
        }
        Logger.debugLog(tag, this.getClass().getSimpleName() + AltStringDecoder.decode(new byte[]{}, 130));
        adParam.notifyDestroy();
    }

    public void onNavigate(NativeAdData2 nativeAdData2) {
        // nativeAdData2 is dereferenced before any check, so it must be non-null. Only its ad
        // request is null-checked.
        AdParam adParam = nativeAdData2.getAdRequest();
        if (adParam == null) {
            return;
        }
        Logger.debugLog(tag, this.getClass().getSimpleName() + AltStringDecoder.decode(new byte[]{}, 137));
        adParam.notifyNavigate(nativeAdData2);
    }

    public void onRestore(AdParam adParam) {
        if (adParam == null) {
            return;
        }
        Logger.debugLog(tag, this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 250));
        String state = String.valueOf(adParam.getState());
        // When the state differs from the fixed value, restore signals pause first. When it
        // matches and the controller is not stopped, it sends an event instead. Both paths then
        // notify restore and drop the stored result.
        if (!StringDecoder.decode(new byte[]{}, 123).equals(state)) {
            adParam.notifyPause();
        }else if(!stopped){
            adParam.notifyEvent(StringDecoder.decode(new byte[]{}, 70),StringDecoder.decode(new byte[]{}, 224));
        }
        adParam.notifyRestore();
        removeResult(adParam.getId());
    }

    public void onDispatch(AdParam adParam, ReportPayload reportPayload) {
        if (adParam == null) {
            return;
        }
        // reportPayload must be non-null, because its title and url are read for logging before
        // the payload is used.
        Logger.debugLog(tag, this.getClass().getSimpleName() + AltStringDecoder.decode(new byte[]{}, 219) + reportPayload.getTitle() + AltStringDecoder.decode(new byte[]{}, 186) + reportPayload.getUrl());
        adParam.setPayload(reportPayload);
        adParam.dispatch(reportPayload.getType(), reportPayload.message);
    }

    public void onComplete(AdParam adParam, ReportPayload reportPayload) {
        if (adParam == null) {
            return;
        }
        // Unlike onDispatch, completion drops the stored result and attaches the payload without
        // dispatching.
        removeResult(adParam.getId());
        adParam.setPayload(reportPayload);
    }

    public Object getResult(int id) {
        // stopped is cleared only when the state captured in onStart equals a fixed value. The
        // lookup then returns null for an id with no result.
        if (state.equals(StringDecoder.decode(new byte[]{}, 11))) {
            stopped = false;
        }
        if(results != null){
            return results.get(id);
        }
        return null;
    }

    public void removeResult(int id) {
        // A removal is logged with the remaining size only if a non-null result exists. Otherwise
        // a miss is logged with the id.
        if (results != null && results.get(id) != null) {
            results.remove(id);
            Logger.debugLog(tag,this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 255)+id+AltStringDecoder.decode(new byte[]{}, 109)+results.size());
        }else {
            Logger.debugLog(tag, this.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, 254) + id);
        }
    }
}
