/*
 * Holds one exam-result record, which the constructors fill in one of four shapes. One shape is a
 * per-subject result linking local and server ids for exam, student and subject. Another is a
 * subject mark row keyed by enrollment number and medium. The other two are an obtained/total mark
 * pair and a student with a list of grades. Each constructor sets only the fields of its shape and
 * leaves the rest null or zero, so readers must know which constructor built an object. All fields
 * are public and mutable.
 */
package com.briromex.sts.DomainModels.Result;

import com.briromex.sts.DomainModels.GetGradeMaster.GetGradeMasterDCM;

import java.util.ArrayList;
import java.util.List;

public class StudentsExamResultDCM {
    public String serverSubjectResultId;
    public String examId;
    public String serverExamId;
    public int studentId;
    public String subjectId;
    public String serverStudentId;
    public String subjectName;
    public String subjectCode;
    public String studentName;
    public String Result;
    public Double obtainMarks;
    public Double totalMarks;
    public int id;
    public String childEnrollNo;
    public String mediumId;

    public String mediumName;
    public String firstlMark;
    public String secondlMark;
    public String thirdlMark;
    public String sub0Mark;

    public String firstlTotalMark;
    public String secondlTotalMark;
    public String thirdlTotalMark;
    public String sub0TotalMark;

    public String firstlName;
    public String secondlName;
    public String thirdlName;

    public String firstlGrade;
    public String secondlGrade;
    public String thirdlGrade;
    public String subGrade;

    public String firstl;
    public String secondl;
    public String thirdl;

    /**
     * Starts as an empty list so readers can iterate without a null check. Among the constructors,
     * only the student/grade one replaces it, and it stores the caller's own list object rather
     * than a copy.
     */
    public List<GetGradeMasterDCM> gradeDCMs = new ArrayList<>();

    /**
     * Builds a per-subject result row; the result parameter lands in the capitalized Result field,
     * and the mark, grade and enrollment fields stay null.
     */
    public StudentsExamResultDCM(int id, String serverSubjectResultId, String examId, String serverExamId, int studentId, String serverStudentId, String subjectId, String subjectName, String subjectCode, String result, String studentName) {
        this.id = id;
        this.serverSubjectResultId = serverSubjectResultId;
        this.examId = examId;
        this.serverExamId = serverExamId;
        this.studentId = studentId;
        this.serverStudentId = serverStudentId;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.subjectCode = subjectCode;
        Result = result;
        this.studentName = studentName;
    }

    /**
     * Builds a subject mark row from enrollment number, medium and the sub0 mark, total and grade;
     * the exam, student and result fields stay null or zero.
     */
    public StudentsExamResultDCM(int id, String childEnrollNo, String mediumId, String mediumName, String subjectCode, String subjectName, String sub0Mark, String sub0TotalMark, String subGrade) {
        this.id = id;
        this.childEnrollNo = childEnrollNo;
        this.mediumId = mediumId;
        this.mediumName = mediumName;
        this.subjectCode = subjectCode;
        this.subjectName = subjectName;
        this.firstlMark = firstlMark;
        this.secondlMark = secondlMark;
        this.thirdlMark = thirdlMark;
        this.sub0Mark = sub0Mark;
        this.firstlTotalMark = firstlTotalMark;
        this.secondlTotalMark = secondlTotalMark;
        this.thirdlTotalMark = thirdlTotalMark;
        this.sub0TotalMark = sub0TotalMark;
        this.subGrade = subGrade;
    }

    public StudentsExamResultDCM() {

    }

    /**
     * Carries only an obtained/total mark pair; both are boxed Doubles and may be null.
     */
    public StudentsExamResultDCM(Double obtainMarks, Double totalMarks) {
        this.obtainMarks = obtainMarks;
        this.totalMarks = totalMarks;
    }
    public StudentsExamResultDCM(int studentId, String studentName, List<GetGradeMasterDCM> gradeDCMs){
        this.studentId = studentId;
        this.studentName = studentName;
        this.gradeDCMs = gradeDCMs;
    }
}
