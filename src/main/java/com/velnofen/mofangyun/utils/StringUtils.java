/*
 * Static helpers that shorten region names and test phone-number strings against a fixed pattern.
 */
package com.velnofen.mofangyun.utils;

public class StringUtils {




    /**
     * Names containing one of the six listed regions keep their first two characters; any other
     * name longer than three keeps three, so a five-character name becomes three and a
     * three-character name is unchanged. Null input throws NullPointerException.
     */
    public static String getProvinceName(String provinceName) {
        String shortName = provinceName;
        if (provinceName.contains("广西") || provinceName.contains("宁夏") || provinceName.contains("西藏") || provinceName.contains("新疆") || provinceName.contains("香港") || provinceName.contains("澳门")) {
            shortName = provinceName.substring(0, 2);
        } else {
            if (provinceName.length() > 3) {
                shortName = provinceName.substring(0, 3);
            }
        }
        return shortName;
    }
    // 判断电话号码是否合法
    public static Boolean isPhoneNumAvaliable(String phoneNum){
        // matches() needs the whole string to fit: eleven digits, a leading 1, then 3 to 9, so
        // "13812345678" passes and "12812345678" fails.
        String telRegex = "[1][3-9]\\d{9}";
        return phoneNum.matches(telRegex);
    }


}
