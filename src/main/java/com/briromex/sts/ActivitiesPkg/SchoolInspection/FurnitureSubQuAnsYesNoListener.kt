/*
 * Listens to a top-level yes/no spinner. Picking "YES" builds a fresh QuestionAdapter over the
 * question's sub-questions, stores it as the activity's questionAdapter and shows it in the row's
 * nested list. Any other label hides that list. Then every label except "select...." overwrites
 * saveAnswerModel.ANS with the matching answer id.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

class FurnitureSubQuAnsYesNoListener(
    private val activity: FurnitureDetailsSubQuActivityNotUsed,
    private val adapter: FurnitureDetailsSubQuActivityNotUsed.QuestionAdapter,
    private val holder: FurnitureDetailsSubQuActivityNotUsed.QuestionAdapter.MyViewHolder
) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>) {
    }
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selectedAns = parent.getItemAtPosition(position) as String
        Log.e("anssdata speen", selectedAns)
        // "YES" shows the sub-questions in a nested list
        if (selectedAns == "YES") {
            // The "ms" tag makes the watchers below treat this adapter's rows as sub-questions
            // read through getQusSubList.
            activity.questionAdapter =
                activity.QuestionAdapter(
                    adapter.data.ansVals,
                    adapter.data.subQstns,
                    adapter.ctx,
                    adapter.data,"ms"
                )
            holder.binding.rvQuesList.adapter = activity.questionAdapter
            holder.binding.rvQuesList.visibility = View.VISIBLE
        } else {
            // Hiding leaves the nested adapter attached. The "YES" branch makes the list
            // visible again.
            holder.binding.rvQuesList.visibility = View.GONE
        }
        if (selectedAns != "select....") {
            // A label missing from ansVals stores null as the main answer.
            activity.saveAnswerModel.ANS = adapter.data.ansVals!!.find {
                it.ansName == selectedAns
            }?.ansId
        }
    }


}
