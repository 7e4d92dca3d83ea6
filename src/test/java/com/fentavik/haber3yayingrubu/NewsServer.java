package com.fentavik.haber3yayingrubu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.haber3.sporphone.R;
import com.fentavik.haber3yayingrubu.model.Feed;
import com.fentavik.haber3yayingrubu.network.NetworkManager;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts stubs/news_server.py on port 8089 when nothing listens there, and waits for its answers. */
public final class NewsServer {

    private static final int PORT = 8089;

    private NewsServer() {
    }

    public static synchronized void ensureRunning() throws Exception {
        pointAt("http://localhost:" + PORT + "/");
        if (listening()) {
            return;
        }
        Process process = new ProcessBuilder("python3", "stubs/news_server.py", String.valueOf(PORT))
                .redirectErrorStream(true).redirectOutput(new File("target/news_server.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(50);
        }
    }

    private static boolean listening() {
        try (Socket ignored = new Socket("localhost", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Points the app's NetworkManager at another base url, e.g. a port nothing listens on. */
    public static void pointAt(String baseUrl) throws Exception {
        Field field = NetworkManager.class.getDeclaredField("baseUrl");
        field.setAccessible(true);
        field.set(NetworkManager.getInstance(RuntimeEnvironment.getApplication()), baseUrl);
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds. The clock moves on with
     * the real time, so that delayed messages, such as Picasso's batched answers, come due.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting for the news server's answer");
        }
    }

    /** The ids of the feeds that the activity's list shows once its answer has come. */
    public static List<String> shownFeedIds(Activity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = (ListView) activity.findViewById(R.id.homePageListview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((Feed) adapter.getItem(i)).getId());
        }
        return ids;
    }

    /** The intent that the activity's last started chooser offers. */
    public static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
