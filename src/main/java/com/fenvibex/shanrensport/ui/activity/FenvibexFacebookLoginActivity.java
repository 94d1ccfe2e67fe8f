/*
 * Runs Facebook login with the public_profile permission and hands the signed-in user back.
 * returnProfile puts the id, name and a 200×200 picture URI into a result with code 273 and
 * finishes. It is tried at start for a user who is already signed in, right after a successful
 * login, and from the profile tracker when the profile arrives later. Whichever call first has a
 * profile and an active token ends the screen. The sign-out button only logs out.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fenvibex.shanrensport.common.MyBaseActivity;
import com.fenvibex.shanrensport.databinding.ActivityFenvibexFacebookLoginBinding;
import com.fenvibex.shanrensport.utils.LogUtil;

/**
 * facebook 登录相关：登录成功后返回 273（uid、name、photo）
 */
public class FenvibexFacebookLoginActivity extends MyBaseActivity<ActivityFenvibexFacebookLoginBinding> {

    private static final int REST_FACE_BOOK = 273;
    private CallbackManager mCallbackManager;
    /**
     * 用户资料在登录后才取到，取到时返回
     */
    private ProfileTracker mProfileTracker;

    @Override
    protected ActivityFenvibexFacebookLoginBinding getViewBinding() {
        return ActivityFenvibexFacebookLoginBinding.inflate(LayoutInflater.from(mContext));
    }

    @Override
    protected void initView() {
        mCallbackManager = CallbackManager.Factory.create();
        mViewBinding.buttonFacebookLogin.setPermissions("public_profile");
        mViewBinding.buttonFacebookLogin.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                LogUtil.e("facebook onSuccess -->> id= " + loginResult.getAccessToken().getUserId());
                // The current profile can still be null right after login; returnProfile then does
                // nothing and the tracker delivers the profile later.
                returnProfile(Profile.getCurrentProfile());
            }

            @Override
            public void onCancel() {
                LogUtil.e("facebook onCancel");
            }

            @Override
            public void onError(FacebookException e) {
                LogUtil.e("facebook onError = " + e.toString());
                toast(e.getMessage());
            }
        });
        // A ProfileTracker begins tracking as soon as it is constructed, which is why onDestroy
        // has to stop it.
        mProfileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                returnProfile(currentProfile);
            }
        };
        setOnClickListener(mViewBinding.buttonFacebookSignout);
    }

    @Override
    protected void initData() {
        // 已登录的用户
        returnProfile(Profile.getCurrentProfile());
    }

    @Override
    public void onClick(View view) {
        if (view == mViewBinding.buttonFacebookSignout) {
            LoginManager.getInstance().logOut();
        }
    }

    private void returnProfile(Profile profile) {
        // The isFinishing check stops a second caller, such as the tracker firing after the
        // success callback, from setting the result again on a screen already closing.
        if (profile == null || !AccessToken.isCurrentAccessTokenActive() || isFinishing()) {
            return;
        }
        LogUtil.e("facebook -->> id= " + profile.getId() + ",name= " + profile.getName());
        Intent intent = new Intent();
        intent.putExtra("uid", profile.getId());
        intent.putExtra("name", profile.getName());
        intent.putExtra("photo", profile.getProfilePictureUri(200, 200).toString());
        setResult(REST_FACE_BOOK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the tracker so it no longer calls back into a destroyed screen.
        mProfileTracker.stopTracking();
        super.onDestroy();
    }
}
