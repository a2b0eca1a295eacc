// Stand-in for the P2P proxy library's cache exception.
package com.cdnbye.core.download;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }
}
