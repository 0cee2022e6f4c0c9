/* Stand-in of the Google Mobile Ads SDK (not the real SDK): an error with a code and a message. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The domain names the source of the error; the stand-in does not keep it. */
    public AdError(int code, String message, String domain) {
        this(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
