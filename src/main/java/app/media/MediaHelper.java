package app.media;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cybenix.report.CrashApplication;
import com.wochuang.json.NativeLib;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The shrinker's merged class: static helpers of the app, and (by its int constructor) the
 * ObjectBox cursor factories.
 */
public final class MediaHelper {

    /**
     * The app's own geo/time lookup, asked when the ip-api lookup gives no country. One UDP datagram
     * to the API server's host and port (the first NativeLib.getBase address) holding
     * {"versionCode":n,"pn":package}; the reply datagram holds the ip-api fields the splash reads
     * (countryCode, currentTime as yyyy-MM-dd'T'HH:mm:ssZ, query = the address). Null when no reply
     * comes within 5 s.
     */
    public static String sendUdpQuery(int versionCode, String packageName) {
        try {
            String base = JSON.parseArray(NativeLib.getBase(CrashApplication.instance, 0)).getJSONObject(0).getString("s");
            URI uri = URI.create(base);
            JSONObject query = new JSONObject(true);
            query.put("versionCode", versionCode);
            query.put("pn", packageName);
            byte[] data = query.toJSONString().getBytes(StandardCharsets.UTF_8);
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(5000);
                socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(uri.getHost()), uri.getPort()));
                byte[] buffer = new byte[8192];
                DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                socket.receive(reply);
                return new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A playback position in ms as H:MM:SS (or MM:SS under an hour). */
    public static String formatDuration(Long millis) {
        long seconds = millis == null ? 0 : millis / 1000;
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) : String.format(Locale.ROOT, "%02d:%02d", m, s);
    }
}
