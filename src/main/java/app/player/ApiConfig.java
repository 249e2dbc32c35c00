package app.player;

import android.text.TextUtils;

import com.cybenix.bean.Movie;

public final class ApiConfig {

    public String baseUrl;
    public String sourceName;
    public int sourceIndex;
    public static ApiConfig instance;
    /** Also the one instance: setting one to null makes the next getInstance() start afresh. */
    public static ApiConfig cache;
    public static ApiConfig current;
    /** The device licence from NativeLib.getSystemInfo ("-1" when there is none). */
    public String deviceAuthSN;
    public Movie movie;
    public String categoryName;
    public String title;

    public final String getApiUrl(String action) {
        return TextUtils.isEmpty(this.baseUrl) ? null : this.baseUrl + "api/" + action + ".htm";
    }

    public final String buildUrl(String action) {
        return getApiUrl(action);
    }

    public static ApiConfig getInstance() {
        if (instance == null || cache == null || current == null) {
            synchronized (ApiConfig.class) {
                if (instance == null || cache == null || current == null) {
                    instance = cache = current = new ApiConfig();
                }
            }
        }
        return instance;
    }
}
