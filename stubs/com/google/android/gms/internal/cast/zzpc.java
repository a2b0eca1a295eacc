// Stand-in for a marker interface of the Cast SDK's internals.
package com.google.android.gms.internal.cast;

public interface zzpc {
}
