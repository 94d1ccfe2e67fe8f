/*
 * Drives the account endpoints through small RxHttp builders and checks results the way the
 * screens consume them, running each call synchronously with blockingFirst. Successful calls are
 * decoded by the app's response parser into a String or UserInfoBean, while refusal turns a failed
 * call into the message it carried. The password-reset test instead reads raw bodies with asString
 * and decodes them as BaseBean, and the last test switches the stored server location between two
 * running servers.
 */
package com.fenvibex.shanrensport.helper.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvibex.shanrensport.bean.UserInfoBean;
import com.fenvibex.shanrensport.common.BaseBean;
import com.fenvibex.shanrensport.support.TestServer;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.core.Observable;
import rxhttp.RxHttp;
import server.ReplacementServer;

/** Accounts through RxHttp and the app's parser, as the login, register and password screens call them. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public TestServer testServer = new TestServer();

    /**
     * Every registration uses the same nickname, password string and source; only the email
     * varies.
     */
    private static Observable<String> register(String email) {
        return RxHttp.postForm("api/account/register").add("nickname", "Ann").add("email", email)
                .add("password", "5eb65d433a752f20d1da4eb86c784c8a").add("source", "test").asResponse(String.class);
    }

    private static Observable<UserInfoBean> login(String email, String md5) {
        return RxHttp.postForm("api/account/login").add("email", email).add("password", md5).asResponse(UserInfoBean.class);
    }

    /**
     * Returns null when the call succeeds, so an assertion expecting a message then fails;
     * blockingFirst rethrows runtime errors directly and wraps others, hence the look at the
     * cause.
     */
    private static String refusal(Observable<?> call) {
        try {
            call.blockingFirst();
            return null;
        } catch (RuntimeException e) {
            return (e.getCause() != null ? e.getCause() : e).getMessage();
        }
    }

    @Test
    public void registerThenLogIn() throws Exception {
        // Registration answers with a JSON string carrying userid, which the login result must
        // repeat.
        String userid = new JSONObject(register("ann@mail.example").blockingFirst()).getString("userid");
        UserInfoBean bean = login("ann@mail.example", "5eb65d433a752f20d1da4eb86c784c8a").blockingFirst();
        assertEquals(userid, bean.getUserid());
        assertEquals("Ann", bean.getNickname());
    }

    @Test
    public void refusalsCarryTheServerMessage() {
        // The first registration succeeds; the repeat, a wrong password and a never-registered
        // email each fail with the server's error text as the exception message.
        register("ann@mail.example").blockingFirst();
        assertEquals("用户已经注册", refusal(register("ann@mail.example")));
        assertEquals("密码错误", refusal(login("ann@mail.example", "0")));
        assertEquals("用户未注册", refusal(login("bob@mail.example", "0")));
    }

    @Test
    public void passwordResetNeedsTheIssuedCode() {
        register("ann@mail.example").blockingFirst();
        Gson gson = new Gson();
        // The GET request issues a reset code, which the server later reports through
        // ReplacementServer.lastCode().
        assertTrue(gson.fromJson(RxHttp.get("api/account/forgetpwd").add("email", "ann@mail.example")
                .add("status", "forgetpwd").asString().blockingFirst(), BaseBean.class).isSuccess());
        BaseBean wrong = gson.fromJson(RxHttp.postForm("api/account/forgetpwd").add("email", "ann@mail.example")
                .add("status", "forgetpwd").add("check_code", "x").asString().blockingFirst(), BaseBean.class);
        assertEquals("验证码错误", wrong.getError_desc());
        assertTrue(gson.fromJson(RxHttp.postForm("api/account/changepwd").add("email", "ann@mail.example")
                .add("status", "changepwd").add("check_code", ReplacementServer.lastCode()).add("password", "new")
                .asString().blockingFirst(), BaseBean.class).isSuccess());
        // Login with the plain string set by changepwd proves the password was replaced.
        assertEquals("Ann", login("ann@mail.example", "new").blockingFirst().getNickname());
    }

    @Test
    public void theLocationSettingDecidesTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReplacementServer abroad = new ReplacementServer(0, null);
        try {
            // Points the abroad location at the second server before the China location is chosen
            // and the account registered there.
            com.fenvibex.shanrensport.utils.SPUtil.put(context, "server_url_abroad", abroad.baseUrl());
            SRUrl.saveServerLocation(context, SRUrl.Server_Location_China);
            register("ann@mail.example").blockingFirst();
            // Each switch flips the location, so the first switch reaches the abroad server, which
            // does not know the account, and the second switch returns to where it was registered.
            SRUrl.switchServerLocation(context);
            assertEquals("用户未注册", refusal(login("ann@mail.example", "5eb65d433a752f20d1da4eb86c784c8a")));
            SRUrl.switchServerLocation(context);
            assertEquals("Ann", login("ann@mail.example", "5eb65d433a752f20d1da4eb86c784c8a").blockingFirst().getNickname());
        } finally {
            // Stops the second server even when an assertion fails.
            abroad.stop();
        }
    }
}
