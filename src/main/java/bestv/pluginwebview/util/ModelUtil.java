/*
 * Wraps one shared Gson instance for converting objects to JSON and back, and swallows every
 * Throwable, so callers get an empty string or null instead of an exception.
 */
package bestv.pluginwebview.util;

import com.google.gson.Gson;

public class ModelUtil {
    private static Gson gson = new Gson();

    //将model转换为json
    public static String getjson(Object o) {
        String json = "";
        try {
            json = gson.toJson(o);
        } catch (Exception e) {
        } catch (Throwable ex) {
        }
        return json;
    }

    //将json转换成model
    public static <T> T getModel(String json, Class<T> tClass) {
        T t = null;
        try {
            t = gson.fromJson(json, tClass);
        } catch (Exception e) {
        } catch (Throwable ex) {
        }
        return t;
    }

    public static Gson getGson() {
        return gson;
    }

}
