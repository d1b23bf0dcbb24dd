package com.qq.e.comm.util;

/** Stand-in for the Tencent ad SDK's error report. */
public class AdError {
    public static final int NO_AD = 5004;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
