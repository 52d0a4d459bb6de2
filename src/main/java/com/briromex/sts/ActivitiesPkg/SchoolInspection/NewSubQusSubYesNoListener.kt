package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

/**
 * Every answer selection rebuilds the nested sub-question adapter in "ms" mode and stores the
 * answer; the placeholder leaves both as they are.
 */
class NewSubQusSubYesNoListener(private val activity: NewSubQusActivity,private val adapter: NewSubQusActivity.QuestionAdapter,private val holder: NewSubQusActivity.QuestionAdapter.MyViewHolder): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selected = parent.getItemAtPosition(position) as String
        Log.e("subdata speen",selected)
        // Labels that match no answer, such as the placeholder, leave the answer and list as they are.
        val matched = adapter.getData().ansVals?.find { ob ->
            ob.ansName ==selected
        } ?: return
        activity.setQuestionAdapter(activity.QuestionAdapter(adapter.getData().ansVals,adapter.getData().subQstns,adapter.getCtx(),adapter.getData(),"ms"))
        holder.binding.rvQuesList.adapter = activity.getQuestionAdapter()


        // A matched label overwrites the main answer.
        activity.getSaveAnswerModel()
            .ANS = matched.ansId

    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
