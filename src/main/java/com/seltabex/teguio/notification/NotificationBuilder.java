/*
 * Assembles and posts Android notifications from values gathered in the nested Builder, which
 * passes itself to a private constructor through create; showNotification then reads those fields
 * to choose a style. createNotificationChannel registers a channel on API 26 and above and returns
 * its id, or an empty string on older versions or on failure. showNotification takes its channel
 * id from Comun, not from that method. Every post uses the static NOTIFICACION_ID, so a later post
 * with the same id replaces the earlier notification, and failures are printed and swallowed.
 */
package com.seltabex.teguio.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;

public class NotificationBuilder {

    /**
     * Static and mutable: callers set it just before building, and showNotification reads it at
     * post time, so whatever value is in place at that moment decides which notification gets
     * replaced.
     */
    public static int NOTIFICACION_ID = 0;
    private Context context;
    private Builder builder;

    /**
     * Maps each style to the int held in Builder.typeNotification. showNotification compares
     * against getInt, so a value outside 1 to 4 gets only the title, icon and colour, with no
     * content text.
     */
    public enum TYPENOTIFICATION{
        SIMPLE_TEXT_NOTIFICATION(1),
        BIG_TEXT_NOTIFICATION(2),
        SIMPLE_PICTURE_NOTIFICATION(3),
        BIG_PICTURE_NOTIFICATION(4);

        int n;
        TYPENOTIFICATION(int n) {
            this.n = n;
        }
        public int getInt(){
            return n;
        }
    }

    private NotificationBuilder(Context context,Builder builder) {
        this.builder = builder;
        this.context = context;
    }


    public static String createNotificationChannel(Context context){
        try{
            // NotificationChannel only exists on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String name = context.getString(R.string.channel_name);
                String description = context.getString(R.string.channel_description);
                NotificationChannel channel = new NotificationChannel("social", name, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(description);
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
                return "social";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }



    public void showNotification(){
        try{
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, Comun.getNotificationChannelId())
                    .setSmallIcon(R.drawable.ic_te_guio_notify)
                    .setContentTitle(builder.contentTitle)
                    .setColor(Color.BLUE)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setPriority(NotificationCompat.PRIORITY_MAX);
            // Types 2 and 3 both use BigTextStyle. Type 3 adds the bitmap only as the collapsed
            // large icon.
            if(builder.typeNotification == TYPENOTIFICATION.SIMPLE_TEXT_NOTIFICATION.getInt()){
                mBuilder.setContentText(builder.contentText);
            }else if(builder.typeNotification== TYPENOTIFICATION.BIG_TEXT_NOTIFICATION.getInt()){
                mBuilder.setContentText(builder.contentText);
                mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(builder.bigText));
            }
            else if(builder.typeNotification == TYPENOTIFICATION.SIMPLE_PICTURE_NOTIFICATION.getInt()){
                mBuilder.setContentText(builder.contentText);
                mBuilder.setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(builder.bigText));
                mBuilder.setLargeIcon(builder.largeIcon);
            }
            else if(builder.typeNotification == TYPENOTIFICATION.BIG_PICTURE_NOTIFICATION.getInt()){
                mBuilder.setContentText(builder.contentText);
                // Type 4 shows the bitmap as the expanded picture. Passing null to bigLargeIcon
                // leaves no large icon in the expanded view.
                mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                .bigPicture(builder.largeIcon).bigLargeIcon(null));
            }
            // Builder.urlWeb must be set before showing, because a null value ends in the outer
            // catch and nothing is posted. An empty string just leaves the notification without a
            // tap action.
            if(!builder.urlWeb.equals("")){
                try {
                    Intent mrIntent = new Intent(Intent.ACTION_VIEW);
                    mrIntent.setData(Uri.parse(builder.urlWeb));
                    mrIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Pins the view intent to one browser package instead of letting the system
                    // choose a handler.
                    mrIntent.setPackage("com.android.chrome");
                    PendingIntent contentIntent =
                            PendingIntent.getActivity(context, 0, mrIntent, 0);
                    mBuilder.setContentIntent(contentIntent);
                    // Auto-cancel is set only together with a tap action, so only notifications
                    // with a URL dismiss themselves when tapped.
                    mBuilder.setAutoCancel(true);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            notificationManager.notify(NOTIFICACION_ID, mBuilder.build());
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Collects values through chained setters with no validation. Any string that is never set
     * stays null.
     */
    public static class Builder{
        int typeNotification;
        String contentTitle;
        String contentText;
        String bigText;
        String urlWeb;
        Bitmap largeIcon;
        public Builder() {
        }
        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }
        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }
        public Builder setBigText(String bigText) {
            this.bigText = bigText;
            return this;
        }
        public Builder setLargeIcon(Bitmap bitmap) {
            this.largeIcon = bitmap;
            return this;
        }
        public Builder setUrlWeb(String urlWeb) {
            this.urlWeb = urlWeb;
            return this;
        }
        public Builder setTypeNotification(int typeNotification) {
            this.typeNotification = typeNotification;
            return this;
        }
        /**
         * Keeps a reference to this builder, not a copy, so setter calls made after create still
         * affect a notification that has not been shown yet.
         */
        public NotificationBuilder create(Context context){
            return new NotificationBuilder(context,this);
        }
    }
}
