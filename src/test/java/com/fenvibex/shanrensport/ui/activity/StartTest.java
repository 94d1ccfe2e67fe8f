/*
 * Robolectric tests that drive the app's start-up from the launcher intent, through the legal
 * consent dialog, the email, Google, Facebook and WeChat logins, registration and password reset,
 * to the Home screen. Each test goes through the AppDriver field, which starts screens, clicks and
 * types into views by id name or text, and waits for a given screen. The TestServer rule supplies
 * the server that the RxHttp calls and the app talk to. Results are read back from SPUtil
 * preferences, Robolectric's latest toast and the top activity; a null top activity means the app
 * has closed.
 */
package com.fenvibex.shanrensport.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.bean.UserInfoBean;
import com.fenvibex.shanrensport.support.AppDriver;
import com.fenvibex.shanrensport.support.TestServer;
import com.fenvibex.shanrensport.utils.MD5Util;
import com.fenvibex.shanrensport.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import rxhttp.RxHttp;
import server.ReplacementServer;
import signin.FacebookLoginScreen;
import signin.GoogleAccountScreen;

/** The start: splash and legal consent, the logins against the replacement server, Home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TestServer testServer = new TestServer();

    /**
     * One driver per test; the helpers below return it so that calls chain, and tests also call it
     * directly between steps.
     */
    private final AppDriver app = new AppDriver();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Starts from the package's launch intent, as the launcher does, so the splash runs its
     * first-start checks; a later test sets firstOpen to true first so that the dialog is skipped.
     */
    private AppDriver splash() {
        return app.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** the login screen as Splash opens it, the terms accepted */
    private AppDriver loginScreen() {
        // Ticking the acceptance box first lets the later clicks on commit, register and sign-in
        // get past the terms.
        return app.start(AppDriver.intent(LoginNewActivity.class.getName(), "")).click("box_read_and_accept_login");
    }

    private AppDriver logIn(String email, String password) {
        // The 500 ms wait gives the login request time to answer before the caller checks a toast
        // or waits for Home.
        return app.type("et_login_email", email).type("et_login_password", password).click("tv_login_commit").waitFor(500);
    }

    /** a user the server knows, with weight and height set */
    private static void registered(String email, String password) throws Exception {
        // The password goes in as MD5Util's hash, which registerThenLogIn also sends when it logs
        // in directly. The userid from the register reply feeds the update call, which sets weight
        // 60 and height 170 so that login can go straight to Home.
        String userid = new JSONObject(RxHttp.postForm("api/account/register").add("nickname", "Ann").add("email", email)
                .add("password", MD5Util.getMD5(password)).asResponse(String.class).blockingFirst()).getString("userid");
        RxHttp.postForm("api/account/update").add("status", "account").add("userid", userid)
                .add("weight", 60).add("height", 170).asString().blockingFirst();
    }

    private void assertToast(int id) {
        // Compares against the resolved string, so it holds under any locale qualifier; only the
        // latest toast counts, so a check must follow the action that raised it.
        assertEquals(context.getString(id), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstStartShowsTheLegalDialogAndAcceptOpensLogin() {
        // Accepting before the box is ticked must raise the reminder toast and leave the dialog
        // open; only the second accept, with the box ticked, reaches Login and stores firstOpen as
        // true.
        splash().click("btn_dialog_legal_info_accept");
        assertToast(R.string.txt_read_and_accept_reminder);
        app.click("box_read_and_accept").click("btn_dialog_legal_info_accept").waitForScreen(LoginNewActivity.class);
        assertEquals(true, SPUtil.get(context, "shanrensport", "firstOpen", false));
    }

    @Test
    public void rejectClosesTheApp() {
        splash().click("btn_dialog_legal_info_reject");
        // Rejecting finishes the splash with nothing under it, and firstOpen keeps its default of
        // false, so the next start asks again.
        assertNull(app.top());
        assertEquals(false, SPUtil.get(context, "shanrensport", "firstOpen", false));
    }

    @Test
    public void privacyPolicyOpensInTheBrowserFromTheAssets() {
        splash().click("tv_dialog_legal_info_privacy").waitForScreen(BrowserActivity.class);
        app.waitFor(200);
        // The browser page comes from the bundled asset file, not the network, and once loaded its
        // progress bar is gone; back returns to the splash that still shows the dialog.
        assertEquals(context.getString(R.string.txt_privacy), app.top().getTitle().toString());
        WebView page = app.top().findViewById(R.id.wv_browser_view);
        assertEquals("file:///android_asset/privacy2.html", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, app.top().findViewById(R.id.pb_browser_progress).getVisibility());
        app.back();
        assertEquals(SplashActivity.class, app.top().getClass());
    }

    @Test
    public void laterStartsPlayTheAnimationThenOpenHomeForAStoredUser() {
        SPUtil.put(context, "shanrensport", "firstOpen", true);
        SPUtil.put(context, "Userid", "10001");
        // With firstOpen already true and a stored Userid, the splash shows no dialog, and after
        // its animation it goes to Home rather than Login.
        splash().waitForScreen(HomeActivity.class);
    }

    @Test
    public void registeredUserLogsInToHome() throws Exception {
        registered("ann@mail.example", "secret1");
        loginScreen();
        logIn("ann@mail.example", "secret1").waitForScreen(HomeActivity.class);
        // The login reply's profile lands in preferences; nickname and weight come from the
        // register and update calls made in registered().
        assertEquals("Ann", SPUtil.get(context, "nickname", ""));
        assertEquals(60, SPUtil.get(context, "weight", 0));
    }

    @Test
    public void eachLoginErrorHasItsMessage() throws Exception {
        registered("ann@mail.example", "secret1");
        loginScreen();
        // The cases run in an order the app checks them: email format first, then an empty
        // password, then a wrong password for a known email, then an email the server does not
        // know. Each one leaves the Login screen in place.
        logIn("ann", "secret1");
        assertToast(R.string.please_enter_the_correct_email_format);
        logIn("ann@mail.example", "");
        assertToast(R.string.input_password);
        logIn("ann@mail.example", "wrong1");
        assertToast(R.string.incorrect_email_or_password);
        logIn("bob@mail.example", "secret1");
        assertToast(R.string.email_register);
        assertEquals(LoginNewActivity.class, app.top().getClass());
    }

    @Test
    public void registerThenLogIn() {
        loginScreen().click("tv_login_register").waitForScreen(RegisterActivity.class);
        // The registration form needs the name, email and the password twice; the terms box must
        // be ticked again on this screen before register goes to profile setup.
        app.type("et_name", "Ann").type("et_email", "ann@mail.example").type("et_pwd", "secret1").type("et_check_pwd", "secret1")
                .click("box_read_and_accept_login").click("tv_register").waitForScreen(InfoSetActivity.class);
        app.click("tv_register_ok").waitForScreen(HomeActivity.class);
        // Logs in straight against the server to show that confirming the profile-setup defaults
        // stored height 170 and weight 60 there.
        UserInfoBean user = RxHttp.postForm("api/account/login").add("email", "ann@mail.example")
                .add("password", MD5Util.getMD5("secret1")).asResponse(UserInfoBean.class).blockingFirst();
        assertEquals(170, user.getHeight());
        assertEquals(60, user.getWeight());
    }

    @Test
    public void forgotPasswordSendsACodeAndResetsIt() throws Exception {
        registered("ann@mail.example", "secret1");
        loginScreen().click("tv_login_forget").waitForScreen(PasswordForgetActivity.class);
        // Tapping the countdown asks the server to send a code; ReplacementServer.lastCode() reads
        // back that code so it can be typed in, as the mail would supply it.
        app.type("et_password_forget_phone", "ann@mail.example").click("cv_password_forget_countdown").waitFor(500);
        app.type("et_password_forget_code", ReplacementServer.lastCode()).click("btn_password_forget_commit")
                .waitForScreen(PasswordResetActivity.class);
        app.type("et_password_reset_password1", "newpass").type("et_password_reset_password2", "newpass")
                .click("btn_password_reset_commit").waitForScreen(LoginNewActivity.class);
        // The reset returns to a new Login screen, whose terms box must be ticked again before
        // logging in with the new password.
        app.click("box_read_and_accept_login");
        logIn("ann@mail.example", "newpass").waitForScreen(HomeActivity.class);
    }

    /** Home as Splash opens it for a stored user */
    private AppDriver home() {
        // Any non-empty stored Userid is enough for Home to start; the user is not registered on
        // the server.
        SPUtil.put(context, "Userid", "10001");
        return app.start(AppDriver.intent(HomeActivity.class.getName(), ""));
    }

    @Test
    public void bottomNavigationTurnsThePagesAndBackTwiceLeaves() {
        home().click("home_me");
        // The "me" tab is page index 3 of the pager. After going back to the first page, the first
        // back only toasts; a second back within the app's window finishes Home, so no activity is
        // left.
        assertEquals(3, ((ViewPager) app.find("vp_home_pager")).getCurrentItem());
        app.click("menu_home").back();
        assertToast(R.string.msg_press_again_exit);
        app.back().waitFor(400);
        assertNull(app.top());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void homeOffersANewerAppUnderAChineseLocale() throws Exception {
        // A one-byte file named with a version in the server's apk folder is enough for Home,
        // under the Chinese locale, to offer it; the message shows the update title, a full-width
        // colon and the file name without its "sr_" prefix.
        File apk = new File(testServer.server.folder, "apk/sr_3.4.0.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1});
        home().waitFor(500);
        assertEquals(context.getString(R.string.update_title) + "：3.4.0.apk", app.text("tv_message_message"));
    }

    /** outside China Login keeps these icons hidden; its click handler for them opens the sign-in screens */
    @Test
    public void googleAndFacebookSignInAnswerLoginWithTheAccount() {
        // performClick bypasses the hidden state; icon 2 is Google and leads straight to profile
        // setup, storing the Google account's name as nickname.
        loginScreen().top().findViewById(R.id.iv_login_icon2).performClick();
        app.settle().waitForScreen(InfoSetActivity.class);
        assertEquals(GoogleAccountScreen.NAME, SPUtil.get(context, "nickname", ""));
        loginScreen().top().findViewById(R.id.iv_login_icon1).performClick();
        // Facebook goes through its own login screen, whose button returns to profile setup with
        // the Facebook account's name.
        app.settle().waitForScreen(FenvibexFacebookLoginActivity.class);
        app.click("buttonFacebookLogin").waitForScreen(InfoSetActivity.class);
        assertEquals(FacebookLoginScreen.NAME, SPUtil.get(context, "nickname", ""));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void weChatLoginThroughItsStandInReachesHome() {
        // Under the Chinese locale the same icon id, iv_login_icon2, starts the WeChat login
        // instead of Google; it goes on through profile setup to Home with the fixed nickname
        // checked below.
        loginScreen().click("iv_login_icon2").waitForScreen(InfoSetActivity.class);
        app.click("tv_register_ok").waitForScreen(HomeActivity.class);
        assertEquals("微信用户", SPUtil.get(context, "nickname", ""));
    }
}
