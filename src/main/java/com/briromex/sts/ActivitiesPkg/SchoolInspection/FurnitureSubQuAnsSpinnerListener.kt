/*
 * Records a nested sub-question's spinner choice in the activity's saveAnswerModel. The chosen
 * label is mapped to an answer id through the sub-question's ansValss list and written, with the
 * question number and a fixed ANS_NO of "1", onto pending sub-answers.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubModel
import com.briromex.sts.APIModels.SatsProfile.SubmitAns

class FurnitureSubQuAnsSpinnerListener(
    private val activity: FurnitureDetailsSubQuActivityNotUsed,
    private val subQuestion: GetRoutineSurveyQstSubModel.Payload.SubQstns
) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>) {

    }
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selectedAns = parent.getItemAtPosition(position) as String
        Log.e("anssdata speen",selectedAns)
        // There is no break, so every subAns entry with this QSTN_ID is updated, unlike the remark
        // watcher, which stops at the first.
        for (subAns:SubmitAns.SubQstn in activity.saveAnswerModel.subAns) {
            if (subAns.QSTN_ID == subQuestion.qstnId) {
                // A label with no matching ansName, such as a placeholder, sets ANS to null.
                subAns.ANS =
                    subQuestion.ansValss?.find { it.ansName == selectedAns }?.ansId
                subAns.QSTN_NO = subQuestion?.qstnNo
                subAns.ANS_NO = "1"
            }
        }
    }
}
