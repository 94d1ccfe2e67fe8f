/* Stand-in for Firebase Auth's credential (com.google.firebase.auth.AuthCredential): the Google id and access tokens. */
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken, accessToken;

    AuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
