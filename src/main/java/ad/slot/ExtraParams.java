package ad.slot;

/** A request to load an ad source: the source's parameter and the name of the plugin that loads it. */
public class ExtraParams {
    public String first;
    public String second;

    public ExtraParams(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
