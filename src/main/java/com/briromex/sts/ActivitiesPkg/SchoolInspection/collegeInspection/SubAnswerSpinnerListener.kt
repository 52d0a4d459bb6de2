/*
 * Stores a sub-question's spinner choice in the activity's shared saveAnswerModel, updating every
 * subAns entry whose qstn_id equals this sub-question's id.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.briromex.sts.APIModels.SatsProfile.CollegeInspectionSubResponse

class SubAnswerSpinnerListener(
    private val activity: PUNewSubQusActivity,
    private val getQus: CollegeInspectionSubResponse.QuestionPayload.SubQstns
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        val selectedItem = parent.getItemAtPosition(pos) as String
        Log.e("anssdata speen", selectedItem)
        for (qstn in activity.saveAnswerModel.subAns) {
            if (qstn.qstn_id == getQus.qstnId) qstn.apply {
                // The choice is matched on ansName, so an unmatched choice such as a placeholder
                // sets ans to null; ans_no is always "1".
                ans = getQus.ansValss?.find { it.ansName == selectedItem }?.ansId
                qstn_no = getQus.qstnNo
                ans_no = "1"
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
