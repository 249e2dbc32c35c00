/*
 * Both fields name one shared LoadingController, hence one dialog and one timer.
 */
package app.loading;

public abstract class LoadingHolder {
    public static final LoadingController controller = new LoadingController();
    public static final LoadingController instance = controller;
}
