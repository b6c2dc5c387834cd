package bestv.pluginwebview.info;

import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Method;

public class InfoUtils {
    public static void putString(String key,String value){
        try {
            Class<?> aClass = RePlugin.getHostClassLoader().loadClass("com.lanvezo.app.cache.InfoUtil");
            Method jump = aClass.getMethod("putString",String.class,String.class);
            jump.invoke(aClass,key,value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String getString(String key) {
        String value="";
        try {
            try {
                Class<?> aClass = RePlugin.getHostClassLoader().loadClass("com.lanvezo.app.cache.InfoUtil");
                Method jump = aClass.getMethod("getString", String.class);
                jump.invoke(aClass, key);
                value = (String) jump.invoke(aClass, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return value;
    }
}
