package com.briromex.sts.ActivitiesPkg.SchoolInspection

import android.util.Log
import android.view.View
import android.widget.AdapterView

import com.briromex.sts.APIModels.SatsProfile.GetRoutineSurveyQstSubModel

/**
 * Writes the chosen spinner option into every saved answer whose question id matches this
 * sub-question. There is no break, so duplicate ids all receive it.
 */
class BindItemSelectedListener13(private val activity: NewSubQusActivity,private val getQus: GetRoutineSurveyQstSubModel.Payload.SubQstns): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val selected = parent.getItemAtPosition(position) as String
        Log.e("anssdata speen",selected)
        for (subQstn in activity.getSaveAnswerModel().getSubAns()) {
            if (subQstn.getQSTN_ID()==getQus.getQstnId()) {
                // The answer id is looked up by display name. A name with no match stores null.
                subQstn.setANS(getQus.getAnsValss()
                    ?.find { ob ->
                        ob.getAnsName() ==selected
                    }
                    ?.getAnsId())
                subQstn.setQSTN_NO(getQus.getQstnNo())
                subQstn.setANS_NO("1")
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {

    }

}
