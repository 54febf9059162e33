package pay.helpers;

import java.util.HashMap;

import util.JsonUtils;

/**
 * Turns the pay reports' maps into JSON text.
 */
public class JsonConverter {
    public static String toJson(HashMap<String, ?> map) {
        return JsonUtils.toJsonString(map);
    }
}
