/*
 * A Glide target that turns loaded artwork into a 256x256 large icon for the player notification
 * and reposts notification id 1. The image is scaled to fit while keeping its aspect ratio and
 * centred. It sits over a square filled with a colour sampled from the original picture. Load
 * start and load failure also repost the notification as built so far, so it appears before, or
 * without, the artwork.
 */
package app.player;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import app.util.AppUtils;

import com.melsanex.radiomobi.service.RadioService;

public final class NotificationImageTarget extends CustomTarget<Bitmap> {

    public final NotificationCompat.Builder notificationBuilder;
    public final RadioService service;

    public NotificationImageTarget(RadioService service, NotificationCompat.Builder notificationBuilder) {
        super();
        this.service = service;
        this.notificationBuilder = notificationBuilder;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Edge length of the square icon, in pixels.
        int SIZE = 256;
        Bitmap squareBitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squareBitmap);

        // Scale original bitmap to fit within the square bitmap
        int newWidth, newHeight;
        int offsetX = 0, offsetY = 0;
        // Landscape source: the width fills the square and the height scales down. For example
        // 400x200 gives newHeight 128 and offsetY (256-128)/2 = 64, leaving bands above and below.
        if (bitmap.getWidth() - bitmap.getHeight() > 0) {
            newHeight = (int) (1f * bitmap.getHeight() / bitmap.getWidth() * SIZE);
            newWidth = SIZE;
            offsetY = (SIZE - newHeight) / 2;
        } else if (bitmap.getHeight() - bitmap.getWidth() > 0) {
            newWidth = (int) (1f * bitmap.getWidth() / bitmap.getHeight() * SIZE);
            newHeight = SIZE;
            offsetX = (SIZE - newWidth) / 2;
        } else {
            newWidth = SIZE;
            newHeight = SIZE;
        }

        // Draw the original bitmap onto the square bitmap
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(scaledBitmap, offsetX, offsetY, paint);

        // Create a background bitmap
        int color = AppUtils.getSamplePixelColor(bitmap);
        Bitmap backgroundBitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(backgroundBitmap);
        backgroundCanvas.drawColor(color);

        // Draw the square bitmap onto the background bitmap
        backgroundCanvas.drawBitmap(squareBitmap, 0, 0, null);

        // Set the background bitmap as the large icon image
        NotificationCompat.Builder notificationBuilder = this.notificationBuilder;
        notificationBuilder.setLargeIcon(backgroundBitmap);
        // Id 1 is also used by onLoadStarted and onLoadFailed, so each call replaces one
        // notification instead of adding another.
        Notification build = notificationBuilder.build();
        ((NotificationManager) this.service.notificationHelper.notificationManager).notify(1, build);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(Drawable placeholder) {
        // On failure the notification is still posted, without the icon this target would have
        // set.
        Notification build = this.notificationBuilder.build();
        ((NotificationManager) this.service.notificationHelper.notificationManager).notify(1, build);
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        // Posted as soon as loading starts, so the notification shows before the image arrives.
        Notification build = this.notificationBuilder.build();
        ((NotificationManager) this.service.notificationHelper.notificationManager).notify(1, build);
    }
}
