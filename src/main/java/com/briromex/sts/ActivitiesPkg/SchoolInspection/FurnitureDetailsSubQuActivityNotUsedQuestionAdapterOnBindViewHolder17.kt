package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

class FurnitureDetailsSubQuActivityNotUsedQuestionAdapterOnBindViewHolder17(
    private val activity: FurnitureDetailsSubQuActivityNotUsed,
    private val adapter: FurnitureDetailsSubQuActivityNotUsed.QuestionAdapter,
    private val holder: FurnitureDetailsSubQuActivityNotUsed.QuestionAdapter.MyViewHolder
) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>) {
    }
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selectedAns = parent.getItemAtPosition(position) as String
        Log.e("subdata speen",selectedAns)
        // The nested sub-question list is rebuilt and attached on every selection, whatever the
        // label.
        activity.questionAdapter =
            activity.QuestionAdapter(
                adapter.data.ansVals,
                adapter.data.subQstns,
                adapter.ctx,
                adapter.data,"ms"
            )
        holder.binding.rvQuesList.adapter = activity.questionAdapter
        // Every label, the placeholder included, overwrites the main answer. An unmatched label
        // sets it to null, and a null ansVals throws.
        val mainAns = activity.saveAnswerModel
        mainAns.ANS = adapter.data.ansVals!!.find {
            it.ansName == selectedAns
        }?.ansId
    }


}
