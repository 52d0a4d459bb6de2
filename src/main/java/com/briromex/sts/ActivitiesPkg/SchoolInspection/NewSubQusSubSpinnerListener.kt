/*
 * Spinner listener that stores the chosen answer of one nested sub-question. It resolves the label
 * to an answer id through ansValss, then writes that id, the question number and ANS_NO "1" to
 * every sub-answer whose QSTN_ID matches.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubModel

class NewSubQusSubSpinnerListener(private val activity: NewSubQusActivity,private val getQus: GetRoutineSurveyQstSubModel.Payload.SubQstns): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selected = parent.getItemAtPosition(position) as String
        Log.e("subdata speen",selected)
        for (subQstn in activity.getSaveAnswerModel().subAns) {
            if (subQstn.QSTN_ID==getQus.qstnId) {
                // Unmatched labels store null.
                subQstn.ANS = getQus.ansValss?.
                find { ob -> ob.ansName ==selected }?.ansId
                subQstn.QSTN_NO = getQus.qstnNo
                subQstn.ANS_NO = "1"

            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
