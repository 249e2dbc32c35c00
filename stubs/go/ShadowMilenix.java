package go;

import milenix.milenix.Milenix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

import stubserver.StubServer;

/**
 * Stand-in for the Go library (libgojni) behind milenix.milenix.Milenix's native methods, as a
 * Robolectric shadow (listed in robolectric.properties). Each call does what the Go library did:
 * it asks the server, here the stub server (stubs/stubserver), with a form POST to
 * &lt;base&gt;milenix/&lt;call&gt;, and returns the reply text. Natives not listed here answer
 * Robolectric's defaults (null, 0).
 */
@Implements(Milenix.class)
public class ShadowMilenix {

    /** The real static block loads libgojni through go.Seq; there is none on the host. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** {"genres":[{type,name}]}, or {"code":-253} when the device clock is more than three days off. */
    @Implementation
    protected static String getAllGenre() {
        return call("getAllGenre", "time", String.valueOf(Instant.now().toEpochMilli()));
    }

    /** {"movies":[...]} plus the 32-character signature; a short "code":"1" reply when sign is unchanged. */
    @Implementation
    protected static String getMovies500(String sign) {
        return call("getMovies500", "sign", sign);
    }

    @Implementation
    protected static String getSeries500(String sign) {
        return call("getSeries500", "sign", sign);
    }

    /** {"code":1,"reData":{descriptionEn,casts,imgLarge}}. */
    @Implementation
    protected static String getMovieInfo500(String contentId) {
        return call("getMovieInfo500", "contentId", contentId);
    }

    /** {"seasons":[{contentId,seasonIndex}],"episodes":[{seasonId,contentId,episodeIndex,name,lastUpdateTime}]}. */
    @Implementation
    protected static String getSeriesDetails100(String contentId, String token) {
        return call("getSeriesDetails100", "contentId", contentId, "token", token);
    }

    /** {"series":{descriptionEn,casts,imgLarge},"episodes":[{contentId,seasonIndex,episodeIndex,name}]}. */
    @Implementation
    protected static String getSeriesDetails500(String contentId) {
        return call("getSeriesDetails500", "contentId", contentId);
    }

    /**
     * The play list (HLS) of the title whose contentId is page: {"code":1,"url","videos":[...],
     * "subtitles":[...]}; channel caps the chosen bandwidth, id names a video to choose.
     */
    @Implementation
    protected static String start500(String token, String page, long channel, String id, long json) {
        return call("start500", "token", token, "page", page, "channel", String.valueOf(channel), "id", id,
                "json", String.valueOf(json));
    }

    /** The play list (DASH) of the title whose contentId is page, same shape as start500. */
    @Implementation
    protected static String start100(String token, String page, long channel, String id, String u) {
        return call("start100", "token", token, "page", page, "channel", String.valueOf(channel), "id", id, "u", u);
    }

    /** POSTs the fields (name, value, ...) to <base>milenix/<name> and returns the reply, or a code -1 reply. */
    private static String call(String name, String... fields) {
        String base = StubServer.baseUrl();
        if (base == null) {
            return "{\"code\":-1,\"msg\":\"the stub server is not started\"}";
        }
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], StandardCharsets.UTF_8));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(base + "milenix/" + name).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return "{\"code\":-1,\"msg\":\"" + e.getClass().getSimpleName() + "\"}";
        }
    }
}
