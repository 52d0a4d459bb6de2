package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

class FurnitureSubQuSubYesNoListener(
    private val activity: FurnitureDetailsSubQuActivityNotUsed,
    private val adapter: FurnitureDetailsSubQuActivityNotUsed.QuestionAdapter,
    private val holder: FurnitureDetailsSubQuActivityNotUsed.QuestionAdapter.MyViewHolder
) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>) {
    }
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selectedAns = parent.getItemAtPosition(position) as String
        Log.e("subdata speen",selectedAns)
        // Labels that match no answer, such as the placeholder, leave the answer and list as they are.
        val matched = adapter.data.ansVals?.find {
            it.ansName == selectedAns
        } ?: return
        // The nested sub-question list is rebuilt and attached on every answer selection.
        activity.questionAdapter =
            activity.QuestionAdapter(
                adapter.data.ansVals,
                adapter.data.subQstns,
                adapter.ctx,
                adapter.data,"ms"
            )
        holder.binding.rvQuesList.adapter = activity.questionAdapter
        // A matched label overwrites the main answer.
        activity.saveAnswerModel.ANS = matched.ansId
    }


}
