/*
 * Robolectric test of lesson audio, driven through Phone. The setup opens the first topic's first
 * lesson and its audio panel, and each test taps a recording and reads the screen text that step
 * returns. The first test expects the loading dialog while audio prepares and its removal once
 * playback starts. The second expects that a row with an empty link starts nothing.
 */
package com.mobile.englishinterview;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;

import com.mobile.englishinterview.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A lesson's recordings play through AudioService. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    private final Phone phone = new Phone();

    @Before
    public void firstLessonsAudioPanel() throws Exception {
        phone.start(MainActivity.class);
        phone.step("tap Job Interview Basics");
        phone.step("tap Greeting the Interviewer");
        phone.step("tap lesson_floating_audio");
    }

    @Test
    public void tappingARecordingPlaysItsLinkBehindTheProgressDialog() throws Exception {
        String preparing = phone.step("tap Greeting the Interviewer (normal)");
        // The progress dialog is up while the recording is still PREPARING.
        assertThat(preparing, containsString("dialog: Loading"));
        assertThat(preparing, containsString("audio: PREPARING http://localhost:8765/audio/1.mp3"));
        // After a second the same link has STARTED and no dialog line remains, so the loading
        // dialog was dismissed.
        String playing = phone.step("wait 1");
        assertThat(playing, containsString("audio: STARTED http://localhost:8765/audio/1.mp3"));
        assertThat(playing, not(containsString("dialog:")));
        phone.step("tap Greeting the Interviewer (slow)");
        // The slow row plays its own link rather than the normal one.
        assertThat(phone.step("wait 1"), containsString("audio: STARTED http://localhost:8765/audio/1-slow.mp3"));
    }

    @Test
    public void aRecordingWithAnEmptyLinkPlaysNothing() throws Exception {
        phone.step("tap Greeting the Interviewer (normal)");
        phone.step("wait 1");
        phone.step("tap Your turn (no recording)");
        // No "audio:" line at all means neither PREPARING nor STARTED occurred for the empty link.
        assertThat(phone.step("wait 1"), not(containsString("audio:")));
    }
}
