/*
 * Robolectric checks of the first screens, driven by Phone: the splash start and hand-off to home,
 * the home topic list with its icons, and the help screen's round trip.
 */
package com.mobile.englishinterview;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertNotNull;
import static org.hamcrest.MatcherAssert.assertThat;

import android.widget.ImageView;
import android.widget.ListView;

import com.mobile.englishinterview.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splash, home and help. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Phone phone = new Phone();

    @Test
    public void splashOpensHomeAfterItsWaitAndFinishes() throws Exception {
        // With no class given, the first screen is SplashActivity.
        assertThat(phone.start(null), startsWith("[SplashActivity] English Interview"));
        assertThat(phone.step("wait 6"), startsWith("[MainActivity]"));
        // Back from home leaves no screen, so the splash must have finished itself after opening
        // MainActivity.
        assertThat(phone.step("back"), startsWith("(no screen"));
    }

    @Test
    public void homeListsTheShippedTopicsInIdOrderWithTheirIcons() throws Exception {
        assertThat(phone.start(MainActivity.class), containsString(
                "Interview Topics | [btnMoreApp] | Job Interview Basics | Talking About Yourself | Questions To Ask"));
        // Child 2 is the third row, "Questions To Ask", and its icon view must hold a drawable.
        ListView list = phone.front().findViewById(R.id.topic_listview);
        assertNotNull(((ImageView) list.getChildAt(2).findViewById(R.id.item_topic_icon)).getDrawable());
    }

    @Test
    public void helpOpensAndItsBackButtonReturnsHome() throws Exception {
        phone.start(MainActivity.class);
        assertThat(phone.step("tap btnHelp"), startsWith("[HelpActivity] [help_btn_back] | Help | Choose a topic"));
        // Help's back button returns to home rather than leaving the app.
        assertThat(phone.step("tap help_btn_back"), startsWith("[MainActivity]"));
    }
}
