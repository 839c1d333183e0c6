/*
 * Reflection helpers: one reads a private field by class and field name, the other uses it to
 * build a short hex tag for a Resources instance.
 */
package com.pelsator.tapovanvidhyalaya.LocaleManager;

import android.content.res.Resources;

import java.lang.reflect.Field;

public class Utility {

    public static String hexString(Resources res) {
        Object oResImpl = getPrivateField("android.content.res.Resources", "mResourcesImpl", res);
        Object currentRes = oResImpl != null ? oResImpl : res;
        return "@" + Integer.toHexString(currentRes.hashCode());
    }




    /**
     * Any failure, such as an unknown class, no such field, denied access or a wrong target, is
     * printed and returned as null, so callers must handle null.
     */
    public static Object getPrivateField(String className, String fieldName, Object object) {
        try {
            Class<?> clz = Class.forName(className);
            Field privateField = clz.getDeclaredField(fieldName);
            privateField.setAccessible(true);
            return privateField.get(object);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }

}
