/*
 * Stand-in for Google Play services' sign-in screen (the account chooser that the action
 * com.google.android.gms.auth.GOOGLE_SIGN_IN opens in com.google.android.gms, which can't be had).
 * It signs in at once as this phone's one Google account and answers as Play services does: RESULT_OK
 * with the "signInAccount" (id, e-mail, name, picture and, as asked for, an id token: a JWT with
 * those claims for the requested client, signed by nobody).
 */
package signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

public class GoogleAccountScreen extends Activity {

    public static final String ID = "104020000000000000001";
    public static final String NAME = "Google User";
    public static final String EMAIL = "google.user@gmail.invalid";
    public static final String PICTURE = "https://photos.invalid/google/" + ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            SignInConfiguration config = getIntent().getParcelableExtra("config");
            GoogleSignInOptions options = config.zba();
            long now = System.currentTimeMillis() / 1000;
            String idToken = options.isIdTokenRequested() ? jwt(new JSONObject().put("iss", "https://accounts.google.com")
                    .put("aud", options.getServerClientId()).put("sub", ID).put("email", EMAIL).put("name", NAME)
                    .put("picture", PICTURE).put("iat", now).put("exp", now + 3600)) : null;
            GoogleSignInAccount account = GoogleSignInAccount.zaa(ID, idToken, EMAIL, NAME, "Google", "User",
                    Uri.parse(PICTURE), now + 3600, ID, new HashSet<>(options.getScopes()));
            // SignInAccount has no public constructor: it is made from its parcel form
            Parcel parcel = Parcel.obtain();
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 4, EMAIL, false);
            SafeParcelWriter.writeParcelable(parcel, 7, account, 0, false);
            SafeParcelWriter.writeString(parcel, 8, ID, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            setResult(RESULT_OK, new Intent().putExtra("signInAccount", SignInAccount.CREATOR.createFromParcel(parcel)));
            parcel.recycle();
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static String jwt(JSONObject claims) {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
        return Base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8), flags) + "."
                + Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags) + ".stand-in";
    }
}
