package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

class QuestionAdapterSubYesNoListener (private val activity: NewSubQusOldActivityNotUsed, private val questionAdapter: NewSubQusOldActivityNotUsed.QuestionAdapter, private val holder: NewSubQusOldActivityNotUsed.QuestionAdapter.MyViewHolder): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The value is only logged; it is neither stored nor checked.
        val subvalues = parent.getItemAtPosition(position) as String
        Log.e("subdata speen",subvalues)

            // The nested list is rebuilt with from "ms" on every selection. Its visibility is not
            // changed here.
            val adapter = activity.QuestionAdapter(
                questionAdapter.data.ansVals,
                questionAdapter.data.subQstns,
                questionAdapter.ctx,
                questionAdapter.data,
                "ms"
            )
            holder.binding.rvQuesList.adapter = adapter
            adapter.notifyDataSetChanged()

    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
