/*
 * Applies the open_in/open_out transition after an activity starts; contexts that are not an
 * Activity get no transition.
 */
package bestv.pluginwebview.util;

import android.app.Activity;
import android.content.Context;

import bestv.pluginwebview.R;

/**
 * 页面相关工具类
 */
public class PageUtil {
	
	public static void doPageAnimStartActivity(Context context){

        if (context instanceof Activity) {
            ((Activity)context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
        }
	}
}
