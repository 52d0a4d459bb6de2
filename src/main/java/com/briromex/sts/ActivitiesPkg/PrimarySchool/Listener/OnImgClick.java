/*
 * Callbacks a primary-school image list raises: capture or view by row index, select an image
 * type, or open the photo screen for a classroom.
 */
package com.briromex.sts.ActivitiesPkg.PrimarySchool.Listener;

import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.DomainModels.PrimarySchool.PrimaryClassRoomList;

public interface OnImgClick {
    void captureImg(int pos);
    void viewImg(int pos, String ftype);
    void onitemclick(GetImageType pos);
    void onItemClickPrimarySchoolPhoto(PrimaryClassRoomList type, String position);
}
