// Stand-in for the P2P proxy library's HTTP helper: one shared client that leaves redirects to its callers.
package com.cdnbye.core.utils;

import dc.d0_2;

import okhttp3.OkHttpClient;

public final class ProxyHttpHelper {
    private static final ProxyHttpHelper INSTANCE = new ProxyHttpHelper();

    private final d0_2 client =
            new d0_2(new d0_2.a_2(new OkHttpClient.Builder().followRedirects(false).followSslRedirects(false)));

    public static ProxyHttpHelper getInstance() {
        return INSTANCE;
    }

    public d0_2 getOkHttpClient() {
        return client;
    }
}
