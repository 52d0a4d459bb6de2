/*
 * Text watcher that copies a row's comment field into the remark of the matching sub-answer in the
 * activity's shared answer model on every change. The adapter's mode picks the list that supplies
 * the question at this position. In "ms" mode it is the sub-question list, and that question's own
 * number is stored. In "m" mode it is the main list, and the number of the adapter's data is
 * stored. Any other mode saves nothing.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.text.Editable
import android.text.TextWatcher

class NewSubQusRemarkWatcher(private val adapter: NewSubQusActivity.QuestionAdapter,private val position: Int,private val activity: NewSubQusActivity,private val holder: NewSubQusActivity.QuestionAdapter.MyViewHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only the first answer with a matching question id is updated
        if (adapter.getFrom()=="ms") {
            // A null list leaves getQus null, so only a sub-answer whose QSTN_ID is null would
            // match.
            val getQus = adapter.getGetQusSubList()?.get(position)
            for (subQstn in activity.getSaveAnswerModel().subAns) {
                if (subQstn.QSTN_ID == getQus?.qstnId) {
                    subQstn.REMARK = holder.binding.etCommentArea.text.toString()
                    subQstn.QSTN_NO = getQus?.qstnNo
                    break
                }
            }
        } else if (adapter.getFrom()=="m") {
            val getQus = adapter.getGetQusList()?.get(position)
            for (subQstn in activity.getSaveAnswerModel().subAns) {
                if (subQstn.QSTN_ID == getQus?.qstnId) {
                    subQstn.REMARK = holder.binding.etCommentArea.text.toString()
                    subQstn.QSTN_NO = adapter.getData().qstnNo
                    break
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
