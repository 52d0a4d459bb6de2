/*
 * These tests cover the officer home after signing in a block officer through
 * OfficerScreensTest.signIn. Each live dashboard is opened by clicking its tile on the home.
 * openBoard builds the board from the captured intent and waits until its grid shows the expected
 * number of tiles, each with its count visible. The swipe test changes the stub server's data and
 * then calls the refresh listener directly, once with new data and once with the server failing.
 * The tall screen qualifier keeps every tile laid out, because getChildAt reaches only views that
 * are on screen.
 */
package com.briromex.sts.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briromex.sts.ActivitiesPkg.LoginPkg.Activities.activity_login;
import com.briromex.sts.ActivitiesPkg.activity_landing_other.Fragment.activity_DashBoard;
import com.briromex.sts.ActivitiesPkg.activity_landing_other.activity_landing_other;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.R;
import com.briromex.sts.STSApp;
import com.briromex.sts.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.StubServer;

/** The officer (A111) home: the live dashboards with their tiles and refresh, and logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")   // every tile on screen
public class OfficerHomeTest {

    /** Opens the dashboard the home's tile starts, once its tiles have their counts. */
    private static RecyclerView openBoard(Activity home, int tile, int tiles) {
        // The click only queues the intent; the board activity has to be built from it by hand.
        home.findViewById(tile).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity board = Robolectric.buildActivity(activity_DashBoard.class, intent).setup().get();
        RecyclerView grid = board.findViewById(R.id.recy_livedashboard);
        // Counts load asynchronously, so the wait needs both the right number of children and
        // every count view shown.
        TestSupport.waitFor(() -> grid.getChildCount() == tiles && counted(grid));
        return grid;
    }

    /**
     * A hidden count view is treated as not yet loaded. An empty grid returns true, which is why
     * openBoard also checks the child count.
     */
    private static boolean counted(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).findViewById(R.id.count).getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /**
     * The position is a child index. It equals the adapter position only while every tile is on
     * screen, which the tall-screen qualifier ensures.
     */
    private static String tile(RecyclerView grid, int position, int view) {
        return ((TextView) grid.getChildAt(position).findViewById(view)).getText().toString();
    }

    @Test
    public void officerBoardsShowTheirTilesAndASwipeRefreshesThem() throws Exception {
        StubServer server = TestSupport.server();
        OfficerScreensTest.signIn("beo201", "Beo@201");
        Activity home = Robolectric.buildActivity(activity_landing_other.class).setup().get();
        // The home shows the signed-in officer's number, which comes from the stored session.
        assertEquals("6001", ((TextView) home.findViewById(R.id.e_no)).getText().toString());

        RecyclerView activity = openBoard(home, R.id.activity_dashboard, 4);
        assertEquals("ACTIVITY DASHBOARD", ((Toolbar) ((Activity) activity.getContext()).findViewById(R.id.toolbar)).getTitle());
        assertEquals("Schools", tile(activity, 0, R.id.total_titles));
        assertEquals("3", tile(activity, 0, R.id.count));
        assertEquals("Schools : 3\nAided : 1\nGovernment : 1\nUnaided : 1\n", tile(activity, 0, R.id.sub_item));
        assertEquals("2", tile(activity, 3, R.id.count));   // school heads: one part only

        RecyclerView pu = openBoard(home, R.id.pu_dashboard, 2);
        assertEquals("PU Inspection Officers", tile(pu, 0, R.id.total_titles));
        assertEquals("1", tile(pu, 0, R.id.count));

        RecyclerView textbook = openBoard(home, R.id.textbook_dashboard, 2);
        assertEquals("93", tile(textbook, 0, R.id.count));   // supplycount: the list's own count
        assertEquals("103", tile(textbook, 1, R.id.count));

        // a new school on the server shows after a swipe
        JsonObject school = server.data("entry").getAsJsonArray("schools").get(0).getAsJsonObject().deepCopy();
        // The copy gets a new school_id so the server counts it as a fourth school, not a
        // duplicate. deepCopy keeps it a separate element from the original.
        school.addProperty("school_id", "29200100999");
        server.data("entry").getAsJsonArray("schools").add(school);
        SwipeRefreshLayout swipe = ((Activity) activity.getContext()).findViewById(R.id.swipeToRefresh);
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reading it by
        // reflection lets the test fire a refresh without simulating a drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The first tile should go from 3 to 4 schools after the refresh picks up the added
        // school.
        TestSupport.waitFor(() -> activity.getChildCount() == 4 && counted(activity) && tile(activity, 0, R.id.count).equals("4"));

        // a swipe while the server fails keeps the tiles shown
        server.data("entry").remove("dashboards");   // the server fails: 500
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The dialog is captured right after the refresh starts; its closing marks the failed
        // reply as handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
        // After the 500 reply, the four tiles and the count of 4 from the earlier refresh remain.
        assertEquals(4, activity.getAdapter().getItemCount());
        assertEquals("4", tile(activity, 0, R.id.count));
    }

    @Test
    public void logoutForgetsTheOfficerAndOpensTheLogin() throws Exception {
        TestSupport.server();
        OfficerScreensTest.signIn("beo201", "Beo@201");
        Activity home = Robolectric.buildActivity(activity_landing_other.class).setup().get();

        shadowOf(home).clickMenuItem(R.id.action_logout_other);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.logout).performClick();

        // Logout leaves no session rows in the database, so the app no longer treats the officer
        // as signed in.
        assertEquals(0, new SessionDAO(STSApp.getAppInstance().getDatabaseHelper()).getAll().size());
        assertEquals(activity_login.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The home finishes, so the back button cannot return to it after logout.
        assertTrue(home.isFinishing());
    }
}
