/*
 * Models the reply of getUnassignedStudentSectionBySch: a numeric status, a message and a payload
 * list of students, each with an enrollment number, a standard and a name. It has only getters, so
 * its fields are filled by whatever reads the reply.
 */
package com.briromex.sts.APIModels;

import java.util.List;

/** Reply of getUnassignedStudentSectionBySch: status 200 lists the students without a section. */
public class UnassignedStudentSectionBySchModel {
    private Integer status;
    private String message;
    private List<Payload> payload;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Payload> getPayload() {
        return payload;
    }

    /**
     * One student in the payload list; all three values are kept as text.
     */
    public static class Payload {
        private String childEnrollNo;
        private String standard;
        private String studentName;

        public String getChildEnrollNo() {
            return childEnrollNo;
        }

        public String getStandard() {
            return standard;
        }

        public String getStudentName() {
            return studentName;
        }
    }
}
