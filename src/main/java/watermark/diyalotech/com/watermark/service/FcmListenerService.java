/*
 * Receives Firebase Cloud Messaging pushes and token refreshes, saving each new token under
 * "fcmToken" in default shared preferences. For a push, onMessageReceived stores the payload's
 * "message" JSON in a field, ensures the notification channel exists on Android 8.0+, then
 * sendNotification parses that field into NotificationDTO and posts a notification that opens
 * SplashActivity. Because the field carries data between the two methods, sendNotification must
 * run after it is set. Notification ids come from a counter persisted in the same preferences, and
 * any image is downloaded before posting.
 */
package watermark.diyalotech.com.watermark.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import watermark.diyalotech.com.watermark.R;
import watermark.diyalotech.com.watermark.Startup.Activities.SplashActivity;
import watermark.diyalotech.com.watermark.Startup.DTO.NotificationDTO;

public class FcmListenerService extends FirebaseMessagingService {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * channelId names both the channel created in initChannels and the builder's target; on
     * Android 8.0+ the two must match for the notification to show.
     */
    private String message = "", channelId = "Metermark";

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        System.out.println("token:: " + token);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        editor.putString("fcmToken", token).apply();
    }

    /**
     * Expects the data key "message" to hold JSON matching NotificationDTO; a push without it
     * shows nothing.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Data :: JSON Object
        message = remoteMessage.getData().get("message");
        System.out.println("From: " + remoteMessage.getFrom());
        System.out.println("message:: " + message);

        // Creating a channel whose id already exists updates its name and description instead of
        // adding a second one, so repeating this per message leaves one channel.
        initChannels();
        sendNotification();
    }

    public void initChannels() {
        // Notification channels exist only from API 26; below that the builder ignores the channel
        // id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        NotificationChannel channel = new NotificationChannel(channelId,
                "MetermarkChannel",
                NotificationManager.IMPORTANCE_DEFAULT);

        channel.setDescription("For Metermark");

        mManager.createNotificationChannel(channel);
    }

    private void sendNotification() {
        // Gson returns null for a null or empty string, so a push lacking the "message" key ends
        // here with nothing shown.
        NotificationDTO notificationDTO = new Gson().fromJson(message, NotificationDTO.class);
        if (notificationDTO == null) {
            return;
        }


        Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.putExtra("hasNotification", true);
        // The raw JSON, not the parsed object, is passed so the opened activity can parse it
        // again.
        notificationIntent.putExtra("notificationData", message);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // With request code 0 and FLAG_UPDATE_CURRENT every notification shares one PendingIntent,
        // and its extras are replaced by the latest message's.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(notificationDTO.getTitle())
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentText(notificationDTO.getMessage())
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapFromURL(notificationDTO.getImage())))
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(this, R.color.primary_color))
                .setContentIntent(pendingIntent)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(FcmListenerService.this);
        // The stored counter gives each notification a new id: the first uses 0 and saves 1, the
        // next uses 1, so earlier ones are not replaced.
        int notificationCounter = sharedPref.getInt("sPFCMCount", 0);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationCounter, notificationBuilder.build());

        notificationCounter++;
        sharedPref.edit().putInt("sPFCMCount", notificationCounter).apply();
    }


    public static long getTimeMilliSec(String timeStamp) {

        // The pattern has era, literal "at" and zone parts; text not matching it returns 0 below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z");
        try {
            Date d = sdf.parse(timeStamp);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public Bitmap getBitmapFromURL(String src) {
        try {
            // A null or malformed address throws MalformedURLException, an IOException, so it ends
            // in the catch and yields null.
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null when the response body is not a decodable image.
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            // Log exception
            e.printStackTrace();
            return null;
        }
    }
}
