/*
 * Joins the map entries as key=value pairs, sends the encoded bytes with a fixed length, and looks
 * only at the status code, never at the response body.
 */
package pridavio.util.net;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

/**
 * Posts a form (application/x-www-form-urlencoded) to a URL.
 */
public class HttpPoster {

    /**
     * Encodes params with charset and posts them; true when the server answers 200.
     */
    public static boolean postForm(String url, Map params, String charset) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // The & goes only between pairs, in the map's iteration order: {a=1, b=x y} in UTF-8
            // becomes a=1&b=x+y.
            if (body.length() > 0) {
                body.append('&');
            }
            // String.valueOf turns a null key or value into the text "null" instead of throwing.
            body.append(URLEncoder.encode(String.valueOf(entry.getKey()), charset)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), charset));
        }
        // The bytes use the same charset named in Content-Type, and their count is the length
        // declared below.
        byte[] data = body.toString().getBytes(charset);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A connect slower than 5 s or a read stalled beyond 10 s throws a timeout, which is an
        // IOException.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
        // Fixed-length mode needs the exact byte count up front, which is why the body is fully
        // encoded first.
        connection.setFixedLengthStreamingMode(data.length);
        OutputStream out = connection.getOutputStream();
        try {
            out.write(data);
        } finally {
            out.close();
        }
        // Blocks until the server answers; any code but 200, even another 2xx, returns false.
        int code = connection.getResponseCode();
        connection.disconnect();
        return code == HttpURLConnection.HTTP_OK;
    }
}
