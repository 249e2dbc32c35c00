package app.api;

import http.HttpClient;

/**
 * Hands on to api.ApiClient, the app's API client: its HTTP client, instance and client data.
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
