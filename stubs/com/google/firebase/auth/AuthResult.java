/* Stand-in for Firebase Auth's sign-in result (com.google.firebase.auth.AuthResult): the app only awaits it. */
package com.google.firebase.auth;

public interface AuthResult {
}
