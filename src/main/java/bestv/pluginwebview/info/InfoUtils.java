/*
 * Bridges to a cache class in the plugin host. Each call loads that class through RePlugin's host
 * class loader and invokes its static putString or getString reflectively, so values live in the
 * host rather than the plugin.
 */
package bestv.pluginwebview.info;

import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Method;

public class InfoUtils {
    public static void putString(String key,String value){
        try {
            Class<?> aClass = RePlugin.getHostClassLoader().loadClass("com.lanvezo.app.cache.InfoUtil");
            Method putString = aClass.getMethod("putString",String.class,String.class);
            // The invoked method is static, so the class object passed as receiver is ignored.
            putString.invoke(aClass,key,value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String getString(String key) {
        String value="";
        try {
            try {
                Class<?> aClass = RePlugin.getHostClassLoader().loadClass("com.lanvezo.app.cache.InfoUtil");
                Method getString = aClass.getMethod("getString", String.class);
                value = (String) getString.invoke(aClass, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        // Returns "" when the lookup throws, otherwise whatever the host returned, which may be
        // null.
        return value;
    }
}
