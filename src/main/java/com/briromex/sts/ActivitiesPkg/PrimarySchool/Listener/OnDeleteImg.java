/*
 * Callbacks for deleting a school profile image or acting on its location.
 */
package com.briromex.sts.ActivitiesPkg.PrimarySchool.Listener;

import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;

public interface OnDeleteImg {
    void deleteimg(SatsSchoolProfileImage type);
    void locationimg(SatsSchoolProfileImage type);
}
