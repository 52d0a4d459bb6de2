/*
 * Text watcher for a free-text sub-question that saves the field's text as that question's answer
 * while the text fits the question's maxLength, which defaults to 100. Only adapters in "ms" mode
 * are handled, and the question is taken from the sub-question list at this row's position. Text
 * over the limit is not saved and sets an error on the field instead, so the model keeps the last
 * text that fit.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.text.Editable
import android.text.TextWatcher

class NewSubQusTextAreaWatcher(private val adapter: NewSubQusActivity.QuestionAdapter,private val position: Int,private val holder: NewSubQusActivity.QuestionAdapter.MyViewHolder,private val activity: NewSubQusActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (adapter.getFrom()=="ms") {
            val getQus = adapter.getGetQusSubList()?.get(position)
            // The comparison is inclusive, so with the default of 100 at most 100 characters are
            // saved.
            if (holder.binding.etTextArea.text.toString().length <= (getQus?.maxLength?.toInt() ?: 100))
                {
                    // Only the first answer with a matching question id is updated
                    for (subQstn in activity.getSaveAnswerModel().subAns) {
                        if (subQstn.QSTN_ID == getQus?.qstnId) {
                            subQstn.ANS = holder.binding.etTextArea.text.toString()
                            subQstn.QSTN_NO = getQus?.qstnNo
                            subQstn.ANS_NO = "1"
                            break
                        }
                    }

                } else {
                    // The message shows the limit plus one, so a maxLength of 200 reads "less then
                    // 201".
                    holder.binding.etTextArea.error = "Please Enter less then ${(getQus?.maxLength?.toInt() ?: 100)+1} Characters"

                }
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}
