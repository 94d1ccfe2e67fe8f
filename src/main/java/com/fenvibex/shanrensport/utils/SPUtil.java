/*
 * Stores and reads app settings in SharedPreferences. By default they go to the file named by
 * FILE_NAME, and overloads take another file name. The put methods pick the typed Editor call from
 * the value's runtime class, and the get methods pick the typed getter from the default's class,
 * so a key must be read with a default of the same type it was written with. getSPToInt recovers
 * when an int key was stored as a string. Writes other than clearGuideUI go through
 * SharedPreferencesCompat, which calls Editor.apply when it can be found and otherwise commit.
 */
package com.fenvibex.shanrensport.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 保存单个value；根据文件名保存单个value;
 * 获取单个value;获取SharedPreferences中文件名为FILE_NAME的所有内容;
 * 移除某个key值;清空所有数据;查询某个key是否存在;
 */

public class SPUtil {
    public static final String AUTO_UPLOAD_KEY = "autoUpload";
    public static final String UPLOAD_TIME_KEY = "openUploadTime";
    public static final String APK_VERSION = "apk_version";
    //默认最大心率
    public static final int DEFAULT_MAX_HEAT = 170;

    /**
     * Default preference file, shared by the overloads without a file argument and by the
     * first-launch flag methods.
     */
    public static final String FILE_NAME = "share_data";
    /**
     * Key of the first-launch flag; it is not final, so reassigning it changes the key that
     * enterAppFirst and clearGuideUI use.
     */
    public static String FIRST = "first";

    /**
     * 保存单个value
     * @param context
     * @param key
     * @param object key对应的值，返回值只支持5种类型，int,string,float,long,boolean，且不能为null
     */
    public static void put(Context context, String key, Object object) {
        // A null value writes nothing and leaves any stored value in place; remove is the way to
        // delete a key.
        if (object != null) {
            SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else {
                // Any other type is stored as its toString text, e.g. a Double 3.5 becomes the
                // string "3.5", so it must be read back with a String default.
                editor.putString(key, object.toString());
            }

            // The Editor changes are only persisted by this call.
            SharedPreferencesCompat.apply(editor);
        }
    }

    /**
     * 保存单个value
     * @param context
     * @param preferenceName 文件名
     * @param key
     * @param object key对应的值，返回值只支持5种类型，int,string,float,long,boolean，且不能为null
     */
    public static void put(Context context, String preferenceName, String key, Object object) {
        // Same type dispatch as the put above, but writes into the file named preferenceName.
        if (object != null) {
            SharedPreferences sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else {
                editor.putString(key, object.toString());
            }
            SharedPreferencesCompat.apply(editor);
        }
    }
    /**
     * 获取单个value
     * @param context
     * @param key
     * @param defaultObject 返回值只支持5种类型，int,string,float,long,boolean，且不能为null
     * @return
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The default's class picks the getter; if the key holds another type, SharedPreferences
        // throws ClassCastException, e.g. reading a string-stored key with default 0.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // Reached for a null default or a type outside the five, e.g. a Double; the stored value
        // is not read and an empty string comes back.
        return "";
    }

    /**
     * 获取单个value
     * @param context
     * @param preferenceName 文件名
     * @param key
     * @param defaultObject 返回值只支持5种类型，int,string,float,long,boolean，且不能为null
     * @return
     */
    public static Object get(Context context, String preferenceName, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return "";
    }

    /**
     * 移除某个key值
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     * @param context
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Also drops the FIRST flag, so enterAppFirst returns true again afterwards.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }
    /**
     * 清除数据
     * @param context
     */
    public static void clear(Context context, String FILE_NAME) {
        // The parameter hides the FILE_NAME field, so this clears the file the caller names, not
        // the default one.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }
    /**
     * 查询某个key是否存在
     * @param context
     * @param key
     * @return
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     * @param context
     * @return
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // Returns every entry of the default file, each with the type it was written with.
        return sp.getAll();
    }


    public static boolean enterAppFirst(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // True until clearGuideUI has stored false, since a missing key yields the default true.
        return preferences.getBoolean(FIRST, true);
    }

    public static void clearGuideUI(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Uses commit, which writes synchronously, rather than the apply wrapper, so the flag is
        // on disk when this returns.
        preferences.edit().putBoolean(FIRST, false).commit();
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used; null means Editor has no apply
         * method and every write falls back to commit.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // ignore
            }

            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            try {

                if (sApplyMethod != null) {
                    // apply updates memory at once and writes to disk in the background; the early
                    // return keeps commit from running a second time.
                    sApplyMethod.invoke(editor);

                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }

            // Reached when apply is missing or its reflective call failed; commit writes
            // synchronously.
            editor.commit();
        }
    }

    public SPUtil() {
        // Throwing here blocks creation even through reflection; the class is used only through
        // its static members.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static int getSPToInt(Context context,String key){
        int syncTime = 0;
        try {
            // A key stored as int is returned directly, and a missing key gives 0; if the key
            // holds a string, getInt throws ClassCastException and the catch below takes over.
            syncTime = (Integer) get(context, key, 0);
        }catch (Exception e){
            // Reads the value as text and parses it, e.g. a stored "15" gives 15; non-numeric text
            // throws NumberFormatException out of this method.
            syncTime = Integer.valueOf((String)get(context, key, "0"));
        }
        return syncTime;
    }
}
