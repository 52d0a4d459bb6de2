// TEMPORARY, not a library stand-in: stands in for the login-choice screen
// src/main/java/com/briromex/sts/ActivitiesPkg/landing_pkg/LandingPageOptionActivity.java while that
// file is still out of the build (it opens the school-inspection login, which needs issue 14's
// screens). PUInspectionDashboardActivity opens it after logout. Delete this file when the real
// LandingPageOptionActivity is brought into the build.
package com.briromex.sts.ActivitiesPkg.landing_pkg;

import android.app.Activity;

public class LandingPageOptionActivity extends Activity {
}
