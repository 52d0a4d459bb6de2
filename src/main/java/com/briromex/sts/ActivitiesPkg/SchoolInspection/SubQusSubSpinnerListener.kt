/*
 * Reacts to any pick on the activity-level sub spinner. It shows the question list with a new
 * layout manager and an "ms" adapter over activity.data, then stores the value in
 * singleSelectedItem and saveAnswerModel.ans_val.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager

class SubQusSubSpinnerListener (private val activity: NewSubQusOldActivityNotUsed): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val subvalues = parent.getItemAtPosition(position) as String
        Log.e("subdata speen",subvalues)

            // Unlike the yes/no handler, this runs for every value, index 0 included, and it
            // rebuilds the adapter on each selection.
            activity.binding.rvQuesList.visibility = View.VISIBLE
            activity.binding.rvQuesList.layoutManager = LinearLayoutManager(activity.ctx)
            val adapter = activity.QuestionAdapter(activity.data.ansVals, activity.data.subQstns, activity.ctx,activity.data,"ms")
            activity.binding.rvQuesList.adapter = adapter
            adapter.notifyDataSetChanged()
        activity.singleSelectedItem = subvalues
        activity.saveAnswerModel.ans_val = activity.singleSelectedItem
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
