package app.config;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public int getMinValue() {
        return Math.min(first, second);
    }

    public int getMaxValue() {
        return Math.max(first, second);
    }
}
