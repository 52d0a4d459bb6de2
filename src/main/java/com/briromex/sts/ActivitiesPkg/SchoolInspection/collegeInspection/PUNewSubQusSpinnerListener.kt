/*
 * Shows or hides the activity's sub-question list when an answer is picked in a spinner, and
 * records that answer. The selected label is matched by English name against the answer values of
 * the activity's first data item to get an answer id. Most selections rebuild the sub-question
 * adapter from that item. On a question not flagged mandatory, an id of "2" instead hides the list
 * and blanks the stored sub-answers.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection.collegeInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.jvm.internal.Ref

/**
 * isMandatory is a mutable holder, so a value set after construction is read on the next
 * selection.
 */
class PUNewSubQusSpinnerListener(
    private val isMandatory: Ref.ObjectRef<Boolean?>,
    private val activity: PUNewSubQusActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

        val selectedItem = parent.getItemAtPosition(position) as String
        Log.e("anssdata speen",selectedItem.toString())

        if(isMandatory.element!=true)
        {
            val selectedAnsId = activity.data[0].ansVals!!.find { it.ansNameEn == selectedItem }?.ansId
            // A null flag with id "1" fails this test and falls through to the final else branch,
            // which can also clear sub-answers.
            if (selectedAnsId == "1" && isMandatory.element==false) {
                activity.binding.rvQuesList.visibility = View.VISIBLE
                activity.binding.rvQuesList.layoutManager = LinearLayoutManager(activity.ctx)
                activity.questionAdapter = activity.QuestionAdapter(activity.data[0].ansVals,activity.data[0].subQstns,activity.ctx,activity.data[0],"ms")
                activity.binding.rvQuesList.adapter = activity.questionAdapter
                activity.questionAdapter.notifyDataSetChanged()
            } else if(selectedAnsId == "2")
            {
                activity.binding.rvQuesList.visibility = View.GONE
                // Clear any answers already given to the sub-questions
                if(activity.saveAnswerModel.subAns != null && activity.saveAnswerModel.subAns!!.isNotEmpty())
                {
                    for (p in activity.saveAnswerModel.subAns!!) {
                        p.ans = ""
                    }
                }
            }
            else {
                activity.binding.rvQuesList.visibility = View.VISIBLE
                activity.binding.rvQuesList.layoutManager = LinearLayoutManager(activity.ctx)
                activity.questionAdapter = activity.QuestionAdapter(activity.data[0].ansVals,activity.data[0].subQstns,activity.ctx,activity.data[0],"ms")
                activity.binding.rvQuesList.adapter = activity.questionAdapter
                activity.questionAdapter.notifyDataSetChanged()
                // Position 0 or the "select...." label is the placeholder, so sub-answers are kept
                // when the spinner is reset to it.
                if(position != 0 && selectedItem != "select...." && activity.saveAnswerModel.subAns != null && activity.saveAnswerModel.subAns!!.isNotEmpty())
                {
                    for (p in activity.saveAnswerModel.subAns!!) {
                        p.ans = ""
                    }
                }
            }
        }else
        {
            // Mandatory questions always keep the list visible, whatever answer is chosen.
            activity.binding.rvQuesList.visibility = View.VISIBLE
            activity.binding.rvQuesList.layoutManager = LinearLayoutManager(activity.ctx)
            activity.questionAdapter = activity.QuestionAdapter(activity.data[0].ansVals,activity.data[0].subQstns,activity.ctx,activity.data[0],"ms")
            activity.binding.rvQuesList.adapter = activity.questionAdapter
            activity.questionAdapter.notifyDataSetChanged()
        }

        // A placeholder selection leaves the stored answer unchanged; otherwise ans gets the
        // matched id, or null if no label matches.
        if (position == 0 || selectedItem == "select....") {
        }
        else
        {
            val selectedAnsId2 = activity.data[0].ansVals!!.find { it.ansNameEn == selectedItem }?.ansId
            activity.saveAnswerModel.ans = selectedAnsId2
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
