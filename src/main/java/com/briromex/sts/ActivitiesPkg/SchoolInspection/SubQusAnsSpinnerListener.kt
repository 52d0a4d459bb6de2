/*
 * Handles the activity's top-level yes/no spinner. "Yes" shows the question list with a new "ms"
 * adapter over activity.data, and other values hide it and empty saveAnswerModel.ans. A choice
 * other than index 0 is then kept in singleSelectedItem and ans_val.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager

class SubQusAnsSpinnerListener(private val activity: NewSubQusOldActivityNotUsed): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val ansvalues = parent.getItemAtPosition(position) as String
        Log.e("anssdata speen",ansvalues)
        if(ansvalues=="Yes"){

            activity.binding.rvQuesList.visibility = View.VISIBLE
            activity.binding.rvQuesList.layoutManager = LinearLayoutManager(activity.ctx)
                val adapter = activity.QuestionAdapter(
                    activity.data.ansVals,
                    activity.data.subQstns,
                    activity.ctx,
                    activity.data,
                    "ms"
                )
                activity.binding.rvQuesList.adapter = adapter
                adapter.notifyDataSetChanged()

        }else{
            activity.binding.rvQuesList.visibility = View.GONE
            // Resetting the list discards every sub-answer. The index 0 item is not "Yes", so it
            // also lands here.
            activity.saveAnswerModel.ans=ArrayList()
        }
        // Example: picking "No" at index 2 hides the list, clears ans and sets ans_val to "No".
        // Index 0 leaves ans_val as it was.
        if(position!=0){
            activity.singleSelectedItem = ansvalues
            activity.saveAnswerModel.ans_val = activity.singleSelectedItem
        }

    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
