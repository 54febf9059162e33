/*
 * Callback that receives either a failure message or a successful JSON result.
 */
package app.ads2;

import org.json.JSONObject;

public interface JsonResultCallback {
   void onFailure(String message);

   void onSuccess(JSONObject result);
}
