/*
 * Text watcher for a numeric sub-question in "ms" mode. Text within maxLength (default 50) is
 * stored by row position. When enroll is set and the text is not empty, the activity's submit
 * button and error text are switched on or off: a value above enroll, or text that is not an
 * integer, disables submit.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.text.Editable
import android.text.TextWatcher

class NewSubQusTextWatcher(private val adapter: NewSubQusActivity.QuestionAdapter,private val position: Int,private val holder: NewSubQusActivity.QuestionAdapter.MyViewHolder,private val activity: NewSubQusActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (adapter.getFrom()=="ms") {
            val getQus = adapter.getGetQusSubList()?.get(position)
            if (holder.binding.etText.text.toString().length <= (getQus?.maxLength?.toInt() ?: 50))
                {
                // This indexes subAns by row position, not by QSTN_ID, so it needs subAns in the
                // sub-question list's order.
                activity.getSaveAnswerModel().subAns.get(position).ANS = holder.binding.etText.text.toString()
                    // The entered number may not exceed the enrolment of the question
                    if (getQus?.enroll !=null && getQus.enroll!=null && holder.binding.etText.text.toString()!="") {
                        // Non-integer or overflowing text becomes Int.MAX_VALUE, so it exceeds any
                        // smaller enroll.
                        if ((holder.binding.etText.text.toString().toIntOrNull() ?: Int.MAX_VALUE) > (getQus.enroll ?: 0)) {
                            holder.binding.etText.error = "Please Enter Proper Data"
                            activity.getBinding().btnSubmit.isClickable = false
                            activity.getBinding().btnSubmit.isEnabled = false
                            activity.getBinding().tvError.text = "Please Enter Proper Data"
                        } else {
                            activity.getBinding().btnSubmit.isClickable = true
                            activity.getBinding().btnSubmit.isEnabled = true
                            activity.getBinding().tvError.text = ""
                        }
                    }

        } else {
                holder.binding.etText.error = "Please Enter less then ${(getQus?.maxLength?.toInt() ?: 50)+1} Characters"

            }
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
