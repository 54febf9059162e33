/*
 * Translates between pay type names and integer type codes using two hash maps filled from
 * typeEntries. getTypeName and getTypeCode call initMaps when they find their map empty. The type
 * checks build on getTypeCode, so every lookup shares the same maps. Failed lookups return null or
 * 0 instead of throwing.
 */
package pay.helpers;

import android.text.TextUtils;

import com.dzorder.utils.PayLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 类型映射工具类
 */
public final class PayTypeMapper {

    /** 名字到类型编码的映射关系*/
    public static final HashMap<String, Integer> nameToCode = new HashMap<>();
    /** 类型编码到名字的映射关系*/
    public static final HashMap<Integer, String> codeToName = new HashMap<>();
    /** 原始的名字-类型编码数据*/
    public static final String[][] typeEntries = {
            {"GOOGLE_PAY", String.valueOf(22)},
            {"GOOGLE_PAY_V3", String.valueOf(23)},
            {"GOOGLE_PAY_RESTORE", String.valueOf(24)},
            {"GOOGLE_PAY_VIP_SUB", String.valueOf(25)},
            {"GOOGLE_PAY_SUB_RESTORE", String.valueOf(26)}

    };
    /** 支付类型名列表，由getSupportedTypes返回*/
    public static final String[] supportedTypes = {
            getTypeName(5),
            getTypeName(13),
            getTypeName(21),
            getTypeName(22),
            getTypeName(23),
            getTypeName(24),
            getTypeName(25),
            getTypeName(26)
    };

    /** 是否有效的支付类型*/
    public static boolean isValidType(String type) {
        try {
            // Valid means getTypeCode maps the name to 13 or 5; a null or blank name maps to 0 and
            // so is not valid.
            return isThirteenType(type) || isFiveType(type);
        } catch (Exception e) {
            PayLog.logException(e);
        }
        return false;
    }

    /** 获取支持的支付类型*/
    public static ArrayList<String> getSupportedTypes() {
        // Copies the array into a new list, so callers may change the list without touching
        // supportedTypes.
        ArrayList<String> supported = new ArrayList<>();
        Collections.addAll(supported, supportedTypes);
        return supported;
    }

    /** 类型码是否为5*/
    public static boolean isFiveType(String type) {
        try {
            if(!TextUtils.isEmpty(type))
                return getTypeCode(type) == 5;
        } catch (Exception e) {
            PayLog.printStackTrace(e);
        }
        return false;
    }

    /** 是否是13型类型*/
    public static boolean isThirteenType(String type) {
        try {
            // getTypeCode runs first and already maps null or blank names to 0, so an empty type
            // yields false either way.
            boolean isThirteen = getTypeCode(type) == 13;
            if (!TextUtils.isEmpty(type))
                return isThirteen;
        } catch (Exception e) {
            PayLog.printStackTrace(e);
        }
        return false;
    }

    //映射关系懒加载
    public static synchronized void initMaps () {
        // synchronized keeps two threads from filling the maps at once; a repeated call only
        // rewrites the same entries.
        for (String[] entry : typeEntries) {
            // Rows that are null, are not name-code pairs or have an empty part are skipped.
            if (entry == null || 2 != entry.length || TextUtils.isEmpty(entry[0]) || TextUtils.isEmpty(entry[1]))
                continue;
            try {
                // A code that does not parse as an integer drops only that row.
                int code = Integer.valueOf(entry[1]);
                String name = entry[0];
                codeToName.put(code, name);
                nameToCode.put(name, code);
            } catch (Exception ex) {
                //不做任何处理
            }
        }
    }

    /** 由支付类型码得到支付类型名字*/
    public static String getTypeName(int code) {
        try {
            // This fill also runs during class initialization, because supportedTypes calls
            // getTypeName and is declared after typeEntries and both maps.
            if (codeToName.isEmpty())
                initMaps();
            // Returns null for a code with no entry.
            return codeToName.get(code);
        } catch (Exception e) {
            PayLog.printStackTrace(e);
        }
        return null;
    }

    /** 由支付类型名字得到支付类型码*/
    public static int getTypeCode(String name) {
        if (null == name) {
            return 0;
        }
        try {
            // Surrounding whitespace is trimmed, so " GOOGLE_PAY_V3 " gives 23.
            name = name.trim();
            if (TextUtils.isEmpty(name)) {
                return 0;
            }
            if (nameToCode.isEmpty())
                initMaps();
            // A name with no entry makes get return null, and unboxing that null throws. The catch
            // below logs it, and the method returns 0.
            return nameToCode.get(name);
        } catch (Exception e) {
            PayLog.printStackTrace(e);
        }
        return 0;
    }

}
