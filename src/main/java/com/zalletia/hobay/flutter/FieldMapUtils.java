/*
 * Turns an object's non-null fields into a name-to-string map using reflection over the runtime
 * class's own declared fields; inherited fields are not read, and bean must be non-null.
 */
package com.zalletia.hobay.flutter;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过反射实体获取Map
 */
public class FieldMapUtils {

    public static Map<String, String> toFieldMap(Object bean) {
        Map<String, String> fieldMap = new HashMap<>();
        Field[] fields = bean.getClass().getDeclaredFields();
        if (fields == null || fields.length == 0) return fieldMap;
        try {
            for (Field field : fields) {
                // Needed so private fields can be read.
                field.setAccessible(true);
                Object res = field.get(bean);
                if (res != null) {
                    fieldMap.put(field.getName(), String.valueOf(res));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fieldMap;
    }


}
