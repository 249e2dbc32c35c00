package app.loading;

/** Read by PlayerListener only to load this class before the loading dialog is dismissed. */
public final class LoadingSetup {
    public static int flag;
}
