/*
 * Reacts to a choice in a question's answer spinner: YES builds a fresh sub-question adapter in
 * "ms" mode, installs it in the row's list and shows the list, while any other choice hides it.
 * Unless the placeholder is chosen, the matching answer id goes into the activity's shared
 * saveAnswerModel.ans.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

class AnswerSpinnerListener(
    private val activity: PUNewSubQusActivity,
    private val adapter: PUNewSubQusActivity.QuestionAdapter,
    private val holder: PUNewSubQusActivity.QuestionAdapter.MyViewHolder
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        val selectedItem = parent.getItemAtPosition(pos) as String
        Log.e("anssdata speen", selectedItem)
        if (selectedItem == "YES") {
            activity.questionAdapter = activity.QuestionAdapter(adapter.data.ansVals, adapter.data.subQstns, adapter.ctx, adapter.data, "ms")
            holder.binding.rvQuesList.adapter = activity.questionAdapter
            holder.binding.rvQuesList.visibility = View.VISIBLE
        } else {
            holder.binding.rvQuesList.visibility = View.GONE
        }
        // Picking "select...." hides the list and leaves ans as it was.
        if (selectedItem != "select....") {
            // The !! requires ansVals to be non-null, and a name with no ansNameEn match stores
            // null.
            val selectedId = adapter.data.ansVals!!.find { it.ansNameEn == selectedItem }?.ansId
            activity.saveAnswerModel.ans = selectedId
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
