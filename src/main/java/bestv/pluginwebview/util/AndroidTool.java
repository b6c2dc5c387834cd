/*
 * Static helpers for the plugin's web views and storage, mostly built on one application context
 * that is read once when the class loads. The URL helpers share a regex parser for query
 * parameters: rebuildWebviewUrl puts a token first and copies the other parameters after it, and
 * isWebviewUrlContainToken checks for a non-empty token. Directory helpers build subfolders under
 * the root from getRootDir, which is on external storage when it is mounted and under the cache
 * directory otherwise, and most fall back to the cache directory when a folder cannot be made. The
 * remaining helpers handle back-press exit, browser hand-off, size formatting and value
 * conversion.
 */
package bestv.pluginwebview.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.accessibility.AccessibilityManager;

import bestv.pluginwebview.app.MainApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android工具类
 */
public class AndroidTool {
    private static final String TAG = AndroidTool.class.getSimpleName();
    /**
     * Read at class load, so MainApplication.instances must already be set when this class is
     * first used; every method here that does not take its own context depends on it.
     */
    private static Context context = MainApplication.instances;
    private static String rootDirName = "pluginwebview";

    /**
     * 禁用accessibility服务
     */
    public static void disableAccessibility() {
        int sdkVersion = Build.VERSION.SDK_INT;

        try {
            // Only API level 17 takes this path; on any other level the method does nothing.
            if (sdkVersion == Build.VERSION_CODES.JELLY_BEAN_MR1) {
                AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (manager.isEnabled()) {
                    // setState is looked up by reflection on the manager's runtime class; any
                    // failure, including a missing method, is swallowed by the empty catch, so
                    // this call never throws.
                    Method setState = manager.getClass().getDeclaredMethod("setState", int.class);
                    setState.setAccessible(true);
                    setState.invoke(manager, 0);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Time of the last press that showed the hint, shared by all callers; starting at 0 means the
     * first press always shows the hint.
     */
    private static long lastTouchedTime = 0l;
    public static void touchToExitApp(Context mContext) {
        // A second press within 2000 ms exits: presses at t=10000 and t=11500 are 1500 apart, so
        // the second one exits, while a press at t=12500 would show the hint again and restart the
        // window.
        if (System.currentTimeMillis() - lastTouchedTime > 2000) {
            ToastUtil.showToast(mContext, "再按一次退出应用");
            lastTouchedTime = System.currentTimeMillis();
        } else {
            // The exit broadcast is sent whatever the context is, but only an Activity is also
            // finished.
            Intent intent = new Intent();
            intent.setAction("com.lanvezo.app.exitapp");
            mContext.sendBroadcast(intent);

            if (mContext instanceof Activity) {
                ((Activity)mContext).finish();
            }
        }
    }

    /**
     * 重新构造webview url，自动带上token
     */
    public static String rebuildWebviewUrl(String url, String token) {
        // Null or empty input comes back unchanged.
        if (TextUtils.isEmpty(url))
            return url;

        boolean isNeed2Rebuild = false;
        Uri parsedUri = Uri.parse(url);
        String scheme = parsedUri.getScheme();
        String host = parsedUri.getHost();
        // Only https URLs to these two hosts are rewritten, so the token never goes out in
        // plain http; all others come back unchanged.
        isNeed2Rebuild = "https".equalsIgnoreCase(scheme)
                && ("videoapi.example".equalsIgnoreCase(host)
                || "videoapp.example".equalsIgnoreCase(host));

        if (isNeed2Rebuild) {
            // Everything before the first '?' becomes the base; with no '?' the split returns the
            // whole URL.
            String[] strs = url.split("\\?");
            String newUrl = url;

            if (strs != null && strs.length > 0)
                newUrl = strs[0];

            // The new token becomes the first parameter, ahead of any copied from the original
            // URL.
            String queryUrl = newUrl.concat("?token=").concat(token);

            Map<String, String> dicUrl = getUrlPramNameAndValue(url);
            if (dicUrl == null)
                return queryUrl;

            // Parameters keep their original order because the map is a LinkedHashMap, and an
            // existing token in any letter case is dropped so only the new one remains; for an
            // accepted host, path /p?a=1&TOKEN=x&b=2 with token t becomes /p?token=t&a=1&b=2.
            for (Map.Entry<String, String> entry : dicUrl.entrySet()) {
                String key = String.valueOf(entry.getKey());
                String value = String.valueOf(entry.getValue());

                if (!"token".equalsIgnoreCase(key))
                    queryUrl = queryUrl.concat("&").concat(key).concat("=").concat(value);
            }

            return queryUrl;
        }

        return url;
    }

    /**
     * 包含token参数
     */
    public static boolean isWebviewUrlContainToken(String url) {
        if (TextUtils.isEmpty(url))
            return false;

        Map<String, String> dicUrl = getUrlPramNameAndValue(url);
        if (dicUrl == null)
            return false;

        for (Map.Entry<String, String> entry : dicUrl.entrySet()) {
            String key = String.valueOf(entry.getKey());
            String value = String.valueOf(entry.getValue());

            // A parameter counts only when its name is token in any case and its value is
            // non-empty, so a URL ending in ?token= gives false.
            if ("token".equalsIgnoreCase(key) && !TextUtils.isEmpty(value)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取url后面的参数
     */
    private static Map<String, String> getUrlPramNameAndValue(String url) {
        Map<String, String> dic = null;
        try {
            // Group 2 is the shortest name before '=' that follows '?' or a run of '&', and group
            // 3 is the value up to the next '&', possibly empty; ?a=1&&b= yields a→1 and b→empty.
            // A repeated name overwrites the earlier value but keeps its first position.
            String regEx = "(\\?|&+)(.+?)=([^&]*)";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(url);

            dic = new LinkedHashMap<String, String>();
            while (m.find()) {
                String paramName = m.group(2);
                String paramVal = m.group(3);

                dic.put(paramName, paramVal);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception yields null rather than a partial map, and both callers treat null as
            // having no parameters.
            dic = null;
        }

        return dic;
    }

    /**
     * 将网页的连接地址交给浏览器（默认）处理
     */
    public static void jumpToBrowser(Context context, String url){
        // An empty URL or a null context is ignored.
        if (TextUtils.isEmpty(url))
            return;

        if (context == null)
            return;

        // Any failure, such as no app being able to handle the VIEW intent, is printed and
        // swallowed; the transition is applied only after startActivity returns.
        try{
            Uri uri  = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            PageUtil.doPageAnimStartActivity(context);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * dp转化为px
     */
    public static int dp2int(int dpValue) {
        // Scales by the shared context's display density and truncates toward zero: 10 dp at
        // density 1.5 gives 15 px, and 3 dp gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * 获取SDCard的根目录
     * 在该目录下创建App的下载和缓存文件夹
     */
    public static String getRootDir() {
        String rootDir = null;
        // Appends rootDirName to either base; only the last path level is created, and the path is
        // returned whether or not creation succeeded.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            rootDir = Environment.getExternalStorageDirectory().toString() + "/" + rootDirName;
        else
            rootDir = context.getCacheDir().toString() + "/" + rootDirName;
        File fRoot = new File(rootDir);
        if (!fRoot.exists())
            fRoot.mkdir();
        return rootDir;
    }

    public static File GetAdCacheDir() {
        File fCacheDir = new File(getRootDir() + "/ad/");
        // If the folder is missing and cannot be made, the plain cache directory is returned
        // instead, so ad files then land there alongside other files.
        if (!fCacheDir.exists())
            if (!fCacheDir.mkdirs())
                fCacheDir = context.getCacheDir();
        return fCacheDir;
    }

    //图片缓存文件夹
    public static File GetImageCacheDir() {
        File fCacheDir = new File(getRootDir() + "/img/");
        // 判断缓存文件夹是否存在，不存在则创建
        if (!fCacheDir.exists())
            fCacheDir.mkdirs();

        // 如果不存在目录，给一个默认的缓存目录
        if (!fCacheDir.exists()) {
            fCacheDir = new File(context.getCacheDir(), "img");
            fCacheDir.mkdirs();
        }

        return fCacheDir;
    }

    public static File GetCacheDir() {
        File fCacheDir = context.getCacheDir();
        return fCacheDir;
    }

    public static File GetSkinCacheDir() {
        File fCacheDir = new File(getRootDir() + "/skin/");
        // Same fallback as the ad folder: if the folder cannot be made, the plain cache directory
        // is used.
        if (!fCacheDir.exists())
            if (!fCacheDir.mkdirs())
                fCacheDir = context.getCacheDir();
        return fCacheDir;
    }

    public static File GetDatabaseDir() {
        File fCacheDir = new File(getRootDir() + "/db/");
        // Depends on external storage state through getRootDir, unlike GetPlayDatabaseDir.
        if (!fCacheDir.exists()) {
            if (!fCacheDir.mkdirs()) {
                fCacheDir = context.getCacheDir();
            }
        }

        return fCacheDir;
    }

    public static File GetPlayDatabaseDir() {
        // Always under the internal cache directory, whatever the external storage state.
        File f = new File(context.getCacheDir().toString() + "/" + rootDirName + "/db/");
        if (!f.exists()) {
            if (!f.mkdirs()) {
                f = context.getCacheDir();
            }
        }

        return f;
    }

    public static File GetWebViewCacheDir() {
        File fCacheDir = new File(getRootDir() + "/webView/");
        // 判断缓存文件夹是否存在，不存在则创建
        if (!fCacheDir.exists())
            if (!fCacheDir.mkdirs())
                fCacheDir = context.getCacheDir();
        return fCacheDir;
    }

    public static long getFolderSize(File file)
            throws Exception {
        long size = 0;
        // listFiles returns null for a plain file or an unreadable folder, which counts as 0, so
        // passing a file returns 0 rather than its length.
        File[] fileList = file.listFiles();
        for (int i = 0; fileList!=null && i < fileList.length; i++) {
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);
            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }

    public static boolean deleteDir(File dir) {
        // Children are deleted depth-first, and the first failure stops the walk and returns
        // false, leaving the rest in place; a plain file skips the loop and is deleted directly,
        // and null returns false.
        if (dir != null && dir.exists() && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; children!=null && i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return dir == null ? false : dir.delete();
    }

    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String fileSizeString = "";
        // Thresholds are 1024, 1024² and 1024³ bytes, always with two decimals and the default
        // locale's separator: 500 gives 500.00B and 1536 gives 1536/1024 = 1.50K.
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "G";
        }
        return fileSizeString;
    }

    public static int Obj2Int(Object obj) {
        int r = 0;
        // Returns 0 for null, for an empty string form, or for anything Integer.valueOf cannot
        // parse, such as "1.5", "abc" or a value beyond int range; a Long 42 gives 42.
        if (obj != null) {
            String value = String.valueOf(obj);
            if (value.length() != 0) {
                try
                {
                    r = Integer.valueOf(value);
                } catch (Exception ex) {
                }
            }
        }
        return r;
    }
    
    public static Map<String,String> getWebviewHeaders(){
    	// A new map is built on each call, so a caller can change its copy without affecting later
    	// calls.
    	Map<String,String>wvHeaders=new HashMap<String,String>();
    	wvHeaders.put("version", "3.1.8");
    	wvHeaders.put("app", "android");
    	wvHeaders.put("channel", "standard");
    	wvHeaders.put("release", "1");
    	return wvHeaders;
    }
}
