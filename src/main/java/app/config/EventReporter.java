/*
 * Passes a keyed event to the callback held in ServiceRegistry, adding the event index to the
 * extras map first.
 */
package app.config;

import android.content.Context;

import java.util.HashMap;

import app.inject.ServiceRegistry;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

/**
 * Event Reporter
 * 
 * 事件上報類別
 * 
 */
public class EventReporter
{
	/**
	 * 依事件索引值產生工作事件上報
	 * @param context 內容
	 * @param eventIndex 事件索引值
	 * @param extras 上報資料
	 */
	public static void reportKeyValue(Context context, String eventIndex, HashMap<String, String> extras)
	{
		if (ServiceRegistry.eventTrackCallback != null)
		{
			// Writes into the caller's own map and replaces any earlier value under that key; when
			// no callback is set, the map is left unchanged.
			extras.put(StringDecoder2.decode(new byte[] {}, 101), eventIndex);
			ServiceRegistry.eventTrackCallback.sendEvent(context, StringDecoder.decode(new byte[] {}, 122), extras);
		}															
	}
}
