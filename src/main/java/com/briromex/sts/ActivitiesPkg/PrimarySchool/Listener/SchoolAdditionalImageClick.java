/*
 * Callbacks for additional-section image rows: capture or view by index, select an image type, or
 * open the photo screen for one section detail.
 */
package com.briromex.sts.ActivitiesPkg.PrimarySchool.Listener;

import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.DomainModels.NewSchool.DtlAdditionalSectionDetails;

public interface SchoolAdditionalImageClick {
    void captureImg(int pos);
    void viewImg(int pos, String ftype);
    void onitemclick(GetImageType pos);
    void onItemClickSchoolAdditionalPhoto(DtlAdditionalSectionDetails type, String position);
}
