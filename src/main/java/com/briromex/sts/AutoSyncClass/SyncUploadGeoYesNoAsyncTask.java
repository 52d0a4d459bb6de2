package com.briromex.sts.AutoSyncClass;

import android.content.Context;

import com.briromex.sts.APIModels.SatsProfile.SatsSchoolProfileImage;
import com.briromex.sts.APIModels.SatsProfile.UpdateSchoolProfile;
import com.briromex.sts.RetrofitUrl.Api.APIInterface;
import com.briromex.sts.StartUp.FixLabels;

import java.io.IOException;

/**
 * Uploads the school facility yes/no answers kept offline (a JSON array of UpdateSchoolProfile
 * under the key OfflineGEOYesNo of the OfflineGEO preferences) through addStsGeoQuestionAns,
 * removing each answer the server accepts (returnStatus "success").
 */
public class SyncUploadGeoYesNoAsyncTask extends SyncUploadGeoImageAsyncTask {

    public SyncUploadGeoYesNoAsyncTask(Context context) {
        super(context, FixLabels.OfflineGEOYesNo);
    }

    @Override
    boolean upload(APIInterface apiService, UpdateSchoolProfile draft) throws IOException {
        SatsSchoolProfileImage res = apiService.addStsGeoQuestionAns(draft, API_TOKEN).execute().body();
        return res != null && res.getReturnStatus() != null && res.getReturnStatus().equalsIgnoreCase("success");
    }
}
