/*
 * Static helpers for replies shaped as {"result":..., "message":..., "data":[...]}, for editing a
 * list of service entries, and for turning a bitmap into text. getDataArray builds on isSuccess,
 * and both go through parse, which treats null and unparseable text alike as failure. isSuccess
 * shows the server's message itself, so callers only need to branch on its boolean.
 */
package com.app.haircutVendor.BaseClasses;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

public class SharedMethods {

    /** True when the reply's "result" is 1; otherwise its "message" is shown. Bad JSON is false. */
    public static boolean isSuccess(String response, Activity activity) {
        JSONObject jo = parse(response);
        if (jo == null) {
            return false;
        }
        if (jo.optInt("result") == 1) {
            return true;
        }
        Toast.makeText(activity, jo.optString("message"), Toast.LENGTH_LONG).show();
        return false;
    }

    /** The "data" array of a successful reply, else null. */
    public static JSONArray getDataArray(String response, Activity activity) {
        // The reply is parsed twice. isSuccess returning true means parse gave a non-null object,
        // so the second parse is not null here. A success that has no "data" array also yields
        // null.
        return isSuccess(response, activity) ? parse(response).optJSONArray("data") : null;
    }

    /** Removes the entries of this service_id from a list of services to be sent. */
    public static void removeService(JSONArray entries, String serviceId) {
        // The loop walks backwards so that removing index i does not shift entries that are still
        // to be checked. For example, when entries 1 and 2 both match, removing 2 first leaves 1
        // in place for the next step.
        for (int i = entries.length() - 1; i >= 0; i--) {
            if (serviceId.equals(entries.optJSONObject(i).optString("service_id"))) {
                entries.remove(i);
            }
        }
    }

    /**
     * The image is JPEG at quality 90, then Base64 with NO_WRAP, so the string has no line breaks
     * and fits in one form field.
     */
    public static String encodeImageBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Returns null for null input or text that is not a JSON object, so callers handle both as
     * failure.
     */
    private static JSONObject parse(String response) {
        if (response == null) {
            return null;
        }
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            return null;
        }
    }
}
