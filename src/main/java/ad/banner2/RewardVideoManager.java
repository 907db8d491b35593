/*
 * Loads, shows and tears down rewarded video ads through the Xiaomi mediation SDK, and reports
 * each stage back to the AdParam slot that asked for it. loadAd builds an MMAdConfig sized for
 * landscape or portrait and, on success, keeps the loaded ad in a map keyed by the slot id. showAd
 * takes that ad, attaches an interaction listener and plays it. When the ad closes, finishAd
 * reports either a reward or a plain event and drops the map entry. The single rewarded flag is
 * shared by every slot, so it only reflects the ad most recently shown.
 */
package ad.banner2;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import ad.slot.AdParam;
import ad.slot.ViewTracker;
import app.lifecycle.ActivityTracker;
import app.config.remote.AppConfig;
import app.config.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RewardVideoManager {
    public String logTag = StringDecoder2.decode(new byte[]{}, 29);
    /**
     * Maps slot id to its loaded ad; destroyAd leaves a null value under the key, which showAd
     * treats the same as a missing ad.
     */
    public HashMap<Integer, MMRewardVideoAd> ads = new HashMap<>();
    /**
     * Reset to false in showAd and set to true by the completion or reward callback, then read by
     * finishAd when the ad closes.
     */
    public boolean rewarded;

    /**
     * Loading needs a foreground activity; without one the slot gets an action event and no SDK
     * request is made.
     */
    public void loadAd(AdParam slot) {
        Activity activity = ActivityTracker.getInstance().getCurrent();
        if (null == activity) {
            String message = logTag + StringDecoder2.decode(new byte[]{}, 147);
            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 76), message);
            slot.onActionEvent(StringDecoder2.decode(new byte[]{}, 140), StringDecoder2.decode(new byte[]{}, 145), "", "");
            return;
        }
        // The ad object is bound to the application context, while the activity itself is passed
        // later through setRewardVideoActivity.
        MMAdRewardVideo rewardVideo = new MMAdRewardVideo(activity.getApplication(), slot.getPlacementId());
        String message = logTag + StringDecoder2.decode(new byte[]{}, 232);
        Logger.debugTrace(StringDecoder.decode(new byte[]{}, 54), message);
        // The portrait sizes set here are always overwritten by one of the two branches below,
        // e.g. landscape ends with 1920 by 1080 for both image and view.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = StringDecoder.decode(new byte[]{}, 189);
        adConfig.userId = StringDecoder2.decode(new byte[]{}, 105);
        // a value of 0 selects the landscape layout
        boolean landscape = AppConfig.getInstance().isRestrictedRegion() == 0;
        if (landscape) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageWidth = 1920;
            adConfig.imageHeight = 1080;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageWidth = 1080;
            adConfig.imageHeight = 1920;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }
        // The SDK is given the current activity on which it presents the reward video.
        adConfig.setRewardVideoActivity(activity);
        rewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                String message = logTag + StringDecoder2.decode(new byte[]{}, 116) + error.errorCode + StringDecoder.decode(new byte[]{}, 14) + error.externalErrorCode + StringDecoder.decode(new byte[]{}, 219) + error.errorMessage;
                Logger.debugMessage(StringDecoder.decode(new byte[]{}, 219), message);
                // The error code is passed as a string in the third argument, and the external
                // code and message are joined into the fourth.
                slot.onLoadFailed(StringDecoder.decode(new byte[]{}, 59), "", error.errorCode + "", StringDecoder2.decode(new byte[]{}, 5) + error.externalErrorCode + StringDecoder2.decode(new byte[]{}, 127) + error.errorMessage);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                String message = logTag + StringDecoder2.decode(new byte[]{}, 64);
                Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 142), message);
                // A new load for the same slot id replaces any ad stored before it without
                // destroying it; onAdLoaded is reported before onAdReady.
                ads.put(slot.getSlotId(), rewardVideoAd);
                slot.onAdLoaded();
                slot.onAdReady();
            }
        });
    }
    /**
     * Clears the slot's entry before destroying the ad, so a later showAd for this slot takes the
     * no-ad path; exceptions are caught and ignored.
     */
    public void destroyAd(AdParam slot) {
        try {
            int pid = slot.getSlotId();
            MMRewardVideoAd advertisement = ads.get(pid);
            if (advertisement != null) {
                ads.put(pid, null);
                advertisement.destroy();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true for any arguments, including none.
     */
    public boolean isAvailable(String... placeIds) {
        return true;
    }

    /**
     * Called from the onAdClosed callback, it reports the outcome, then the close, and then
     * forgets the ad for this slot; a null slot does nothing.
     */
    public void finishAd(AdParam slot) {
        if (null != slot) {
            // A skipped video leaves rewarded false unless onAdReward already fired, so the slot
            // gets the action event instead of onRewarded.
            if (this.rewarded) {
                slot.onRewarded();
            } else {
                slot.onActionEvent(StringDecoder2.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 140), "", "");
            }
            String message = logTag + StringDecoder.decode(new byte[]{}, 250) + this.rewarded;
            Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 70), message);
            // onClosed always follows the reward or action event, so the slot sees the outcome
            // first.
            slot.onClosed();
            if (null != this.ads && this.ads.size() > 0) {
                // Removal goes through the iterator so the map is not changed by a call outside
                // the loop while it is being iterated.
                Iterator<Map.Entry<Integer, MMRewardVideoAd>> iterator = this.ads.entrySet().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getKey().intValue() == slot.getSlotId()) {
                        iterator.remove();
                    }
                }
            }
        }
    }
    /**
     * Looks up the ad before checking the activity; with no activity the slot gets an action event
     * even if an ad is loaded.
     */
    public void showAd(final AdParam slot, ViewTracker mainViewTracker) {
        final MMRewardVideoAd rewardVideoAd = this.ads.get(slot.getSlotId());
        Activity activity = ActivityTracker.getInstance().getCurrent();
        if (null == activity) {
            String message = this.logTag + StringDecoder2.decode(new byte[]{}, 142);
            Logger.debugMessage(StringDecoder.decode(new byte[]{}, 226), message);
            slot.onActionEvent(StringDecoder.decode(new byte[]{}, 252), StringDecoder2.decode(new byte[]{}, 64), "", "");
            return;
        }
        if (null != rewardVideoAd) {
            // The flag is cleared just before this ad plays, so a reward from an earlier ad does
            // not carry over.
            this.rewarded = false;
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                // 被点击时进入 onAdClicked 回调
                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    String message = logTag + StringDecoder.decode(new byte[]{}, 102);
                    Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 186), message);
                    slot.onClicked();
                }

                // 视频播放完毕进入 onAdVideoComplete 回调
                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    String message = logTag + StringDecoder2.decode(new byte[]{}, 59);
                    Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 195), message);
                    // Completing the video counts as earning the reward, the same as the
                    // onAdReward callback below.
                    rewarded = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    String message = logTag + StringDecoder.decode(new byte[]{}, 90);
                    Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 118), message);
                }

                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    String message = logTag + StringDecoder.decode(new byte[]{}, 240);
                    Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 160), message);
                    slot.onShown();
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    String message = logTag + StringDecoder2.decode(new byte[]{}, 49);
                    Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 202), message);
                    // Closing is the only path here that calls finishAd and removes the stored ad.
                    finishAd(slot);
                }

                // 视频播放出错进入 onAdError 回调
                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError error) {
                    String message = logTag + StringDecoder2.decode(new byte[]{}, 203) + error.errorCode + StringDecoder2.decode(new byte[]{}, 26) + error.externalErrorCode + StringDecoder.decode(new byte[]{}, 0) + error.errorMessage;
                    Logger.debugMessage(StringDecoder.decode(new byte[]{}, 242), message);
                    // A playback error is reported as an action event and does not call finishAd,
                    // so the entry stays in the map.
                    slot.onActionEvent(StringDecoder.decode(new byte[]{}, 152), "", error.errorCode + "", StringDecoder2.decode(new byte[]{}, 245) + error.externalErrorCode + StringDecoder.decode(new byte[]{}, 69) + error.errorMessage);
                }

                // 发放奖励的回调
                @Override
                public void onAdReward(MMRewardVideoAd rewardVideoAd, MMAdReward reward) {
                    String message = logTag + StringDecoder.decode(new byte[]{}, 238);
                    Logger.debugTrace(StringDecoder.decode(new byte[]{}, 125), message);
                    rewarded = true;
                }
            });
            rewardVideoAd.showAd(activity);
            return;
        }
        // Reached when no ad is stored or destroyAd left a null for this slot id.
        String message = logTag + StringDecoder2.decode(new byte[]{}, 136);
        Logger.debugMessage(StringDecoder2.decode(new byte[]{}, 116), message);
        slot.onActionEvent(StringDecoder2.decode(new byte[]{}, 142), StringDecoder2.decode(new byte[]{}, 193), "", "");
    }
}
