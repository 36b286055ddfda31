/*
 * Fetches the current Firebase instance ID token and writes it to the debug log whenever
 * onTokenRefresh is called.
 */
package com.brasazo.fishdice;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

public class MyFirebaseInstanceIDService {

    private static final String TAG ="MyFirebaseInsIDService";

    public void onTokenRefresh(){
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG,"New Token: " + refreshedToken);
    }
}
