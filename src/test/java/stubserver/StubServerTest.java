package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

/** The stub server's rules that the catalogue refresh and the update check rest on. */
public class StubServerTest {

    @Test
    public void catalogueIsSignedAndAnUnchangedSignatureGetsTheShortReply() {
        String full = StubServer.milenix("getMovies500", Collections.emptyMap(), "http://127.0.0.1:1/");
        String sign = full.substring(full.length() - 32);
        assertEquals(StubServer.data().getJSONArray("movies").size(),
                JSON.parseObject(full.substring(0, full.length() - 32)).getJSONArray("movies").size());

        String again = StubServer.milenix("getMovies500", Map.of("sign", sign), "http://127.0.0.1:1/");
        assertTrue(again.length() < 100 && again.contains("\"code\":\"1\""));
        assertEquals(sign, again.substring(again.length() - 32));
    }

    @Test
    public void updateIsOfferedOnlyBelowTheDataFilesVersion() {
        int version = StubServer.data().getJSONObject("update").getIntValue("versionCode");
        assertEquals(1, StubServer.api("checkUpdate", Map.of("versionCode", String.valueOf(version - 1)), "http://h/")
                .getJSONObject("reData").getIntValue("UpdateStatus"));
        assertEquals(0, StubServer.api("checkUpdate", Map.of("versionCode", String.valueOf(version)), "http://h/")
                .getJSONObject("reData").getIntValue("UpdateStatus"));
    }
}
