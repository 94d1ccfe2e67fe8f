/*
 * Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth; not served, and Firebase can't
 * be had): signs in with a Google credential on the served gms Task, without a server check: the
 * user is read from the id token's JWT claims (sub, name, picture); for a token that isn't a JWT,
 * the uid is the token's SHA-256 (28 hex digits), the name "Google user" and the photo a URL under
 * the reserved host photos.invalid. No id token: the task fails.
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.idToken;
        if (token == null || token.isEmpty()) return Tasks.forException(new IllegalArgumentException("Google credential without an id token"));
        JSONObject claims = new JSONObject();
        try {
            String[] parts = token.split("\\.");
            if (parts.length == 3) claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), "UTF-8"));
        } catch (Exception notJwt) {
            claims = new JSONObject();
        }
        String uid = claims.optString("sub");
        try {
            if (uid.isEmpty()) uid = String.format(Locale.ROOT, "%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(token.getBytes("UTF-8")))).substring(0, 28);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        String name = claims.optString("name", "Google user");
        String photo = claims.optString("picture", "https://photos.invalid/" + uid);
        currentUser = new FirebaseUser(uid, name, Uri.parse(photo));
        return Tasks.forResult(new AuthResult() {
        });
    }
}
