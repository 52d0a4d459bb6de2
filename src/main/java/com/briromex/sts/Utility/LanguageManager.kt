/*
 * Holds one language's strings in a process-wide JSON object loaded from
 * assets/lang/<langCode>.json. loadLanguage must run before getString can return anything but an
 * empty string, and a failed load only prints the error and keeps the previous map.
 */
package com.briromex.sts.Utility

import android.content.Context

import java.io.InputStream

import org.json.JSONObject

object LanguageManager {
    var languageMap: JSONObject? = null

    @JvmStatic
    fun loadLanguage(context: Context, langCode: String) {
        try {
            val inputStream: InputStream = context.assets.open("lang/$langCode.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            val json = String(buffer, Charsets.UTF_8)
            languageMap = JSONObject(json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getString(parentKey: String, childKey: String): String {
        return try {
            // Looks up languageMap[parentKey][childKey], so getString("login", "title") needs
            // {"login": {"title": ...}}; a null map gives "", and a missing key throws, which is
            // caught and also gives "".
            languageMap?.getJSONObject(parentKey)?.getString(childKey) ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
