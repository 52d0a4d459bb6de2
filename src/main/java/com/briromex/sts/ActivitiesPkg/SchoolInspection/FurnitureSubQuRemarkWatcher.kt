/*
 * Copies a row's comment text into the matching saveAnswerModel.subAns entry on every keystroke.
 * The adapter's from tag picks the data source. "ms" reads the row's sub-question from
 * getQusSubList and takes the number from it. "m" reads an answer value from getQusList and takes
 * the number from the adapter's parent question. Any other tag, or no entry with that id, leaves
 * the model unchanged.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.text.Editable
import android.text.TextWatcher

import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubModel
import com.briromex.sts.APIModels.SatsProfile.SubmitAns

class FurnitureSubQuRemarkWatcher(
    private val adapter: FurnitureDetailsSubQuActivityNotUsed.QuestionAdapter,
    private val position: Int,
    private val activity: FurnitureDetailsSubQuActivityNotUsed,
    private val holder: FurnitureDetailsSubQuActivityNotUsed.QuestionAdapter.MyViewHolder
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only the first sub-answer with the matching question id gets the remark
        if (adapter.from == "ms") {
            val data: GetRoutineSurveyQstSubModel.Payload.SubQstns? =
                adapter.getQusSubList?.get(position)
            for (ans: SubmitAns.SubQstn in activity.saveAnswerModel.subAns) {
                if (ans.QSTN_ID == data?.qstnId) {
                    ans.REMARK =
                        holder.binding.etCommentArea.text.toString()
                    ans.QSTN_NO = data?.qstnNo
                    break
                }
            }
        } else if (adapter.from == "m") {
            val data2: GetRoutineSurveyQstSubModel.Payload.AnsVals? =
                adapter.getQusList?.get(position)
            for (ans: SubmitAns.SubQstn in activity.saveAnswerModel.subAns) {
                if (ans.QSTN_ID == data2?.qstnId) {
                    ans.REMARK =
                        holder.binding.etCommentArea.text.toString()
                    // In "m" mode the question number comes from the parent question data, not
                    // from the answer value.
                    ans.QSTN_NO = adapter.data.qstnNo
                    break
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
