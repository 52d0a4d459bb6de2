package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

/**
 * Every selection rebuilds the nested sub-question adapter in "ms" mode and stores the answer,
 * including the placeholder.
 */
class BindItemSelectedListener17(private val activity: NewSubQusActivity,private val adapter: NewSubQusActivity.QuestionAdapter,private val holder: NewSubQusActivity.QuestionAdapter.MyViewHolder): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selected = parent.getItemAtPosition(position) as String
        Log.e("subdata speen",selected)
        activity.setQuestionAdapter(activity.QuestionAdapter(adapter.getData().ansVals,adapter.getData().subQstns,adapter.getCtx(),adapter.getData(),"ms"))
        holder.binding.rvQuesList.adapter = activity.getQuestionAdapter()


        // The top-level answer values must be non-null here. An unmatched name stores a null
        // answer id.
        activity.getSaveAnswerModel()
            .ANS = adapter.getData().ansVals!!.find { ob ->
                ob.ansName ==selected
            }?.ansId

    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
