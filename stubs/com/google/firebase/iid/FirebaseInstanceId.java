// Stand-in for Firebase's FirebaseInstanceId: Firebase can't be had here. The token of this app
// instance is made once at random and kept.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private String token;

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getToken() {
        if (token == null) {
            // Never null here, unlike Firebase, where getToken can return null before a token
            // exists.
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
