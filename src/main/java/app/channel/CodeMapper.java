/*
 * Maps a pair of type strings to an int code with two fixed lookup chains: the full type is
 * compared first, then the first-level type. The value 22 comes back when both are empty or
 * neither matches. Matching is exact and case-sensitive through String.equals, and the method is
 * static and keeps no state.
 */
package app.channel;

import android.text.TextUtils;

public class CodeMapper {

    /**
     * 先按完整类型（如 pd0）匹配，再按一级类型（如 pd）匹配，都不匹配时返回 22。
     *
     * @param code1 一级类型
     * @param code  完整类型
     * @return 映射码值
     */
    public static int getCode(String code1, String code) {
        // TextUtils.isEmpty treats null and zero-length alike. Both empty gives the same 22 as an
        // unmatched pair, so a caller cannot tell the two cases apart from the result.
        if (TextUtils.isEmpty(code1) && TextUtils.isEmpty(code)) {
            return 22;
        }
        // A full-type match wins over the first-level type: getCode("bn", "pd0") returns 1 from
        // this chain and never looks at "bn". Matching is whole-string, so "sj1" gives 11 while
        // "sj10" gives 38.
        if (!TextUtils.isEmpty(code)) {
            if (code.equals("pd0")) {
                return 1;
            } else if (code.equals("pd1")) {
                return 2;
            } else if (code.equals("bn0")) {
                return 3;
            } else if (code.equals("bn1")) {
                return 4;
            } else if (code.equals("bn2")) {
                // Values within a family are not consecutive ("bn1" is 4 but "bn2" is 36), so a
                // value cannot be inferred from neighbouring entries.
                return 36;
            } else if (code.equals("fl0")) {
                return 5;
            } else if (code.equals("pl0")) {
                // Within this family the order is reversed: "pl0" gives 7 and "pl1" gives 6.
                return 7;
            } else if (code.equals("pl1")) {
                return 6;
            } else if (code.equals("zt0")) {
                return 8;
            } else if (code.equals("xm0")) {
                return 9;
            } else if (code.equals("sj0")) {
                return 10;
            } else if (code.equals("sj1")) {
                return 11;
            } else if (code.equals("sj2")) {
                return 12;
            } else if (code.equals("sj3")) {
                return 13;
            } else if (code.equals("sj4")) {
                return 31;
            } else if (code.equals("sj5")) {
                return 32;
            } else if (code.equals("sj6")) {
                return 33;
            } else if (code.equals("sj7")) {
                return 34;
            } else if (code.equals("sj8")) {
                return 35;
            } else if (code.equals("sj9")) {
                return 37;
            } else if (code.equals("sj10")) {
                return 38;
            } else if (code.equals("sj11")) {
                return 39;
            } else if (code.equals("sj12")) {
                return 46;
            } else if (code.equals("sj13")) {
                return 47;
            } else if (code.equals("sj15")) {
                return 49;
            } else if (code.equals("pw0")) {
                return 14;
            } else if (code.equals("pw1")) {
                return 15;
            } else if (code.equals("pw2")) {
                return 16;
            } else if (code.equals("pw3")) {
                return 28;
            } else if (code.equals("pw4")) {
                return 29;
            } else if (code.equals("tm0")) {
                return 17;
            } else if (code.equals("db0")) {
                return 18;
            } else if (code.equals("db1")) {
                return 19;
            } else if (code.equals("ld0")) {
                return 20;
            } else if (code.equals("zi0")) {
                return 21;
            } else if (code.equals("vpt0")) {
                return 24;
            } else if (code.equals("zt1")) {
                return 25;
            } else if (code.equals("phb0")) {
                return 26;
            } else if (code.equals("zt2")) {
                return 27;
            } else if (code.equals("zt3")) {
                return 42;
            } else if (code.equals("zt4")) {
                return 43;
            } else if (code.equals("zt5")) {
                return 44;
            } else if (code.equals("zt6")) {
                return 45;
            } else if (code.equals("zt7")) {
                return 48;
            } else if (code.equals("kb0")) {
                return 30;
            } else if (code.equals("qy0")) {
                return 40;
            } else if (code.equals("zs0")) {
                return 41;
            } else if (code.equals("phb1")) {
                // A non-empty full type that matches nothing above does not return here; it falls
                // through to the first-level lookup.
                return 56;
            }
        }

        // Reached when code is empty or not in the table above. For example, getCode("zt", "zt9")
        // finds no "zt9" entry and returns 8 here. Each first-level result equals the value of
        // that family's "0" full type, so "pd" and "pd0" both give 1.
        if (!TextUtils.isEmpty(code1)) {// 按一级类型匹配
            if (code1.equals("pd")) {
                return 1;
            } else if (code1.equals("bn")) {
                return 3;
            } else if (code1.equals("fl")) {
                return 5;
            } else if (code1.equals("pl")) {
                return 7;
            } else if (code1.equals("zt")) {
                return 8;
            } else if (code1.equals("xm")) {
                return 9;
            } else if (code1.equals("sj")) {
                return 10;
            } else if (code1.equals("pw")) {
                return 14;
            } else if (code1.equals("tm")) {
                return 17;
            } else if (code1.equals("db")) {
                return 18;
            } else if (code1.equals("ld")) {
                return 20;
            } else if (code1.equals("zi")) {
                return 21;
            } else if (code1.equals("vpt")) {
                return 24;
            } else if (code1.equals("phb")) {
                return 26;
            } else if (code1.equals("kb")) {
                return 30;
            } else if (code1.equals("qy")) {
                return 40;
            } else if (code1.equals("zs")) {
                return 41;
            }
        }
        // Fallback for a non-empty pair that matches neither chain; for example, getCode("xx",
        // "xx1") returns 22.
        return 22;
    }

}
