/*
 * Builds and posts one system notification with the given title and text, using the default alarm
 * sound and a short vibration. Repeated calls do not stack: each one replaces the last.
 */
package com.zenvetec.anna777ashok;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

public class NotificationBuilder {



    // Method to display the notifications

    public static  void   displaynotification(Context con,
                                        String title,
                                        String description,
                                        RemoteMessage remoteMessage,String click,String type,String id){

        // tapping the notification opens the main screen

        Intent notificationIntent = new Intent(con,ZENVETECMain_Screen.class);

        // NEW_TASK lets the context be any Context, not only an activity. CLEAR_TASK clears the
        // existing task, so the main screen opens as its only activity.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 makes every call produce an equivalent PendingIntent. Android 12 and
        // later require an explicit mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(con,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);

        // On Android 8.0 and later the notification is shown only if a channel with id "EDUHUB"
        // was already created; this class does not create one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(con, "EDUHUB")
                .setSmallIcon(R.drawable.logo)
                .setContentText(description)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM))
                .setVibrate(new long[]{0, 500})
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(con);
        // The id is fixed at 1, so each new notification replaces the previous one.
        managerCompat.notify(1, builder.build());


    }



}
