/*
 * Signs the user in with a Google account, exchanges that account's ID token for a Firebase
 * credential, and hands the Firebase user's uid, display name and photo URL back to the caller.
 * initView builds the Google client and the Firebase handle. It then either reuses the Google
 * account already cached on the device or opens the Google sign-in screen at once.
 * onActivityResult picks up that screen's result under RC_SIGN_IN and passes the account to
 * firebaseAuthWithGoogle, which shows a progress dialog until Firebase answers and then finishes
 * the activity. mGoogleSignInClient and mAuth are set in initView and must exist before signIn or
 * firebaseAuthWithGoogle run.
 */
package com.fenvibex.shanrensport.ui.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.fenvibex.shanrensport.R;
import com.fenvibex.shanrensport.common.MyActivity;
import com.fenvibex.shanrensport.utils.LogUtil;

/**
 * google 登录相关
 */
public class FenvibexGoogleLoginActivity extends MyActivity implements View.OnClickListener {

    /**
     * Request code that links startActivityForResult in signIn to the check in onActivityResult;
     * results arriving under any other code are ignored there.
     */
    private static final int RC_SIGN_IN = 256;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * google 登录相关
     */
    private FirebaseAuth mAuth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fenvibex_google_login;
    }

    @Override
    protected void initView() {
        SignInButton signInButton = findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        signInButton.setOnClickListener(this);
        findViewById(R.id.tv_google_signout).setOnClickListener(this);
        // Configure sign-in to request the user's ID token, profile and email, required for authentication with Firebase
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                        .requestProfile()
                        .requestEmail()
                        .build();


        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
        // 已存在的用户
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        // With a cached Google account the chooser is skipped and Firebase is called directly;
        // without one the sign-in screen opens on launch, before the button is ever pressed.
        if (account != null) {
            firebaseAuthWithGoogle(account);
        } else {
            signIn();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sign_in_button:
                signIn();
                break;
            case R.id.tv_google_signout:
                // Only Firebase is signed out here; the Google client is not, so
                // getLastSignedInAccount can still return an account on the next launch.
                FirebaseAuth.getInstance().signOut();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            try {
                //Google 登录成功
                GoogleSignInAccount result = Auth.GoogleSignInApi.getSignInResultFromIntent(data).getSignInAccount();
                LogUtil.e("onActivityResult -->> id= " + result.getId() + ",name =" + result.getDisplayName() + ",photo = " + result.getPhotoUrl());
                firebaseAuthWithGoogle(result);
                // Returning here stops the block below from authenticating the same account a
                // second time.
                return;
            } catch (Exception e) {
                //Google 登录失败
                LogUtil.e("Google sign in failed error =" + e.toString());
            }

        }


        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // Reached only when the first block threw; it reads the same intent through the Task
            // API, where getResult throws ApiException carrying the failure status.
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account =
                        task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);// Google Sign In was successful, authenticate with Firebase
                LogUtil.e("firebaseAuthWithGoogle:" + account.getId());
            } catch (ApiException e) {
                LogUtil.e("Google sign in failed" + e);// Google Sign In failed
            }
        }
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        showDialog();
        // Only the ID token is used, and the access-token argument is null; the token is present
        // because gso called requestIdToken.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        hideDialog();
                        if (task.isSuccessful()) {
                            // Sign in success, return the signed-in user's information
                            LogUtil.e("OnCompleteListener signInWithCredential:success");
                            // After a successful signInWithCredential, getCurrentUser returns the
                            // user who just signed in.
                            FirebaseUser user = mAuth.getCurrentUser();

                            // An account without a photo sends a null "photo" extra instead of
                            // failing on toString.
                            String photo = user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : null;
                            LogUtil.e("OnCompleteListener -->> id= " + user.getUid() + ",name= "+ user.getDisplayName() + "-,photo=" + photo);

                            Intent intent = new Intent();
                            intent.putExtra("uid",user.getUid());
                            intent.putExtra("name",user.getDisplayName());
                            intent.putExtra("photo",photo);
                            // The caller reads result code 272 with these extras; the failure
                            // branch finishes without setResult, so the caller gets the default
                            // RESULT_CANCELED and no data.
                            setResult(272, intent);
                            finish();
                        } else {
                            LogUtil.e("OnCompleteListener signInWithCredential:failure : " + task.getException());
                            finish();
                        }
                    }
                });
    }
}
