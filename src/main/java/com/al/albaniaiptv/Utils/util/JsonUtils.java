/*
 * Fetches response bodies over HTTP with Basic authorization, and sends form-encoded POST
 * requests. Six static GET helpers follow one pattern. Each opens a connection to the given URL
 * and attaches an Authorization header built from a Constant credential chosen per method. Only
 * when the server answers 200 does it read the whole body into a String. The helpers differ in
 * which credential they send and whether they log the body, and their exceptions are caught and
 * printed rather than thrown. post builds a key=value body from a map and throws when the status
 * is not 200.
 */
package com.al.albaniaiptv.Utils.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.al.albaniaiptv.Tjeter.Constant;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class JsonUtils {

    private Context _context;

    /**
     * Constructor
     **/
    public JsonUtils(Context context) {
        this._context = context;
    }

    /**
     * Get JSON String from server; returns null on failure.
     */
    public static String getJSONFixString(String url) {

        // Stays null unless a 200 response is read to the end, so a non-200 status or an exception
        // before the read finishes yields null.
        String jsonString = null;

        HttpURLConnection urlConnection = null;
        try {
            Log.e("", "url::" + url);
            URLEncoder.encode(url, "UTF-8");

            URL mURL = new URL(url);
            urlConnection = (HttpURLConnection) mURL.openConnection();
            // NO_WRAP keeps a trailing newline out of the header value; getBytes encodes the
            // credential with the platform default charset.
            urlConnection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((Constant.swauth).getBytes(), Base64.NO_WRAP));

            // getResponseCode sends the GET request and waits for the status line; any status
            // other than 200, such as 404 or 500, leaves the result null.
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inStream = urlConnection.getInputStream();
                ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
                int temp;
                // Reads one byte at a time until read returns -1 at end of stream; an empty body
                // gives an empty string, not null.
                while ((temp = inStream.read()) != -1) {
                    byteArrayOS.write(temp);
                }
                // Decodes with the platform default charset, which on Android is UTF-8.
                jsonString = new String(byteArrayOS.toByteArray());}

        } catch (Exception e) {
            // Checked and runtime exceptions such as MalformedURLException or IOException land
            // here, because this clause comes first; only Errors reach the Throwable clause below.
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed; null is returned
            jsonString = null;
        } finally {
            if (urlConnection != null) {
                // Runs on both success and failure, so the connection is released whenever it was
                // opened; it is still null if the URL could not be parsed.
                urlConnection.disconnect();
            }
        }
        return jsonString;
    }


    public static String getJSONString(String url) {

        String jsonString = null;

        HttpURLConnection urlConnection = null;
        try {
            Log.e("", "url::" + url);

            URLEncoder.encode(url, "UTF-8");

            URL mURL = new URL(url);
            urlConnection = (HttpURLConnection) mURL.openConnection();
            // Same flow as getJSONFixString, but it authorizes with Constant.Password and logs the
            // body afterwards, which prints null when nothing was read.
            urlConnection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((Constant.Password).getBytes(), Base64.NO_WRAP));

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inStream = urlConnection.getInputStream();
                ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
                int temp;
                while ((temp = inStream.read()) != -1) {
                    byteArrayOS.write(temp);
                }
                jsonString = new String(byteArrayOS.toByteArray());

            }

            Log.e("", "jsonString::" + jsonString);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed; whatever was read is returned
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return jsonString;
    }

    public static String getJSONSecondString(String url) {

        String jsonString = null;

        HttpURLConnection urlConnection = null;
        try {
            Log.e("", "url::" + url);

            URLEncoder.encode(url, "UTF-8");

            URL mURL = new URL(url);
            urlConnection = (HttpURLConnection) mURL.openConnection();
            // Differs from getJSONString only in sending Constant.PasswordNew.
            urlConnection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((Constant.PasswordNew).getBytes(), Base64.NO_WRAP));

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inStream = urlConnection.getInputStream();
                ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
                int temp;
                while ((temp = inStream.read()) != -1) {
                    byteArrayOS.write(temp);
                }
                jsonString = new String(byteArrayOS.toByteArray());

            }

            Log.e("", "jsonString::" + jsonString);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed; whatever was read is returned
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return jsonString;
    }

    public static String getJSONLiveString(String url) {

        String jsonString = null;

        HttpURLConnection urlConnection = null;
        try {
            Log.e("", "url::" + url);

            URLEncoder.encode(url, "UTF-8");

            URL mURL = new URL(url);
            urlConnection = (HttpURLConnection) mURL.openConnection();
            // Differs from getJSONString only in sending Constant.PasswordLiveTv.
            urlConnection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((Constant.PasswordLiveTv).getBytes(), Base64.NO_WRAP));

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inStream = urlConnection.getInputStream();
                ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
                int temp;
                while ((temp = inStream.read()) != -1) {
                    byteArrayOS.write(temp);
                }
                jsonString = new String(byteArrayOS.toByteArray());

            }

            Log.e("", "jsonString::" + jsonString);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed; whatever was read is returned
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return jsonString;
    }

    public static String getJSONHelloString(String url) {

        String jsonString = null;

        HttpURLConnection urlConnection = null;
        try {
            Log.e("", "url::" + url);

            URLEncoder.encode(url, "UTF-8");

            URL mURL = new URL(url);
            urlConnection = (HttpURLConnection) mURL.openConnection();
            // Differs from getJSONString only in sending Constant.PasswordHello.
            urlConnection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((Constant.PasswordHello).getBytes(), Base64.NO_WRAP));

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inStream = urlConnection.getInputStream();
                ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
                int temp;
                while ((temp = inStream.read()) != -1) {
                    byteArrayOS.write(temp);
                }
                jsonString = new String(byteArrayOS.toByteArray());

            }

            Log.e("", "jsonString::" + jsonString);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed; whatever was read is returned
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return jsonString;
    }

    public static String getJSONNexgtvString(String url) {

        String jsonString = null;

        HttpURLConnection urlConnection = null;
        try {
            Log.e("", "url::" + url);

            URLEncoder.encode(url, "UTF-8");

            URL mURL = new URL(url);
            urlConnection = (HttpURLConnection) mURL.openConnection();
            // Differs from getJSONString only in sending Constant.nexgtvPass.
            urlConnection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((Constant.nexgtvPass).getBytes(), Base64.NO_WRAP));

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inStream = urlConnection.getInputStream();
                ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
                int temp;
                while ((temp = inStream.read()) != -1) {
                    byteArrayOS.write(temp);
                }
                jsonString = new String(byteArrayOS.toByteArray());

            }

            Log.e("", "jsonString::" + jsonString);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // errors are swallowed; whatever was read is returned
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return jsonString;
    }


    /**
     * Issue a POST request to the server.
     *
     * @param endpoint  POST address.
     * @param params    request parameters.
     * @throws IOException propagated from POST.
     */
    public static void post(String endpoint, Map<String, String> params)
            throws IOException {
        try {
            Log.e("", "url::" + endpoint);
            URLEncoder.encode(endpoint, "UTF-8");

            URL url = new URL(endpoint);
            StringBuilder bodyBuilder = new StringBuilder();
            // Entries are joined in the map's iteration order, so a LinkedHashMap keeps insertion
            // order while a HashMap gives no fixed order.
            Iterator<Map.Entry<String, String>> iterator = params.entrySet()
                    .iterator();
            // constructs the POST body using the parameters
            while (iterator.hasNext()) {
                Map.Entry<String, String> param = iterator.next();
                // Keys and values are appended without encoding, so callers pass them already
                // form-encoded.
                bodyBuilder.append(param.getKey()).append('=')
                        .append(param.getValue());
                // The separator goes only between entries: {a=1, b=2} becomes a=1&b=2, and an
                // empty map gives an empty body of length 0.
                if (iterator.hasNext()) {
                    bodyBuilder.append('&');
                }
            }
            String body = bodyBuilder.toString();
            Log.v("", "Posting '" + body + "' to " + url);

            // Bytes, not characters, are counted for the fixed length, so multi-byte characters
            // are sized correctly.
            byte[] bytes = body.getBytes();

            HttpURLConnection conn = null;
            try {
                Log.e("URL", "> " + url);

                conn = (HttpURLConnection) url.openConnection();

                conn.setDoOutput(true);
                conn.setUseCaches(false);
                // Must be set before the output stream is opened; Content-Length is then sent up
                // front, and the stream fails if more or fewer bytes than declared are written.
                conn.setFixedLengthStreamingMode(bytes.length);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString((Constant.Password).getBytes(), Base64.NO_WRAP));
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

                // post the request
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                // Closing the stream completes the body, which must happen before the response
                // status is read.
                out.close();

                // handle the response
                int status = conn.getResponseCode();
                // Any status other than 200, including other 2xx codes such as 201 or 204, reaches
                // the caller as an IOException.
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Post failed with error code "
                            + status);
                }

            } finally {
                if (conn != null) {
                    // Runs even when the status check throws, so an opened connection is always
                    // released.
                    conn.disconnect();
                }
            }
        } catch (MalformedURLException e) {
            // A malformed endpoint, detected when the URL is built, becomes an unchecked
            // IllegalArgumentException; other IOExceptions pass through to the caller unchanged.
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }

    }


}
