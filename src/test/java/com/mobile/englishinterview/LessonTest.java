/*
 * Drives the lesson screens from home through Phone: a topic's list, a lesson with its audio
 * panel, the open count on the interstitial path, and the lesson menu. The @Before starts on
 * MainActivity, and each test compares the screen text that step returns.
 */
package com.mobile.englishinterview;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;

import com.mobile.englishinterview.activity.BaseActivity;
import com.mobile.englishinterview.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A topic's lessons, a lesson with its audio panel, the interstitial and the menu. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {
    private final Phone phone = new Phone();

    @Before
    public void home() throws Exception {
        phone.start(MainActivity.class);
    }

    @Test
    public void aTopicListsOnlyItsOwnLessonsNumbered() throws Exception {
        String topic = phone.step("tap Questions To Ask");
        // Rows are numbered with two digits from 01, and only the three lessons of Questions To
        // Ask appear.
        assertThat(topic, startsWith("[ListSessionActivity] [list_btn_back] | Topic Questions To Ask | "
                + "01. | About the Team | 02. | About the Role | 03. | Next Steps"));
        // Small Talk belongs to Job Interview Basics, so its absence shows the list is narrowed to
        // the tapped topic.
        assertThat(topic, not(containsString("Small Talk")));
        assertThat(phone.step("tap list_btn_back"), startsWith("[MainActivity]"));
    }

    @Test
    public void aLessonShowsItsTitleTextAndAudioPanel() throws Exception {
        phone.step("tap Job Interview Basics");
        String lesson = phone.step("tap Small Talk");
        // Small Talk is the second lesson, hence LESSON 02. Its audio rows stay hidden until
        // lesson_floating_audio is tapped and disappear again after lesson_btnClose.
        assertThat(lesson, startsWith("[LessonActivity] [lesson_btn_back] | LESSON 02 | [lesson_btnMenu] | "
                + "Small Talk Say: The traffic was light, so I arrived early."));
        assertThat(lesson, not(containsString("Small Talk (slow)")));
        assertThat(phone.step("tap lesson_floating_audio"),
                containsString("Small Talk (slow) | [item_audio_play] | Small Talk (normal)"));
        assertThat(phone.step("tap lesson_btnClose"), not(containsString("Small Talk (slow)")));
        assertThat(phone.step("tap lesson_btn_back"), startsWith("[ListSessionActivity]"));
    }

    @Test
    public void theInterstitialPathStillOpensTheLesson() throws Exception {
        phone.step("tap Job Interview Basics");
        phone.step("tap Small Talk");
        phone.step("back");
        // One lesson opened sets the shared static counter to 1.
        assertEquals(1, BaseActivity.numOpen);
        // The second opening still reaches the lesson screen (Your Strengths, LESSON 04) and
        // raises the counter to 2.
        assertThat(phone.step("tap Your Strengths"), startsWith("[LessonActivity] [lesson_btn_back] | LESSON 04"));
        assertEquals(2, BaseActivity.numOpen);
    }

    @Test
    public void theMenuSwitchesToAnotherLessonInPlace() throws Exception {
        phone.step("tap Job Interview Basics");
        phone.step("tap Greeting the Interviewer");
        // The menu lists the topic's lessons, numbered in the same two-digit form, up to 11.
        assertThat(phone.step("tap lesson_btnMenu"), containsString("10. | Salary Expectations | 11. | Your Questions"));
        String lesson = phone.step("tap Salary Expectations");
        assertThat(lesson, startsWith("[LessonActivity] [lesson_btn_back] | LESSON 10 | [lesson_btnMenu] | "
                + "Salary Expectations Say: I would expect"));
        // The chosen lesson replaces the current one's text, and the audio panel then shows the
        // new lesson's rows.
        assertThat(lesson, not(containsString("Greeting the Interviewer")));
        assertThat(phone.step("tap lesson_floating_audio"), containsString("Salary Expectations (slow)"));
        // A single back returns to the topic list, so the menu did not stack a second lesson
        // screen.
        assertThat(phone.step("back"), startsWith("[ListSessionActivity]"));
    }
}
