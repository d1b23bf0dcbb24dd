/*
 * readString builds on readBytes, which picks the stream by status code and copies it out in 4 KB
 * chunks.
 */
package app.common.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

/**
 * Small HTTP helpers: UTF-8 form encoding and reading a connection's whole reply.
 */
public class HttpUtils {

    public static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Reads the reply body; an error reply (4xx/5xx) is read from the error stream.
     */
    public static byte[] readBytes(HttpURLConnection connection) throws IOException {
        // getResponseCode sends the request if it has not gone out yet. Codes of 400 and above
        // switch to getErrorStream, which is null when there is no body, and an empty array is
        // then returned.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
        }
        return out.toByteArray();
    }

    public static String readString(HttpURLConnection connection) throws IOException {
        // Always decodes as UTF-8, whatever charset the reply declares.
        return new String(readBytes(connection), "UTF-8");
    }
}
