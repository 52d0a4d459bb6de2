/*
 * Wraps one StudentDCM under the Gson key student_details; the no-argument constructor leaves it
 * null.
 */
package com.briromex.sts.DomainModels.Registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationDCM {

    @SerializedName("student_details")
    @Expose
    public StudentDCM studentDCM;

    public RegistrationDCM() {
    }

    public RegistrationDCM(StudentDCM studentDCM) {
        this.studentDCM = studentDCM;
    }
}
