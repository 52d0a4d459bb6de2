/*
 * Callbacks for build-up area rows: capture or view by index, select an image type, or open the
 * photo screen for one area.
 */
package com.briromex.sts.ActivitiesPkg.PrimarySchool.Listener;

import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.DomainModels.TrnBuildupAreaData;

public interface OnImgClickRR {
    void captureImg(int pos);
    void viewImg(int pos, String ftype);
    void onitemclick(GetImageType pos);
    void onItemClickNewSchoolPhoto(TrnBuildupAreaData type, String position);
}
