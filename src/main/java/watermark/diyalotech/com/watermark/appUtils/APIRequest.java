package watermark.diyalotech.com.watermark.appUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.Map;

/** A JSON request to the server: GET without a body, POST with one; answers are JSON objects. */
public class APIRequest extends JsonObjectRequest {

    public APIRequest(int method, String url, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
    }

    public APIRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        return AppUtil.getAuthorization();
    }
}
