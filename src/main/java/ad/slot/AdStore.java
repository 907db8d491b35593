package ad.slot;

import java.util.concurrent.ConcurrentHashMap;

/** The ads the engine's native layer saved, by its id: each one's JSON, its {@link AdParam} and its state. */
public final class AdStore {
    private static final AdStore INSTANCE = new AdStore();

    private final ConcurrentHashMap<Integer, String> contents = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, AdParam> ads = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, Integer> states = new ConcurrentHashMap<>();

    public static AdStore getInstance() {
        return INSTANCE;
    }

    public void init() {
        contents.clear();
        ads.clear();
        states.clear();
    }

    public void saveAd(int id, String json, AdParam adParam) {
        contents.put(id, json);
        if (adParam != null) {
            ads.put(id, adParam);
        } else {
            ads.remove(id);
        }
    }

    public void setState(int id, int state) {
        states.put(id, state);
        AdParam adParam = ads.get(id);
        if (adParam != null) {
            adParam.setState(state);
        }
    }
}
