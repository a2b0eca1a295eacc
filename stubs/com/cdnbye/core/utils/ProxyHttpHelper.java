// Stand-in for the P2P proxy library's HTTP helper: one shared client that leaves redirects to its callers.
package com.cdnbye.core.utils;

import okhttp3.OkHttpClient;

public final class ProxyHttpHelper {
    private static final ProxyHttpHelper INSTANCE = new ProxyHttpHelper();

    private final OkHttpClient client =
            new OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build();

    public static ProxyHttpHelper getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
