// Stand-in for the CC SDK's file-download failure (com.bokecc.download.HdHuodeException).
package com.bokecc.download;

public class HdHuodeException extends Exception {
    public HdHuodeException(String message) {
        super(message);
    }
}
