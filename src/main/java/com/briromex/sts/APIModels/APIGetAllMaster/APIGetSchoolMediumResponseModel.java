/*
 * Carries a list of SchoolMedium records in one public field, with no accessors.
 */
package com.briromex.sts.APIModels.APIGetAllMaster;

import com.briromex.sts.DomainModels.GetAllMasterPkg.SchoolMedium;

import java.util.List;

public class APIGetSchoolMediumResponseModel {

    public List<SchoolMedium>schoolMedium;
}
