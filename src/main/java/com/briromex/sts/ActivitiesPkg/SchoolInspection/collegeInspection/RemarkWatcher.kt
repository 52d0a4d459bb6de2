/*
 * Copies the comment box text into the activity's shared saveAnswerModel as the user types, into
 * the subAns entry whose qstn_id matches the question at this row position. In "ms" mode the row
 * is a sub-question and its own qstnNo is stored; in "m" mode the row comes from the main question
 * list and the adapter's parent qstnNo is stored.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection

import android.text.Editable
import android.text.TextWatcher

class RemarkWatcher(
    private val adapter: PUNewSubQusActivity.QuestionAdapter,
    private val position: Int,
    private val activity: PUNewSubQusActivity,
    private val holder: PUNewSubQusActivity.QuestionAdapter.MyViewHolder
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any other from value, or no matching entry, saves nothing.
        when (adapter.from) {
            "ms" -> {
                val sq = adapter.getQusSubList?.get(position)
                activity.saveAnswerModel.subAns.find { it.qstn_id == sq?.qstnId }?.apply {
                    remark = holder.binding.etCommentArea.text.toString()
                    qstn_no = sq?.qstnNo
                }
            }
            "m" -> {
                val q = adapter.getQusList?.get(position)
                activity.saveAnswerModel.subAns.find { it.qstn_id == q?.qstnId }?.apply {
                    remark = holder.binding.etCommentArea.text.toString()
                    qstn_no = adapter.data.qstnNo
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
