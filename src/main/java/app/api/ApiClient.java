package app.api;

import http.HttpClient;

/**
 * api.ApiClient (the app's one API client) under the name AppTask uses.
 */
public final class ApiClient {
    public static final HttpClient httpClient = api.ApiClient.client;

    public static api.ApiClient getInstance() {
        return api.ApiClient.getInstance();
    }

    public static String getClientData() {
        return api.ApiClient.getClientData();
    }
}
