/*
 * Converts between JSON and Java collections: HashMap and ArrayList trees become JSONObject and
 * JSONArray through two mutually recursive methods, hashMapToJsonObject and toJsonArray, which
 * toJsonString wraps to produce text. The other helpers turn JSON text or arrays into string
 * lists, copy a string map into a JSONObject, and test validity or emptiness. No state is kept,
 * and several helpers swallow errors and return null, partial results or an empty string instead
 * of throwing.
 */
package util;

import android.text.TextUtils;

import com.tormedex.lib.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 与 HashMap、ArrayList 之间的转换工具
 */

public class JsonUtils {

    /**
     * 检查给定的字符串是否符合json格式
     */
    public static boolean isValidJson(String json) {
        try {
            // Only a JSON object passes here: a well-formed array such as "[1,2]" makes the
            // constructor throw, so the result is false.
            JSONObject object = new JSONObject(json);
            return true;
        } catch (JSONException ex) { //不是一个正确的json串返回
            return false;
        }
    }

    /**
     * 将一个字符串类型的值为其他类型的HashMap转换为json对象的格式
     *
     * @return JSONObject
     * @throws JSONException
     */
    public static JSONObject hashMapToJsonObject(HashMap<String, ?> hashMap) throws JSONException {

        //使用JSONObject封装HashMap
        //外层key-value使用JSONObject
        JSONObject jsonObject = new JSONObject();

        //使用迭代器实现遍历key-value
        Iterator<? extends Map.Entry<String, ?>> iterator = hashMap.entrySet().iterator();

        //遍历外层
        while (iterator.hasNext()) {
            //使用Map.Entry封装key以及value值
            Map.Entry<String, ?> entry = iterator.next();
            // Only HashMap (subclasses included) and ArrayList values are converted; any other Map
            // or List type goes to put unchanged.
            Object value = entry.getValue();
            /*判断value值是否还是一个HashMap,如果是则调用本方法,否则判断value值是否是一个List
            如果是List的话则调用另外一个方法,否则则说明value是一个基本的数据类型,则可直接添加*/
            //value是HashMap的递归实现
            if (value instanceof HashMap) {
                // Recursion keeps nesting, so {"a":{"b":1}} stays two levels deep.
                value = hashMapToJsonObject((HashMap) value);
                //当然还可能有其他类型
                /*若key对应的value是一个ArrayList集合,首先将该List转换为JsonArray,
                之后将该array对象添加到封装的jsonObject当中*/
            } else if (value instanceof ArrayList) {
                // Lists go through toJsonArray, which calls back here for maps inside them.
                value = toJsonArray((ArrayList<Object>) value);
            }
            //将内层putJSONObject
            jsonObject.put(entry.getKey(), value);
        }
        //将封装好的jsonObject返回即可
        return jsonObject;
    }

    /**
     * 检查一个JSONArray对象是否非空
     */
    public static boolean isNotEmpty(JSONArray array) {
        // Both null and zero-length arrays count as empty.
        return array != null && array.length() > 0;
    }

    /**
     * 解析字符串列表，字符串为空时返回 null
     */
    public static ArrayList<String> parseStringList(String str) {
        ArrayList<String> list = null;
        // Null or "" gives null; any other input yields a list, possibly empty.
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        // The list exists before parsing, so malformed text such as "abc" fails in the JSONArray
        // constructor and returns an empty list, not null.
        list = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(str);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    Object object = array.get(i);
                    // Non-string elements are skipped: ["a",1,"b"] gives ["a","b"].
                    if (object instanceof String) {
                        list.add((String) object);
                    }
                }
            }
        } catch (Exception e) {
            //解析失败时返回已解析出的部分
        }
        return list;
    }

    public static JSONObject mapToJsonObject(final Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null params throws NullPointerException here, which is caught, so an empty
            // JSONObject comes back.
            for (final String key : params.keySet()) {
                jsonObject.put(key, params.get(key));
            }
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        return jsonObject;
    }

    /**
     * 将JSONArray中的非空字符串转成列表，数组为空时返回 null
     */
    public static ArrayList<String> toStringList(JSONArray array) {
        ArrayList<String> arrayList = null;
        try {
            // A null or empty array returns null rather than an empty list.
            if (isNotEmpty(array)) {
                arrayList = new ArrayList<String>();
                for (int i = 0; i < array.length(); i++) {
                    // A JSONException ends the loop, but strings gathered before it are still
                    // returned.
                    String str = array.getString(i);
                    if (!TextUtils.isEmpty(str)) {
                        arrayList.add(str);
                    }
                }
            }
        } catch (JSONException e) {
            ALog.printStackTrace(e);
        }
        return arrayList;
    }

    /**
     * 将List<value>转换为JSONArray对象，并返回
     *
     * @throws JSONException
     */
    public static JSONArray toJsonArray(ArrayList<Object> array) throws JSONException {
        //创建JSONArray对象
        JSONArray objects = new JSONArray();
        //循环遍历当前的array对象
        for (Object obj : array) {
            //若集合中的value还是一个HashMap
            /*若集合中的value是一个基本的数据类型则直接put即可,否则说明value还是一个Object则将obj向下
            转型为HashMap类型，调用HashMap转JsonObject方法即可*/
            if (obj instanceof HashMap) {
                // Each element is converted and appended in order, so [{"k":1},[2]] becomes a
                // JSONArray holding a JSONObject then a JSONArray.
                obj = hashMapToJsonObject((HashMap<String, ?>) obj);
            } else if (obj instanceof ArrayList) {
                obj = toJsonArray((ArrayList) obj);
            }
            objects.put(obj);
        }
        //返回JSONArray即可
        return objects;
    }

    /**
     * 将传过来的HashMap遍历转换成JsonString并且返回
     */
    public static String toJsonString(HashMap<String, ?> hashMap) {
        // Any Throwable leaves this initial empty string as the result.
        String jsonStr = "";
        try {
            //调用HashMap转Json方法
            JSONObject jsonObject = JsonUtils.hashMapToJsonObject(hashMap);
            //调用json封装类的toString,返回最后的json格式字符串
            jsonStr = jsonObject.toString();
        } catch (Throwable e) {
            //打印异常信息
            e.printStackTrace();
        }
        return jsonStr;
    }

}
