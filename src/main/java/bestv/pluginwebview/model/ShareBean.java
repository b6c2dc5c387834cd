/*
 * Data passed to ShareUtil.share for one share: titles, image links, target URL and a return
 * label, with shareType codes 1 to 4 naming the platforms.
 */
package bestv.pluginwebview.model;

import java.util.ArrayList;

/**
 * 分享点数据类
 */

public class ShareBean {

    public int shareType;//分享平台1 qq 2 qq空间 3 微信好友 4 朋友圈
    public String title;
    public String title2;
    public String img_url;//分享的图片链接
    public ArrayList<String> img_value;
    public String target_url;//点击跳转url
    public String back_name;
    public int type;
    public static final int SHARE_TYPE_QQ = 1;
    public static final int SHARE_TYPE_QQZONE = 2;
    public static final int SHARE_TYPE_WX = 3;
    public static final int SHARE_TYPE_WXZONE = 4;

}
