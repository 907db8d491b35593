package app.config.util;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.plugin.base.BaseModule;

import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The pay core: the pay channels named in the app's {@link #CHANNELS_ASSET}, the orders handed to them
 * and their results handed on to the game, and the total the player has paid.
 */
public class PaymentManager {

    public static final String CHANNELS_ASSET = "pay_channels.xml";

    private static final String PREFS = "pay_orders";
    private static final String KEY_TOTAL_CENTS = "paid_total_cents";
    private static final String USAGE_PREFS = "pay_usage";

    /** Results of the orders the channels took, and channels that became available. */
    public interface StatusListener {
        void onOrderAdded(ConfigSettings config);

        void onChannelAdded(BaseModule channel);
    }

    /** An order was given its order id (or cancelled before). */
    public interface OrderCallback {
        void onOrderCancel();

        void onOrderSuccess(ConfigSettings config);
    }

    /** Results of orders checked again with the server (paid or not). */
    public interface OrderHandler {
        void onOrder(ConfigSettings config);
    }

    public interface CertificationListener {
        void onCertification(boolean certified);
    }

    private static final PaymentManager INSTANCE = new PaymentManager();

    private final List<BaseModule> channels = new ArrayList<>();
    private Application application;
    private Activity activity;
    private StatusListener statusListener;
    private OrderCallback orderCallback;
    private OrderHandler orderHandler;
    private CertificationListener certificationListener;
    private Runnable readyCallback;
    private Runnable openExitGameCallback;
    private UsageLimiter usageLimiter;

    public static PaymentManager obtainInstance() {
        return INSTANCE;
    }

    /** Loads the channels the app names and starts those that are available. */
    public void init(Context context) {
        application = (Application) context.getApplicationContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        usageLimiter = new UsageLimiter(USAGE_PREFS);
        channels.clear();
        try (InputStream in = context.getAssets().open(CHANNELS_ASSET)) {
            NodeList names = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getDocumentElement().getElementsByTagName("channel");
            for (int i = 0; i < names.getLength(); i++) {
                try {
                    Object channel = Class.forName(names.item(i).getTextContent().trim()).newInstance();
                    if (channel instanceof BaseModule) {
                        channels.add((BaseModule) channel);
                    }
                } catch (Exception ignored) {
                    // a channel whose SDK is not in this build is left out
                }
            }
        } catch (Exception e) {
            return;
        }
        for (BaseModule channel : new ArrayList<>(channels)) {
            channel.isAvailable(context);
        }
    }

    public BaseModule findChannel(int id) {
        for (BaseModule channel : channels) {
            if (channel.getSdkVersion() == id) {
                return channel;
            }
        }
        return null;
    }

    private BaseModule defaultChannel() {
        for (BaseModule channel : channels) {
            if (channel.isStarted()) {
                return channel;
            }
        }
        return null;
    }

    public int getDefaultPayType() {
        BaseModule channel = defaultChannel();
        return channel == null ? -1 : channel.getSdkVersion();
    }

    public int getPayOperator() {
        BaseModule channel = defaultChannel();
        return channel == null ? -1 : channel.getChannelId();
    }

    /**
     * Gives the order an id and hands it to the channel it names; a channel not ready answers -2, an order
     * over the player's spending quota is refused (1) with the quota dialog.
     */
    public void pay(ConfigSettings config) {
        if (config.getUrl().isEmpty()) {
            config.setUrl(UUID.randomUUID().toString().replace("-", ""));
        }
        BaseModule channel = findChannel(config.getPriority());
        if (channel == null || !channel.isStarted()) {
            config.setStatus(-2);
            notifyOrderResult(config);
            return;
        }
        if (usageLimiter != null && (usageLimiter.checkQuota(config.getFlags()) || usageLimiter.checkDailyLimit()
                || usageLimiter.checkMonthlyLimit())) {
            config.setStatus(1);
            notifyOrderResult(config);
            return;
        }
        if (orderCallback != null) {
            orderCallback.onOrderSuccess(config);
        }
        channel.handleRequest(activity, config);
    }

    /** A channel's answer to an order: a paid order adds to the paid total; the game is told. */
    public void notifyOrderResult(ConfigSettings config) {
        if (config.getStatus() == 0 && application != null) {
            SharedPreferences prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit().putLong(KEY_TOTAL_CENTS, prefs.getLong(KEY_TOTAL_CENTS, 0L) + config.getFlags()).apply();
            UpdateManager.getInstance().record(config);
            if (usageLimiter != null) {
                usageLimiter.recordUsage(config);
            }
        }
        if (statusListener != null) {
            statusListener.onOrderAdded(config);
        }
    }

    public void handleOrderFailure(ConfigSettings config) {
        notifyOrderResult(config);
    }

    public void placeOrder(ConfigSettings config) {
        if (orderHandler != null) {
            orderHandler.onOrder(config);
        }
    }

    public void notifyStatusListener(BaseModule channel) {
        if (statusListener != null) {
            statusListener.onChannelAdded(channel);
        }
    }

    /** What the player has paid so far, in yuan. */
    public double getChannelTotal() {
        if (application == null) {
            return 0;
        }
        return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_TOTAL_CENTS, 0L) / 100.0;
    }

    public void notifyChannelPayment(String openId, String userName, int level, String serverName, String serverId,
                                     String roleId, int vipLevel, int balance, String currencyName) {
        // no channel of this build takes the player's game info
    }

    public Application getApplication() {
        return application;
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public void setOrderCallback(OrderCallback callback) {
        orderCallback = callback;
    }

    public void setOrderHandler(OrderHandler handler) {
        orderHandler = handler;
    }

    public void setCCertificationListener(CertificationListener listener) {
        certificationListener = listener;
    }

    /** No channel of this build certifies the player: the answer stays "not certified". */
    public boolean isCertificationed() {
        return false;
    }

    public void openCertification(CertificationListener listener) {
        setCCertificationListener(listener);
        if (certificationListener != null) {
            certificationListener.onCertification(isCertificationed());
        }
    }

    public void setReadyCallback(Runnable callback) {
        readyCallback = callback;
    }

    public void setOpenExitGameCallback(Runnable callback) {
        openExitGameCallback = callback;
    }

    /** No channel of this build has an exit page: the game's own exit runs. */
    public boolean isExitGame() {
        return false;
    }

    public void openExitGame() {
        if (openExitGameCallback != null) {
            openExitGameCallback.run();
        } else if (readyCallback != null) {
            readyCallback.run();
        }
    }

    public boolean isMoreGame() {
        return false;
    }

    public void openMoreGame() {
    }

    public boolean openMarket(String pkgName) {
        Context context = activity != null ? activity : application;
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public boolean openAppraise() {
        return application != null && openMarket(application.getPackageName());
    }

    public void setvivoPrivilegeGame(Runnable runnable) {
    }

    public void applicationAttachBaseContext(Application app, Context baseContext) {
        application = app;
    }

    public void applicationOnCreate(Application app) {
        application = app;
    }

    public void activityOnCreate(Activity act) {
        activity = act;
    }

    public void activityOnStart(Activity act) {
    }

    public void activityOnResume(Activity act) {
        activity = act;
    }

    public void activityOnPause(Activity act) {
    }

    public void activityOnNewIntent(Intent intent) {
    }

    public void activityOnActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
    }

    public void activityOnDestroy(Activity act) {
        if (activity == act) {
            activity = null;
        }
    }
}
