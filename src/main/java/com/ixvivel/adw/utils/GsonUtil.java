/*
 * Thin wrapper that passes both conversions to GsonUtils.
 */
package com.ixvivel.adw.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 与 GsonUtils 相同的转换，保留调用方使用的方法名
 */
public class GsonUtil {

    public static String GsonString(Object object) {
        return GsonUtils.beanToJson(object);
    }

    /**
     * JSON 数组转为可修改的 List&lt;T&gt;
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        // getParameterized builds List<clazz> at runtime; with only List.class, Gson would return
        // maps instead of clazz elements.
        return GsonUtils.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
