/*
 * Saves a typed text answer into the activity's sub-answer list, but only for adapters whose
 * source is "ms". On each change it measures the field's whole text and compares it with the
 * sub-question's maxLength. If the text fits, it writes the text, question number and ANS_NO "1"
 * into the matching saved sub-answer; otherwise it marks the field with an error.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.text.Editable
import android.text.TextWatcher

class AnswerLengthWatcher(
    private val data: FurnitureDetailsSubQuActivityNotUsed.QuestionAdapter,
    private val currentPosition: Int,
    private val holder: FurnitureDetailsSubQuActivityNotUsed.QuestionAdapter.MyViewHolder,
    private val activity: FurnitureDetailsSubQuActivityNotUsed
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (data.from == "ms") {

            val qstns = data.getQusSubList?.get(currentPosition)

            // Length is read from the field itself rather than from s, so it always reflects the
            // full current text.
            var currentLength = holder.binding.etTextArea.text.toString().length

            val parseInt = qstns?.maxLength?.toInt() ?: 100
                // Text up to the limit is saved: with maxLength 100, 100 characters are
                // stored, while a 101st only sets the error.
                if (currentLength <= parseInt) {

                    // Entries are matched by question id; when no saved sub-answer has that id,
                    // model is null and nothing is stored.
                    val model = activity.saveAnswerModel.subAns.find { it.QSTN_ID ==  qstns?.qstnId}

                    model?.ANS = holder.binding.etTextArea.text.toString()
                    model?.QSTN_NO = qstns?.qstnNo
                    model?.ANS_NO = "1"

                } else {

                    var len = qstns?.maxLength?.toInt() ?: 50
                    holder.binding.etTextArea.error = "Please Enter less then ${len + 1} Characters"
                }
            }


        }



    override fun afterTextChanged(s: Editable) {
    }
}
