/*
 * Stores a sub-question row's free text in saveAnswerModel.subAns while the survey's finalSubmit
 * is "N" and the adapter is in "ms" mode. Text is saved only while its length fits the question's
 * maxLength. When the question has an enroll value, the same check also enables or disables the
 * activity's submit button. Each edit sets that state from this field alone.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.text.Editable
import android.text.TextWatcher

import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubModel

class FurnitureSubQuTextWatcher(
    private val adapter: FurnitureDetailsSubQuActivityNotUsed.QuestionAdapter,
    private val position: Int,
    private val holder: FurnitureDetailsSubQuActivityNotUsed.QuestionAdapter.MyViewHolder,
    private val activity: FurnitureDetailsSubQuActivityNotUsed
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (adapter.data.finalSubmit == "N") {
            if (adapter.from == "ms") {
                val data: GetRoutineSurveyQstSubModel.Payload.SubQstns? =
                    adapter.getQusSubList?.get(position)
                // Max length defaults to 50 when the question gives none
                if (holder.binding.etText.text.toString().length <= if (data?.maxLength != null) data?.maxLength!!.toInt() else 50) {
                    // The answer is written by row position rather than by question id, so subAns
                    // order must match getQusSubList.
                    activity.saveAnswerModel.subAns.get(position).ANS =
                        holder.binding.etText.text.toString()

                    // Entered count may not exceed the enrolment
                    if (data?.enroll != null &&
                        data?.enroll != null &&
                        holder.binding.etText.text.toString() != ""
                    ) {
                        // Non-numeric text becomes Int.MAX_VALUE and so fails. For example, with
                        // enroll 40, "35" enables submit, while "41" or "4a" disables it.
                        if ((holder.binding.etText.text.toString().toIntOrNull() ?: Int.MAX_VALUE) > (data?.enroll ?: 0)) {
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
                } else {
                    // Over the limit, the text is not stored and the submit state is left as it
                    // was. With no maxLength the message asks for fewer than 51 characters.
                    holder.binding.etText.error = "Please Enter less then ${
                        (if (data?.maxLength != null) data?.maxLength!!.toInt() else 50) + 1
                    } Characters"
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
