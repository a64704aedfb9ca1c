/*
 * Checks the reminder rules through the database helper alone, without opening any screen. A saved
 * reminder's time text and its comma-separated day list decide what hasReminderOnDay matches.
 * Saving again at a time text that already exists replaces that row's days instead of adding a
 * row.
 */
package com.android.workoutapplication.reminder;

import static com.android.workoutapplication.AppTestSupport.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.workoutapplication.database.DatabaseHelper;
import com.android.workoutapplication.model.Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The rules the minute alarm and the reminder list rest on: which time and day match, and one row per time. */
@RunWith(RobolectricTestRunner.class)
public class ReminderRulesTest {

    /**
     * Builds an Info with only time and days set and saves it through the helper returned by db().
     */
    private static void save(String time, String days) {
        Info info = new Info();
        info.time = time;
        info.days = days;
        db().saveReminder(info);
    }

    @Test
    public void aReminderMatchesOnlyItsExactTimeTextAndOneOfItsDays() {
        DatabaseHelper db = db();
        save("07:30 AM", "Mon, Wed");
        assertTrue(db.hasReminderOnDay("07:30 AM", "Mon"));
        assertTrue(db.hasReminderOnDay("07:30 AM", "Wed"));
        assertFalse("other day", db.hasReminderOnDay("07:30 AM", "Tue"));
        // "07:30 PM" differs from "07:30 AM" only in its suffix, so the match is on the whole time
        // text and not on the clock digits.
        assertFalse("same clock time in the afternoon", db.hasReminderOnDay("07:30 PM", "Mon"));
        assertFalse("other minute", db.hasReminderOnDay("07:31 AM", "Mon"));
    }

    @Test
    public void savingAtATimeThatExistsReplacesThatRowsDays() {
        save("07:30 AM", "Mon, Wed");
        save("07:30 AM", "Fri");
        save("08:00 PM", "Sun");
        ArrayList<Info> all = db().getAllReminders();
        // Three saves at two distinct time texts leave two rows. The row read first, at "07:30
        // AM", carries only the last days saved for it, "Fri", so Monday no longer matches at that
        // time.
        assertEquals(2, all.size());
        assertEquals("Fri", all.get(0).days);
        assertFalse(db().hasReminderOnDay("07:30 AM", "Mon"));
    }
}
