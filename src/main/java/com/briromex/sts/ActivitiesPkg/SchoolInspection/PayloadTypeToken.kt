/*
 * Subclasses TypeToken to keep GetRoutineSurveyQstnsModel.Payload as a runtime type despite
 * generic erasure.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.reflect.TypeToken
import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstnsModel

class PayloadTypeToken : TypeToken<GetRoutineSurveyQstnsModel.Payload>() {
}
