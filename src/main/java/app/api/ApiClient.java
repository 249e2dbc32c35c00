package app.api;

import okhttp3.OkHttpClient;

/**
 * Hands on to api.ApiClient, the app's API client: its HTTP client, instance and client data.
 */
public final class ApiClient {
    public static final OkHttpClient httpClient = api.ApiClient.httpClient;

    public static api.ApiClient getInstance() {
        return api.ApiClient.getInstance();
    }

    public static String getClientData() {
        return api.ApiClient.getClientData();
    }
}
