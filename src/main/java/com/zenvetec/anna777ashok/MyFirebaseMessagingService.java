package com.zenvetec.anna777ashok;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the pushes and shows each as a notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // A notification message carries its title and body; a data message carries them in its data.
        String title = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : data.get("title");
        String body = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : data.get("body");
        NotificationBuilder.displaynotification(this, title, body, remoteMessage, data.get("click"), data.get("type"), data.get("id"));
    }
}
