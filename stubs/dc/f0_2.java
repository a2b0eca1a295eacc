// Stand-in for the HTTP request of a shrunk networking library; hands on to okhttp3.Request.
package dc;

import okhttp3.Request;

public class f0_2 {
    final Request request;

    f0_2(Request request) {
        this.request = request;
    }

    public static class a_2 {
        private final Request.Builder builder = new Request.Builder();

        /** Method GET. */
        public a_2 d() {
            builder.get();
            return this;
        }

        /** Target url. */
        public a_2 l(String url) {
            builder.url(url);
            return this;
        }

        public f0_2 b() {
            return new f0_2(builder.build());
        }
    }
}
