/* Stand-in for Firebase Auth's user (com.google.firebase.auth.FirebaseUser): uid, display name, photo. */
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid, displayName;
    private final Uri photoUrl;

    FirebaseUser(String uid, String displayName, Uri photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
