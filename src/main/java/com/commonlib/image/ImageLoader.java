/*
 * Fetches a picture from a URL on a new thread and decodes it, then posts back to the main thread
 * to set it on the view and report to an optional listener. The listener interface has one
 * overload for success and one for failure.
 */
package com.commonlib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageLoader {

    /** Loads off the main thread; sets the picture and tells the listener (if any) on it. */
    public static void a(Context context, ImageView imageView, String url, int width, int height,
                         ImageLoadListener listener) {
        // The handler is built on the caller's thread but bound to the main looper, so the posted
        // block may touch the view.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            // try-with-resources closes the stream. An IOException leaves bitmap null, and
            // decodeStream also gives null for data it cannot decode.
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException ignored) {
            }
            // Copied into an effectively final local so the lambda can use it.
            Bitmap loaded = bitmap;
            mainHandler.post(() -> {
                // A null bitmap clears whatever the view showed before.
                imageView.setImageBitmap(loaded);
                // A non-null picture gets the three-argument call, and a null one (failed fetch or
                // decode) gets the two-argument call. Without a listener, neither is called.
                if (listener != null && loaded != null) {
                    listener.a(imageView, url, loaded);
                } else if (listener != null) {
                    listener.a(imageView, url);
                }
            });
        }).start();
    }

    public interface ImageLoadListener {
        void a(ImageView imageView, String url, Bitmap bitmap);

        void a(ImageView imageView, String url);
    }
}
