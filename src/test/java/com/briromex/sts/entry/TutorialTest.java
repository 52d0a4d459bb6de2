/*
 * Walks TutorialActivity with the next and skip buttons and checks where it leads: the extras it
 * was started with pick the home it opens. Finishing through next also marks the tutorial seen in
 * three preference files. after advances the main looper 1 s so a delayed start can run, then
 * takes the started intent.
 */
package com.briromex.sts.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.briromex.sts.ActivitiesPkg.TutorialActivity.TutorialActivity;
import com.briromex.sts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** E13: the first-run tutorial, then the home of the login that opened it. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    /**
     * Prefix for the fully qualified names of the homes the tutorial opens.
     */
    private static final String PKG = "com.briromex.sts.ActivitiesPkg.";

    private static Intent after(TutorialActivity tutorial) {
        // One second of looper time lets a start posted with a delay run before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(tutorial).getNextStartedActivity();
    }

    @Test
    public void nextThroughTheFourPagesOpensTheNewSchoolHomeAndMarksTheTutorialSeen() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        Button next = tutorial.findViewById(R.id.next);
        // Three clicks move from page 1 to page 4, the last page: next then reads START and skip
        // is hidden.
        for (int page = 1; page < 4; page++) {
            next.performClick();
        }
        assertEquals("START", next.getText().toString());
        assertEquals(View.GONE, tutorial.findViewById(R.id.skip).getVisibility());
        // The fourth click, on START, leaves the tutorial.
        next.performClick();

        Intent home = after(tutorial);
        // Started without extras, the tutorial opens the new school home.
        assertEquals(PKG + "NewSchool.NewSchoolHomeActivity", home.getComponent().getClassName());
        // assertEquals on the whole flag value, so no flags other than these two may be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(tutorial.isFinishing());
        // The seen flag is written for all three logins, not just the one that opened the
        // tutorial.
        assertEquals("Y", tutorial.getSharedPreferences("NEWSCHOOL_LOGIN_DATA", 0).getString("NEWSCHOOL_TUTORIAL", ""));
        assertEquals("Y", tutorial.getSharedPreferences("PRIMARY_SCHOOL_LOGIN_DATA", 0).getString("NEWPPSCHOOL_TUTORIAL", ""));
        assertEquals("Y", tutorial.getSharedPreferences("SCHOOL_LOGIN_DATA", 0).getString("SCHOOL_TUTORIAL", ""));
    }

    @Test
    public void skipOpensThePrePrimaryHomeOrTheSchoolBoundaryHome() {
        TutorialActivity pp = Robolectric.buildActivity(TutorialActivity.class,
                new Intent().putExtra("SCHOOLPP", "Y")).setup().get();
        // Skip is pressed on page 2, where it is still visible.
        pp.findViewById(R.id.next).performClick();
        pp.findViewById(R.id.skip).performClick();
        // SCHOOLPP "Y" sends the tutorial to the primary school home.
        assertEquals(PKG + "PrimarySchool.activity.PrimarySchoolMainActivity", after(pp).getComponent().getClassName());

        TutorialActivity school = Robolectric.buildActivity(TutorialActivity.class,
                new Intent().putExtra("SCHOOL", "Y").putExtra("isSchoolAddSec", "Y")).setup().get();
        school.findViewById(R.id.next).performClick();
        school.findViewById(R.id.skip).performClick();
        Intent boundary = after(school);
        // The SCHOOL extra leads to the SchoolRR home, and isSchoolAddSec is passed on unchanged.
        assertEquals(PKG + "SchoolRR.SchoolRRHomeActivity", boundary.getComponent().getClassName());
        assertEquals("Y", boundary.getStringExtra("isSchoolAddSec"));
    }
}
