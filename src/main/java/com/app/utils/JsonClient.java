/*
 * Makes a blocking HTTP GET and returns the body parsed as a JSONObject, or null on any failure.
 */
package com.app.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * GETs a URL and parses the body as a JSON object; any failure gives null.
 */
public final class JsonClient {

    public JsonClient(int kind) {
    }

    public JSONObject fetch(String url, HashMap params) {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = (HttpURLConnection) new URL(url).openConnection();
            // One timeout, in milliseconds, covers both the connect and the read.
            urlConnection.setConnectTimeout(AppState.intTimeout);
            urlConnection.setReadTimeout(AppState.intTimeout);
            // Any status other than 200 returns null before the body is read.
            if (urlConnection.getResponseCode() != 200) {
                return null;
            }
            InputStream in = urlConnection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads the body in 8 KB chunks until the stream ends.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decodes the body as UTF-8; a body that is not a JSON object throws here and ends as
            // null.
            return new JSONObject(out.toString("UTF-8"));
        } catch (Throwable t) {
            return null;
        } finally {
            // The connection is closed on every path, including the early null returns.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
