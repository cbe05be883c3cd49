package com.ixvivel.adw.utils;

import java.lang.reflect.Method;

public class  MySystemProperties {

    public static String get(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class,String.class);
            // Reflection is used because SystemProperties is hidden. A missing key returns
            // defaultValue, as does a failed lookup.
            value =(String) (get.invoke(c,key,defaultValue));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return value;

    }

}
