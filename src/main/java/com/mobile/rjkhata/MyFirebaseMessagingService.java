/*
 * Receives Firebase Cloud Messaging callbacks: messages go straight to the base class, and each
 * refreshed registration token is logged at debug level before the base handling.
 */
package com.mobile.rjkhata;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        Log.d("Refreshed token: ", token);
        super.onNewToken(token);
    }
}
