package com.wochuang.json;

import android.content.Context;

import stubserver.StubServer;

/**
 * Stand-in for the vendor's native module (libnative-lib). Only the members the app calls.
 * getBase answers the stub server's address (its one setting, see stubserver.StubServer),
 * getResponseData hands the reply on as the stub server sends it (plain JSON), and
 * getSystemInfo answers the licence this machine's stub.licence setting holds ("-1": none).
 */
public final class NativeLib {
    private NativeLib() {}

    /**
     * The API address for slot index, as a JSON array whose first entry's "s" is the base URL
     * (ending in "/"), or "-1" when there is none. The stub server has one address for every slot.
     */
    public static String getBase(Context context, int index) {
        String base = StubServer.baseUrl();
        return base == null ? "-1" : "[{\"s\":\"" + base + "\"}]";
    }

    /** The reply body as the app reads it: the stub server sends plain JSON, so it goes on unchanged. */
    public static String getResponseData(Context context, String data) {
        return data;
    }

    /** The licence this device holds: the stub.licence setting (STUB_LICENCE); "-1" when unset. */
    public static String getSystemInfo(Context context) {
        return StubServer.setting("stub.licence", "STUB_LICENCE", "-1");
    }
}
