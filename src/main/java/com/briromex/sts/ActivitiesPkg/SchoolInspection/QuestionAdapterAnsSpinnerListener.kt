/*
 * Copies a spinner choice into the saved answers of one sub-question. It finds the entries in the
 * activity's saveAnswerModel.ans whose question id matches.
 */
package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubOldModel

class QuestionAdapterAnsSpinnerListener (private val activity: NewSubQusOldActivityNotUsed, private val subQstn: GetRoutineSurveyQstSubOldModel.SubQstns): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val ansvalues = parent.getItemAtPosition(position) as String
        Log.e("anssdata speen",ansvalues)
        // There is no break, so every entry with a matching qstn_id gets the value. Whatever item
        // sits at index 0 is stored too.
        for(qstn in activity.saveAnswerModel.ans){
            if(qstn.qstn_id==subQstn.qstnId){
                qstn.ans_val=ansvalues
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }
}
