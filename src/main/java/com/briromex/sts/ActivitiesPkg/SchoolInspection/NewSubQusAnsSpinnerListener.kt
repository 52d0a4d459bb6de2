/*
 * Spinner listener that records the chosen answer of one sub-question in the activity's shared
 * answer model, writing the answer id, question number and ANS_NO "1" into each sub-answer with
 * that question id.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubModel

class NewSubQusAnsSpinnerListener(private val activity: NewSubQusActivity,private val getQus: GetRoutineSurveyQstSubModel.Payload.SubQstns): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selected = parent.getItemAtPosition(position) as String
        Log.e("anssdata speen",selected)
        for (subQstn in activity.getSaveAnswerModel().subAns) {
            if (subQstn.QSTN_ID==getQus.qstnId) {
                // A label matching no ansName, or a null ansValss, stores null as the answer.
                subQstn.ANS = getQus.ansValss
                    ?.find { ob ->
                        ob.ansName ==selected
                    }
                    ?.ansId
                subQstn.QSTN_NO = getQus.qstnNo
                subQstn.ANS_NO = "1"
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
