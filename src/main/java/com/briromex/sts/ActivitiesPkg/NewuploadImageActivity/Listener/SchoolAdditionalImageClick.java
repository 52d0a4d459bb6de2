/*
 * Declares four callbacks: an int for captureImg, an additional-section record plus comparison
 * string, a position plus img_url string, and an image type record.
 */
package com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener;

import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.DomainModels.NewSchool.DtlAdditionalSectionDetails;

public interface SchoolAdditionalImageClick {


    void captureImg(int add_school_additional);

    void onItemClickSchoolAdditionalPhoto(DtlAdditionalSectionDetails testing, String compareValue);

    void viewImg(int position, String img_url);

    void onitemclick(GetImageType bo);


}
