/*
 * Every public method ends in one of two Gson calls, one by Class and one by Type. The TypeToken
 * forms pass the token's Type, which keeps generic arguments, such as a list's element type, that
 * a Class would lose.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson conversions of the server's data strings. Text that does not parse gives null, as an empty
 * one does, so callers check the result and not an exception. The other names are the same two
 * conversions as callers name them.
 */
public class JsonUtils {

    /**
     * One Gson instance is shared by all calls; Gson is thread-safe once built.
     */
    private static final Gson GSON = new Gson();

    /**
     * No exception is caught here, unlike in the parsing methods.
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * For generic targets, e.g. new TypeToken<List<CourseData>>(){}: the token's Type carries the
     * element type through to Gson.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken.getType());
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T fromJsonClass(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseByClass(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * Returns whatever type the token names; nothing checks that it is a list.
     */
    public static <T> T parseList(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    public static <T> T fromJsonList(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    public static <T> T fromJsonType(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    public static <T> T fromJsonByType(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    public static <T> T fromJsonWithType(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    public static <T> T parseByType(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    public static <T> T parseType(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }
}
