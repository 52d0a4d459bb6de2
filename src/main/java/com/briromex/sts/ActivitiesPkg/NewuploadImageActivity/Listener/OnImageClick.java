/*
 * Declares four callbacks: an int for captureImg, a class document plus comparison string, a
 * position plus img_url string, and an image type record.
 */
package com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener;

import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.DomainModels.NewSchool.NewSchoolClassDoc;

public interface OnImageClick {


    void captureImg(int add_school_class_room);

    void onItemClickNewSchoolPhoto(NewSchoolClassDoc testing, String compareValue);

    void viewImg(int position, String img_url);

    void onitemclick(GetImageType bo);



}
