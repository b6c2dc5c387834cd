/*
 * Shows a share picker, and when a target is tapped, records it on the given ShareBean, serializes
 * the bean to JSON and passes it by reflection to a share method loaded through RePlugin's host
 * class loader.
 */
package bestv.pluginwebview.util;

import android.app.Activity;

import bestv.pluginwebview.model.ShareBean;
import bestv.pluginwebview.views.ShareDialog;

import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Method;

public class ShareUtil {
    public static void share(final Activity activity, final ShareBean shareBean) {
        ShareDialog shareDialog = new ShareDialog(activity, new ShareDialog.IShareType() {
            @Override
            public void getShareType(int typeId) {
                // The bean is changed in place: the first two targets set type 1 and shareType 0
                // or 1, the last two set shareType 2 or 3 and leave type as it was, and any other
                // id changes nothing but still shares.
                switch (typeId) {
                    case ShareBean.SHARE_TYPE_QQ:
                        shareBean.type = 1;
                        shareBean.shareType = 0;
                        break;
                    case ShareBean.SHARE_TYPE_QQZONE:
                        shareBean.type = 1;
                        shareBean.shareType = 1;
                        break;
                    case ShareBean.SHARE_TYPE_WX:
                        shareBean.shareType = 2;
                        break;
                    case ShareBean.SHARE_TYPE_WXZONE:
                        shareBean.shareType = 3;
                        break;
                }
                String json = ModelUtil.getjson(shareBean);
                try {
                    Class clazz = RePlugin.getHostClassLoader().loadClass("com.lanvezo.app.operation.share.ShareUtil");
                    Method share = clazz.getMethod("share", Activity.class, String.class);
                    // The Class is passed as the receiver, which is ignored for a static method; a
                    // missing class or method is printed, and the tap then does nothing more.
                    share.invoke(clazz, activity, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shareDialog.show();
    }
}
