/*
 * Declares four callbacks: an int for captureImg, a buildup-area record plus comparison string, a
 * position plus img_url string, and an image type.
 */
package com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener;

import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.DomainModels.TrnBuildupAreaData;

public interface OnImgClickRR {


    void captureImg(int add_school_class_room);

    void onItemClickNewSchoolPhoto(TrnBuildupAreaData testing, String compareValue);

    void viewImg(int position, String img_url);

    void onitemclick(GetImageType bo);



}
