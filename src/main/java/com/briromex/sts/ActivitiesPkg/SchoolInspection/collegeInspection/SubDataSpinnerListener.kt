/*
 * Writes a sub-question's spinner selection into each subAns entry of the activity's
 * saveAnswerModel whose qstn_id matches, with the same logic as SubAnswerSpinnerListener and only
 * a different log tag.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.briromex.sts.APIModels.SatsProfile.CollegeInspectionSubResponse

class SubDataSpinnerListener(
    private val activity: PUNewSubQusActivity,
    private val getQus: CollegeInspectionSubResponse.QuestionPayload.SubQstns
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        val selectedItem = parent.getItemAtPosition(pos) as String
        Log.e("subdata speen", selectedItem)
        for (qstn in activity.saveAnswerModel.subAns) {
            if (qstn.qstn_id == getQus.qstnId) qstn.apply {
                // A selected name with no ansName match stores null as the answer id, replacing
                // any earlier answer.
                ans = getQus.ansValss?.find { it.ansName == selectedItem }?.ansId
                qstn_no = getQus.qstnNo
                ans_no = "1"
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
