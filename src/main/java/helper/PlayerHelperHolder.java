package helper;

/** Holds the one PlayerHelper. */
public final class PlayerHelperHolder {
    public static final PlayerHelper INSTANCE = new PlayerHelper();
}
