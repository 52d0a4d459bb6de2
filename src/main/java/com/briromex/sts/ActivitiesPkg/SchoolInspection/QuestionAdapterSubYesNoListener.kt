package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.view.View
import android.widget.AdapterView

class QuestionAdapterSubYesNoListener (private val activity: NewSubQusOldActivityNotUsed, private val questionAdapter: NewSubQusOldActivityNotUsed.QuestionAdapter, private val holder: NewSubQusOldActivityNotUsed.QuestionAdapter.MyViewHolder): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The sub yes/no answers as the main one does: "Yes" shows a fresh nested list with from
        // "ms", any other choice hides it, and the choice is stored.
        QuestionAdapterAnsYesNoListener(activity, questionAdapter, holder).onItemSelected(parent, view, position, id)
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
