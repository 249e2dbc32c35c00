package click;

/** Settings of a MultiClickChecker: clickCount presses within intervalMillis, counting from startCount. */
public final class ClickConfig {
    public int startCount;
    public long intervalMillis;
    public int clickCount;
}
