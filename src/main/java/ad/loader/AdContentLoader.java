/*
 * Looks up the native ad holder for a request through the shared AdManager2. Depending on what the
 * holder carries, it downloads an image through the shared ImageCache, copies an existing icon's
 * width and height into the holder's request extras, or reports an error. The download result
 * comes back through a callback, which may set the holder's icon and the size extras.
 */
package ad.loader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import app.config.Logger;
import app.image.cache.ImageCache;
import ad.slot.AdManager2;
import ad.slot.AdParam;
import ad.view.NativeAdHolder;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.util.HashMap;

public class AdContentLoader {

    // Loads the holder's first image, or records the size of an icon that is already there.
    public static void loadAdImages(final AdParam adParam) {
        // A null request is ignored and nothing is reported.
        if (adParam != null) {
            final NativeAdHolder holder = AdManager2.getManager().findAdView(adParam);

            // Without a registered holder there is nothing to load, so a failure is reported to
            // the request and the method stops.
            if (holder == null) {
                adParam.reportFailure(StringDecoder2.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 95), "", "");
                return;
            }

            // The first entry of the holder's tracking URL list is used as the image address; any
            // further entries are not fetched here.
            if (holder.getTrackingUrls() != null && holder.getTrackingUrls().size() > 0) {
                String imgUrl = holder.getTrackingUrls().get(0);
                ImageCache.sharedInstance().fetchFromNetwork(AdManager2.getManager().getApplication(), imgUrl, new ImageCache.ImageCallback() {
                    @Override
                    public void onBitmap(String url, Bitmap bitmap) {
                        // A bitmap is applied only while the holder still has no icon, so an icon
                        // set in the meantime is kept and this bitmap is dropped. For a 300 by 250
                        // bitmap the extras get the strings "300" and "250".
                        if (bitmap != null && holder.getIcon() == null) {
                            holder.setIcon(bitmap);
                            // Size extras go to the request stored on the holder, not to the
                            // adParam argument; if that request or its extras is null, the
                            // bookkeeping is skipped.
                            AdParam holderParam = holder.getAdParam();
                            if (holderParam != null) {
                                HashMap<String, String> extras = holderParam.getExtras();
                                if (extras != null) {
                                    extras.put(StringDecoder.decode(new byte[]{}, 30), String.valueOf(bitmap.getWidth()));
                                    extras.put(StringDecoder2.decode(new byte[]{}, 58), String.valueOf(bitmap.getHeight()));
                                    // The trace lines use the outer request's id and position
                                    // together with the bitmap size.
                                    Logger.debugTrace(StringDecoder2.decode(new byte[]{}, 237), StringDecoder2.decode(new byte[]{}, 237) + adParam.getAdId() + StringDecoder2.decode(new byte[]{}, 6) + adParam.getPosition());
                                    Logger.debugTrace(StringDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 103) + bitmap.getWidth() + StringDecoder2.decode(new byte[]{}, 177) + bitmap.getHeight());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String url, String error) {
                        // Download failures are reported on the outer request, with the URL and
                        // the error text joined into the message.
                        adParam.reportError(StringDecoder.decode(new byte[]{}, 86), StringDecoder2.decode(new byte[]{}, 84) + url + StringDecoder2.decode(new byte[]{}, 22) + error, "", "");
                    }
                });
            } else if (holder.getIcon() != null) {
                // With no URLs but an icon already present, only its dimensions are recorded and
                // no download happens.
                AdParam holderParam = holder.getAdParam();
                if (holderParam != null) {
                    HashMap<String, String> extras = holderParam.getExtras();
                    if (extras != null) {
                        extras.put(StringDecoder2.decode(new byte[]{}, 194), String.valueOf(holder.getIcon().getWidth()));
                        extras.put(StringDecoder.decode(new byte[]{}, 139), String.valueOf(holder.getIcon().getHeight()));
                    }
                }
            } else {
                // With neither a URL nor an icon, an error is reported only if the holder also
                // lacks a title and an ad view, and its advertiser name differs from a decoded
                // constant; TextUtils.equals treats two nulls as equal.
                if (TextUtils.isEmpty(holder.getTitle()) && holder.getAdView() == null && !TextUtils.equals(holder.getAdvertiserName(), StringDecoder2.decode(new byte[]{}, 48))) {
                    adParam.reportError(StringDecoder2.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 87), "", "");
                }
            }
        }
    }
}
