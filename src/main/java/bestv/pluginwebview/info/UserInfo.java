package bestv.pluginwebview.info;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * 用户信息
 */

public class UserInfo {
	private final String TAG = "TokenInfo";

	public UserInfo() {
	}

	/**
	 * 
	 * @category get the userId
	 * @return Return (String) userId. Default return "" (empty).
	 */
	public static String getUserId() {

		String userId = InfoUtils.getString(ACacheHelper.user_id);
		if (TextUtils.isEmpty(userId)) {
			userId = "";
		}

		return userId;
	}

	/**
	 * 
	 * @category set the user's user id
	 * @param userId
	 *            not allow to set null
	 */
	public static void setUserId(@NonNull String userId) {
		InfoUtils.putString(ACacheHelper.user_id, userId);
	}

	/**
	 * 
	 * 退出登录
	 */
	public static void setUserLogout() {
		setUserId("");
		setName("");
		setAvater("");
		setPhone("");
		setSex("");
		setBirthday("");
		setIsVip(0);
		setUserMsg("");
	}

	/**
	 * 
	 * @category get the userName
	 * @return Return (String) userName. Default return "" (empty).
	 */
	public static String getName() {

		String user_name = InfoUtils.getString(ACacheHelper.user_name);
		if (TextUtils.isEmpty(user_name)) {
			user_name = "";
		}
		return user_name;
	}

	/**
	 * 
	 * @category set userName.
	 * @param name
	 *            if null, stores ""(empty).
	 */
	public static void setName(String name) {
		name = TextUtils.isEmpty(name) ? "" : name;
		InfoUtils.putString(ACacheHelper.user_name, name);
	}

	/**
	 * 
	 * @category get the userPhone
	 * @return Return (String) userPhone. Default return "" (empty).
	 */
	public static String getPhone() {
		String user_phone = InfoUtils.getString(ACacheHelper.user_phone);
		if (TextUtils.isEmpty(user_phone)) {
			user_phone = "";
		}
		return user_phone;
	}

	public static boolean getBindStatus() {
		String user_phone = InfoUtils.getString(ACacheHelper.user_phone);
		if (TextUtils.isEmpty(user_phone)) {
			return false ;
		}
		return true;
	}

	/**
	 * 
	 * @category set userPhone.
	 * @param phone
	 *            if null, stores ""(empty).
	 */
	public static void setPhone(String phone) {
		phone = TextUtils.isEmpty(phone) ? "" : phone;
		InfoUtils.putString(ACacheHelper.user_phone, phone);
	}

	/**
	 * 
	 * @category get the avatar url
	 * @return Return (String) avatar url. Default return "" (empty).
	 */
	public static String getAvater() {
		String avater_url = InfoUtils.getString(ACacheHelper.user_avater_url);
		if (TextUtils.isEmpty(avater_url)) {
			avater_url = "";
		}
		return avater_url;
	}

	/**
	 * @category set avatar url.
	 * @param avater
	 *            if null, stores ""(empty).
	 */
	public static void setAvater(String avater) {
		avater = TextUtils.isEmpty(avater) ? "" : avater;
		InfoUtils.putString(ACacheHelper.user_avater_url, avater);
	}

	public static boolean getIsVip() {
		String isVip = InfoUtils.getString(ACacheHelper.user_isVip);
		if (TextUtils.isEmpty(isVip)) {
			isVip = "0";
		}
		return "1".equals(isVip);
	}

	public static void setIsVip(int vip) {
		String v = "";
		if (vip == 0) {
			v = "0";
		} else {
			v = "1";
		}
		InfoUtils.putString(ACacheHelper.user_isVip, v);
	}

	public static String getHuaWeiOpenId() {
		String openId = InfoUtils
				.getString(ACacheHelper.user_huawei_openId);
		if (TextUtils.isEmpty(openId)) {
			openId = "";
		}
		return openId;
	}

	public static void setHuaWeiOpenId(String openId) {
		openId = TextUtils.isEmpty(openId) ? "" : openId;
		InfoUtils.putString(ACacheHelper.user_huawei_openId,
				openId);
	}

	public static String getHuaWeiAcessToken() {
		String acess_token = InfoUtils
				.getString(ACacheHelper.user_huawei_acessToken);
		if (TextUtils.isEmpty(acess_token)) {
			acess_token = "";
		}
		return acess_token;
	}

	public static void setHuaWeiAcessToken(String acess_token) {
		acess_token = TextUtils.isEmpty(acess_token) ? "" : acess_token;
		InfoUtils.putString(
				ACacheHelper.user_huawei_acessToken, acess_token);
	}

	public static final int result_needRefresh = -100;

	/**
	 * 
	 * @category get the birthday
	 * @return Return (String) birthday. Default return "" (empty).
	 */
	public static String getBirthday() {

		String birthday = InfoUtils.getString(ACacheHelper.user_birthday);
		if (TextUtils.isEmpty(birthday)) {
			birthday = "";
		}
		return birthday;
	}

	/**
	 * 
	 * @category set birthday.
	 * @param birthday
	 *            if null, stores ""(empty).
	 */
	public static void setBirthday(String birthday) {
		birthday = TextUtils.isEmpty(birthday) ? "" : birthday;
		InfoUtils.putString(ACacheHelper.user_birthday, birthday);
	}

	/**
	 * 
	 * @category get the sex
	 * @return Return (String) sex. Default return "" (empty).
	 */
	public static String getSex() {

		String sex = InfoUtils.getString(ACacheHelper.user_sex);
		if (TextUtils.isEmpty(sex)) {
			sex = "";
		}
		return sex;
	}

	/**
	 * 
	 * @category set sex.
	 * @param sex
	 *            if null, stores ""(empty).
	 */
	public static void setSex(String sex) {
		sex = TextUtils.isEmpty(sex) ? "" : sex;
		InfoUtils.putString(ACacheHelper.user_sex, sex);
	}

	public static void setUserMsg(String msg) {
		InfoUtils.putString(ACacheHelper.user_msg, msg);
	}

	public static String getUserMsg() {
		return InfoUtils.getString(ACacheHelper.user_msg);
	}

}
