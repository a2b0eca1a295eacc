// Stand-in for the HTTP call of a shrunk networking library; hands on to okhttp3.Call.
package hc;

import dc.i0_2;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.Call;

public class e_2 {
    private final Call call;

    public e_2(Call call) {
        this.call = call;
    }

    /** Runs the call; an I/O failure, a timeout among them, is thrown unchecked. */
    public i0_2 execute() {
        try {
            return new i0_2(call.execute());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
