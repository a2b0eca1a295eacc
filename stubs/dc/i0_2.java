// Stand-in for the HTTP response of a shrunk networking library; hands on to okhttp3.Response.
package dc;

import okhttp3.Response;

public class i0_2 {
    private final Response response;

    public i0_2(Response response) {
        this.response = response;
    }

    /** Whether the response is a redirect. */
    public boolean e() {
        return response.isRedirect();
    }

    /** The header's value, or defaultValue when it is absent. */
    public String d(String name, String defaultValue) {
        return response.header(name, defaultValue);
    }

    /** Releases the body and its connection. */
    public void close() {
        response.close();
    }
}
