package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

class QuestionAdapterSubYesNoListener (private val activity: NewSubQusOldActivityNotUsed, private val questionAdapter: NewSubQusOldActivityNotUsed.QuestionAdapter, private val holder: NewSubQusOldActivityNotUsed.QuestionAdapter.MyViewHolder): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val subvalues = parent.getItemAtPosition(position) as String
        Log.e("subdata speen",subvalues)

        // As for the main yes/no: "Yes" shows a fresh nested list with from "ms", any other
        // choice hides it.
        if (subvalues == "Yes") {
            holder.binding.rvQuesList.visibility = View.VISIBLE
            val adapter = activity.QuestionAdapter(
                questionAdapter.data.ansVals,
                questionAdapter.data.subQstns,
                questionAdapter.ctx,
                questionAdapter.data,
                "ms"
            )
            holder.binding.rvQuesList.adapter = adapter
            adapter.notifyDataSetChanged()
        } else {
            holder.binding.rvQuesList.visibility = View.GONE
        }
        // Index 0 is the "select...." placeholder and maps to "".
        activity.saveAnswerModel.ans_val = if (position > 0) subvalues else ""

    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
