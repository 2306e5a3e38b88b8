// Stand-in for Firebase Cloud Messaging's RemoteMessage (no messages ever arrive).
package com.google.firebase.messaging;

public class RemoteMessage {
}
