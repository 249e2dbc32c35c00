package app.player;

import android.text.TextUtils;

import com.cybenix.bean.Movie;

public final class ApiConfig {

    public String baseUrl;
    public String sourceName;
    public int sourceIndex;
    public static ApiConfig instance;
    public Movie movie;
    public String categoryName;
    public String title;

    public final String getApiUrl(String str) {
        return TextUtils.isEmpty(this.baseUrl) ? null : this.baseUrl + "api/" + str + ".htm";
    }

    public static ApiConfig getInstance() {
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {
                    instance = new ApiConfig();
                }
            }
        }
        return instance;
    }
}
