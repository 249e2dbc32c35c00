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

/**
 * The splash screen's geo/time lookup on the app's own server.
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
}
