package com.al.albaniaiptv.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Plain HTTP GET for the JSON lists and the stream resolvers.
 */
public class JsonS {

    /**
     * Returns the body of a GET of url, sent with the given request headers (null: none), or null
     * on any failure, an error status included.
     */
    public String makeServiceCall(String url, Map<String, String> headers) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // An error status of 400 or above makes getInputStream throw, which lands in the catch
            // and returns null.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8, whatever charset the server names.
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The disconnect runs on every path, the failed ones included.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
