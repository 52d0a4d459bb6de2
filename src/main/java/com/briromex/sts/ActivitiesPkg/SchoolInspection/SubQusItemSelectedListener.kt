/*
 * Drives the sub-question list in NewSubQusActivity whenever a spinner answer is picked. It finds
 * the chosen answer's id by matching its name in the first payload's answer values. It then shows
 * or hides the sub-question RecyclerView, rebuilding its adapter with type "ms" when shown, and
 * blanks stored sub-answers where needed. Finally it saves the chosen id into the activity's save
 * model. activity.data must hold a Payload at index 0 before any selection fires.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

import androidx.recyclerview.widget.LinearLayoutManager

import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubModel

import kotlin.jvm.internal.Ref

/**
 * isMandatory is a shared Ref, so each selection reads its current element rather than a value
 * fixed when the listener was built.
 */
class SubQusItemSelectedListener(
    private val isMandatory: Ref.ObjectRef<Boolean>,
    private val activity: NewSubQusActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val ansname = parent.getItemAtPosition(position) as String
        Log.e("anssdata speen", ansname)
        // A null element counts as not mandatory, since only true reaches the last branch.
        if (isMandatory.element != true) {
            val ansVal = (activity.data[0] as GetRoutineSurveyQstSubModel.Payload).ansVals
            val stateItem = ansVal!!.find { it.ansName == ansname }
            val stateid = stateItem?.ansId
            // The false check keeps a null element out of this branch; a null flag with id "1"
            // falls to the final else, which also shows the list.
            if (stateid == "1" && isMandatory.element == false) {
                activity.binding.rvQuesList.visibility = View.VISIBLE
                activity.binding.rvQuesList.layoutManager = LinearLayoutManager(activity.ctx)
                val ques_type = "ms"
                activity.questionAdapter = activity.QuestionAdapter(ansVal, (activity.data[0] as GetRoutineSurveyQstSubModel.Payload).subQstns, activity.ctx, activity.data[0] as GetRoutineSurveyQstSubModel.Payload, ques_type)
                activity.binding.rvQuesList.adapter = activity.questionAdapter
                activity.questionAdapter.notifyDataSetChanged()
            } else if (stateid == "2") {
                // Id "2" hides the list and blanks every stored sub-answer, so answers to hidden
                // questions are not kept.
                activity.binding.rvQuesList.visibility = View.GONE
                if (!activity.saveAnswerModel.subAns.isNullOrEmpty()) {
                    for (subQstn in activity.saveAnswerModel.subAns) {
                        subQstn.ANS = ""
                    }
                }
            } else {
                activity.binding.rvQuesList.visibility = View.VISIBLE
                activity.binding.rvQuesList.layoutManager = LinearLayoutManager(activity.ctx)
                val ques_type = "ms"
                activity.questionAdapter = activity.QuestionAdapter(ansVal, (activity.data[0] as GetRoutineSurveyQstSubModel.Payload).subQstns, activity.ctx, activity.data[0] as GetRoutineSurveyQstSubModel.Payload, ques_type)
                activity.binding.rvQuesList.adapter = activity.questionAdapter
                activity.questionAdapter.notifyDataSetChanged()
                // Here a real choice, not the first item or the placeholder label, also blanks
                // earlier sub-answers.
                if (position != 0 && ansname != "select...." && !activity.saveAnswerModel.subAns.isNullOrEmpty()) {
                    for (subQstn in activity.saveAnswerModel.subAns) {
                        subQstn.ANS = ""
                    }
                }
            }
        } else {
            // When the question is mandatory, the list is always shown whatever answer is picked.
            activity.binding.rvQuesList.visibility = View.VISIBLE
            activity.binding.rvQuesList.layoutManager = LinearLayoutManager(activity.ctx)
            val ansVal = (activity.data[0] as GetRoutineSurveyQstSubModel.Payload).ansVals
            val ques_type = "ms"
            activity.questionAdapter = activity.QuestionAdapter(ansVal, (activity.data[0] as GetRoutineSurveyQstSubModel.Payload).subQstns, activity.ctx, activity.data[0] as GetRoutineSurveyQstSubModel.Payload, ques_type)
            activity.binding.rvQuesList.adapter = activity.questionAdapter
            activity.questionAdapter.notifyDataSetChanged()
        }
        if (position != 0 && ansname != "select....") {
            val ansVal = (activity.data[0] as GetRoutineSurveyQstSubModel.Payload).ansVals
            // A name with no match, or a match without an id, leaves stateid null, and that null
            // is stored in ANS.
            val stateItem = ansVal!!.find { it.ansName == ansname }
            val stateid = stateItem?.ansId
            activity.saveAnswerModel.ANS = stateid
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
