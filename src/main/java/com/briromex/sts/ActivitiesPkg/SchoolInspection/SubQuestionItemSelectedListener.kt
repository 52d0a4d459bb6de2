/*
 * Handles a spinner choice on the sub-question screen by showing or hiding the sub-question list
 * and updating the saved answer. It reads the mandatory flag through a shared holder and looks up
 * the chosen name among the first data item's answer values. Unless the answer id is "2", it
 * rebuilds the QuestionAdapter over that item's sub-questions with source "ms"; id "2" instead
 * hides the list and blanks every sub-answer. Any real choice finally stores its answer id as the
 * main answer.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.jvm.internal.Ref

class SubQuestionItemSelectedListener(isMandatory: Ref.ObjectRef<Boolean?>, activity: FurnitureDetailsSubQuActivityNotUsed) : AdapterView.OnItemSelectedListener {


    val activity = activity

    // Shared holder: the flag is read on every selection, so later changes apply.
    val isMandatory = isMandatory


    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {

        var selectedSpeen: String = parent.getItemAtPosition(position) as String
        Log.e("anssdata speen", selectedSpeen)

        // A null flag also takes this branch; only true skips the answer-id checks and always
        // shows the list without clearing anything.
        if (isMandatory.element != true){
            // Expects data to have an element 0; the !! throws when its ansVals is null.
            val ansVal = activity.data.get(0).ansVals!!

            var ans = ansVal.find { it.ansName == selectedSpeen }

            // Id "1" with the flag false rebuilds the list and keeps existing sub-answers; with a
            // null flag the same id falls to the last branch, which clears them.
            if(ans?.ansId == "1" && isMandatory.element == false ){

                activity.binding.rvQuesList.visibility = View.VISIBLE
                activity.binding.rvQuesList.layoutManager = LinearLayoutManager(activity.ctx)
                activity.questionAdapter = activity.QuestionAdapter(
                    activity.data.get(0).ansVals,
                    activity.data.get(0).subQstns,
                    activity.ctx,
                    activity.data.get(0),
                    "ms"
                )
                activity.binding.rvQuesList.adapter = activity.questionAdapter

                activity.questionAdapter.notifyDataSetChanged()


            }else if(ans?.ansId == "2"){
                activity.binding.rvQuesList.visibility = View.GONE
                if(!activity.saveAnswerModel.subAns.isNullOrEmpty()){
                    activity.saveAnswerModel.subAns.forEach {
                        it.ANS = ""
                    }
                }
            }else{
                activity.binding.rvQuesList.visibility = View.VISIBLE
                activity.binding.rvQuesList.layoutManager = LinearLayoutManager(activity.ctx)
                activity.questionAdapter = activity.QuestionAdapter(
                    activity.data.get(0).ansVals,
                    activity.data.get(0).subQstns,
                    activity.ctx,
                    activity.data.get(0),
                    "ms"
                )
                activity.binding.rvQuesList.adapter = activity.questionAdapter

                activity.questionAdapter.notifyDataSetChanged()
                // Any other real choice empties previously typed sub-answers, while position 0 or
                // the "select...." placeholder keeps them.
                if(position != 0 && selectedSpeen != "select...." && !activity.saveAnswerModel.subAns.isNullOrEmpty()){
                    activity.saveAnswerModel.subAns.forEach {
                        it.ANS = ""
                    }
                }
            }
        }else{
            activity.binding.rvQuesList.visibility = View.VISIBLE
            activity.binding.rvQuesList.layoutManager = LinearLayoutManager(activity.ctx)
            activity.questionAdapter = activity.QuestionAdapter(
                activity.data.get(0).ansVals,
                activity.data.get(0).subQstns,
                activity.ctx,
                activity.data.get(0),
                "ms"
            )
            activity.binding.rvQuesList.adapter = activity.questionAdapter

            activity.questionAdapter.notifyDataSetChanged()
        }


        // Position 0 and the placeholder never overwrite the main answer; a name not found in
        // ansVals stores null.
        if (position != 0 && selectedSpeen != "select....") {
             val ansVal = activity.data.get(0).ansVals!!

             var ansId = ansVal.find { it.ansName == selectedSpeen }

            activity.saveAnswerModel.ANS = ansId?.ansId

        }

    }
        override fun onNothingSelected(parent: AdapterView<*>) {

    }



}
