/*
 * Callbacks a new-school image list raises: capture or view by row index, select an image type, or
 * open the photo screen for a class document.
 */
package com.briromex.sts.ActivitiesPkg.PrimarySchool.Listener;

import com.briromex.sts.APIModels.SatsProfile.GetImageType;
import com.briromex.sts.DomainModels.NewSchool.NewSchoolClassDoc;

public interface OnImageClick {
    void captureImg(int pos);
    void viewImg(int pos, String ftype);
    void onitemclick(GetImageType pos);
    void onItemClickNewSchoolPhoto(NewSchoolClassDoc type, String position);
}
