/*
 * Serializable request body carrying a school id and an academic year, both set by the
 * constructor.
 */
package com.briromex.sts.ActivitiesPkg.SyncMaster.Download.APIModels;

import java.io.Serializable;

public class APIGetAllStudentsRequestModel implements Serializable {
    public APIGetAllStudentsRequestModel(String school_id,String aca_year) {
        this.school_id=school_id;
        this.aca_year=aca_year;
    }

    public String school_id,aca_year;
}
