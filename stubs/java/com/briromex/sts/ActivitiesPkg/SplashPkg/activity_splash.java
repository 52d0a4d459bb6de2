// TEMPORARY, not a library stand-in: stands in for the app's launcher class
// src/main/java/com/briromex/sts/ActivitiesPkg/SplashPkg/activity_splash.java while that file is
// still out of the build (it needs issue 6's and other areas' screens). NewSchoolHomeActivity opens
// it after logout. Delete this file when the real activity_splash is brought into the build.
package com.briromex.sts.ActivitiesPkg.SplashPkg;

import android.app.Activity;

public class activity_splash extends Activity {
}
