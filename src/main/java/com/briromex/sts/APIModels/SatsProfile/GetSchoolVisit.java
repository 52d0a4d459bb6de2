package com.briromex.sts.APIModels.SatsProfile;

/** A school visit as getSchoolVisit returns it: the SchoolVisit fields, read under these names. */
public class GetSchoolVisit extends SchoolVisit {

    public String getVisitId() {
        return getVISIT_ID();
    }

    public String getVisitFromDate() {
        return getVISIT_FROM_DATE();
    }

    public String getVisitToDate() {
        return getVISIT_TO_DATE();
    }
}
