/*
 * Callback for a Throwable from a thread, with a shared default.
 */
package executor;

import app.net.ApiClient;

public interface ThreadExceptionHandler {
    void handleException(Throwable t);

    public static final ApiClient DEFAULT = new ApiClient(18, 0);
}
