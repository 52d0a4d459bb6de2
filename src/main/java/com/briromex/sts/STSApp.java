/*
 * Application class that sets up the process once at startup. It records the singleton instance
 * and opens the ORMLite database helper. It builds the Retrofit API service and restores the first
 * stored session row into the static sessionDCM. It then applies the language saved under "lang"
 * in the "prefs" preferences to the default locale and the resources. Static fields hold the
 * login, session and three string flags shared app-wide. Static helpers turn date strings or epoch
 * milliseconds into dd-MM-yyyy text.
 */
package com.briromex.sts;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDex;

import com.briromex.sts.DomainModels.NewSchool.MstLogin;
import com.briromex.sts.DomainModels.SessionDCM;
import com.briromex.sts.ORMLite.DataAccessObject.SessionDAO;
import com.briromex.sts.ORMLite.DatabaseHelper;
import com.briromex.sts.ORMLite.DatabaseManager;
import com.briromex.sts.RetrofitUrl.Api.APIClient;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.Utility.LanguageManager;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class STSApp extends Application {

    /**
     * Set in onCreate. getAppInstance throws IllegalStateException if called before that.
     */
    private static STSApp appInstance;

    private APIInterface apiService;
    public static MstLogin mstLogin;

    public static MstLogin getMstLogin() {
        return mstLogin;
    }

    public static void setMstLogin(MstLogin mstLogin) {
        STSApp.mstLogin = mstLogin;
    }
    /**
     * Starts as an empty SessionDCM, so callers get a non-null session even when no row is stored.
     * onCreate replaces it only if the table has a row.
     */
    public static SessionDCM sessionDCM = new SessionDCM();

    public static SessionDCM getSessionDCM() {
        return sessionDCM;
    }

    public void setSessionDCM(SessionDCM sessionDCM) {
        STSApp.sessionDCM = sessionDCM;
    }

    /**
     * These flags start empty, and nothing in this class assigns them.
     */
    public static String FINAL_SUB_STATUS="";
    public static String CKP_LEVEL="";
    public static String OC_FLAG="";


    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        // Must run before the SessionDAO below, which reads mdbHelper. That field is set only by
        // getDatabaseHelper.
        getDatabaseHelper();
        getApiRef();


        try {
            SessionDAO sessionDAO = new SessionDAO(mdbHelper);
            List<?> sessionDCMS =  sessionDAO.getAll();
            if (sessionDCMS.size() > 0) {
                // Queries the table again and keeps only the first row. Any further rows are
                // ignored.
                this.setSessionDCM(sessionDCM = (SessionDCM) sessionDAO.getAll().get(0));
            }
        } catch (SQLException e) {
            // On a query failure, the default empty session stays in place.
            e.printStackTrace();
        }

        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        // Falls back to "en" when no language has been saved.
        String lang = prefs.getString("lang", "en");

        LanguageManager.loadLanguage(this, lang);
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.setLocale(locale);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Creates the Retrofit service on the first call and returns the same instance after that.
     */
    public APIInterface getApiRef() {
        if (apiService == null) {
            apiService = APIClient.getClient().create(APIInterface.class);
        }
        return apiService;
    }


    /**
     * Applies the language in the same way as onCreate but on the base context's resources. It
     * also reloads LanguageManager before recreating the activity.
     */
    public void setLocale(String lang, Activity activity,Context context) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.setLocale(locale);
        Resources resources = getBaseContext().getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        LanguageManager.loadLanguage(context, lang);

        // Recreate the activity so the new locale takes effect
        activity.recreate();
    }

    /**
     * Called only where the process is emulated (a test run of the app, which creates a new
     * application for each test): closes the database, so the next one opens its own.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        OpenHelperManager.releaseHelper();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Has to run in attachBaseContext, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    public static STSApp getAppInstance() {
        checkInstance();
        return appInstance;
    }

    public static void checkInstance() {
        if (null == appInstance) throw new IllegalStateException("Application not created yet!");
    }

    /************************************************DATABASE**********************************************************/
    private DatabaseHelper mdbHelper;

    public DatabaseHelper getDatabaseHelper() {
        if (mdbHelper == null) {
            // Created lazily once and reused by every later call.
            mdbHelper = (DatabaseHelper) new DatabaseManager<DatabaseHelper>().getHelper(this);
        }
        return mdbHelper;
    }

    /**
     * Returns "N/A" for null or blank input. Exactly 13 digits are read as epoch milliseconds.
     * Anything else is tried against each pattern in order, and the first pattern that parses
     * wins. If none parses, the result is "Invalid Date". DateFormat.parse accepts a matching
     * leading part of the text, so input with trailing time text can already match an earlier
     * date-only pattern.
     */
    public static String formatToDDMMYYYY(String input) {
        if (input == null || input.trim().isEmpty()) {
            return "N/A";
        }

        input = input.trim();

        // Handle UNIX timestamp (13 digits for milliseconds)
        if (input.matches("\\d{13}")) {
            long timestamp = Long.parseLong(input);
            return formatFromMillis(timestamp);
        }

        // Date formats to try
        String[] patterns = {
                "yyyy-MM-dd",
                "dd-MM-yyyy",
                "yyyy-MM-dd HH:mm:ss",
                "dd-MM-yyyy HH:mm:ss",
                "yyyy/MM/dd",
                "dd/MM/yyyy",
                "dd-MM-yyyy HH:mm:ss.SSS",
                "dd-MMM-yyyy",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "EEE MMM dd HH:mm:ss zzz yyyy"
        };

        for (String pattern : patterns) {
            try {
                // Uses the current default locale, which onCreate and setLocale change. Month and
                // day names for "MMM" and "EEE" must therefore be in that language to parse.
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                sdf.setLenient(false);
                Date date = sdf.parse(input);
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                return outputFormat.format(date);
            } catch (Exception ignored) {
            }
        }

        return "Invalid Date";
    }

    /**
     * Overload for boxed timestamps. A null value gives "N/A" instead of failing when it is
     * unboxed.
     */
    public static String formatToDDMMYYYY(Long unixTimestamp) {
        if (unixTimestamp == null) {
            return "N/A";
        }
        return formatFromMillis(unixTimestamp);
    }

    public static String formatFromMillis(long millis) {
        // Formats in the device's default time zone. The same instant can therefore show a
        // different day on devices set to other zones.
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return outputFormat.format(new Date(millis));
    }

}
