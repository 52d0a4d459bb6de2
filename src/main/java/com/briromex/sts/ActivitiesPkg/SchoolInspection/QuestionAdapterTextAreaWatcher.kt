/*
 * Mirrors multi-line text typed in a question row into the saved answer for that row's
 * sub-question. It does this only for adapters created with from "ms".
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.text.Editable
import android.text.TextWatcher

class QuestionAdapterTextAreaWatcher(private val adapter: NewSubQusOldActivityNotUsed.QuestionAdapter, private val position: Int, private val activity:NewSubQusOldActivityNotUsed, private val holder: NewSubQusOldActivityNotUsed.QuestionAdapter.MyViewHolder) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if(adapter.from=="ms"){
            val qstns=adapter.getQusSubList?.get(position)
            for(qstn in activity.saveAnswerModel.ans){
                // Reads etTextArea rather than the callback's text and stops at the first entry
                // with a matching id. Position is the one fixed when the watcher was made.
                if(qstn.qstn_id==qstns?.qstnId){
                    qstn.ans_val=holder.binding.etTextArea.text.toString()
                    break
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
