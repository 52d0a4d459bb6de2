package com.briromex.sts.StartUp;

import com.briromex.sts.BuildConfig;

/**
 * Fixed labels and keys shared by the whole app.
 */
public class FixLabels {

    /** The server's scheme, host and port, without a trailing slash (the build's sts.server setting). */
    public static final String Server = BuildConfig.SERVER;

    /** App name; also the SQLite database file name. */
    public static final String appName = "STS";

    /** The pattern of every date the user picks and every lookup of it. */
    public static final String dateRequestFormat = "dd/MM/yyyy";

    public static final String alertDefaultTitleDownloadMaster = "Download Master";

    /** SharedPreferences file and key of the offline GEO drafts (JSON array of UpdateSchoolProfile). */
    public static final String OfflineGEO = "OfflineGEO";
    public static final String OfflineGEOYesNo = "OfflineGEOYesNo";
    /** Cached facility image types (JSON of GetImageType list). */
    public static final String OfflineGEOQue = "OfflineGEOQue";
    /** Cached GEO master (JSON of GetStsGeoFuncMaster list). */
    public static final String OfflineGEOMaster = "OfflineGEOMaster";
}
