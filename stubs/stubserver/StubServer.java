package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The stub server: stands for the app's backend, the catalogue and play service that the Go
 * library (milenix) fetched from, the media and images they point at, the update download, and
 * the geo/time lookup (UDP) that app.media.MediaHelper.sendUdpQuery asks. Every answer is
 * computed from the request, the server's clock and its data file (stubs/stubserver/data.json).
 * The licence, trial, sign-in and account gates refuse every time. Reports the app sends are kept
 * in memory, printed, and appended to a log file. See the README's "Stub server" section.
 *
 * <p>Settings (system property, else environment variable, else default):
 * stub.server / STUB_SERVER host:port (default 127.0.0.1:0 = a free port; after start the
 * property holds the real one), stub.country / STUB_COUNTRY (US), stub.clockOffset /
 * STUB_CLOCK_OFFSET (0; ms, or with s/m/h/d), stub.data / STUB_DATA (the data file),
 * stub.reports / STUB_REPORTS (the report log file). Country, clock offset and data file are read
 * on every request.
 */
public final class StubServer {
    private static final String LIVE = "stub.server.live";
    private static final long THREE_DAYS = 259200000L;

    private static HttpServer http;
    private static DatagramSocket udp;
    private static final List<Map<String, String>> REPORTS = Collections.synchronizedList(new ArrayList<>());
    private static JSONObject data;
    private static String dataKey;

    private StubServer() {}

    /** Runs the server on its own until the process is ended. */
    public static void main(String[] args) throws Exception {
        System.out.println("stub server at " + start());
        Thread.currentThread().join();
    }

    /**
     * Starts the server if this JVM has none yet and answers its base URL ("http://host:port/").
     * Safe to call again, from any test or class loader.
     */
    public static synchronized String start() {
        if (System.getProperty(LIVE) != null) {
            return baseUrl();
        }
        String[] hostPort = setting("stub.server", "STUB_SERVER", "127.0.0.1:0").split(":");
        try {
            InetAddress host = InetAddress.getByName(hostPort[0]);
            http = HttpServer.create(new InetSocketAddress(host, Integer.parseInt(hostPort[1])), 16);
            http.createContext("/", StubServer::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            int port = http.getAddress().getPort();
            udp = new DatagramSocket(new InetSocketAddress(host, port));
            Thread t = new Thread(StubServer::serveUdp, "stub-server-udp");
            t.setDaemon(true);
            t.start();
            System.setProperty("stub.server", hostPort[0] + ":" + port);
            System.setProperty(LIVE, "true");
            return baseUrl();
        } catch (IOException e) {
            throw new IllegalStateException("stub server: cannot listen on " + String.join(":", hostPort), e);
        }
    }

    /** Stops the server, if this class started it. */
    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            udp.close();
            http = null;
            udp = null;
            System.clearProperty(LIVE);
        }
    }

    /** The base URL from the address setting, or null while it names no port (port 0: not started). */
    public static String baseUrl() {
        String address = setting("stub.server", "STUB_SERVER", "127.0.0.1:0");
        return address.endsWith(":0") ? null : "http://" + address + "/";
    }

    /** Every report received so far, oldest first: "action" plus the request's fields. */
    public static List<Map<String, String>> reports() {
        if (http != null) {
            synchronized (REPORTS) {
                return new ArrayList<>(REPORTS);
            }
        }
        // Started under another class loader (another Robolectric sandbox): ask it.
        List<Map<String, String>> list = new ArrayList<>();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + "reports").openConnection();
            try (InputStream in = c.getInputStream()) {
                for (Object o : JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8))) {
                    Map<String, String> m = new LinkedHashMap<>();
                    ((JSONObject) o).forEach((k, v) -> m.put(k, String.valueOf(v)));
                    list.add(m);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** The reports of one action (e.g. "feedback"), oldest first. */
    public static List<Map<String, String>> reports(String action) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : reports()) {
            if (action.equals(m.get("action"))) {
                list.add(m);
            }
        }
        return list;
    }

    /** A setting: the system property, else the environment variable, else def. */
    public static String setting(String property, String env, String def) {
        String v = System.getProperty(property);
        if (v == null || v.isEmpty()) {
            v = System.getenv(env);
        }
        return v == null || v.isEmpty() ? def : v;
    }

    /** The server's clock: this machine's time plus the clock offset setting. */
    static long now() {
        String offset = setting("stub.clockOffset", "STUB_CLOCK_OFFSET", "0").trim();
        long unit = 1;
        switch (offset.charAt(offset.length() - 1)) {
            case 's': unit = 1000L; break;
            case 'm': unit = 60000L; break;
            case 'h': unit = 3600000L; break;
            case 'd': unit = 86400000L; break;
            default: offset = offset + " ";
        }
        return Instant.now().toEpochMilli() + Long.parseLong(offset.substring(0, offset.length() - 1).trim()) * unit;
    }

    // ---- HTTP ----

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : setting("stub.server", "STUB_SERVER", "")) + "/";
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/api/") && path.endsWith(".htm")) {
                Map<String, String> form = form(ex, body);
                String action = path.substring(5, path.length() - 4);
                JSONObject reply = api(action, form, base);
                send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                        (reply == null ? refusal(0, "Unknown action " + action) : reply).toJSONString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/milenix/")) {
                String reply = milenix(path.substring(9), form(ex, body), base);
                send(ex, 200, "text/plain; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/acra")) {
                Map<String, String> report = new LinkedHashMap<>();
                String text = new String(body, StandardCharsets.UTF_8);
                JSONObject json = text.startsWith("{") ? JSON.parseObject(text) : null;
                report.put("message", json != null && json.getString("STACK_TRACE") != null ? json.getString("STACK_TRACE").trim() : "");
                report.put("body", text.length() > 4000 ? text.substring(0, 4000) : text);
                report("acra", report);
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/reports")) {
                send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reports()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.startsWith("/media/")) {
                media(ex, path.substring(7));
            } else if (path.startsWith("/files/") && path.substring(7).equals(data().getJSONObject("update").getString("file"))) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The fields of a form POST body and of the query string. */
    private static Map<String, String> form(HttpExchange ex, byte[] body) {
        Map<String, String> form = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String text : new String[] {query, new String(body, StandardCharsets.UTF_8)}) {
            if (text == null || text.isEmpty() || text.startsWith("{")) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JSONObject refusal(int code, String msg) {
        JSONObject reData = new JSONObject(true);
        reData.put("msg", msg);
        return reply(code, reData);
    }

    private static JSONObject reply(int code, Object reData) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("reData", reData);
        return reply;
    }

    /** The token the request carries: a "token" field, or "token" in clientData (a JSON object). */
    private static String token(Map<String, String> form) {
        String token = form.get("token");
        String clientData = form.get("clientData");
        if ((token == null || token.isEmpty()) && clientData != null && clientData.trim().startsWith("{")) {
            try {
                token = JSON.parseObject(clientData).getString("token");
            } catch (Exception ignored) {
                // clientData that is not JSON carries no token
            }
        }
        return token == null ? "" : token;
    }

    /** The app API: POST <base>api/<action>.htm. Null for an unknown action. */
    static JSONObject api(String action, Map<String, String> form, String base) {
        switch (action) {
            // The gates: refused every time, in the shape the app reads.
            case "getinfo":
                return refusal(0, "Device " + form.getOrDefault("id", "") + " is not registered");
            case "testable":
                JSONObject trial = new JSONObject(true);
                trial.put("enable", 0);
                trial.put("msg", "No trial is offered for this device");
                return reply(1, trial);
            case "logintest":
                return refusal(0, "The trial of device " + form.getOrDefault("testSn", "") + " has ended");
            case "loginByCode":
                String code = form.getOrDefault("loginCode", "").trim();
                return refusal(0, code.isEmpty() ? "Please enter the activation code" : "The activation code " + code + " is not valid");
            case "userinfo":
                // Code 2: message only (OK leads to the sign-in screen); other codes: the app forgets
                // its token and offers Exit.
                return token(form).isEmpty() ? refusal(2, "Please sign in with your activation code")
                        : refusal(0, "Your account has expired");
            // Reports: kept, and acknowledged.
            case "logdeviceinfo":
            case "logout":
            case "logvod":
            case "operationlog":
            case "saveVoiceCommand":
            case "userplay":
                report(action, form);
                return reply(1, new JSONObject());
            case "feedback":
                report(action, form);
                JSONObject thanks = new JSONObject(true);
                thanks.put("msg", "Thank you for your feedback");
                return reply(1, thanks);
            case "getFaqList":
                JSONArray faq = new JSONArray();
                String category = form.get("category");
                for (Object o : data().getJSONArray("faq")) {
                    JSONObject item = (JSONObject) o;
                    if (category == null || category.equals(item.getString("category"))) {
                        JSONObject entry = new JSONObject(true);
                        entry.put("question", item.getString("question"));
                        entry.put("answer", item.getString("answer"));
                        faq.add(entry);
                    }
                }
                return reply(1, faq);
            case "checkUpdate":
                return checkUpdate(form, base);
            default:
                return null;
        }
    }

    /** The update check: offered (UpdateStatus 1) when the data file's versionCode is above the app's. */
    private static JSONObject checkUpdate(Map<String, String> form, String base) {
        int appVersion;
        try {
            appVersion = Integer.parseInt(form.getOrDefault("versionCode", "").trim());
        } catch (NumberFormatException e) {
            return refusal(0, "versionCode is missing");
        }
        JSONObject update = data().getJSONObject("update");
        byte[] apk = apk();
        JSONObject info = new JSONObject(true);
        info.put("Code", 0);
        info.put("Msg", "");
        info.put("UpdateStatus", update.getIntValue("versionCode") > appVersion ? 1 : 0);
        info.put("VersionCode", update.getIntValue("versionCode"));
        info.put("VersionName", update.getString("versionName"));
        info.put("UploadTime", update.getString("uploadTime"));
        info.put("ModifyContent", update.getString("modifyContent"));
        info.put("DownloadUrl", base + "files/" + update.getString("file"));
        info.put("ApkSize", (apk.length + 1023) / 1024);
        info.put("ApkMd5", md5(apk));
        info.put("pn", form.getOrDefault("pn", ""));
        return reply(1, info);
    }

    // ---- the Go library's calls: POST <base>milenix/<call> ----

    static String milenix(String call, Map<String, String> form, String base) {
        JSONObject data = data();
        switch (call) {
            case "getAllGenre": {
                // The Go library sends the device clock; more than three days off is code -253.
                String time = form.get("time");
                if (time != null && Math.abs(Long.parseLong(time) - now()) > THREE_DAYS) {
                    return "{\"code\":-253,\"msg\":\"The device clock is wrong\"}";
                }
                JSONObject reply = new JSONObject(true);
                reply.put("genres", data.getJSONArray("genres"));
                return reply.toJSONString();
            }
            case "getMovies500":
            case "getSeries500": {
                String key = call.equals("getMovies500") ? "movies" : "series";
                JSONArray list = new JSONArray();
                for (Object o : data.getJSONArray(key)) {
                    list.add(title((JSONObject) o, base));
                }
                JSONObject reply = new JSONObject(true);
                reply.put(key, list);
                String json = reply.toJSONString();
                // The list is followed by its 32-character signature; the caller sends it back next
                // time, and an unchanged list is answered with a short "code":"1" reply.
                String sign = md5(json.getBytes(StandardCharsets.UTF_8));
                return (sign.equals(form.get("sign")) ? "{\"code\":\"1\",\"msg\":\"unchanged\"}" : json) + sign;
            }
            case "getMovieInfo500": {
                JSONObject movie = find(data.getJSONArray("movies"), form.get("contentId"));
                if (movie == null) {
                    return refusal(0, "No movie " + form.get("contentId")).toJSONString();
                }
                return reply(1, details(movie, base)).toJSONString();
            }
            case "getSeriesDetails500":
            case "getSeriesDetails100": {
                JSONObject series = find(data.getJSONArray("series"), form.get("contentId"));
                if (series == null) {
                    return refusal(0, "No series " + form.get("contentId")).toJSONString();
                }
                return seriesDetails(series, call.endsWith("500"), base).toJSONString();
            }
            case "start500":
            case "start100": {
                // page: the movie's or episode's contentId; channel: the highest bandwidth wanted (0:
                // any); id: a video id to choose.
                String contentId = form.getOrDefault("page", "");
                if (!source(data, contentId)) {
                    contentId = form.getOrDefault("id", "");
                }
                if (!source(data, contentId)) {
                    return refusal(0, "No source " + form.get("page")).toJSONString();
                }
                long channel = 0;
                try {
                    channel = Long.parseLong(form.getOrDefault("channel", "0"));
                } catch (NumberFormatException ignored) {
                    // no cap
                }
                return playList(contentId, call.equals("start100"), channel, form.getOrDefault("id", ""), base).toJSONString();
            }
            default:
                return refusal(0, "Unknown call " + call).toJSONString();
        }
    }

    /** A movie or series as the catalogue lists it. */
    private static JSONObject title(JSONObject item, String base) {
        String id = item.getString("contentId");
        JSONObject t = new JSONObject(true);
        t.put("contentId", id);
        t.put("titleEn", item.getString("titleEn"));
        t.put("genre", item.getString("genre"));
        t.put("casts", item.getString("casts"));
        t.put("descriptionEn", item.getString("descriptionEn"));
        t.put("duration", item.getString("duration"));
        t.put("releaseDate", item.getString("releaseDate"));
        t.put("releaseYear", item.getString("releaseYear"));
        t.put("S", Math.round(item.getDoubleValue("score") * 10));
        t.put("Q", item.getIntValue("quality"));
        t.put("lut", LocalDate.parse(item.getString("updated")).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli());
        t.put("urls", base + "media/" + id + "/manifest.mpd");
        t.put("vtts", base + "media/" + id + "/en.vtt");
        t.put("imgLarge", base + "img/" + id + "-large.png");
        t.put("imgPortrait", base + "img/" + id + "-portrait.png");
        return t;
    }

    private static JSONObject details(JSONObject item, String base) {
        String id = item.getString("contentId");
        JSONObject d = new JSONObject(true);
        d.put("contentId", id);
        d.put("titleEn", item.getString("titleEn"));
        d.put("descriptionEn", item.getString("descriptionEn"));
        d.put("casts", item.getString("casts"));
        d.put("imgLarge", base + "img/" + id + "-large.png");
        return d;
    }

    /**
     * Source 500: {"series":{...}, "episodes":[{contentId, seasonIndex, episodeIndex (from 1), name}]}.
     * Source 100: {"seasons":[{contentId, seasonIndex}], "episodes":[{seasonId, contentId,
     * episodeIndex (from 0), name, lastUpdateTime}]}.
     */
    private static JSONObject seriesDetails(JSONObject series, boolean source500, String base) {
        String id = series.getString("contentId");
        long lut = LocalDate.parse(series.getString("updated")).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
        JSONObject reply = new JSONObject(true);
        reply.put("code", 1);
        if (source500) {
            reply.put("series", details(series, base));
        }
        JSONArray seasons = new JSONArray();
        JSONArray episodes = new JSONArray();
        for (Object s : series.getJSONArray("seasons")) {
            int seasonIndex = ((JSONObject) s).getIntValue("seasonIndex");
            String seasonId = id + "-s" + seasonIndex;
            JSONObject season = new JSONObject(true);
            season.put("contentId", seasonId);
            season.put("seasonIndex", seasonIndex);
            seasons.add(season);
            JSONArray names = ((JSONObject) s).getJSONArray("episodes");
            for (int i = 0; i < names.size(); i++) {
                JSONObject e = new JSONObject(true);
                e.put("contentId", seasonId + "e" + (i + 1));
                if (source500) {
                    e.put("seasonIndex", seasonIndex);
                    e.put("episodeIndex", i + 1);
                } else {
                    e.put("seasonId", seasonId);
                    e.put("episodeIndex", i);
                    e.put("lastUpdateTime", lut);
                }
                e.put("name", names.getString(i));
                episodes.add(e);
            }
        }
        if (!source500) {
            reply.put("seasons", seasons);
        }
        reply.put("episodes", episodes);
        return reply;
    }

    /** A movie or an episode: something the server has a stream for. */
    private static boolean source(JSONObject data, String contentId) {
        return find(data.getJSONArray("movies"), contentId) != null || episode(data, contentId) != null;
    }

    /** The episode with this id ("<series>-s<season>e<episode>"), or null. */
    private static JSONObject episode(JSONObject data, String id) {
        for (Object o : data.getJSONArray("series")) {
            JSONObject series = (JSONObject) o;
            for (Object e : seriesDetails(series, true, "").getJSONArray("episodes")) {
                if (((JSONObject) e).getString("contentId").equals(id)) {
                    return (JSONObject) e;
                }
            }
        }
        return null;
    }

    private static JSONObject find(JSONArray list, String contentId) {
        for (Object o : list) {
            if (((JSONObject) o).getString("contentId").equals(contentId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static final Pattern REPRESENTATION = Pattern.compile(
            "<Representation id=\"([^\"]*)\"[^>]*codecs=\"([^\"]*)\" bandwidth=\"(\\d+)\" width=\"(\\d+)\" height=\"(\\d+)\"");

    /**
     * The play list: {"code":1, "url", "videos":[{id, bandwidth, width, height, isChoose, codecs}],
     * "subtitles":[{language, url}]}; DASH for start100 (the app plays it as DASH), HLS for start500. The videos are the
     * stream's renditions (the DASH manifest's representations); the chosen one (isChoose 1) is the
     * one named by videoId, else the highest bandwidth within maxBandwidth (0: any), else the lowest.
     */
    private static JSONObject playList(String id, boolean dash, long maxBandwidth, String videoId, String base) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", 1);
        reply.put("url", base + "media/" + id + (dash ? "/manifest.mpd" : "/index.m3u8"));
        JSONArray videos = new JSONArray();
        try {
            Matcher m = REPRESENTATION.matcher(new String(Files.readAllBytes(new File(mediaDir(), "manifest.mpd").toPath()), StandardCharsets.UTF_8));
            while (m.find()) {
                JSONObject v = new JSONObject(true);
                v.put("id", m.group(1));
                v.put("bandwidth", Long.parseLong(m.group(3)));
                v.put("width", Integer.parseInt(m.group(4)));
                v.put("height", Integer.parseInt(m.group(5)));
                v.put("isChoose", 0);
                v.put("codecs", m.group(2));
                videos.add(v);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JSONObject named = null;
        JSONObject within = null;
        JSONObject lowest = null;
        for (Object o : videos) {
            JSONObject v = (JSONObject) o;
            long bandwidth = v.getLongValue("bandwidth");
            if (v.getString("id").equals(videoId)) {
                named = v;
            }
            if ((maxBandwidth <= 0 || bandwidth <= maxBandwidth) && (within == null || bandwidth > within.getLongValue("bandwidth"))) {
                within = v;
            }
            if (lowest == null || bandwidth < lowest.getLongValue("bandwidth")) {
                lowest = v;
            }
        }
        JSONObject chosen = named != null ? named : within != null ? within : lowest;
        if (chosen != null) {
            chosen.put("isChoose", 1);
        }
        reply.put("videos", videos);
        JSONArray subtitles = new JSONArray();
        JSONObject en = new JSONObject(true);
        en.put("language", "en");
        en.put("url", base + "media/" + id + "/en.vtt");
        subtitles.add(en);
        reply.put("subtitles", subtitles);
        return reply;
    }

    /** <base>media/<contentId>/<file>: the same small stream for every known source. */
    private static void media(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        String id = slash < 0 ? "" : rest.substring(0, slash);
        String name = slash < 0 ? "" : rest.substring(slash + 1);
        File file = new File(mediaDir(), name);
        JSONObject data = data();
        boolean known = find(data.getJSONArray("movies"), id) != null || episode(data, id) != null;
        if (!known || name.contains("/") || name.startsWith(".") || !file.isFile()) {
            send(ex, 404, "text/plain", ("not found: " + rest).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".mpd") ? "application/dash+xml" : name.endsWith(".m3u8") ? "application/x-mpegURL"
                : name.endsWith(".ts") ? "video/mp2t" : name.endsWith(".vtt") ? "text/vtt" : "video/mp4";
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    /** A small placeholder picture, its colour taken from the name; "-large" ones are landscape. */
    private static byte[] png(String name) throws IOException {
        boolean large = name.contains("-large");
        BufferedImage image = new BufferedImage(large ? 64 : 36, large ? 36 : 54, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.7f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The file the update offers: a small zip (as an apk is) naming the version. */
    private static byte[] apk() {
        JSONObject update = data().getJSONObject("update");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("stub-update.txt");
            entry.setTime(0L);
            zip.putNextEntry(entry);
            zip.write(("TV VOD " + update.getString("versionName") + " (" + update.getIntValue("versionCode") + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    // ---- UDP: the geo/time lookup ----

    /**
     * One datagram in (any text; the app sends {"versionCode":N,"pn":"..."}), one datagram out:
     * {"status":"success","countryCode","currentTime":"yyyy-MM-dd'T'HH:mm:ssZ","timezone","query"}
     * with the country setting, the server's clock and the sender's address.
     */
    private static void serveUdp() {
        DatagramSocket socket = udp;
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                socket.receive(in);
                byte[] reply = udpReply(in.getAddress().getHostAddress()).getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(reply, reply.length, in.getSocketAddress()));
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    static String udpReply(String senderAddress) {
        JSONObject reply = new JSONObject(true);
        reply.put("status", "success");
        reply.put("countryCode", setting("stub.country", "STUB_COUNTRY", "US").toUpperCase());
        reply.put("currentTime", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC).format(Instant.ofEpochMilli(now())));
        reply.put("timezone", "UTC");
        reply.put("query", senderAddress);
        return reply.toJSONString();
    }

    // ---- data and reports ----

    /** The data file, read again when the setting or the file changes. */
    static synchronized JSONObject data() {
        File file = dataFile();
        String key = file.getAbsolutePath() + "@" + file.lastModified();
        if (!key.equals(dataKey)) {
            try {
                data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException("stub server: cannot read " + file, e);
            }
            dataKey = key;
        }
        return data;
    }

    private static File dataFile() {
        String name = setting("stub.data", "STUB_DATA", null);
        return name != null ? new File(name) : new File(root(), "stubs/stubserver/data.json");
    }

    private static File mediaDir() {
        return new File(root(), "stubs/stubserver/media");
    }

    /** The project folder: the working directory or the nearest one above it that holds stubs/stubserver. */
    private static File root() {
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            if (new File(d, "stubs/stubserver/data.json").isFile()) {
                return d;
            }
        }
        return dir;
    }

    private static void report(String action, Map<String, String> fields) {
        Map<String, String> report = new LinkedHashMap<>();
        report.put("action", action);
        report.putAll(fields);
        REPORTS.add(report);
        String line = Instant.ofEpochMilli(now()) + " " + action + " " + JSON.toJSONString(fields);
        System.out.println("[stub server] " + line);
        String log = setting("stub.reports", "STUB_REPORTS", new File(root(), "target/stub-reports.log").getPath());
        new File(log).getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter out = new PrintWriter(new FileWriter(log, StandardCharsets.UTF_8, true))) {
            out.println(line);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
