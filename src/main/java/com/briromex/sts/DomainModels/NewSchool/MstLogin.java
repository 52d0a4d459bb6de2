package com.briromex.sts.DomainModels.NewSchool;

/** The signed-in new-school applicant, as the server's login reply holds it. */
public class MstLogin {
    private String login_id;

    public String getLogin_id() {
        return login_id;
    }
}
