// Stand-in for the HTTP client of a shrunk networking library; hands on to okhttp3.OkHttpClient.
package dc;

import hc.e_2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class d0_2 {
    private final OkHttpClient client;

    public d0_2(a_2 builder) {
        client = builder.builder.writeTimeout(builder.A, TimeUnit.MILLISECONDS).build();
    }

    /** A builder that starts from this client's settings. */
    public a_2 b() {
        a_2 builder = new a_2(client.newBuilder());
        builder.A = client.writeTimeoutMillis();
        return builder;
    }

    /** A call that runs the request once. */
    public e_2 a(f0_2 request) {
        return new e_2(client.newCall(request.request));
    }

    public static class a_2 {
        final OkHttpClient.Builder builder;
        /** Write timeout in milliseconds, applied when the client is built. */
        public int A;

        public a_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        /** Connect timeout. */
        public a_2 b(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** Read timeout. */
        public a_2 d(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }
    }
}
