/*
 * Saves a sub-question's text area input in "ms" mode into the subAns entry of saveAnswerModel
 * whose qstn_id matches, with ans_no "1", as long as it fits the length limit. Longer text is not
 * saved and is only flagged with an error on the field.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection

import android.text.Editable
import android.text.TextWatcher

class TextAreaWatcher(
    private val adapter: PUNewSubQusActivity.QuestionAdapter,
    private val position: Int,
    private val holder: PUNewSubQusActivity.QuestionAdapter.MyViewHolder,
    private val activity: PUNewSubQusActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (adapter.from == "ms") {
            val qusSub = adapter.getQusSubList?.get(position)
            // maxLength arrives as text and is parsed with toInt, which throws on a non-numeric
            // value; when it is absent the limit is 100.
            val maxLength = qusSub?.maxLength?.toInt() ?: 100
            // The check is inclusive: with maxLength 100, up to 100 characters are saved; beyond
            // the limit only an error is shown.
            if (holder.binding.etTextArea.text.toString().length <= maxLength) {
                activity.saveAnswerModel.subAns.find { it.qstn_id == qusSub?.qstnId }?.apply {
                    ans = holder.binding.etTextArea.text.toString()
                    qstn_no = qusSub?.qstnNo
                    ans_no = "1"
                }
            } else {
                // The message states the first length that is not allowed: maxLength 100 gives
                // "less then 101".
                val maxLen = (qusSub?.maxLength?.toInt() ?: 50) + 1
                holder.binding.etTextArea.error = "Please Enter less then $maxLen Characters"
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
