/*
 * Reflection helpers that find a field by name on an object's class chain, make it accessible when
 * needed, and then read or write its value. Both value methods look the field up through
 * getAccessibleField first.
 */
package com.ixvivel.adw.monitor;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectUtil {
    public static Field getAccessibleField(final Object object, final String fieldName) {
        if (object == null)
            throw new IllegalArgumentException("object can not be null");

        if (TextUtils.isEmpty(fieldName))
            throw new IllegalArgumentException("fieldName can not be blank");
        Class<?> superclass = object.getClass();

        // Walks up from the runtime class and stops before Object, so the first declaration found
        // wins and a subclass field hides a superclass field of the same name.
        for (; superclass != Object.class; superclass = superclass.getSuperclass()) {
            try {
                Field field = superclass.getDeclaredField(fieldName);
                makeAccessible(field);
                return field;
            } catch (NoSuchFieldException e) {
                // not declared here, continue with the superclass
            }
        }

        // Null means that no class below Object declares the field.
        return null;
    }

    public static Object getAccessibleFieldValue(final Object object, final String fieldName) {
        Field field = getAccessibleField(object, fieldName);
        if (field == null)
            return null;

        Object result = null;

        try {
            // Access and argument failures are swallowed and give null, so a failure looks the
            // same as a field whose value is null.
            result = field.get(object);
        } catch (IllegalAccessException e) {

        } catch (IllegalArgumentException e) {

        }

        return result;
    }

    /**
     * 改变private的成员变量为可访问，避免Java的反射安全检测
     *
     * @param field
     */
    public static void makeAccessible(final Field field) {
        // setAccessible is skipped only when the field is already accessible, or when it is
        // public, final and declared in a public class; a private field, for example, is opened.
        if ((!Modifier.isPublic(field.getModifiers()) || !Modifier.isFinal(field
                .getModifiers()) || !Modifier.isPublic(field
                .getDeclaringClass().getModifiers())) && !field.isAccessible())
            field.setAccessible(true);
    }

    /**
     * 利用反射设置指定对象的指定属性为指定的值
     *
     * @param object
     * @param fieldName
     * @param value
     */
    public static void setFieldValue(final Object object, final String fieldName,
                                     final Object value) {
        Field field = getAccessibleField(object, fieldName);
        if (field == null)
            throw new IllegalArgumentException("can not find field [" + fieldName
                    + "] on target [" + object + "]");
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
