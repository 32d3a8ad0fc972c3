/*
 * Checks of helpers that need no server: MessageUtil's dialogs and toast on a live MainActivity,
 * StringUtil's split and time format, Reminder's countdown, and TopicAdapter's filter. calls is a
 * per-test log that the dialog handler and the reminder delegate append to, so their order can be
 * compared.
 */
package com.mobile.englishinterview;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mobile.englishinterview.activity.MainActivity;
import com.mobile.englishinterview.models.TopicAdapter;
import com.mobile.englishinterview.models.Topics;
import com.mobile.englishinterview.utils.MessageUtil;
import com.mobile.englishinterview.utils.StringUtil;
import com.mobile.englishinterview.utils.reminder.RemindDelegate;
import com.mobile.englishinterview.utils.reminder.Reminder;
import com.mobile.englishinterview.views.DialogMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MessageUtil's messages, StringUtil, Reminder and the adapters' filter. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final Phone phone = new Phone();
    private final List<String> calls = new ArrayList<>();

    @Test
    public void messageDialogShowsItsButtonsAndCallsTheHandler() throws Exception {
        phone.start(MainActivity.class);
        MessageUtil msgUtil = new MessageUtil();
        DialogMessage.ProcessDialogMessage handler = new DialogMessage.ProcessDialogMessage() {
            @Override
            public void click_ok() {
                calls.add("ok");
            }

            @Override
            public void click_cancel() {
                calls.add("cancel");
            }
        };
        // In the seven-argument form, OK is labelled "Yes" and Cancel "No"; the screen lists No
        // before Yes.
        msgUtil.showDialogMessage(phone.front(), "Quit", "Leave the lesson?", true, true, "Yes", "No", handler);
        assertThat(phone.screen(), containsString("dialog: Quit | Leave the lesson? | No | Yes"));
        // Tapping No dismisses the dialog and logs "cancel".
        assertThat(phone.step("tap No"), not(containsString("dialog:")));
        // With the cancel flag false only Yes is shown, and tapping it logs "ok", so the log reads
        // cancel, ok.
        msgUtil.showDialogMessage(phone.front(), "Quit", "Leave the lesson?", true, false, "Yes", "No", handler);
        phone.step("tap Yes");
        assertEquals(Arrays.asList("cancel", "ok"), calls);

        // The four-argument form keeps the default OK label and has no handler, so tapping OK only
        // closes the dialog.
        msgUtil.showDialogMessage(phone.front(), "Saved", "Done.", true, false);
        assertThat(phone.screen(), containsString("dialog: Saved | Done. | OK"));
        assertThat(phone.step("tap OK"), not(containsString("dialog:")));

        msgUtil.showToast(phone.front(), "Hello");
        assertThat(phone.screen(), containsString("toast: Hello"));
    }

    @Test
    public void stringUtilSplitsKeepingEmptyPiecesAndFormatsTime() {
        // split keeps every empty piece: between two separators, at the end, at the start, and for
        // empty input. "a::::b" split on "::" gives a, "", b.
        assertEquals(Arrays.asList("a", "", "b"), StringUtil.split("a,,b", ","));
        assertEquals(Arrays.asList("a", ""), StringUtil.split("a,", ","));
        assertEquals(Arrays.asList(""), StringUtil.split("", ","));
        assertEquals(Arrays.asList("", "a"), StringUtil.split(",a", ","));
        assertEquals(Arrays.asList("a", "", "b"), StringUtil.split("a::::b", "::"));
        // 3724 s is 1 h 2 min 4 s, giving "01 : 02 : 04". At 3725 the separators are spaces.
        // 360000 s is 100 h, so hours grow past two digits.
        assertEquals("01 : 02 : 04", StringUtil.getStringforTime(3724));
        assertEquals("01   02   05", StringUtil.getStringforTime(3725));
        assertEquals("100 : 00 : 00", StringUtil.getStringforTime(360000));
    }

    @Test
    public void reminderCountsDownToStopTask() throws Exception {
        Reminder reminder = new Reminder(new RemindDelegate() {
            @Override
            public void runTask(int time) {
                calls.add("" + time);
            }

            @Override
            public void stopTask() {
                calls.add("stop");
            }
        }, 3);
        // Built with 3 and started with 1, the reminder calls runTask with 2, 1 and 0, then
        // stopTask. until must return true once "stop" is logged.
        reminder.start(1);
        assertTrue(Phone.until(() -> calls.contains("stop")));
        assertEquals(Arrays.asList("2", "1", "0", "stop"), calls);
    }

    @Test
    public void adapterFilterNarrowsRowsByTextIgnoringCase() throws Exception {
        phone.start(MainActivity.class);
        List<Topics> topics = Arrays.asList(new Topics(1, "Job Interview Basics", "", 0, "", ""),
                new Topics(2, "Talking About Yourself", "", 0, "", ""), new Topics(3, "Questions To Ask", "", 0, "", ""));
        TopicAdapter adapter = new TopicAdapter(phone.front(), R.layout.item_topic, new ArrayList<>(topics), null);
        // Filtering runs asynchronously, so the count is polled. "ABOUT" matches "Talking About
        // Yourself" regardless of case.
        adapter.getFilter().filter("ABOUT");
        assertTrue(Phone.until(() -> adapter.getCount() == 1));
        assertEquals("Talking About Yourself", adapter.getItem(0).name);
        // An empty filter brings back all three rows.
        adapter.getFilter().filter("");
        assertTrue(Phone.until(() -> adapter.getCount() == 3));
        // setListData replaces items with the three given topics.
        adapter.setListData(topics);
        assertEquals(3, adapter.items.size());
    }
}
