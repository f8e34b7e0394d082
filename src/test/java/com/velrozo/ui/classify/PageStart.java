/*
 * A Robolectric entry point that opens the commodity page with a name and id taken from system
 * properties. It lets the page load against a local server on the app's configured port, then
 * draws the window into target/page.png. Its helpers startServer, open and waitFor are shared with
 * the page tests.
 */
package com.velrozo.ui.classify;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.velrozo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import shop.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** The start: opens the page with the -D extras against the stand-in server, into target/page.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageStart {

    @Test
    public void start() throws IOException {
        // The server must be up before the page sends its first request.
        HttpServer server = startServer();
        // Reads -Dcommodity_type_name and -Dcommodity_type_id; a missing property passes null as
        // the extra.
        PlateCommodityTypeActivity page = open(System.getProperty("commodity_type_name"), System.getProperty("commodity_type_id"));
        // The condition is always false, so all 250 rounds run, about 2.5 s of real and looper
        // time, for the pictures to arrive.
        waitFor(() -> false); // the pictures
        View window = page.getWindow().getDecorView();
        // Sized to the laid-out window; native graphics mode draws real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/page.png"));
        server.stop(0);
    }

    static HttpServer startServer() throws IOException {
        // The port comes from the server_url resource, so the page's requests reach this server.
        return ShopServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    static PlateCommodityTypeActivity open(String name, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlateCommodityTypeActivity.class)
                .putExtra("commodity_type_name", name).putExtra("commodity_type_id", id);
        // setup() runs create, start, post-create, resume and visible, so the first request has
        // already gone out.
        PlateCommodityTypeActivity page = Robolectric.buildActivity(PlateCommodityTypeActivity.class, intent).setup().get();
        // Stops once items have arrived or the status view is visible.
        waitFor(() -> page.commodityList.size() > 0 || page.pageLoading.getVisibility() == View.VISIBLE);
        return page;
    }

    /**
     * Interleaves the paused main looper with real time. Each of at most 250 rounds runs the
     * main-thread tasks due within 10 ms of looper time, then sleeps 10 ms so the fetch threads
     * can post. It returns the final check, so a caller can assert on it or ignore it.
     */
    static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            LockSupport.parkNanos(10_000_000);
        }
        return done.getAsBoolean();
    }
}
