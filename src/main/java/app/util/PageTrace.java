/*
 * Keeps one process-wide tracking context in static fields. setCurrentEvent replaces the active
 * trace with a new event record, and activatePage swaps in a stored page's trace rebuilt around
 * its gh_type. updatePageInfo and putCurrentField edit the active trace in place. The remaining
 * helpers copy between JSONObject and String maps, where later keys overwrite earlier ones and
 * values become strings through optString. Each method catches its own exceptions and logs them,
 * so callers get a partial or unchanged result instead of a throw.
 */
package app.util;

import android.text.TextUtils;

import com.tormedex.fragment.main.MainShelfFragment;
import com.tormedex.lib.utils.ALog;
import com.iss.app.IssActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.home.fragment.BaseChannelFragment;

public class PageTrace {
	/**
	 * Active trace read and written by most methods here; null means no trace, and every reader
	 * then falls back to an empty or null result.
	 */
	public static JSONObject currentTrace = null;

	public static JSONObject pageInfo = null;

	/**
	 * Keyed by page simple class name. It is only read here, and while it is null hasPageTrace
	 * reports false for every name.
	 */
	public static HashMap<String,JSONObject> pageTraces = null;

	/**
	 * Returns "" when there is no trace, when gh_type is absent (get throws and the exception is
	 * caught), or when gh_type is not a String.
	 */
	public static String getPageType() {
		String pageType = "";
		if (currentTrace != null) {
			try {
				Object objPageType = currentTrace.get("gh_type");
				if(objPageType != null && objPageType instanceof String) {
					pageType = (String) objPageType;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return pageType;
	}

	/**
	 * 补充页面信息
	 */
	public static JSONObject fillPageInfo(Object obj, JSONObject jsonObject) {
		if(jsonObject == null) {
			return null;
		}
		if(obj != null) {
			try {
				String pageId = "";
				String subId = "";
				if (obj instanceof IssActivity) {
					pageId = ((IssActivity) obj).getPI();
					subId = ((IssActivity) obj).getPS();
				} else if (obj instanceof BaseChannelFragment) {
					pageId = ((BaseChannelFragment) obj).getPI();
					subId = ((BaseChannelFragment) obj).getPS();
				}
				if(!jsonObject.has("gh_pi")) {
					jsonObject.put("gh_pi",pageId);
				}
				if(!jsonObject.has("gh_ps")) {
					jsonObject.put("gh_ps",subId);
				}
				if(!jsonObject.has("gh_pn")) {
					jsonObject.put("gh_pn",obj.getClass().getSimpleName());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jsonObject;
	}

	/**
	 * Later JSON values win: map {a:1} merged with {"a":"2","b":"3"} gives {a:2,b:3}. Invalid JSON
	 * fails at parsing, so the map comes back unchanged, and it is created when null so the result
	 * is never null.
	 */
	public static HashMap<String,String> mergeJsonToMap(HashMap<String,String> map,String json) {
		if(map == null) {
			map = new HashMap<>();
		}
		if(!TextUtils.isEmpty(json)) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				Iterator<String> iterator = jsonObject.keys();
				while (iterator.hasNext()){
					String key = iterator.next();
					if(!TextUtils.isEmpty(key) && map.containsKey(key)) {
						map.remove(key);
					}
					map.put(key,jsonObject.optString(key));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	/**
	 * Round-trips currentTrace through its JSON text, so every value arrives in the map as a
	 * string.
	 */
	public static HashMap<String,String> mergeCurrentTrace(HashMap<String,String> map) {
		if(map == null) {
			map = new HashMap<>();
		}
		if(currentTrace != null) {
			return mergeJsonToMap(map,currentTrace.toString());
		}
		return map;
	}

	/**
	 * Builds an event record without touching currentTrace, stamping both time fields itself. For
	 * content_type 3, 5 or 14 the content id and name are also copied to item_id and item_name.
	 */
	public static JSONObject buildEventJson(String origin, String channel_id, String channel_name, String channel_pos, String column_id, String column_name, String column_pos, String content_id, String content_name, String content_pos, String content_type) {
		JSONObject json = new JSONObject();
		try {
			json.put("origin", origin);
			json.put("channel_id", channel_id);
			json.put("channel_name", channel_name);
			json.put("channel_pos", channel_pos);
			json.put("column_id", column_id);
			json.put("column_name", column_name);
			json.put("column_pos", column_pos);
			json.put("content_id", content_id);
			json.put("content_name", content_name);
			json.put("content_pos", content_pos);
			json.put("content_type", content_type);
			json.put("trigger_time", DateUtils.getDefaultDateString());
			json.put("triggerDate", DateUtils.getCurrentTime());   //记录操作时间
			if (TextUtils.equals(content_type, "3") || TextUtils.equals(content_type, "5") || "14".equals(content_type)) {
				json.put("item_id", content_id);
				json.put("item_name", content_name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * Same record as buildEventJson but with a caller-supplied trigger_time. It replaces
	 * currentTrace wholesale, so any gh_* page keys are dropped.
	 */
	public static void setCurrentEvent(String origin, String channel_id, String channel_name, String channel_pos, String column_id, String column_name, String column_pos, String content_id, String content_name, String content_pos, String content_type,String trigger_time) {
		JSONObject json = new JSONObject();
		try {
			json.put("origin", origin);
			json.put("channel_id", channel_id);
			json.put("channel_name", channel_name);
			json.put("channel_pos", channel_pos);
			json.put("column_id", column_id);
			json.put("column_name", column_name);
			json.put("column_pos", column_pos);
			json.put("content_id", content_id);
			json.put("content_name", content_name);
			json.put("content_pos", content_pos);
			json.put("content_type", content_type);
			json.put("trigger_time", trigger_time);
			json.put("triggerDate", DateUtils.getCurrentTime());   //记录操作时间
			if (TextUtils.equals(content_type, "3") || TextUtils.equals(content_type, "5") || "14".equals(content_type)) {
				json.put("item_id", content_id);
				json.put("item_name", content_name);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		currentTrace = json;
	}

	/**
	 * Returns a fresh object with currentTrace's values converted to strings, or an empty object
	 * when there is no trace; edits to the copy leave currentTrace alone.
	 */
	public static JSONObject getCurrentCopy() {
		return mergeJson(null, currentTrace);
	}

	/**
	 * Has a side effect: naming MainShelfFragment clears currentTrace even when the result is
	 * false.
	 */
	public static boolean hasPageTrace(String pageName) {
		if(MainShelfFragment.class.getSimpleName().equals(pageName)) {
			currentTrace = null;
		}
		boolean has = false;
		if(pageTraces != null && !TextUtils.isEmpty(pageName) && pageTraces.containsKey(pageName)) {
			has = true;
		}
		return has;
	}

	/**
	 * Returns null when there is no trace or it has no gh_pn key.
	 */
	public static String getPageName() {
		try {
			if(currentTrace != null && currentTrace.has("gh_pn")) {
				return currentTrace.optString("gh_pn");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A null jsonObject returns the given map untouched, which may itself be null. Otherwise JSON
	 * keys overwrite the map's entries.
	 */
	public static HashMap<String,String> jsonToMap(Map<String,String> map, JSONObject jsonObject) {
		if(jsonObject == null) {
			return (HashMap) map;
		}
		if(map == null) {
			map = new HashMap<>();
		}
		try {
			Iterator<String> iterator = jsonObject.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				map.put(key, jsonObject.optString(key));
			}
		} catch (Exception e) {
			ALog.printStackTrace(e);
		}
		return (HashMap) map;
	}

	/**
	 * A null map throws inside the try, so the error is logged and jsonObject comes back
	 * unchanged.
	 */
	public static JSONObject mapToJson(Map<String,String> map, JSONObject jsonObject) {
		if(jsonObject == null) {
			jsonObject = new JSONObject();
		}
		try {
			Set<String> keys = map.keySet();
			Iterator<String> iterator = keys.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String data = map.get(key);
				jsonObject.put(key, data);
			}
		} catch (Exception e) {
			ALog.printStackTrace(e);
		}
		return jsonObject;
	}

	/**
	 * Only gh_type is taken from the stored trace. Keys are added in this order: gh_type first,
	 * then pageInfo entries, then ids from object, and a key already present is skipped. So
	 * pageInfo can override gh_pi but never gh_type. Unknown page names leave currentTrace as is,
	 * apart from the MainShelfFragment clearing.
	 */
	public static void activatePage(String pageName,HashMap<String,String> pageInfo,Object object) {
		if(hasPageTrace(pageName)) {
			try {
				JSONObject pageTrace = pageTraces.get(pageName);
				// Assigned before the rebuild. If the stored trace has no gh_type, get throws and
				// currentTrace stays this stored object itself, so later in-place edits would
				// change the pageTraces entry.
				currentTrace = pageTrace;
				if(currentTrace != null) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("gh_type",currentTrace.get("gh_type"));
					if(pageInfo != null) {
						for (HashMap.Entry<String, String> entry : pageInfo.entrySet()) {
							String key = entry.getKey();
							String value = entry.getValue();
							if(!jsonObject.has(key)) {
								jsonObject.put(key,value);
							}
						}
					}
					if(object != null) {
						String pageId = "";
						String subId = "";
						if (object instanceof IssActivity) {
							pageId = ((IssActivity) object).getPI();
							subId = ((IssActivity) object).getPS();
						} else if (object instanceof BaseChannelFragment) {
							pageId = ((BaseChannelFragment) object).getPI();
							subId = ((BaseChannelFragment) object).getPS();
						}
						if(!jsonObject.has("gh_pi")) {
							jsonObject.put("gh_pi",pageId);
						}
						if(!jsonObject.has("gh_ps")) {
							jsonObject.put("gh_ps",subId);
						}
						if(!jsonObject.has("gh_pn")) {
							jsonObject.put("gh_pn",object.getClass().getSimpleName());
						}
					}
					currentTrace = jsonObject;
				}
			} catch (Exception e) {
				ALog.printStackTrace(e);
			}
		}
	}

	/**
	 * Refreshes gh_pi and gh_ps in place only when object's simple name equals the trace's gh_pn.
	 * object must be non-null while a trace exists. For other types the two keys are removed and
	 * not re-added.
	 */
	public static void updatePageInfo(Object object) {
		if(currentTrace != null) {
			String pageName = object.getClass().getSimpleName();
			if(pageName.equals(currentTrace.optString("gh_pn"))) {
				if(currentTrace.has("gh_pi")) {
					currentTrace.remove("gh_pi");
				}
				if(currentTrace.has("gh_ps")) {
					currentTrace.remove("gh_ps");
				}
				try {
					if (object instanceof IssActivity) {
						currentTrace.put("gh_pi", ((IssActivity) object).getPI());
						currentTrace.put("gh_ps", ((IssActivity) object).getPS());
					} else if (object instanceof BaseChannelFragment) {
						currentTrace.put("gh_pi", ((BaseChannelFragment) object).getPI());
						currentTrace.put("gh_ps", ((BaseChannelFragment) object).getPS());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * value only gates the write and is never stored; data is stored under key. An empty value or
	 * data, or no trace, changes nothing.
	 */
	public static void putCurrentField(String key, String value, String data) {
		if(!TextUtils.isEmpty(value) && currentTrace != null) {
			if(!TextUtils.isEmpty(data)) {
				if(currentTrace.has(key)) {
					currentTrace.remove(key);
				}
				try {
					currentTrace.put(key,data);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Mutates and returns base, with extra's values overriding and stringified; for example, base
	 * {a:1} and extra {a:2} give {a:"2"}.
	 */
	public static JSONObject mergeJson(JSONObject base, JSONObject extra) {
		if(base == null) {
			base = new JSONObject();
		}
		if(extra == null) {
			return base;
		}
		try {
			Iterator<String> iterator = extra.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = extra.optString(key);
				base.put(key,value);
			}
		} catch (Exception e) {
			ALog.printStackTrace(e);
		}
		return base;
	}


	/**
	 * {"content_id":"7","content_name":"A"} gains item_id "7" and item_name "A". Missing fields
	 * give "", and text that is not JSON is returned unchanged.
	 */
	public static String addItemFields(String content_info) {
		String item_info = content_info;
		try {
			JSONObject jsonObject = new JSONObject(content_info);
			String content_id = jsonObject.optString("content_id");
			String content_name = jsonObject.optString("content_name");
			jsonObject.put("item_id", content_id);
			jsonObject.put("item_name", content_name);
			item_info = jsonObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item_info;
	}
}
