/*
 * Declares three callbacks that hand a school profile image record, or an offline profile record,
 * to the implementer; two of them also pass a bitmap, a path and an int.
 */
package com.briromex.sts.ActivitiesPkg.NewuploadImageActivity.Listener;

import android.graphics.Bitmap;

import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile;

public interface ImageClick {
    void imageclick(SatsSchoolProfileImage bo, Bitmap bitmap, String path, int position);

    void pdfclick(SatsSchoolProfileImage bo);

    void imageclickOffline(UpdateSchoolProfile bo, Bitmap bitmap, String path, int subcategory);


}
