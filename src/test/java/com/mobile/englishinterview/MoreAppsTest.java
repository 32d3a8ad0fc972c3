/*
 * Runs More Apps against a local HttpServer that serves the files under stubs/server and records
 * each request path. The first test checks that a fresh load fetches the app list plus three
 * icons, saves an icon file and opens a chosen app's link, and that a second visit fetches only
 * the list. The second test stops the server first and expects the connection error in a toast,
 * over an empty list.
 */
package com.mobile.englishinterview;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.hasItems;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.mobile.englishinterview.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** More Apps against the stand-in server's files in stubs/server, served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private final Phone phone = new Phone();
    /**
     * The server's handler thread adds to this list while the test thread reads it, so it needs a
     * thread-safe list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // The port comes from base_url, so the URLs that UrlUtil builds reach this server.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // The request path is appended to stubs/server, relative to the working directory the
            // test runs in.
            File file = new File("stubs/server" + exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A missing file gets 404. A length of -1 sends no body, which also applies to an
            // existing empty file.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        phone.start(MainActivity.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void listsTheAppsSavesTheirIconsAndOpensALink() throws Exception {
        assertThat(phone.step("tap btnMoreApp"), containsString("dialog: Loading"));
        // Four requests means /apps/ANDROID.json plus the three icons checked below.
        assertTrue(Phone.until(() -> requests.size() == 4 && phone.screen().contains(
                "More Apps | Grammar Drills | Word Builder | Listening Practice")));
        assertThat(requests, hasItems("/icons/1.png", "/icons/2.png", "/icons/3.png"));
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // The saved file is polled because it may be written after the list appears.
        assertTrue(Phone.until(() -> new File(files, "appthumb3_3.png").exists()));

        // Tapping a row fires a VIEW intent for that app's market link.
        assertThat(phone.step("tap Word Builder"),
                containsString("intent: android.intent.action.VIEW market://details?id=com.example.wordbuilder"));

        phone.step("tap more_btn_back");
        requests.clear();
        phone.step("tap btnMoreApp");
        assertTrue(Phone.until(() -> phone.screen().contains("Listening Practice")));
        // On the second visit the icons are not requested again; only the list is fetched.
        assertEquals(Arrays.asList("/apps/ANDROID.json"), requests);
    }

    @Test
    public void aFailedLoadShowsTheErrorInAToast() throws Exception {
        // With the server stopped, openGet throws ConnectException, and AsyncTaskEntry passes its
        // toString to onFailure.
        server.stop(0);
        String opened = phone.step("tap btnMoreApp");
        assertTrue(Phone.until(() -> ShadowToast.getLatestToast() != null));
        // The toast can land in either returned screen, hence the check on opened + screen.
        String screen = phone.step("wait 0");
        assertThat(screen, startsWith("[MoreAppActivity] [more_btn_back] | More Apps"));
        assertThat(opened + screen, containsString("toast: java.net.ConnectException"));
        // The Loading dialog is dismissed after the failure, and no app rows are shown.
        assertThat(screen, not(containsString("dialog:")));
        assertThat(screen, not(containsString("Grammar Drills")));
    }
}
