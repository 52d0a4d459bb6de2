/*
 * Declares two callbacks, each handing one school profile image record to the implementer.
 */
package com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener;

import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;

public interface OnDeleteImg {
    void deleteimg(SatsSchoolProfileImage getImageType);
    void locationimg(SatsSchoolProfileImage getImageType);
}
