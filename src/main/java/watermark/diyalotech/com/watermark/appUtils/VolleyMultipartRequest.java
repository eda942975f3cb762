/*
 * Builds a whole multipart body in memory each time Volley asks for it. getBody writes the text
 * parameters, then the file parts, then the closing delimiter. Every part starts with the boundary
 * that getBodyContentType puts in the Content-Type header. Either map may be null, and that
 * section is then skipped. The raw NetworkResponse goes back to the listener with no parsing.
 */
package watermark.diyalotech.com.watermark.appUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data POST: text parts from getParams(), file parts from getByteData(), each
 * under its map key. Callers override getByteData() to attach their files.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";
    /**
     * Fixed once per request, so the header and the body always carry the same boundary. Multipart
     * format requires that it not appear inside any part's content.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> listener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** File parts by field name; none by default. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text part is the boundary line, a Content-Disposition line with the
                    // field name, a blank line, then the value and CRLF. For example, amount=50
                    // gives the field name "amount", an empty line, then "50".
                    write(out, "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END
                            + entry.getValue() + LINE_END);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(out, "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                            + part.getFileName() + "\"" + LINE_END
                            + "Content-Type: " + part.getType() + LINE_END + LINE_END);
                    // The file bytes are written unchanged after the part headers. The CRLF that
                    // follows ends the part before the next boundary line.
                    out.write(part.getContent());
                    write(out, LINE_END);
                }
            }
            // The closing delimiter is the boundary with two trailing dashes, which marks the end
            // of the body in multipart format.
            write(out, "--" + boundary + "--" + LINE_END);
        } catch (IOException e) {
            // getBody may only throw AuthFailureError, so the declared IOException is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response object itself is the result, with a cache entry built from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Volley calls this on the thread it delivers results on, so the listener passed to the
        // constructor must not be null.
        listener.onResponse(response);
    }

    /** One file part: its file name, bytes and MIME type. */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        /**
         * The byte array is stored and returned as given, without a copy.
         */
        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
