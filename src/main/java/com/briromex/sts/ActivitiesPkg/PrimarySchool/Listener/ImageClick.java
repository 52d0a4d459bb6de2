/*
 * Callback contract for image and PDF taps on school profile documents: online taps pass a
 * SatsSchoolProfileImage, offline taps an UpdateSchoolProfile, each with its bitmap, a position
 * string and a document id.
 */
package com.briromex.sts.ActivitiesPkg.PrimarySchool.Listener;

import android.graphics.Bitmap;

import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile;

public interface ImageClick {
    /**
     * Receives the tapped profile image together with its decoded bitmap, its position as text and
     * the numeric document id.
     */
    void imageclick(SatsSchoolProfileImage type, Bitmap bitmap, String position, int docId);
    void imageclickOffline(UpdateSchoolProfile type, Bitmap bitmap, String position,int docId);
    void pdfclick(SatsSchoolProfileImage type);
}
