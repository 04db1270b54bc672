// Stand-in for the Amazon ad SDK: why a request was not served.
package com.amazon.device.ads;

public final class AdError {
    public enum ErrorCode { NETWORK_ERROR, REQUEST_ERROR }

    private final ErrorCode code;
    private final String message;

    AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
