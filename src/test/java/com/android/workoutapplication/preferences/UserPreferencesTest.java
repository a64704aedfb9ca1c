package com.android.workoutapplication.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPreferencesTest {

    @Test
    public void settingsWrittenOnOneScreenAreReadOnAnotherAndDefaultsHold() {
        Context context = RuntimeEnvironment.getApplication();
        UserPreferences fresh = new UserPreferences(context);
        assertEquals("#02BFF3", fresh.getThemeColor());
        assertEquals(30, fresh.getRestTimeSec());
        assertTrue(fresh.isDaily());

        fresh.setGender(1);
        fresh.setThemeColor("#F51E7D");
        UserPreferences other = new UserPreferences(context);
        assertEquals(1, other.getGender());
        assertEquals("#F51E7D", other.getThemeColor());
    }
}
