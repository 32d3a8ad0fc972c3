/*
 * Runs the app under Robolectric as a scripted phone session. start resets the app's static state,
 * registers the real AudioService binder and opens the first screen; each step then acts on the
 * showing dialog, or else on the front screen. Both end in settle, which repeats idling the main
 * looper, opening started screens and tearing down finished ones until a pass changes nothing,
 * then renders the front screen as text. The stack holds screen controllers with the front at its
 * head, while events and lastToast hold what screen reports once and then forgets. start must come
 * before any step.
 */
package com.mobile.englishinterview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.englishinterview.activity.BaseActivity;
import com.mobile.englishinterview.models.AudioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The phone: Robolectric hosts the app as a phone would and this class does the host's part. It
 * starts the manifest's launcher, keeps the back stack, binds AudioService for the app, and takes
 * steps (tap NAME, back, wait SECONDS), printing the screen after each. README's start runs it
 * with JUnitCore on standard input; the tests drive it step by step.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    /**
     * The Robolectric application, whose shadow records started activities and answers bindService
     * with the registered binder.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * push and peek work at the head, so the head is the front screen and iteration runs from
     * front to back.
     */
    private final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Intents for other packages seen during settle; screen appends them to its output and then
     * clears them.
     */
    private final StringBuilder events = new StringBuilder();
    /**
     * getLatestToast keeps returning the same toast until a new one is made, so the last one
     * printed is remembered to print each toast only once.
     */
    private Toast lastToast = null;

    @Test
    public void run() throws Exception {
        // null opens the manifest's launcher.
        System.out.println(start(null));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until end of input; blank lines are skipped, and each step is echoed trimmed after
        // "> " before the screen it produced.
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                System.out.println("> " + line.trim() + "\n" + step(line.trim()));
            }
        }
    }

    /** Starts the app at the given screen, or at the manifest's launcher when it is null. */
    public String start(Class<? extends Activity> first) throws Exception {
        // A new process: the app's static state starts empty.
        BaseActivity.auService = null;
        BaseActivity.arrLesson = null;
        BaseActivity.numOpen = 0;
        // The system's part of bindService: the real AudioService, handed to the app's connection.
        Intent bind = new Intent(app, AudioService.class);
        // The binder is registered before any screen opens, so a bind made during the first
        // screen's setup already finds it.
        AudioService service = Robolectric.buildService(AudioService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
        // Any source plays: it prepares in half a second and lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 500));
        open(first == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, first));
        return settle();
    }

    /** One step: "tap NAME", "back" or "wait SECONDS"; returns the screen after it. */
    public String step(String line) throws Exception {
        // The limit of 2 keeps spaces in the name, so "tap Next question" gives words[1] "Next
        // question"; a tap or wait with no argument has no words[1] and throws.
        String[] words = line.split(" ", 2);
        // Read before acting, so that taps and back go to a showing dialog ahead of the screen
        // beneath it.
        Dialog dialog = dialog();
        if (words[0].equals("tap")) {
            // The dialog is searched first, so a name present in both the dialog and the screen
            // hits the dialog.
            View view = dialog == null ? null : find(dialog.getWindow().getDecorView(), words[1]);
            view = view != null ? view : find(front().getWindow().getDecorView(), words[1]);
            if (view == null) {
                // settle still runs, so the message comes with the current screen.
                return "no view " + words[1] + "\n" + settle();
            }
            click(view);
        } else if (words[0].equals("back")) {
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                front().onBackPressed();
            }
        } else if (words[0].equals("wait")) {
            long seconds = Long.parseLong(words[1]);
            // Both clocks advance: "wait 3" sleeps 3000 ms of real time, then runs the main-looper
            // tasks due within 3 seconds of Robolectric time.
            Thread.sleep(seconds * 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        } else {
            // Returns without settle, so nothing runs and no screen is printed.
            return "unknown step: " + line;
        }
        return settle();
    }

    /** Lets real time pass and runs what is due, until the condition holds or five seconds pass. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms give the five seconds; a condition that already holds returns at
        // once, and the final check returns false on a timeout.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // The covered screen is only paused, not stopped; it stays on the stack until it finishes.
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        // The class comes from the intent's component, so only explicit intents to classes on the
        // classpath open; otherwise ClassNotFoundException propagates.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the new screen through create, start and resume and makes it visible.
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs what is due, opens started screens, closes finished ones, then prints the screen. */
    private String settle() throws ClassNotFoundException {
        // Opening or closing a screen can itself start or finish another, so passes repeat until
        // one changes nothing.
        boolean changed = true;
        while (changed) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            // Each intent is removed from the shadow's queue as it is read; intents to this
            // package open a screen, and all others are only recorded as events.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next);
                } else {
                    events.append("\n  intent: ").append(next.getAction()).append(' ').append(next.getData());
                }
            }
            // Captured after the opens, so a screen just opened counts as the current front and is
            // not resumed twice.
            ActivityController<? extends Activity> top = stack.peek();
            for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> screen = it.next();
                if (screen.get().isFinishing()) {
                    // Only the front is resumed; the covered screens were already paused in open.
                    if (screen == top) {
                        screen.pause();
                    }
                    screen.stop().destroy();
                    it.remove();
                    changed = true;
                }
            }
            // Resumes the screen uncovered by a finish: with stack [B, A], when B finishes the
            // head becomes A, which differs from top B, so A resumes.
            if (!stack.isEmpty() && stack.peek() != top) {
                stack.peek().resume();
            }
        }
        return screen();
    }

    /** The front screen's name, its visible texts and text-less buttons, dialog, toast and audio. */
    public String screen() {
        // Reached once the last screen has finished.
        if (stack.isEmpty()) {
            return "(no screen: the app has closed)";
        }
        List<String> items = new ArrayList<>();
        describe(front().getWindow().getDecorView(), items);
        // Output such as "[Name] text | text | [idName]", with texts in the view tree's
        // depth-first order.
        StringBuilder out = new StringBuilder("[" + front().getClass().getSimpleName() + "] " + String.join(" | ", items));
        Dialog dialog = dialog();
        if (dialog != null) {
            items.clear();
            describe(dialog.getWindow().getDecorView(), items);
            out.append("\n  dialog: ").append(String.join(" | ", items));
        }
        Toast toast = ShadowToast.getLatestToast();
        // A toast is printed only the first time it is seen.
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            out.append("\n  toast: ").append(((TextView) toast.getView()).getText());
        }
        AudioService audio = BaseActivity.auService;
        if (audio != null && audio.audioPlaying != null) {
            ShadowMediaPlayer.State state = shadowOf(audio.player).getState();
            // Paused, completed or idle audio is left out of the output.
            if (state == ShadowMediaPlayer.State.PREPARING || state == ShadowMediaPlayer.State.STARTED) {
                out.append("\n  audio: ").append(state).append(' ').append(audio.audioPlaying.aLink);
            }
        }
        out.append(events);
        // Cleared after printing, so each outside intent is reported once.
        events.setLength(0);
        return out.toString();
    }

    private static Dialog dialog() {
        // Only the most recently created dialog is checked; when it no longer shows, this gives
        // null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void describe(View view, List<String> items) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews, so labelled buttons show as their text; runs of whitespace
        // collapse so multi-line text fits on one line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            items.add(((TextView) view).getText().toString().replaceAll("\\s+", " ").trim());
        } else if (view instanceof ImageView && view.hasOnClickListeners()) {
            // Text-less image buttons are shown by their id's entry name, the same name that tap
            // accepts.
            items.add("[" + idName(view) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), items);
            }
        }
    }

    private static String idName(View view) {
        try {
            // getResourceEntryName throws a RuntimeException for NO_ID and for ids with no entry
            // name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "?";
        }
    }

    /** The visible view whose id name is name, else the first visible view showing that text. */
    private static View find(View root, String name) {
        // A match by id anywhere in the tree wins over any text match, at the cost of two full
        // passes.
        View byId = search(root, name, true);
        return byId != null ? byId : search(root, name, false);
    }

    private static View search(View view, String name, boolean byId) {
        if (!view.isShown()) {
            return null;
        }
        if (byId ? view.getId() != View.NO_ID && name.equals(idName(view))
                : view instanceof TextView && name.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        // Depth-first and pre-order; the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = search(((ViewGroup) view).getChildAt(i), name, byId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view or its nearest clickable parent; a list row without a listener gets the list's item click. */
    private static void click(View view) {
        // Walks up from the view to its ancestors; when none has a listener and none is a list
        // row, the tap does nothing.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            // A direct child of an AdapterView is a row, so the list's item click fires with that
            // row's position and id.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }
}
