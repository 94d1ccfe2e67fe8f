/*
 * Stand-in for Facebook's login screen (the FacebookActivity the Facebook SDK opens, whose web or
 * app login can't be reached here). It logs in at once as this phone's one Facebook account with the
 * permissions asked for and answers as that screen does: RESULT_OK with the login result (an access
 * token for the account's id). The account's name and picture are left where the SDK looks first
 * for the Graph API's /me answer (its profile cache for that token), as Facebook would give them.
 */
package signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.ProfileInformationCache;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import org.json.JSONObject;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;

public class FacebookLoginScreen extends Activity {

    public static final String ID = "100090000000001";
    public static final String NAME = "Facebook User";
    public static final String PICTURE = "https://photos.invalid/facebook/" + ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginClient.Request request = getIntent().getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        long now = System.currentTimeMillis();
        AccessToken token = new AccessToken(UUID.randomUUID().toString(), request.getApplicationId(), ID,
                request.getPermissions(), Collections.emptyList(), Collections.emptyList(), AccessTokenSource.WEB_VIEW,
                new Date(now + 60L * 24 * 3600 * 1000), new Date(now), new Date(now + 90L * 24 * 3600 * 1000));
        try {
            ProfileInformationCache.putProfileInformation(token.getToken(), new JSONObject().put("id", ID)
                    .put("name", NAME).put("first_name", "Facebook").put("last_name", "User").put("profile_picture", PICTURE));
        } catch (Exception ignored) {
            // the name and picture then stay unknown, as when Facebook's /me fails
        }
        setResult(RESULT_OK, new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
        finish();
    }
}
