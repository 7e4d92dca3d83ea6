/*
 * Runs the app once under Robolectric with native graphics on a fixed 360x640dp xhdpi screen. It
 * first makes sure the stub server answers, then builds MainActivity and waits until both lists
 * have their data. Only after the text output does it wait for the first row's image, so the saved
 * picture shows a loaded image rather than an empty slot.
 */
package com.fentavik.haber3yayingrubu;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.activities.MainActivity;
import com.fentavik.haber3yayingrubu.model.Feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (mvn -q test -Dtest=AppLauncher): launches MainActivity against the stub news
 * server, prints the drawer rows and the home feed's titles, and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        NewsServer.ensureRunning();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView drawer = (ListView) activity.findViewById(R.id.left_drawer_list);
        final ListView feeds = (ListView) activity.findViewById(R.id.homePageListview);
        // Right after setup the drawer's adapter can still be null and the home list empty,
        // because their data comes from the server; waitFor keeps idling the looper until both
        // hold.
        NewsServer.waitFor(() -> drawer.getAdapter() != null && feeds.getAdapter().getCount() > 0);

        System.out.println("Drawer:");
        ListAdapter rows = drawer.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("  " + rows.getItem(i));
        }
        System.out.println("Home feed:");
        for (int i = 0; i < feeds.getAdapter().getCount(); i++) {
            System.out.println("  " + ((Feed) feeds.getAdapter().getItem(i)).getTitle());
        }

        // Images come in after the text rows, so the screenshot waits separately until the first
        // visible row's image view has a drawable.
        NewsServer.waitFor(() -> feeds.getChildCount() > 0
                && ((ImageView) feeds.getChildAt(0).findViewById(R.id.feed_image)).getDrawable() != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300)); // Picasso's fade-in
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix at 360x640dp,
        // that is 720x1280 pixels at xhdpi's factor of two.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
