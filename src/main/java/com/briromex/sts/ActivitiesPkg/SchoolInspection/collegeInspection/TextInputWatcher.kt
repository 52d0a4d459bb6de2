/*
 * Handles a short text or number input for a sub-question in "ms" mode. Text within the length
 * limit is saved as the answer, and when the sub-question carries an enroll bound the text is also
 * checked against it, which turns the activity's submit button and error label on or off. Text
 * over the limit is only flagged on the field and is not saved.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher

class TextInputWatcher(
    private val adapter: PUNewSubQusActivity.QuestionAdapter,
    private val position: Int,
    private val holder: PUNewSubQusActivity.QuestionAdapter.MyViewHolder,
    private val activity: PUNewSubQusActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    @SuppressLint("SetTextI18n")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (adapter.from == "ms") {
            val qusSub = adapter.getQusSubList?.get(position)
            val maxLength = qusSub?.maxLength?.toInt() ?: 50
            if (holder.binding.etText.text.toString().length <= maxLength) {
                // Writes by index, not by qstn_id, so subAns must be ordered like the sub-question
                // list; an out-of-range position throws.
                activity.saveAnswerModel.subAns[position].ans = holder.binding.etText.text.toString()
                if (qusSub?.enroll != null) {
                    val enroll = qusSub.enroll ?: 0
                    if (holder.binding.etText.text.toString() != "") {
                        // With enroll 30, "31" or "abc" disables submit and shows the error, while
                        // "30" enables it again. Empty text changes neither.
                        if (holder.binding.etText.text.toString().toIntOrNull().let { it == null || it > (enroll) }) {
                            holder.binding.etText.error = "Please Enter Proper Data"
                            activity.binding.btnSubmit.isClickable = false
                            activity.binding.btnSubmit.isEnabled = false
                            activity.binding.tvError.text = "Please Enter Proper Data"
                        } else {
                            activity.binding.btnSubmit.isClickable = true
                            activity.binding.btnSubmit.isEnabled = true
                            activity.binding.tvError.text = ""
                        }
                    }
                }
            } else {
                val maxLen = qusSub?.maxLength?.toInt() ?: 50
                holder.binding.etText.error = "Please Enter less then ${maxLen + 1} Characters"
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
