/*
 * Handles a yes/no spinner inside a question row. "Yes" reveals the row's nested list with a fresh
 * adapter built from the current adapter's data, and any other choice hides it. The choice then
 * goes to the activity-wide saveAnswerModel.ans_val rather than to a per-question entry.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

class QuestionAdapterAnsYesNoListener (private val activity: NewSubQusOldActivityNotUsed,private val questionAdapter: NewSubQusOldActivityNotUsed.QuestionAdapter, private val holder: NewSubQusOldActivityNotUsed.QuestionAdapter.MyViewHolder): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val ansvalues = parent.getItemAtPosition(position) as String
        Log.e("anssdata speen",ansvalues)
        if(ansvalues=="Yes"){
            holder.binding.rvQuesList.visibility = View.VISIBLE
            // Built with from set to "ms", the only value for which the text watchers record typed
            // answers.
            val adapter = activity.QuestionAdapter(
                questionAdapter.data.ansVals,
                questionAdapter.data.subQstns,
                questionAdapter.ctx,
                questionAdapter.data,
                "ms"
            )
            holder.binding.rvQuesList.adapter = adapter
            adapter.notifyDataSetChanged()

        }else{
            holder.binding.rvQuesList.visibility = View.GONE
        }
        // Index 0 is the "select...." placeholder and maps to "".
        activity.saveAnswerModel.ans_val = if (position > 0) ansvalues else ""

    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
