/*
 * Wraps one shared Gson instance for turning beans and lists into JSON and back. The generic
 * fromJson takes a full Type, so list element types are kept.
 */
package com.ixvivel.adw.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvivel.adw.monitor.bean.MonitorHistoryEntity;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON 与对象互转（报警记录 warnList 以 MonitorHistoryEntity 列表保存）
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String beanToJson(Object bean) {
        return GSON.toJson(bean);
    }

    public static String listToJson(List<?> list) {
        return GSON.toJson(list);
    }

    /**
     * 空字符串得到 null
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * 报警记录列表
     */
    public static List<MonitorHistoryEntity> jsonToList(String json) {
        // The anonymous TypeToken subclass captures List<MonitorHistoryEntity>, so each element is
        // parsed into a record rather than a map.
        return fromJson(json, new TypeToken<List<MonitorHistoryEntity>>() {
        }.getType());
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
