/*
 * Drives the exercise player that the full-body challenge's Start opens: its rest countdown, rep
 * and timed sets, navigation, sound toggle, info dialog and what follows the last exercise.
 * openPlayer walks from Home through the full-body card to Start. The helpers then read the
 * fragment in main_frame, the static exercises list and tbl_goal progress for a given date. Timers
 * run only as idle advances the main looper, so idle milliseconds stand for time the user waits.
 * circularProgress's "current" and "max" fields are read by reflection to see the rest ring.
 */
package com.android.workoutapplication.settings;

import static com.android.workoutapplication.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.android.workoutapplication.GoalCompleteActivity;
import com.android.workoutapplication.MainActivity;
import com.android.workoutapplication.model.WorkoutEntry;
import com.phoenix.workoutapplication.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/** Jobs 32-38: the exercise player as the full-body challenge's Start opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    private MainActivity main;

    @Before
    public void voice() {
        // US English is registered as available on the shadow TextToSpeech, and profileDone(0) is
        // applied before any test starts the main activity.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        profileDone(0);
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private View view(int id) {
        return current().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        // Each click idles 300 ms, which also advances every running countdown by that much.
        idle(300);
    }


    /** Home → full-body card → Start, as the user opens the player. */
    private ExerciseTimerFragment openPlayer() {
        main = startMain();
        click(R.id.cardFullBody);
        click(R.id.relStart);
        return (ExerciseTimerFragment) current();
    }

    private static WorkoutEntry at(int i) {
        return ExerciseTimerFragment.exercises.get(i);
    }

    private static int progress(int exerciseId, String date) {
        // Progress comes from the goal row for one exercise id on one date, so rows of other dates
        // are read separately.
        return db().getGoalExercise(exerciseId, date).progress;
    }

    private static double ring(ExerciseTimerFragment f, String field) {
        // Reads a named Double field off circularProgress by reflection.
        return ReflectionHelpers.<Double>getField(f.circularProgress, field);
    }

    @Test
    public void restCountsDownWithVoiceThenShowsTheExercise() {
        ExerciseTimerFragment f = openPlayer();
        assertEquals(View.VISIBLE, view(R.id.relTimer).getVisibility());
        // Calling onInit with SUCCESS by hand stands for the engine finishing start-up; "Ready to
        // go" must then be among the spoken texts.
        shadowOf(f.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        assertTrue(shadowOf(f.tts).getSpokenTextList().contains("Ready to go"));
        // After 27.5 s of the 30 s rest, at most 3 s remain and "3" has been spoken; another 3 s
        // ends the rest, hiding relTimer and showing the bottom controls.
        idle(27500);
        assertTrue(ring(f, "current") <= 3);
        assertEquals(30.0, ring(f, "max"), 0.01);
        assertTrue(shadowOf(f.tts).getSpokenTextList().contains("3"));
        idle(3000);
        assertEquals(View.GONE, view(R.id.relTimer).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void twentySecondsMoreThenSkipRest() {
        ExerciseTimerFragment f = openPlayer();
        idle(5000);
        click(R.id.txtAddSeconds);
        assertEquals(View.INVISIBLE, view(R.id.txtAddSeconds).getVisibility());
        // The 5 s idle plus the click's 300 ms leave about 24.7 s of the 30 s rest, and adding 20
        // s gives about 44 for max, within the 1.0 tolerance.
        assertEquals(44.0, ring(f, "max"), 1.0); // 20 s + about 24 s left
        idle(30000);
        // After 30 s more, about 14 s of the extended rest remain, so relTimer still shows until
        // Skip ends the rest.
        assertEquals("the rest runs past its first 30 s", View.VISIBLE, view(R.id.relTimer).getVisibility());
        click(R.id.txtSkip);
        assertEquals(View.GONE, view(R.id.relTimer).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void repsCountedSavedForTodayOnlyThenNextExercise() {
        openPlayer();
        WorkoutEntry first = at(0), second = at(1);
        String yesterday = dayFromToday(-1);
        // Seeds a row for the first exercise dated yesterday with 1 done, to prove that the taps
        // below write only today's row.
        ContentValues old = new ContentValues();
        old.put("goal_exercise_id", first.exercise.id);
        old.put("goal_date", yesterday);
        old.put("goal_repeation_done_count", 1);
        old.put("goal_setCount", first.exercise.goalCount);
        db().getWritableDatabase().insert("tbl_goal", null, old);
        // Skip ends the rest before Done is tapped.
        click(R.id.txtSkip);
        // Tapping Done goalCount times completes the first exercise. The player then moves to the
        // second: the title, FullBodyChallengeFragment.selectedIndex 1 and the "0/goalCount"
        // counter all follow it.
        for (int i = 0; i < first.exercise.goalCount; i++) click(R.id.imgDone);
        assertEquals(first.exercise.goalCount, progress(first.exercise.id, today()));
        assertEquals("another date's row is kept", 1, progress(first.exercise.id, yesterday));
        assertEquals(0, progress(second.exercise.id, today()));
        assertEquals(second.exercise.title, MainActivity.titleView.getText().toString());
        assertEquals(1, FullBodyChallengeFragment.selectedIndex);
        assertEquals("0/" + second.exercise.goalCount, text(R.id.txtCurrentRepetition));
    }

    @Test
    public void timedSetRunsDownAndCountsOnce() {
        openPlayer();
        int timed = -1;
        // Picks the first entry with both beginner and beginnerIsSeconds equal to 1; the assertion
        // below also requires that entry not to be the first one.
        for (int i = 0; i < ExerciseTimerFragment.exercises.size() && timed < 0; i++) {
            if (at(i).exercise.beginner == 1 && at(i).exercise.beginnerIsSeconds == 1) timed = i;
        }
        assertTrue(timed > 0);
        WorkoutEntry set = at(timed);
        for (int i = 0; i < timed; i++) click(R.id.imgNext);
        // Next moves one entry per click, and relProgressbar shows once the timed entry is
        // reached.
        assertEquals(View.VISIBLE, view(R.id.relProgressbar).getVisibility());
        // Waiting beginnerDuration seconds plus 1.5 s lets the set finish. It must count exactly
        // one rep and move on, so an entry must exist after it.
        idle(set.exercise.beginnerDuration * 1000L + 1500);
        assertEquals(1, progress(set.exercise.id, today()));
        assertEquals(at(timed + 1).exercise.title, MainActivity.titleView.getText().toString());
    }

    /**
     * Same search as the loop in timedSetRunsDownAndCountsOnce; returns -1 when no entry matches.
     */
    private static int firstTimed() {
        for (int i = 0; i < ExerciseTimerFragment.exercises.size(); i++) {
            if (at(i).exercise.beginner == 1 && at(i).exercise.beginnerIsSeconds == 1) return i;
        }
        return -1;
    }

    @Test
    public void nextLateInTheRestEndsTheRest() {
        openPlayer();
        int timed = firstTimed();
        // Next is pressed 25 s into the 30 s rest. The timed set must still count once, and 15 s
        // more must add nothing for the entry after it.
        idle(25000);
        for (int i = 0; i < timed; i++) click(R.id.imgNext);
        idle(at(timed).exercise.beginnerDuration * 1000L + 1500);
        assertEquals("the set ran its full length once", 1, progress(at(timed).exercise.id, today()));
        idle(15000);
        assertEquals("no second set counts for the next exercise", 0, progress(at(timed + 1).exercise.id, today()));
    }

    @Test
    public void leavingATimedSetStopsIt() {
        openPlayer();
        click(R.id.txtSkip);
        int timed = firstTimed();
        for (int i = 0; i < timed; i++) click(R.id.imgNext);
        // Five seconds into the timed set, Previous leaves it. Waiting out its full duration must
        // then record no rep for the set left or for the entry now shown.
        idle(5000);
        click(R.id.imgPrevious);
        idle(at(timed).exercise.beginnerDuration * 1000L);
        assertEquals(0, progress(at(timed).exercise.id, today()));
        assertEquals("no rep for the exercise shown now", 0, progress(at(timed - 1).exercise.id, today()));
    }

    @Test
    public void previousNextAndSkip() {
        openPlayer();
        // Previous is hidden on the first entry and shown once Next has moved on; btnSkip also
        // advances one entry.
        assertEquals(View.GONE, view(R.id.imgPrevious).getVisibility());
        click(R.id.imgNext);
        assertEquals(at(1).exercise.title, MainActivity.titleView.getText().toString());
        assertEquals(View.VISIBLE, view(R.id.imgPrevious).getVisibility());
        click(R.id.imgPrevious);
        assertEquals(at(0).exercise.title, MainActivity.titleView.getText().toString());
        click(R.id.btnSkip);
        assertEquals(at(1).exercise.title, MainActivity.titleView.getText().toString());
    }

    @Test
    public void muteAndUnmuteAreStored() {
        ExerciseTimerFragment f = openPlayer();
        click(R.id.btnSound);
        // Muting is stored in prefs, stops the speech engine and clears btnSound's selected state;
        // a second tap reverses the stored flag and the state.
        assertTrue(prefs().isSoundMute());
        assertTrue(shadowOf(f.tts).isStopped());
        assertFalse(view(R.id.btnSound).isSelected());
        click(R.id.btnSound);
        assertFalse(prefs().isSoundMute());
        assertTrue(view(R.id.btnSound).isSelected());
    }

    @Test
    public void muteWorksWithoutAVoiceEngine() {
        // With the voice-guide flag off, the player has no TextToSpeech, and muting must still be
        // stored while tts is null.
        prefs().editor.putBoolean(prefs().soundVoiceGuide, false).commit();
        ExerciseTimerFragment f = openPlayer();
        assertNull(f.tts);
        click(R.id.btnSound);
        assertTrue(prefs().isSoundMute());
    }

    @Test
    public void infoDialogShowsTheCurrentExercise() {
        openPlayer();
        // Next runs first, so the dialog must show the second entry's title and description, not
        // the first's; txtClose then dismisses it.
        click(R.id.imgNext);
        click(R.id.imgDetails);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(at(1).exercise.title, ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(at(1).exercise.description, ((TextView) dialog.findViewById(R.id.txtDesc)).getText().toString());
        dialog.findViewById(R.id.txtClose).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Plans today's challenge, marks all but the last exercise done, and opens the player on what is left. */
    private ExerciseTimerFragment openPlayerOnLastExercise() {
        main = startMain();
        click(R.id.cardFullBody);
        ContentValues done = new ContentValues();
        done.put("goal_repeation_done_count", 99);
        // Sets 99 done on every row of today whose exercise id is below today's highest, leaving
        // only the highest id incomplete. Back and reopen, and Start then loads that single
        // exercise.
        db().getWritableDatabase().update("tbl_goal", done, "goal_date = ? AND goal_exercise_id < "
                + "(SELECT MAX(goal_exercise_id) FROM tbl_goal WHERE goal_date = ?)", new String[]{today(), today()});
        click(R.id.imgBack);
        click(R.id.cardFullBody);
        click(R.id.relStart);
        assertEquals(1, ExerciseTimerFragment.exercises.size());
        return (ExerciseTimerFragment) current();
    }

    @Test
    public void lastExerciseDoneOpensGoalComplete() {
        openPlayerOnLastExercise();
        click(R.id.txtSkip);
        int reps = at(0).exercise.goalCount;
        // Completing the only remaining exercise starts GoalCompleteActivity with type 1 for the
        // full-body plan.
        for (int i = 0; i < reps; i++) click(R.id.imgDone);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoalCompleteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("type", 0));
    }

    @Test
    public void afterNavigatingTheLastExerciseReturnsToTheChallenge() {
        openPlayer();
        int last = ExerciseTimerFragment.exercises.size() - 1;
        // Reaching the last entry by Next leaves the earlier ones without reps. Finishing the last
        // one therefore starts no activity and returns to FullBodyChallengeFragment.
        for (int i = 0; i < last; i++) click(R.id.imgNext);
        int reps = at(last).exercise.goalCount;
        for (int i = 0; i < reps; i++) click(R.id.imgDone);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(current() instanceof FullBodyChallengeFragment);
    }

    @Test
    public void noAdIsFilledAndThePlayerShowsWithoutIt() {
        openPlayer();
        // After 1 s frameAd stays gone, while the counter still reads "0/goalCount" for the first
        // entry.
        idle(1000);
        assertEquals(View.GONE, view(R.id.frameAd).getVisibility());
        assertEquals("0/" + at(0).exercise.goalCount, text(R.id.txtCurrentRepetition));
    }

}
