/*
 * Reads and writes the session token through the host cache, returning "" when none is stored; an
 * empty or null token is refused with only a message on stderr.
 */
package bestv.pluginwebview.info;

import android.text.TextUtils;

public class TokenInfo {
    private final String TAG="TokenInfo";
    public TokenInfo(){
    }

    public static String getToken() {
        String token = InfoUtils.getString(ACacheHelper.TOKEN);
        if(TextUtils.isEmpty(token)){
            token = "";
        }

        return token;
    }

    public static void setToken(String token){
        if(TextUtils.isEmpty(token)){
            System.err.println("set token can not null");
        }else{
            InfoUtils.putString(ACacheHelper.TOKEN,token);
        }
    }
}
