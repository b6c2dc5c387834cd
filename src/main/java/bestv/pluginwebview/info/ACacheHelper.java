/*
 * Holds string constants used as keys for values read and written through InfoUtils in the host's
 * cache. The shown code passes TOKEN, the user fields, user_isVip and the two Huawei entries this
 * way. The stored key is always the string value, not the constant name, so a rename of a constant
 * keeps old data reachable but a change of its value does not.
 */
package bestv.pluginwebview.info;

public class ACacheHelper {

    public static final String LIVE_LIST = "last_live_list";
    public static final String TV_LIST = "tv_list";
    public static final String TV_LIST_FROMNET = "tv_list_fromnet";
    public static final String CATEGORY_LIST = "category_list";
    public static final String mobileNet_remain = "mobileNet_remain";
    public static final String push_flag = "push_flag";

    public static final String user_id = "user_id";
    public static final String user_msg = "user_msg";
    public static final String user_name = "user_name";
    public static final String user_phone = "user_phone";
    /**
     * Written under "avater_url", not "user_avater_url".
     */
    public static final String user_avater_url = "avater_url";

    public static final String verification_is_firist = "verification_is_firist";
    public static final String verification_time = "verification_time";

    /**
     * Stored as "isvip". UserInfo writes "0" or "1" here and treats only "1" as VIP, with an empty
     * value read as "0".
     */
    public static final String user_isVip = "isvip";
    public static final String user_huawei_openId = "user_huawei_openId";
    public static final String user_huawei_acessToken = "user_huawei_acessToken";
    public static final String order_team_list = "order_team_list";
    /**
     * Key for the session token that TokenInfo reads and writes.
     */
    public static final String TOKEN = "token";
    public static final String user_sex = "user_sex";
    public static final String user_birthday = "user_birthday";
    /**
     * 广告页屏幕高度
     */
    public static final String AD_SCREEN_HEIGHT = "AD_SCREEN_HEIGHT";
    public static final String PUBLIC_IP = "PUBLIC_IP";
    public static final String Device_Id = "device_id";
    public static final String APP = "android";

    public static final String guide_need = "guide_need";
    public static final String guide_ver = "guide_ver";
    public static final String handl_token_error = "handl_token_error";

    public static final String only_wifi_play = "only_wifi_play";


}
