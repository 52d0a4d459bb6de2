/*
 * Spinner listener for a main question. Choosing "YES" builds a QuestionAdapter in "ms" mode over
 * the question's sub-questions, registers it with the activity and shows it in the row's nested
 * list. Any other label hides that list. Every label except "select...." also sets the main answer
 * id.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

class NewSubQusAnsYesNoListener(private val activity: NewSubQusActivity,private val adapter: NewSubQusActivity.QuestionAdapter,private val holder: NewSubQusActivity.QuestionAdapter.MyViewHolder): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selected = parent.getItemAtPosition(position) as String
        Log.e("anssdata speen",selected)
        if (selected == "YES") {
            activity.setQuestionAdapter(activity.QuestionAdapter(adapter.getData().ansVals,
                adapter.getData().subQstns,adapter.getCtx(),adapter.getData(),"ms"))
            holder.binding.rvQuesList.adapter = activity.getQuestionAdapter()
            holder.binding.rvQuesList.visibility = View.VISIBLE
        } else {
            holder.binding.rvQuesList.visibility = View.GONE
        }

        if (selected != "select....") {
            // ansVals is asserted non-null, so a null list throws here; a label with no matching
            // ansName stores null.
            activity.getSaveAnswerModel()
                .ANS = adapter.getData().ansVals!!.find { ob ->
                    ob.ansName ==selected
                }?.ansId
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
