/*
 * On every selection, rebuilds the sub-question adapter in "ms" mode, attaches it to the row's
 * list and stores the chosen answer id in saveAnswerModel.ans. Unlike AnswerSpinnerListener, it
 * neither checks for YES nor changes the list's visibility, and it also writes on a placeholder
 * choice.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

class SubQuestionSpinnerListener(
    private val activity: PUNewSubQusActivity,
    private val adapter: PUNewSubQusActivity.QuestionAdapter,
    private val holder: PUNewSubQusActivity.QuestionAdapter.MyViewHolder
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        val selectedItem = parent.getItemAtPosition(pos) as String
        Log.e("subdata speen", selectedItem)
        activity.questionAdapter = activity.QuestionAdapter(adapter.data.ansVals, adapter.data.subQstns, adapter.ctx, adapter.data, "ms")
        holder.binding.rvQuesList.adapter = activity.questionAdapter
        // The !! requires ansVals to be non-null, and no ansNameEn match gives null.
        val selectedId = adapter.data.ansVals!!.find { it.ansNameEn == selectedItem }?.ansId
        activity.saveAnswerModel.ans = selectedId
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
