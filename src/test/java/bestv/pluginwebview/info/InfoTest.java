/*
 * Robolectric tests for the user and token holders: UserInfo setters write through to the host
 * cache that InfoUtil reads, logout empties the fields, and TokenInfo keeps its old token when
 * handed an empty one.
 */
package bestv.pluginwebview.info;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    @Test
    public void userDetailsLiveInHostCacheAndLogoutClearsThem() {
        UserInfo.setUserId("u1");
        UserInfo.setName("Ann");
        UserInfo.setPhone("139");
        UserInfo.setAvater("http://a.test/1.png");
        // getIsVip reports a boolean; the level 5 set here reads back as true.
        UserInfo.setIsVip(5);
        UserInfo.setHuaWeiOpenId("open");
        UserInfo.setHuaWeiAcessToken("acc");
        UserInfo.setBirthday("2000-01-01");
        UserInfo.setSex("f");
        UserInfo.setUserMsg("hi");
        assertEquals("u1", com.lanvezo.app.cache.InfoUtil.getString(ACacheHelper.user_id));
        // getBindStatus, the last field, is true with the open id and access token set.
        assertEquals("u1|Ann|139|http://a.test/1.png|true|open|acc|2000-01-01|f|hi|true",
                UserInfo.getUserId() + "|" + UserInfo.getName() + "|" + UserInfo.getPhone() + "|" + UserInfo.getAvater()
                        + "|" + UserInfo.getIsVip() + "|" + UserInfo.getHuaWeiOpenId() + "|" + UserInfo.getHuaWeiAcessToken()
                        + "|" + UserInfo.getBirthday() + "|" + UserInfo.getSex() + "|" + UserInfo.getUserMsg()
                        + "|" + UserInfo.getBindStatus());

        UserInfo.setUserLogout();
        // After logout each string getter gives an empty string rather than null and both flags
        // read false; the open id and token are not part of this check.
        assertEquals("||||false||||false", UserInfo.getUserId() + "|" + UserInfo.getName() + "|" + UserInfo.getPhone()
                + "|" + UserInfo.getAvater() + "|" + UserInfo.getIsVip() + "|" + UserInfo.getBirthday() + "|" + UserInfo.getSex()
                + "|" + UserInfo.getUserMsg() + "|" + UserInfo.getBindStatus());
        // A null name is stored as an empty string.
        UserInfo.setName(null);
        assertEquals("", com.lanvezo.app.cache.InfoUtil.getString(ACacheHelper.user_name));
    }

    @Test
    public void emptyTokenIsRefused() {
        TokenInfo.setToken("t1");
        assertEquals("t1", TokenInfo.getToken());
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // System.err is redirected so the refusal message can be checked, and the finally block
        // restores it even if setToken throws.
        System.setErr(new PrintStream(captured));
        try {
            TokenInfo.setToken("");
        } finally {
            System.setErr(err);
        }
        assertEquals("t1", TokenInfo.getToken());
        assertTrue(captured.toString().contains("set token can not null"));
    }
}
