// Stand-in for the host app's QQ and WeChat share service: it sends nothing, prints the JSON that
// it is handed and keeps the last one for a caller to read.
package com.lanvezo.app.operation.share;

import android.app.Activity;

public class ShareUtil {
    public static String lastJson;

    public static void share(Activity activity, String json) {
        lastJson = json;
        System.out.println("host share: " + json);
    }
}
