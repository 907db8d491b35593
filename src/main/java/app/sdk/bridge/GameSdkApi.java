/*
 * An interface that declares only abstract method signatures, with no fields, constants or default
 * bodies, so it holds no state of its own and any implementing class must supply every member.
 * Callers get results in one of two ways: directly as a String, int, long or boolean, or not at
 * all from the void methods. A few of the void methods instead take an SdkBridge.AdStateCallback
 * or SdkBridge.ExitCallBack. Many names are overloaded by parameter list, so the compiler picks a
 * variant from the static argument types. The interface itself imposes no order of calls.
 */
package app.sdk.bridge;

import ad.slot.AdParam;
import java.io.BufferedInputStream;
import java.util.HashMap;

/**
 * Because no member has a body, adding a method here breaks every implementing class until it
 * defines that method.
 */
public interface GameSdkApi {

    /**
     * The flag is an int, not a boolean, so the interface does not limit it to two values.
     */
    void initGameConfig(int isTt);
    String getChannel();
    int getIsHarmonyOs();
    String getPrjid();
    String getLsn();
    String getAppid();
    String getAppKey();
    String getPkgName();
   int getMarketType();
    String getVerName();
   boolean isSupportExit();
   boolean isNewWbVer();
   boolean getAuditSwitch();
   void openQuestionnaire(String url);
    void openFeedback();
    /**
     * This overload is distinguished from the no-argument openFeedback by arity alone.
     */
    void openFeedback(String url);
    void openRank();
    void openActivityPage();

    void sumbitRankData(String rankId,int score,int level, int ext1, int ext2);
    void openAuth();
    void closeAccount();
    /**
     * The login-related methods here return void and hand their outcome to the callback, so the
     * caller has nothing to read when the call returns.
     */
    void login(int sexReq, SdkBridge.AdStateCallback callback);
    void loginAndGetUserInfo(int sexReq, SdkBridge.AdStateCallback callback);
    void getUserInfo(int sexReq, SdkBridge.AdStateCallback callback);
    int authState();
    void setNodeInfo(String nodeInfo);
    String getNativeData(String key);
    String getTasksActvitys();
    String getAssetsFileData(String fileName);
    String getAutoNodeInfo();
    void openAutoPos(String pos);
    void closeAutoPos(String pos);
    void openUserAgreementNoCompany();
    void applicationExit();
    void openExitGame();
    /**
     * This stores nothing in the interface, so the ExitCallBack is kept only if an implementation
     * keeps it.
     */
    void setExitCallBack(SdkBridge.ExitCallBack callback);
    void setForceUpdate(boolean enable);
    int getNetState();
    /**
     * paramExtra is typed as the concrete HashMap, so a caller holding another Map type must copy
     * it into a HashMap first; the same holds for every HashMap parameter below.
     */
    void notifyNotification(int msgId, String title, long delay, int style, HashMap<String,String> paramExtra);

    void onPageStart(String pageName);
    void onPageEnd(String pageName);

    void openInnerUrl(String url);
    boolean isExistModule(String className);
    void openClientCenter(String title, String versionCode, boolean useWeb);
    void setGameSystemUrl(String url);
    /**
     * Despite the get prefix, this returns void, unlike setSceneName below, so a scene name cannot
     * come back through this call's return value.
     */
    void getSceneName();
    boolean identityCardVerification(String cardId);
    boolean grantedPermission(String permission);
    void requestPermissions(String permission);
    void setSceneName(String sceneName);
    /**
     * The int result has no meaning fixed by the interface; each implementation defines its own
     * codes.
     */
    int openDeepLink(String param);
    void pullLaunchAppList(String name);
    void openNewIntegralActivity(String name);
    void openNewIntegralActivityV3(String name);

    void openMiniProgram(String name,String userName);
    String getImsi();
    String getImei();
    String getAndroidId();
    String getDnid();
    int getButtonType(int index);
    void checkOrderId(String orderId);
    /**
     * Like the other get-prefixed order and product methods here, this returns void, so any
     * fetched data must reach the caller some other way.
     */
    void getOrderData(String orderId);
    void getOrderDataV3(String orderId);
    void updateOrderState(String nOrderId);
    void updateOrderStateV3(String nOrderId);
    void getProdouctData();
    void getProdouctDataV3();
    void reportUserData(String userData);
    void reportUserGameInfo(String roleId, String roleName, int roleLevel, String serverId, String serverName,
                            String vipLevel, int power, int balance, String extra);
    void reportAbTestAction(String action);
    void reportBalance(int type, int balance);
    void reportPayResult(String orderId, int amount, int payType, int result);
    void openDialogWeb(String url, String title);
    boolean openNotificationSettings();

    void reportIntegral(String reportData);
    void getUserSysInfo(String sysInfo);
    void openCDKeyDialog();
    void openIntegralActivity();
    String getUpdateInfo();
    void hideUpdateWin();
    void openAppraise();
    void setLogFlag(boolean enable);
    boolean isBillingPointExist(String point);
    String wordFilter(String text);
    void wordFilterUpdate();
    void kafkaReport(int scene, String msgId);
    void share(HashMap<String,String> shareInfo);
    void pvpLogin(String openId,String openToken,String nickName);
    void pvpGameStart(String gameId);
    void pvpReceiveAward(String awardId);
    void pvpWithDrawList(int page, int pageSize);
    void pvpWithDraw(String coinType);
    void pvpBindWX(String openId,String openToken,String nickName);
    void pvpTicketReport(int state, int count);

    void getHbGroupMsg(int idx,String peer);
    void getChatList();
    void inviteLogin();
    void inviteGetRankInfo();
    void inviteBindWX(String openId, String openToken,String nickName, String coinType);
    void inviteVisit();
    void inviteShare();
    void inviteADReport(int flag);
    void invitePassReport(int index);
    void getInviteInfo();
    void getInviteDrawList(int index,int type);
    void getInviteDevoteList(int index,int type);
    /**
     * Amounts are float, which keeps about seven significant decimal digits; for example, 0.1f is
     * stored as 0.100000001490116..., so the value an implementation receives may differ slightly
     * from the decimal the caller wrote.
     */
    void inviteWithDraw(int index,float coins);
    void profileSignIn(String openId, String openToken);
    void profileSignOff();
    void openSurveyH5(String url);
    void openQuestionH5(String url);
    void getSurveyVerForNet();
    void getSurveyWinConfig();
    void getQuestionWinConfig();
    int getQuestionResState();
    int getSurveyResState();
    void getIntegralData();

    boolean redeemEnable();
    void getCashConfig();
    void netCashWXLogin(String openId, String openToken,String nickName, String coinType);
    void netCashBindAL(String userName);
    void netCashBindWX(String openId, String openToken,String nickName, String coinType);
    void netCashGetUserInfo(String openId, String openToken);
    void netCashAwardCoins(int isVideo);
    void netCashWithdraw(String param, int isSecond, float amount);
    void netCashGetRecordRequire(String param);
    void netCashCustomWithDraw(String param, float amount);
    void netCashGetCoins();
    void netCashGetRequireWithDraw(String param, String coinType, float amount);
    void netCashEnterWallet();
    void netCashGetNewWithDraw(String param, String coinType, float amount);
    void netCashQuickAward(int times, String coinType, int isVideo);
    void netCashWithDrawCoins(String param,int index, float amount);
    void netCashLogin();
    void netCashGetWithDrawConfig();
    void netCashLimitWithdraw(String param,int index, float amount);
    void netCashGetPiggly();
    void netCashGetPigglyInfo();


    /**
     * This overload and the next differ only in the tenth parameter, HashMap versus String, so
     * passing a bare null literal there makes the call ambiguous and it will not compile without a
     * cast.
     */
    void gameSystemLogin(int openType, String openId, String oKey, String name,
                         String nickName, int sex, int age, int level,int vipLevel, HashMap<String, String> hashMap
            , String extend1, String extend2, String extend3);
    void gameSystemLogin(int openType, String openId, String oKey, String name,
                         String nickName, int sex, int age, int level,int vipLevel, String role
            , String extend1, String extend2, String extend3);
    /**
     * The sixth parameter is a String here and a HashMap in the next overload, so a bare null in
     * that position is likewise ambiguous.
     */
    void gameSystemReport(int type, String order, int amount, int balance, int armLevel, String game, String ext1, String ext2);
    void gameSystemReport(int type, String order, int amount, int balance, int armLevel, HashMap<String, String> hashMap, String ext1, String ext2);
    void gameSystemBind(String openId, String openToken, String nickName, String access, String coinType, int bindType);


    void openPrivacyPolicy();
    void openUserAgreement();
    void openUserAgreementByWeb();
    void openWxCustomer(String url, String openId, SdkBridge.AdStateCallback adCallback);

    /**
     * Among the one-argument orderPay overloads, an int literal binds to orderPay(int), a String
     * to orderPay(String), and a bare null matches both the String and HashMap versions, which is
     * a compile error.
     */
    void orderPay(HashMap<String, String> hashMap);
    void orderPay(boolean freeFlag, String item);
    void orderPay(String item);
    void orderPay(int item);
    /**
     * This four-argument form and the three-argument form below share leading int types, so arity
     * alone picks between them; dropping asset_type silently selects the other overload.
     */
    void orderPay(int asset_num, int asset_type, int asset_price, String currency);
    void orderPay(int asset_num, int asset_price, String currency);
    void orderPay(int asset_num, String item);
    void orderPayWithType(int item, int asset_num, int pe, String paySafeNo);
    void setAuthForceClose(boolean forceClose);

    boolean isMoreGameBtn();
    void openMoreGame();
    /**
     * This is the only member that depends on ad.slot.AdParam, which is why that import exists.
     */
    boolean isSameAdParam(AdParam mCurrentAdParam);
    void showToast(String tips);
    void shockPhone();
    void shockPhoneTime(long milliseconds);
    void cashMoney(int state, String status, String url, float times, int remain);
    boolean isSupportSocialAgent(int flag);
    String getXyxConfigString();
    void requestXyxConfig(String param);
    void openAd(String adName);
    /**
     * The four int banner arguments are positional and all the same type, so the compiler cannot
     * catch swapped width and height.
     */
    void openAd(String adName,int banner_left,int banner_bottom,int banner_width,int banner_height);
    void openUrl(String adName);
    void openMarket(String pkg);
    void openMarketPlus(String pkg,String url);
    void downloadApp(String urls);
    void closeAd(String adName);
    String getAdPositionParam(String adName, String key);
    void updateADCfg();
    boolean getConsumeOrderSwitch();
    void setConsumeOrderSwitch(boolean flag);
    String getBuyChannel();
    String getBuyUserId();
    String getSignature();
    void replenishmentPayOrder();
    /**
     * Unlike the void order methods, this returns a String, so the caller receives the outcome
     * directly.
     */
    String consumePayOrder(String orderId);
    void setDomainType(int flag);
    boolean isPayReady();
    int getDefaultPayType();
    String getDefaultFeeItem(int item);
    String getDefaultFeeInfo();
    String getFeeItemByTypeAndId(int item, int num);
    String getFeeInfoByType(int tp);
    int getChargeStatus();
    void setTjParameter(String userId);
    void setTrackArtifact(String artifact);
    /**
     * As with orderPay, TJCustomEvent(name, null) cannot choose between the HashMap and String
     * overloads without a cast.
     */
    void TJCustomEvent(String eventName);
    void TJCustomEvent(String eventName, HashMap<String, String> extra);
    void TJCustomEvent(String eventName, String extra);
    void TJEventValue(String eventName, HashMap<String, String> extra,int num);
    void TJPay(double coin, double cash, int type);
    /**
     * orderId is an int here, while the other payment methods take it as a String, so callers must
     * convert between the two forms.
     */
    void TJPayAndBuy(double coin, String ccy, int type, double cash, int orderId);
    void TJChargeResult(String category);
    /**
     * This takes twelve positional arguments with repeated String and int types; reordering
     * same-typed arguments still compiles, so call sites must follow this exact order.
     */
    void TJPayResult(String orderId,int amount,String ccy,int payType, String payName,int coin,String goodName,String goodId,int inAmount,String item,String value,int IapId);
    void TjPayCharge(HashMap<String, String> extra,String orderId,int amount,String ccy,int payType);
    void openYsAd(String ysAd,int adType,int setFirstScreen,int setFullScreen);
    void openYsAdLimitSize(String ysAd,int adType,int setFirstScreen,int setFullScreen,int maxWidth,int maxHeight);
    boolean isAdTypeExist(String ysAd);
    int getBannerHeight(String ysAd);
    void xyxAdClickExposure(boolean front, String url);
    boolean isAdReady(String ysAd);

    void getBlackConfig(String appName);

    void getMailConfig(String appName);
    void bonus(double itemId,int price);
    /**
     * The two bonus overloads differ in both arity and first-parameter type, so bonus(1.0, 5) and
     * bonus("id", 1, 2.0, 3) each resolve unambiguously.
     */
    void bonus(String orderId,int num,double price,int type);
    void getDhmInfo(String appName);
    void showMsgAD(String url,String msg);
    void failLevel(String level,String ext);
    void finishLevel(String level,String ext);
    void startLevel(String level);
    /**
     * This returns void, while getUnshippedOrderList below returns the list as a String; callers
     * needing the data directly must use the latter.
     */
    void getUnshippedOrderListInThread();
    void getLostOrderData();
    void getLostOrderDataV3();
    /**
     * orderPay(int, null) is ambiguous with orderPay(int, String) above, since null fits both the
     * String and HashMap second parameters.
     */
    void orderPay(int item, HashMap<String, String> paySafeNo);
     void setHideAdFlag(int useListener);
    int getHideAdFlag();

    void buy(String orderId,int num,double price);
    void use(String orderId,int num,double price);
    int getCurBatteryLev();
    int getMusicVolume();
    String getOpenGLVersion();
    void OpenWebGLGame(String webUrl);


    void pvpAdReport(int i);

     void exposure(String gameSystem, String s1);

    String getUnshippedOrderList();
    String getAppName();
    String getUuid();
    String getWifiSSID();

    void setGameName(String packName);
    boolean isAdBeOpenInLevel(String tiktokad_wideVideo, int level);
    boolean CDKeyIsSupport();
    String nativeGetConfigString();
    void useCDKey(String code);
    /**
     * An int second argument selects this overload over orderPay(int, String), so a numeric level
     * must not be passed as text.
     */
    void orderPay(int amount, int level);
    /**
     * The result is a long, so storing it in an int would truncate values above 2147483647.
     */
    long getElapsedRealtime();
    int getGiftCtrlFlagUse(int flag);
    void showPayFailDialog();
    void setPayWxFirst();
    void setPayZfbFirst();
    void certification(String phoneNum, String customerId);
    int getVideoLimitOpenNum();
    String getConfigValue(String default_payMode);
    String getConfigVigameValue(String default_payMode);
    String getCustomSwitch(String key);
    String getRedPacketSwitch();
    String getOaid();
    void gameHolidays();
    /**
     * This is the only member taking a stream, and the reason java.io.BufferedInputStream is
     * imported; the interface does not state whether the stream is closed, so callers should not
     * rely on either.
     */
    String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream);
    void getWeChatInfo(int flag);

    void closeMSGAD(String tiktokad_wideVideo);

    void openActivityWeb(String name, String options);
    void openActivityNotice();
    void orderPay(int item, int amount, String cur, String origPrice, int price, String paySafeNo, String itemName, String errorStr);
    /**
     * This differs from the previous overload only by the trailing extra String, so adding or
     * omitting that argument switches overloads.
     */
    void orderPay(int item, int amount, String cur, String origPrice, int price, String paySafeNo, String itemName, String errorStr, String extra);

    void getVerForNet();
    void getReportUserData();
    void getNodeInfo();

    String getLaunchOption();
    void setAccountId(String appId);

    void openDB();
}
