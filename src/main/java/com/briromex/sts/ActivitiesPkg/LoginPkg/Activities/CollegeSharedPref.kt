/*
 * Keeps a login token and a login name in one private preferences file named PU_SESSION, so any
 * screen that has a Context can save, read or wipe them.
 */
package com.briromex.sts.ActivitiesPkg.LoginPkg.Activities

import android.content.Context

object CollegeSharedPref {

    private const val PREF_NAME = "PU_SESSION"
    private const val KEY_TOKEN = "auth_token"
    private const val KEY_UNAME = "login_name"

    fun saveToken(context: Context, token: String) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_TOKEN, token)
            .apply()
    }
    fun saveUname(context: Context, uname: String) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_UNAME, uname)
            .apply()
    }

    /**
     * When no token has been stored, the default passed here is returned instead of null.
     */
    fun getToken(context: Context): String? {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_TOKEN, "")
    }
    fun getUname(context: Context): String? {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_UNAME, "")
    }

    /**
     * clear() removes every key in the file, including both the token and the name, and apply()
     * updates the in-memory values at once while writing to disk in the background.
     */
    fun clearSession(context: Context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }
}
