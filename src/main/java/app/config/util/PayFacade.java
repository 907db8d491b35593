/*
 * Routes game payment calls, Activity and Application lifecycle events and platform features to
 * PaymentManager and GameSdk, and keeps a record of each order's parameters. A full orderPay
 * builds a parameter map in orderTempInfo, sends an analytics event, registers a trade-ID callback
 * and then submits the order. When that callback delivers a trade ID, putPayMap stores a clone of
 * orderTempInfo under it in payMaps and writes all of payMaps to preferences; getPayGiftParam
 * later reads the entry and can remove it. Status checks and unshipped-order queries run on new
 * threads, and some of them block the caller on a latch. showPayFailDialog offers a retry through
 * channels 11 and 10 when those are started.
 */
package app.config.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.inject.ServiceRegistry;
import app.sdk.callback.SwitchCallback;
import app.net.interceptor.HttpClient;
import app.base.singleton.Singleton;
import app.config.ByteStringCodec;
import app.config.Logger;
import app.config.MainThreadRunner;
import app.config.PrefsHelper;
import app.sdk.init.SdkBridge;
import app.tracking.model.ItemInfo;
import app.tracking.model.TaskInfo;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import com.valvavex.device.DeviceInfo;
import com.msifmi.GameSdk;
import com.solrazo.analytics.AnalyticsHub;
import com.plugin.base.BaseModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付入口。
 */
public class PayFacade extends Singleton {
	
	/**
	 * Receives the result of getUnshippedOrderListInThread, which calls it on that method's
	 * background thread, not on the caller's thread.
	 */
	public interface UnshippedCallback {
		/**
		 * count is 1 when orders were listed, 0 when the list was null or empty, and -1 when
		 * building the JSON failed; details is the JSON text for that case.
		 */
		public void onUnshipped(int count, String details);
	}

	/**
	 * In-memory cache of order parameter maps keyed by trade ID, mirrored to preferences.
	 * putPayMap and getPayGiftParam reload it from preferences whenever it is null or empty, so a
	 * cache emptied by removals is read back from storage on the next call.
	 */
	private HashMap<String, HashMap<String, String>> payMaps = new HashMap<String, HashMap<String, String>>();
	
	/**
	 * Parameters of the order being placed. Each full orderPay replaces this map, and
	 * clearOrderTempInfo and getPayGiftParam empty it. The trade-ID callbacks read this field when
	 * they run, not when they were registered, so a later orderPay or clear changes what gets
	 * saved for an earlier trade.
	 */
	private HashMap<String, String> orderTempInfo = new HashMap<String, String>();
	
	/**
	 * Set through setUnshippedCallback; stays null until then, and while it is null the results of
	 * getUnshippedOrderListInThread are dropped.
	 */
	private UnshippedCallback mUnshippedCallback = null;
	
	/**
	 * Packs one order's values into a fresh string map; every argument is stored as text under its
	 * own key. When discount is non-zero the price divided by discount, using integer division,
	 * goes under one key: price 600 with discount 2 stores "300", and price 5 with discount 2
	 * stores "2". A zero discount stores the raw price under a different key instead, which avoids
	 * division by zero. The discount itself is stored in both cases.
	 */
	private HashMap<String, String> buildPayParams(int itemId, int price, int payWay, String desc, String description, int discount, String unit, String userId) {
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 107) ,StringDecoder2.decodeText(new byte[] {}, 182));
		HashMap<String, String> param = new HashMap<String, String>();
		param.put(StringDecoder.decodeText(new byte[] {}, 225), itemId + "");
		param.put(StringDecoder2.decodeText(new byte[] {}, 7), price + "");
		param.put(StringDecoder2.decodeText(new byte[] {}, 252), unit);
		param.put(StringDecoder.decodeText(new byte[] {}, 178), payWay + "");
		param.put(StringDecoder.decodeText(new byte[] {}, 188), desc);
		param.put(StringDecoder2.decodeText(new byte[] {}, 161), description);
		if (discount != 0) {
			param.put(StringDecoder.decodeText(new byte[] {}, 199), price / discount + "");
		} else {
			param.put(StringDecoder.decodeText(new byte[] {}, 177), price + "");
		}
		param.put(StringDecoder.decodeText(new byte[] {}, 5), discount + "");
		param.put(StringDecoder.decodeText(new byte[] {}, 54), userId + "");
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 212) ,StringDecoder.decodeText(new byte[] {}, 40));
		return param;
	}

	/**
	 * Fetches the shared instance from the Singleton registry, keyed by this class, and casts it.
	 */
	public static PayFacade getInstance() {
		return (PayFacade) Singleton.getInstance(PayFacade.class);
	}
	
	/**
	 * Records a checked order with status 0 when success is 0 and status 1 for any other value. It
	 * prefers the ConfigSettings that UpdateManager already holds for the trade ID. If none
	 * exists, it builds a new one that carries the trade ID as its URL and a fixed path. Both
	 * variants go to PaymentManager.placeOrder.
	 */
	public void recordOrder(String tradeId, int success) {
		ConfigSettings config;
		if (success == 0) {
			config = UpdateManager.getInstance().getItemLegacy(tradeId);
			if (null != config) {
				config.setStatus(0);
				PaymentManager.obtainInstance().placeOrder(config);
			} else {
				ConfigSettings feeInfo = new ConfigSettings();
				feeInfo.setPath(StringDecoder2.decodeText(new byte[] {}, 121));
				feeInfo.setUrl(tradeId);
				feeInfo.setStatus(0);
				PaymentManager.obtainInstance().placeOrder(feeInfo);
				Logger.debugTrace(StringDecoder.decodeText(new byte[] {}, 77) ,StringDecoder.decodeText(new byte[] {}, 54));
			}
		} else {
			config = UpdateManager.getInstance().getItemLegacy(tradeId);
			if (null != config) {
				config.setStatus(1);
				PaymentManager.obtainInstance().placeOrder(config);
			} else {
				ConfigSettings feeInfo = new ConfigSettings();
				feeInfo.setPath(StringDecoder.decodeText(new byte[] {}, 201));
				feeInfo.setUrl(tradeId);
				feeInfo.setStatus(1);
				PaymentManager.obtainInstance().placeOrder(feeInfo);
				Logger.debugTrace(StringDecoder.decodeText(new byte[] {}, 225) ,StringDecoder.decodeText(new byte[] {}, 212));
			}
		}
	}
	
	public void activityOnActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		PaymentManager.obtainInstance().activityOnActivityResult(act, requestCode, resultCode, data);
	}

	public void activityOnCreate(Activity act) {
		PaymentManager.obtainInstance().activityOnCreate(act);
	}
	
	public void activityOnDestroy(Activity act) {
		PaymentManager.obtainInstance().activityOnDestroy(act);
	}

	public void activityOnNewIntent(Intent intent) {
		PaymentManager.obtainInstance().activityOnNewIntent(intent);
	}
	
	public void activityOnPause(Activity act) {
		PaymentManager.obtainInstance().activityOnPause(act);
	}
	
	public void activityOnResume(Activity act) {
		PaymentManager.obtainInstance().activityOnResume(act);
	}
	
	public void activityOnStart(Activity act) {
		PaymentManager.obtainInstance().activityOnStart(act);
	}
	
	public void applicationAttachBaseContext(Application app, Context baseContext) {
		PaymentManager.obtainInstance().applicationAttachBaseContext(app, baseContext);
	}
	
	public void applicationOnCreate(Application app) {
		PaymentManager.obtainInstance().applicationOnCreate(app);
	}

	/**
	 * Asks a remote service about one order on a new thread and returns at once. An empty orderId
	 * does nothing, and a null one throws NullPointerException on the length check.
	 */
	public void checkOrderId(final String orderId) {
		if (orderId.length() > 0) {
			Thread thread = new Thread() {
				public void run() {
					// The request URL is the value DeviceInfo.encryptPayload returns, followed by
					// the order ID wrapped in a JSON object and encoded with ByteStringCodec.
					String urlString = DeviceInfo.encryptPayload(StringDecoder2.decodeText(new byte[] {}, 171), StringDecoder.decodeText(new byte[] {}, 53));
					JSONObject headerQuery = new JSONObject();
					try {
						headerQuery.put(StringDecoder.decodeText(new byte[] {}, 11), orderId);
						urlString += ByteStringCodec.encode(headerQuery.toString());
						String s = new HttpClient().get(urlString).getBody();
						// An empty or missing response body records nothing, so the order keeps
						// whatever status it had.
						if (!TextUtils.isEmpty(s)) {
							JSONObject json = new JSONObject(s);
							// The outer checks must all pass before the inner JSON is parsed; if
							// any of them fails, the raw body is logged and the order is marked
							// with status 1.
							if (json.has(StringDecoder.decodeText(new byte[] {}, 181)) && json.getString(StringDecoder.decodeText(new byte[] {}, 20)).equalsIgnoreCase(StringDecoder2.decodeText(new byte[] {}, 25))
									&& json.has(StringDecoder2.decodeText(new byte[] {}, 101))) {
								JSONObject jsonOrderId = new JSONObject(json.getString(StringDecoder.decodeText(new byte[] {}, 183)));
								// Only a matching inner field records status 0; any other inner
								// content records status 1.
								if (jsonOrderId.has(StringDecoder2.decodeText(new byte[] {}, 74)) && jsonOrderId.getString(StringDecoder.decodeText(new byte[] {}, 37)).equalsIgnoreCase(StringDecoder.decodeText(new byte[] {}, 16))) {
									recordOrder(orderId, 0);
								} else {
									recordOrder(orderId, 1);
								}
								
							} else {
								Logger.debugTrace(StringDecoder.decodeText(new byte[] {}, 41) ,s);
								recordOrder(orderId, 1);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			};
			thread.start();
		}
	}
	
	public void clearOrderTempInfo() {
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 42) ,StringDecoder2.decodeText(new byte[] {}, 91));
		orderTempInfo.clear();
	}
	
	/**
	 * Blocks the calling thread until a worker thread has looked up the order in UpdateManager and
	 * turned five of its fields into a JSON string. Returns "" when no item exists for orderId.
	 * Returns null when JSON building fails or when the wait is interrupted before a value is set.
	 */
	public String consumeOrderLocked(final String orderId) {
		final CountDownLatch latch = new CountDownLatch(1);
		final String[] retVal = new String[1];
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json;
				try {
					TaskInfo itemInfo = UpdateManager.getInstance().fetchItem(orderId);
					if (null == itemInfo) {
						retVal[0] = "";
						// This early return still runs the finally block, so the latch is released
						// and the caller does not hang.
						return;
					} else {
						json = new JSONObject();
					}
					json.put(StringDecoder2.decodeText(new byte[] {}, 211), itemInfo.getTitle());
					json.put(StringDecoder.decodeText(new byte[] {}, 1), itemInfo.getNote());
					json.put(StringDecoder2.decodeText(new byte[] {}, 171), itemInfo.isEnabled());
					json.put(StringDecoder2.decodeText(new byte[] {}, 97), itemInfo.getCategory());
					json.put(StringDecoder2.decodeText(new byte[] {}, 117), itemInfo.getPriority());
					retVal[0] = json.toString();
					
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Counting down in finally releases the waiting caller on every path,
					// including the empty result and a JSON failure.
					latch.countDown();
				}
			}
		});
		thread.start();
		try {
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		String str = StringDecoder.decodeText(new byte[] {}, 145) + retVal[0];
		Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 171) ,str);
		return retVal[0];
	}
	
	/**
	 * Looks up the fee configuration of the channel that GameSdk reports as the default pay type;
	 * null when that channel is not found.
	 */
	public XmlConfigReader getDefaultFeeInfo() {
		int payMode = getDefaultPayType();
		return getFeeInfo(payMode);
	}

	public int getDefaultPayType() {
		return GameSdk.queryDefaultPayType();
	}
	
	/**
	 * Returns null when PaymentManager has no channel for payMode; otherwise returns the
	 * configuration reader of that channel.
	 */
	public XmlConfigReader getFeeInfo(int payMode) {
		BaseModule configReader = PaymentManager.obtainInstance().findChannel(payMode);
		if (configReader != null) {
			return configReader.getSdk();
		} else {
			return null;
		}
	}

	public int getMarketType() {
		return GameSdk.queryMarketType();
	}

	/**
	 * Returns the live map, not a copy, so changes made by the caller alter the pending order's
	 * parameters.
	 */
	public HashMap<String, String> getOrderTempInfo() {
		Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 162) ,StringDecoder.decodeText(new byte[] {}, 241));
		return orderTempInfo;
	}
	
	/**
	 * Looks up the stored parameters of a trade and returns null when the trade is unknown or
	 * preferences hold no map. The pending order parameters are always cleared first. With remove
	 * set, the entry is dropped and the rest of payMaps is written back to preferences, even when
	 * nothing is left.
	 */
	public HashMap<String, String> getPayGiftParam(String tradeId, boolean remove) {
		String log = StringDecoder.decodeText(new byte[] {}, 106) + tradeId;
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 186) ,log);
		orderTempInfo.clear();
		// Preferences are read only when the cache is null or empty; otherwise the in-memory map
		// is trusted as current.
		if (payMaps == null || payMaps != null && payMaps.isEmpty()) {
			payMaps = PrefsHelper.getNestedMap(StringDecoder2.decodeText(new byte[] {}, 209));
			Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 90) ,StringDecoder2.decodeText(new byte[] {}, 20));
			if (payMaps == null) {
				return null;
			}
		}
		HashMap<String, String> retVal = payMaps.get(tradeId);
		if (remove) {
			String log1 = StringDecoder.decodeText(new byte[] {}, 10) + tradeId;
			Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 19) ,log1);
			payMaps.remove(tradeId);
			// Each remaining entry is converted to a JSONObject because PrefsHelper.putMap stores
			// JSON values.
			HashMap<String, JSONObject> havingMap = new HashMap<String, JSONObject>();
			Set<String> keys = payMaps.keySet();
			for (String key : keys) {
				HashMap<String, String>datas = payMaps.get(key);
				JSONObject json = new JSONObject(datas);
				havingMap.put(key, json);
			}
			PrefsHelper.putMap(StringDecoder.decodeText(new byte[] {}, 209), havingMap);
		}
		String log2 = StringDecoder.decodeText(new byte[] {}, 23) + payMaps.size();
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 13) ,log2);
		return retVal;
	}
	
	public int getPayOperator() {
		return GameSdk.queryPayOperator();
	}

	/**
	 * Blocks the caller while a worker thread lists the items from UpdateManager as JSON. An empty
	 * or null list gives code -1 and an empty array; otherwise it gives code 200 and one object
	 * with seven fields per item, in list order. Returns null if JSON building fails or the wait
	 * is interrupted first.
	 */
	public String getUnshippedOrderList() {
		final CountDownLatch latch = new CountDownLatch(1);
		final String[] retVal = new String[1];
		
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject jsonSonny = new JSONObject();
				List<ItemInfo> dtoList = UpdateManager.getInstance().fetchList();
				try {
					if (dtoList == null || dtoList.size() == 0 ) {
						jsonSonny.put(StringDecoder2.decodeText(new byte[] {}, 121), -1);
						jsonSonny.put(StringDecoder.decodeText(new byte[] {}, 7), new JSONArray());
					} else {
						JSONArray jsonArray = new JSONArray();
						for (int i = 0; i < dtoList.size(); i ++) {
							JSONObject childJson = new JSONObject();
							childJson.put(StringDecoder2.decodeText(new byte[] {}, 185), dtoList.get(i).getMd5());
							childJson.put(StringDecoder.decodeText(new byte[] {}, 234), dtoList.get(i).getName());
							childJson.put(StringDecoder2.decodeText(new byte[] {}, 26), dtoList.get(i).getSize());
							childJson.put(StringDecoder.decodeText(new byte[] {}, 65), dtoList.get(i).getTag());
							childJson.put(StringDecoder.decodeText(new byte[] {}, 184), dtoList.get(i).getStatus());
							childJson.put(StringDecoder2.decodeText(new byte[] {}, 60), dtoList.get(i).getUrl());
							childJson.put(StringDecoder2.decodeText(new byte[] {}, 114), dtoList.get(i).getPath());
							jsonArray.put(i, childJson);
						}
						jsonSonny.put(StringDecoder2.decodeText(new byte[] {}, 212), 200);
						jsonSonny.put(StringDecoder2.decodeText(new byte[] {}, 254), jsonArray);
					}
					retVal[0] = jsonSonny.toString();
				} catch (JSONException e) {
					Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 230), StringDecoder.decodeText(new byte[] {}, 48) + e.toString());
				} finally {
					// Released in finally so a JSON failure cannot leave the caller waiting.
					latch.countDown();
				}
			}
		});
		thread.start();
		try {
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		String str = StringDecoder.decodeText(new byte[] {}, 141) + retVal[0];
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 129) ,str);
		return retVal[0];
	}
	
	/**
	 * Builds the same JSON listing as getUnshippedOrderList, but it does not block the caller and
	 * reports the result through mUnshippedCallback. The callback count is 0 for an empty list and
	 * 1 for a non-empty one, while the JSON itself carries -1 or 200.
	 */
	public void getUnshippedOrderListInThread() {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject jsonSonny = new JSONObject();
				List<ItemInfo> dtoList = UpdateManager.getInstance().fetchList();
				int code = 0;
				try {
					if (dtoList == null || dtoList.size() == 0 ) {
						jsonSonny.put(StringDecoder.decodeText(new byte[] {}, 30), -1);
						jsonSonny.put(StringDecoder2.decodeText(new byte[] {}, 190), new JSONArray());
						code = 0;
					} else {
						JSONArray jsonArray = new JSONArray();
						for (int i = 0; i < dtoList.size(); i ++) {
							JSONObject childJson = new JSONObject();
							childJson.put(StringDecoder2.decodeText(new byte[] {}, 91), dtoList.get(i).getMd5());
							childJson.put(StringDecoder.decodeText(new byte[] {}, 66), dtoList.get(i).getName());
							childJson.put(StringDecoder2.decodeText(new byte[] {}, 109), dtoList.get(i).getSize());
							childJson.put(StringDecoder2.decodeText(new byte[] {}, 123), dtoList.get(i).getTag());
							childJson.put(StringDecoder2.decodeText(new byte[] {}, 249), dtoList.get(i).getStatus());
							childJson.put(StringDecoder2.decodeText(new byte[] {}, 80), dtoList.get(i).getUrl());
							childJson.put(StringDecoder2.decodeText(new byte[] {}, 101), dtoList.get(i).getPath());
							jsonArray.put(i, childJson);
						}
						jsonSonny.put(StringDecoder.decodeText(new byte[] {}, 226), 200);
						jsonSonny.put(StringDecoder2.decodeText(new byte[] {}, 239), jsonArray);
						code = 1;
					}
				} catch (JSONException e) {
					// report an empty list with the failure code instead
					try {
						jsonSonny = new JSONObject();
						jsonSonny.put(StringDecoder2.decodeText(new byte[] {}, 162), -1);
						jsonSonny.put(StringDecoder2.decodeText(new byte[] {}, 72), new JSONArray());
						if (mUnshippedCallback != null) {
							mUnshippedCallback.onUnshipped(-1, jsonSonny.toString());
						}
					} catch (JSONException e1) {
					}
					// Returning here skips the success report below, so the callback is called
					// exactly once, with -1.
					return;
				}
				Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 25), StringDecoder.decodeText(new byte[] {}, 109) + jsonSonny.toString());
				if (mUnshippedCallback != null) {
					mUnshippedCallback.onUnshipped(code, jsonSonny.toString());
				}
			}
		});
		thread.start();
	}
	
	/**
	 * The calls from init through openMoreGame forward straight to PaymentManager and add no logic
	 * of their own.
	 */
	public void init(Context context) {
		PaymentManager.obtainInstance().init(context);
	}
	
	public boolean isCertificationed() {
		return PaymentManager.obtainInstance().isCertificationed();
	}
	
	public boolean isExitGame() {
		return PaymentManager.obtainInstance().isExitGame();
	}
	
	public boolean isMoreGame() {
		return PaymentManager.obtainInstance().isMoreGame();
	}
	
	public boolean openAppraise() {
		return PaymentManager.obtainInstance().openAppraise();
	}
	
	public void openCertification(PaymentManager.CertificationListener listener) {
		PaymentManager.obtainInstance().openCertification(listener);
	}
	
	public void openExitGame() {
		PaymentManager.obtainInstance().openExitGame();
	}
	
	public boolean openMarket(String pkgName) {
		return PaymentManager.obtainInstance().openMarket(pkgName);
	}

	public void openMoreGame() {
		PaymentManager.obtainInstance().openMoreGame();
	}

	/**
	 * Uses an empty label and lets the one-item lookup choose the pay way.
	 */
	public void orderPay(int itemId) {
		orderPay(itemId, "");
	}
	
	/**
	 * Fills flags with the default pay type from GameSdk and uses an empty label.
	 */
	public void orderPay(int itemId, int payWay) {
		orderPay(itemId, payWay, getDefaultPayType(), "");
	}

	/**
	 * Starts the order through GameSdk with an empty name.
	 */
	public void orderPay(int itemId, int payWay, int flags, String label) {
		GameSdk.launchOrder(itemId, payWay, flags, label, "");
	}
	
	public void orderPay(int itemId, int payWay, int flags, String label, String name) {
		GameSdk.launchOrder(itemId, payWay, flags, label, name);
	}
	
	/**
	 * Fills orderTempInfo from the arguments, adds a start time and reports an analytics event
	 * whose parameters include defaultMsg, which is used nowhere else. It then registers the
	 * trade-ID callback and starts the order through orderPay(itemId, accessKey), which passes
	 * accessKey on as the label.
	 */
	public void orderPay(int itemId, int payWay, int flags, String label, String name, int discount, String unit, String bucket, String accessKey, String defaultMsg) {
		Log.d(StringDecoder.decodeText(new byte[] {}, 142) ,StringDecoder.decodeText(new byte[] {}, 59));
		orderTempInfo = buildPayParams(itemId, payWay, flags, label, name, discount, unit, bucket);
		HashMap<String, String> orderParams = new HashMap<String, String>();
		orderParams.put(StringDecoder2.decodeText(new byte[] {}, 239), DeviceInfo.getAppVersionInfo());
		orderParams.put(StringDecoder2.decodeText(new byte[] {}, 236), DeviceInfo.getAppIdentifier());
		orderParams.put(StringDecoder.decodeText(new byte[] {}, 159), label);
		orderParams.put(StringDecoder.decodeText(new byte[] {}, 24), name);
		orderParams.put(StringDecoder2.decodeText(new byte[] {}, 23), payWay + "");
		orderParams.put(StringDecoder2.decodeText(new byte[] {}, 120), discount + "");
		orderParams.put(StringDecoder.decodeText(new byte[] {}, 34), bucket);
		orderParams.put(StringDecoder2.decodeText(new byte[] {}, 162), flags + "");
		orderParams.put(StringDecoder.decodeText(new byte[] {}, 224), unit);
		orderParams.put(StringDecoder.decodeText(new byte[] {}, 158), defaultMsg);
		// The start time in milliseconds is part of orderTempInfo, so putPayMap persists it with
		// the trade's other parameters.
		String _startTime = String.valueOf(System.currentTimeMillis());
		orderTempInfo.put(StringDecoder2.decodeText(new byte[] {}, 230), _startTime);
		AnalyticsHub.getInstance().event(SdkBridge.getDefault().getContext(), StringDecoder2.decodeText(new byte[] {}, 154), orderParams);
		// Registered before the order starts so that the callback is in place when the trade ID
		// arrives.
		setTradeIdListener(new PaymentManager.OrderCallback() {
			@Override
			public void onOrderCancel() {
			}
			
			@Override
			public void onOrderSuccess(ConfigSettings feeInfo) {
				final String tradeID = feeInfo.getUrl();
				String strLog = StringDecoder.decodeText(new byte[] {}, 238) + tradeID;
				Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 247) ,strLog);
				// Trade IDs of length 0 or 1 are ignored, and so is an empty orderTempInfo, for
				// example after clearOrderTempInfo or getPayGiftParam has run.
				if (tradeID != null && tradeID.length() > 1) {
					Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 3) ,StringDecoder.decodeText(new byte[] {}, 7));
					if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
						orderTempInfo.put(StringDecoder2.decodeText(new byte[] {}, 110), tradeID);
						String strLog1 = StringDecoder.decodeText(new byte[] {}, 19) + tradeID;
						Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 253) ,strLog1);
						PayFacade.this.putPayMap(tradeID, orderTempInfo);
					}
				}
			}
		});
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 188) ,StringDecoder2.decodeText(new byte[] {}, 67));
		orderPay(itemId, accessKey);
	}
	
	public void orderPay(int itemId, int payWay, String label) {
		orderPay(itemId, payWay, getDefaultPayType(), label);
	}
	
	/**
	 * Returns silently when there is no default fee configuration or when it has no item with this
	 * ID. Otherwise the item's code becomes the pay way.
	 */
	public void orderPay(int itemId, String label) {
		XmlConfigReader payParams = getDefaultFeeInfo();
		if (null == payParams) {
			return;
		}
		XmlConfigReader.ConfigItem payItemInfo = payParams.findItemById(itemId);
		if (null != payItemInfo) {
			orderPay(itemId, payItemInfo.getCode(), getDefaultPayType(), label);
		} else {
			return;
		}
	}

	/**
	 * Places an order from a string map. Every field is read under one key after a null check on
	 * another, with a fallback value when that check finds nothing. Numeric fields go through
	 * Integer.parseInt, so a present but non-numeric value throws NumberFormatException. The
	 * method writes version, label and possibly a description back into orderInfo, records
	 * orderTempInfo, registers the trade-ID callback and then submits a copy of orderInfo.
	 */
	public void orderPay(int itemId, HashMap<String, String> orderInfo) {
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 160) ,StringDecoder2.decodeText(new byte[] {}, 252));
		int index = Integer.parseInt(orderInfo.get(StringDecoder2.decodeText(new byte[] {}, 132)) == null ? StringDecoder.decodeText(new byte[] {}, 3) : orderInfo.get(StringDecoder.decodeText(new byte[] {}, 93)));
		String strLog = StringDecoder.decodeText(new byte[] {}, 109) + index;
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 246) ,strLog);
		int version = Integer.parseInt(orderInfo.get(StringDecoder2.decodeText(new byte[] {}, 209)) == null ? StringDecoder2.decodeText(new byte[] {}, 253) : orderInfo.get(StringDecoder2.decodeText(new byte[] {}, 231)));
		String strLog1 = StringDecoder.decodeText(new byte[] {}, 17) + version;
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 173) ,strLog1);
		int flags = Integer.parseInt(orderInfo.get(StringDecoder.decodeText(new byte[] {}, 244)) == null ? "" : orderInfo.get(StringDecoder.decodeText(new byte[] {}, 169)));
		String strLog2 = StringDecoder.decodeText(new byte[] {}, 43) + flags;
		Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 68) ,strLog2);
		String label = orderInfo.get(StringDecoder.decodeText(new byte[] {}, 26)) == null ? "" : orderInfo.get(StringDecoder.decodeText(new byte[] {}, 103));
		String strLog3 = StringDecoder2.decodeText(new byte[] {}, 135) + label;
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 33) ,strLog3);
		String name = orderInfo.get(StringDecoder.decodeText(new byte[] {}, 54)) == null ? "" : orderInfo.get(StringDecoder2.decodeText(new byte[] {}, 137));
		int discount = Integer.parseInt(orderInfo.get(StringDecoder.decodeText(new byte[] {}, 185)) == null ? StringDecoder.decodeText(new byte[] {}, 171) : orderInfo.get(StringDecoder.decodeText(new byte[] {}, 246)));
		String strLog4 = StringDecoder.decodeText(new byte[] {}, 149) + discount;
		Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 159) ,strLog4);
		String unit = orderInfo.get(StringDecoder.decodeText(new byte[] {}, 80)) == null ? "" : orderInfo.get(StringDecoder2.decodeText(new byte[] {}, 117));
		String strLog5 = StringDecoder.decodeText(new byte[] {}, 173) + unit;
		Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 253) ,strLog5);
		String bucket = orderInfo.get(StringDecoder.decodeText(new byte[] {}, 0)) == null ? "" : orderInfo.get(StringDecoder2.decodeText(new byte[] {}, 97));
		String strLog6 = StringDecoder2.decodeText(new byte[] {}, 155) + bucket;
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 60) ,strLog6);
		String accessKey = orderInfo.get(StringDecoder.decodeText(new byte[] {}, 176)) == null ? "" : orderInfo.get(StringDecoder2.decodeText(new byte[] {}, 190));
		String strLog7 = StringDecoder.decodeText(new byte[] {}, 27) + accessKey;
		Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 76) ,strLog7);
		String desc = orderInfo.get(StringDecoder.decodeText(new byte[] {}, 207)) == null ? "" : orderInfo.get(StringDecoder.decodeText(new byte[] {}, 91));
		String strLog8 = StringDecoder.decodeText(new byte[] {}, 245) + desc;
		Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 174) ,strLog8);
		String body = orderInfo.get(StringDecoder.decodeText(new byte[] {}, 146)) == null ? "" : orderInfo.get(StringDecoder2.decodeText(new byte[] {}, 1));
		String strLog9 = StringDecoder.decodeText(new byte[] {}, 189) + body;
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 226) ,strLog9);
		String token = orderInfo.get(StringDecoder2.decodeText(new byte[] {}, 86)) == null ? "" : orderInfo.get(StringDecoder.decodeText(new byte[] {}, 38));
		String strLog10 = StringDecoder.decodeText(new byte[] {}, 18) + token;
		Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 236) ,strLog10);
		String orderInfo1 = orderInfo.get(StringDecoder.decodeText(new byte[] {}, 33)) == null ? StringDecoder.decodeText(new byte[] {}, 179) : orderInfo.get(StringDecoder.decodeText(new byte[] {}, 56));
		String strLog11 = StringDecoder.decodeText(new byte[] {}, 4) + orderInfo1;
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 204) ,strLog11);
		String params = orderInfo.get(StringDecoder.decodeText(new byte[] {}, 44)) == null ? "" : orderInfo.get(StringDecoder.decodeText(new byte[] {}, 122));
		String strLog12 = StringDecoder.decodeText(new byte[] {}, 203) + params;
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 87) ,strLog12);
		
		// An itemId of 0 skips the fee lookup and keeps the version parsed from the map. Any other
		// itemId looks up the item by index, not by itemId.
		if (itemId == 0) {
			String strLog13 = StringDecoder.decodeText(new byte[] {}, 201) + itemId;
			Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 141) ,strLog13);
		} else {
			String strLog14 = StringDecoder2.decodeText(new byte[] {}, 144) + itemId;
			Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 185) ,strLog14);
			XmlConfigReader feeInfo = getDefaultFeeInfo();
			// When no default fee configuration exists, the order goes ahead with the parsed
			// values. An index that is missing from an existing configuration ends the call before
			// anything is recorded or submitted.
			if (null != feeInfo) {
				XmlConfigReader.ConfigItem itemInfo = feeInfo.findItemById(index);
				if (null != itemInfo) {
					version = itemInfo.getCode();
					String itemLabel = itemInfo.getLabel();
					orderInfo.put(StringDecoder2.decodeText(new byte[] {}, 22), version + "");
					orderInfo.put(StringDecoder2.decodeText(new byte[] {}, 14), itemLabel);
					
					// The item's own description is written into orderInfo only when the map
					// supplied none, so a description from the caller wins.
					if (desc == null || desc.length() <= 0) {
						String description = itemInfo.getDescription();
						orderInfo.put(StringDecoder2.decodeText(new byte[] {}, 137), description);
					}
				} else {
					Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 221) ,StringDecoder.decodeText(new byte[] {}, 117));
					return;
				}
			}
		}
		
		orderTempInfo = buildPayParams(index, version, flags, label, name, discount, unit, bucket);
		HashMap<String, String> orderParams = new HashMap<String, String>();
		orderParams.put(StringDecoder.decodeText(new byte[] {}, 95), DeviceInfo.getAppVersionInfo());
		orderParams.put(StringDecoder2.decodeText(new byte[] {}, 241), DeviceInfo.getAppIdentifier());
		orderParams.put(StringDecoder2.decodeText(new byte[] {}, 221), label);
		orderParams.put(StringDecoder.decodeText(new byte[] {}, 226), name);
		orderParams.put(StringDecoder.decodeText(new byte[] {}, 228), version + "");
		orderParams.put(StringDecoder.decodeText(new byte[] {}, 243), discount + "");
		orderParams.put(StringDecoder.decodeText(new byte[] {}, 45), bucket);
		orderParams.put(StringDecoder.decodeText(new byte[] {}, 102), flags + "");
		orderParams.put(StringDecoder.decodeText(new byte[] {}, 28), unit);
		orderParams.put(StringDecoder2.decodeText(new byte[] {}, 95), orderInfo1);
		
		// params is parsed as a string map and merged into the analytics parameters; the raw text
		// is also kept in orderTempInfo. A parse failure is only logged, so the order continues
		// without those extras.
		if (null != params && params.length() > 0) {
			try {
				HashMap<String, String> h = PrefsHelper.parseStringMap(params);
				orderParams.putAll(h);
				orderTempInfo.put(StringDecoder.decodeText(new byte[] {}, 94), params);
			} catch (Exception e) {
				String str = StringDecoder.decodeText(new byte[] {}, 185) + e.toString();
				Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 29) ,str);
			}
		}
		String _startTime = String.valueOf(System.currentTimeMillis());
		orderTempInfo.put(StringDecoder.decodeText(new byte[] {}, 92), _startTime);
		AnalyticsHub.getInstance().event(SdkBridge.getDefault().getContext(), StringDecoder2.decodeText(new byte[] {}, 117), orderParams);
		
		// Same trade-ID rule as the callback of the ten-argument orderPay: a trade ID longer than
		// one character saves a snapshot of orderTempInfo.
		setTradeIdListener(new PaymentManager.OrderCallback() {
			@Override
			public void onOrderCancel() {
			}
			
			@Override
			public void onOrderSuccess(ConfigSettings feeInfo) {
				final String tradeID = feeInfo.getUrl();
				if (tradeID != null && tradeID.length() > 1) {
					if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
						orderTempInfo.put(StringDecoder.decodeText(new byte[] {}, 47), tradeID);
						PayFacade.this.putPayMap(tradeID, orderTempInfo);
					}
				}
			}
		});
		
		// Copying into an Object map lets orderPay(Map) add an Integer pay type without touching
		// orderInfo.
		HashMap<String, Object> payParams = new HashMap<String, Object>(orderInfo);
		orderPay(payParams);
	}
	
	/**
	 * Submits the map to GameSdk as JSON. If the map has no pay-type key, the default pay type is
	 * added first, which changes the caller's map. A null map does nothing.
	 */
	public void orderPay(Map<String, Object> inMap) {
		if (null != inMap) {
			if (!inMap.containsKey(StringDecoder.decodeText(new byte[] {}, 190))) {
				Integer mode = getDefaultPayType();
				inMap.put(StringDecoder2.decodeText(new byte[] {}, 203), mode);
			}
			GameSdk.submitOrderJson(new JSONObject(inMap).toString());
		}
	}
	
	@SuppressWarnings("unchecked")
	public void putPayMap(String tradeId, HashMap<String, String> orderTempInfo) {
		Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 224) ,StringDecoder2.decodeText(new byte[] {}, 9));
		if (payMaps == null || payMaps != null && payMaps.isEmpty()) {
			Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 65) ,StringDecoder2.decodeText(new byte[] {}, 190));
			payMaps = PrefsHelper.getNestedMap(StringDecoder2.decodeText(new byte[] {}, 144));
			// When neither memory nor preferences hold a map, a new empty one is started.
			if (payMaps == null) {
				Logger.debugLog(StringDecoder2.decodeText(new byte[] {}, 76) ,StringDecoder2.decodeText(new byte[] {}, 87));
				payMaps = new HashMap<String, HashMap<String, String>>();
			} else {
				Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 145) ,StringDecoder2.decodeText(new byte[] {}, 28));
			}
		}
		Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 119) ,StringDecoder2.decodeText(new byte[] {}, 55));
		HashMap<String,String> temp = (HashMap<String, String>) orderTempInfo.clone();
		payMaps.put(tradeId, temp);
		HashMap<String, JSONObject> havingMap = new HashMap<String, JSONObject>();
		Set<String> keys = payMaps.keySet();
		for (String key : keys) {
			HashMap<String, String>datas = payMaps.get(key);
			JSONObject json = new JSONObject(datas);
			havingMap.put(key, json);
		}
		if (!havingMap.isEmpty()) {
			PrefsHelper.putMap(StringDecoder.decodeText(new byte[] {}, 134), havingMap);
		}
	}

	public void setCCertificationListener(PaymentManager.CertificationListener listener) {
		PaymentManager.obtainInstance().setCCertificationListener(listener);
	}

	public void setGameExitCallback(Runnable readyCallback) {
		PaymentManager.obtainInstance().setReadyCallback(readyCallback);
	}

	public void setOpenExitGameCallback(Runnable readyExitCallback) {
		PaymentManager.obtainInstance().setOpenExitGameCallback(readyExitCallback);
	}

	/**
	 * The result listener and the trade-ID listener go to GameSdk, not to PaymentManager.
	 */
	public void setPayResultCallback(PaymentManager.StatusListener listener) {
		GameSdk.setResultListener(listener);
	}
	
	public void setTradeIdListener(PaymentManager.OrderCallback listener) {
		GameSdk.setGameListener(listener);
	}
	
	public void setUnshippedCallback(UnshippedCallback callback) {
		mUnshippedCallback = callback;
	}
	
	/**
	 * Posts the call to the main thread, so it runs after this method returns.
	 */
	public void setvivoPrivilegeGame(final Runnable runnable) {
		MainThreadRunner.runOnMainThread(new Runnable() {
			public void run() {
				PaymentManager.obtainInstance().setvivoPrivilegeGame(runnable);
			}
		});
	}
	
	/**
	 * Calls onRetry on the switch callback registered in ServiceRegistry; when none is registered
	 * this does nothing.
	 */
	public void showApproveCommonDialog() {
		SwitchCallback cb = ServiceRegistry.switchCallback;
		if (cb != null) {
			cb.onRetry();
		}
	}

	/**
	 * Handles a failed payment through channels 11 and 10 of PaymentManager. With both channels
	 * started, a dialog lets the user retry through either one or close it. With one started, the
	 * order is relaunched through that channel at once without a dialog. With neither started,
	 * nothing happens: no dialog appears and the failure handling in the close listener never
	 * runs.
	 */
	public void showPayFailDialog(Context context, final ConfigSettings feeInfo) {
		final PromoDialog dialog = new PromoDialog(context);
		BaseModule op1 = PaymentManager.obtainInstance().findChannel(11);
		BaseModule op2 = PaymentManager.obtainInstance().findChannel(10);
		final String name = feeInfo.getPath();
		
		final HashMap<String, String> paramMap = ConfigSettings.toParamMap(feeInfo);
		dialog.setCloseListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the live order parameters. When they are not empty, a failure analytics
				// event is sent that combines app details, six stored fields and any extra params
				// kept as text.
				HashMap<String, String> tempInfo = PayFacade.this.getOrderTempInfo();
				if (tempInfo != null && !tempInfo.isEmpty()) {
					HashMap<String, String> statsInfo = new HashMap<String, String>();
					statsInfo.put(StringDecoder.decodeText(new byte[] {}, 220), DeviceInfo.getAppVersionInfo());
					statsInfo.put(StringDecoder2.decodeText(new byte[] {}, 31), DeviceInfo.getAppIdentifier());
					String obj = tempInfo.get(StringDecoder2.decodeText(new byte[] {}, 206));
					statsInfo.put(StringDecoder2.decodeText(new byte[] {}, 131), obj);
					obj = tempInfo.get(StringDecoder.decodeText(new byte[] {}, 161));
					statsInfo.put(StringDecoder2.decodeText(new byte[] {}, 42), obj);
					obj = tempInfo.get(StringDecoder2.decodeText(new byte[] {}, 92));
					statsInfo.put(StringDecoder2.decodeText(new byte[] {}, 148), obj);
					obj = tempInfo.get(StringDecoder.decodeText(new byte[] {}, 152));
					statsInfo.put(StringDecoder2.decodeText(new byte[] {}, 201), obj);
					obj = tempInfo.get(StringDecoder.decodeText(new byte[] {}, 234));
					statsInfo.put(StringDecoder.decodeText(new byte[] {}, 27), obj);
					obj = tempInfo.get(StringDecoder2.decodeText(new byte[] {}, 103));
					statsInfo.put(StringDecoder.decodeText(new byte[] {}, 254), obj);
					String desc = tempInfo.get(StringDecoder.decodeText(new byte[] {}, 196));
					if (desc != null && desc.length() > 0) {
						try {
							HashMap<String, String> h = PrefsHelper.parseStringMap(desc);
							statsInfo.putAll(h);
						} catch (Exception e) {
							String str = StringDecoder.decodeText(new byte[] {}, 84) + e.toString();
							Logger.debugLog(StringDecoder.decodeText(new byte[] {}, 140), str);
						}
					}
					AnalyticsHub.getInstance().event(SdkBridge.getDefault().getContext(), StringDecoder2.decodeText(new byte[] {}, 249), statsInfo);
				}
				// Status 2 marks the order as failed before PaymentManager handles the failure,
				// whether or not analytics was sent.
				feeInfo.setStatus(2);
				PaymentManager.obtainInstance().handleOrderFailure(feeInfo);
				dialog.dismiss();
			}
		});
		int count = 0;
		int channel = 0;
		if (op1 != null && op1.isStarted()) {
			count ++;
			// Each retry button gets its own ConfigSettings built from the failed order's
			// parameters, with version 2 and its channel number as priority, so the two buttons
			// differ only in channel.
			final ConfigSettings info = new ConfigSettings(paramMap);
			info.setVersion(2);
			channel = 11;
			info.setPriority(11);
			dialog.setPrimaryListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Map<String, Object> map = new HashMap<String, Object>();
					Integer version = info.getIndex();
					map.put(StringDecoder.decodeText(new byte[] {}, 143), version);
					Integer flags = info.getFlags();
					map.put(StringDecoder.decodeText(new byte[] {}, 21), flags);
					String label = name;
					map.put(StringDecoder2.decodeText(new byte[] {}, 95), label);
					Integer priority = info.getPriority();
					map.put(StringDecoder2.decodeText(new byte[] {}, 151), priority);
					String data = info.getLabel();
					map.put(StringDecoder.decodeText(new byte[] {}, 197), data);
					// Retries go through orderPay(Map), which adds the default pay type if the map
					// has no pay-type key.
					PayFacade.this.orderPay(map);
					
				}
			});
		}
		if (op2 != null && op2.isStarted()) {
			count ++;
			final ConfigSettings info = new ConfigSettings(paramMap);
			info.setVersion(2);
			channel = 10;
			info.setPriority(10);
			dialog.setSecondaryListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					Map<String, Object> map = new HashMap<String, Object>();
					Integer index = info.getIndex();
					map.put(StringDecoder.decodeText(new byte[] {}, 17), index);
					Integer flags = info.getFlags();
					map.put(StringDecoder2.decodeText(new byte[] {}, 212), flags);
					String label = name;
					map.put(StringDecoder2.decodeText(new byte[] {}, 84), label);
					Integer priority = info.getPriority();
					map.put(StringDecoder2.decodeText(new byte[] {}, 95), priority);
					String data = info.getLabel();
					map.put(StringDecoder.decodeText(new byte[] {}, 242), data);
					PayFacade.this.orderPay(map);
				}
			});
		}
		// channel holds the last started channel that was checked, so it is used only when exactly
		// one was started. For example, with only channel 11 started, count is 1 and channel is
		// 11, so the order is relaunched through 11.
		if (count > 1) {
			dialog.show();
		} else if (count == 1) {
			GameSdk.launchOrder(feeInfo.getIndex(), feeInfo.getFlags(), channel, feeInfo.getLabel(), feeInfo.getName());
		}
	}
}
