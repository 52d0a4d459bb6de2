/*
 * Holds the string names for a set of tables and their columns, with one nested static class per
 * table inside TABLE, each giving a TableName and one field per column. Apart from reading
 * FixLabels.appName into DatabaseName when this class is initialized, no logic runs here and no
 * state changes: every member is a static final String read through qualified names such as
 * Database.TABLE.User.TableName. The fields set from string literals are compile-time constants,
 * which Java copies into each class that references them, so an edited value reaches those classes
 * only after they are recompiled too. A field's value, not its name, is the string callers
 * receive, and the two often differ.
 */
package com.briromex.sts.ORMLite.DbStructureConfig;

import com.briromex.sts.StartUp.FixLabels;

/**
 * Contains constants for database name, table name, column names
 * */
public class Database {
	
	/**Database*/
	public static final String DatabaseName = FixLabels.appName;
	
	/**
	 * Groups the per-table classes. All 15 nested classes declare TableName, and each also has an
	 * id field whose value is "id", so the key column is spelled the same everywhere while the
	 * table names differ. The tables follow no single casing style: "userDB",
	 * "StudentAttendanceMasterDB", "save_resultDB" and "APP_MENU" all appear, so a table name has
	 * to be taken from its constant rather than built from the class name.
	 */
	public static class TABLE {
		/**userDB*/
		public static class User {
			/**
			 * The value is "userDB", not the class name User, and this string is what any table
			 * lookup receives.
			 */
			public static final String TableName = "userDB";
			
			public static final String id = "id";
			/**
			 * Every column value in User is snake_case and equal to its field name, which sets
			 * User apart from most other tables here, where values are camelCase and sometimes
			 * differ from their field names.
			 */
			public static final String school_id = "school_id";
			public static final String school_name = "school_name";
			public static final String user_id = "user_id";
			public static final String emp_id = "emp_id";
			public static final String emp_no = "emp_no";
			public static final String login_name = "login_name";
			public static final String post_city = "post_city";
			public static final String mdm_flag = "mdm_flag";
			public static final String service_flg = "service_flg";
			
			/**
			 * The work_ columns hold six name-suffixed pairs, such as work_crc with work_crc_name
			 * and so on through work_village with work_village_name; work_name and work_pincode
			 * have no _name partner.
			 */
			public static final String work_name = "work_name";
			public static final String work_crc = "work_crc";
			public static final String work_crc_name = "work_crc_name";
			public static final String work_brc = "work_brc";
			public static final String work_brc_name = "work_brc_name";
			public static final String work_taluka = "work_taluka";
			public static final String work_taluka_name = "work_taluka_name";
			public static final String work_district = "work_district";
			public static final String work_district_name = "work_district_name";
			public static final String work_state = "work_state";
			public static final String work_state_name = "work_state_name";
			public static final String work_village = "work_village";
			public static final String work_village_name = "work_village_name";
			public static final String work_pincode = "work_pincode";
			
			/**
			 * user_status and frst_login_flg are separate columns from mdm_flag and service_flg
			 * above; each is its own string, with no shared prefix to group them.
			 */
			public static final String user_status = "user_status";
			public static final String frst_login_flg = "frst_login_flg";
			public static final String first_name = "first_name";
			public static final String dsgn_id = "dsgn_id";
			/**
			 * latitude and longitude are two separate columns rather than one combined value.
			 */
			public static final String latitude = "latitude";
			public static final String longitude = "longitude";
			
			public static final String login_password = "login_password";
		}
		
		/**stdDB*/
		public static class StudentDetailsReg {
			/**
			 * The table name is the short "stdDB", unrelated in spelling to StudentDetailsReg, and
			 * it differs from the "stdResIdDB" name used by a results table further down.
			 */
			public static final String TableName = "stdDB";
			
			public static final String id = "id";
			public static final String isSyncComplete = "isSyncComplete";
			/**
			 * Three values here are snake_case (return_message, stu_section, is_active) while the
			 * rest are camelCase, so a column's spelling cannot be inferred from the pattern of
			 * its neighbours.
			 */
			public static final String return_message = "return_message";
			public static final String validateobject = "validateobject";
			public static final String entryByUserId = "entryByUserId";
			public static final String updateByUserId = "updateByUserId";
			public static final String schoolId = "schoolId";
			/**
			 * Field and value differ: StudentDetailsReg.standard yields "standardId", the same
			 * value the two attendance tables use, whereas GetStudentResultFromSchoolIdandAcayear,
			 * GetStudentResultListFromSchoolId, GetStudentResultListFromID and
			 * SaveStudentResultDCM map their standard field to plain "standard".
			 */
			public static final String standard = "standardId";
			/**
			 * Field and value differ again: the column is "stu_section", while
			 * GetStudentResultListFromSchoolId maps its section field to plain "section".
			 */
			public static final String section = "stu_section";
			public static final String stuFname = "stuFname";
			public static final String stuMname = "stuMname";
			public static final String stuLname = "stuLname";
            /**
             * A value column followed by a matching Other column; stuRelegion and stuRelegionOther
             * form the same kind of pair further down.
             */
            public static final String stuMotherTongue = "stuMotherTongue";
            public static final String stuMotherTongueOther = "stuMotherTongueOther";
			public static final String stuGender = "stuGender";
			/**
			 * stuDob and stuDobD are two separate columns whose names differ only by the trailing
			 * D, so using one in place of the other still compiles but addresses a different
			 * column.
			 */
			public static final String stuDob = "stuDob";
			public static final String stuDobD = "stuDobD";
			/**
			 * stuYear and stuMonth are columns of their own, kept alongside the two date columns
			 * above.
			 */
			public static final String stuYear = "stuYear";
			public static final String stuMonth = "stuMonth";
			/**
			 * The value "stuRelegion" is spelled the same way in GetStudentResultListFromID, so a
			 * change to either one leaves the two tables using different column names unless both
			 * are edited together.
			 */
			public static final String stuRelegion = "stuRelegion";
			public static final String stuRelegionOther = "stuRelegionOther";
			public static final String stuCaste = "stuCaste";
			public static final String stuSubcaste = "stuSubcaste";
			public static final String stuCasteNo = "stuCasteNo";
			public static final String stuBhagyalakshmiBandNo = "stuBhagyalakshmiBandNo";
			public static final String stuBenefitCardNo = "stuBenefitCardNo";
			/**
			 * Only the L and M name parts are stored for father and mother here; the F parts sit
			 * further down as stuFfname and stuMfname.
			 */
			public static final String fatherLname = "fatherLname";
			public static final String fatherMname = "fatherMname";
			public static final String motherLname = "motherLname";
			public static final String motherMname = "motherMname";
			/**
			 * Caste columns come with a matching No column for the student, father and mother
			 * alike: stuCaste/stuCasteNo, fatherCaste/fatherCasteNo, motherCaste/motherCasteNo.
			 */
			public static final String fatherCaste = "fatherCaste";
			public static final String fatherCasteNo = "fatherCasteNo";
			public static final String motherCaste = "motherCaste";
            public static final String motherCasteNo = "motherCasteNo";
			public static final String locality = "locality";
			public static final String stuAddLine1 = "stuAddLine1";
			public static final String stuCity = "stuCity";
			public static final String stuPincode = "stuPincode";
			public static final String stuVillage = "stuVillage";
			public static final String stuDistrict = "stuDistrict";
			/**
			 * Two mobile columns, stuPmobile and stuMmobile, plus stuEmail, stuFemail and
			 * stuMemail below; GetStudentResultListFromID repeats these five values and adds a
			 * separate stuMobileNo.
			 */
			public static final String stuPmobile = "stuPmobile";
			public static final String stuMmobile = "stuMmobile";
			public static final String stuEmail = "stuEmail";
            public static final String acknowledgementNo = "acknowledgementNo";
			public static final String stuFemail = "stuFemail";
			public static final String stuMemail = "stuMemail";
			public static final String stuFfname = "stuFfname";
			public static final String stuMfname = "stuMfname";
			public static final String stuSchoolmedium = "stuSchoolmedium";
			public static final String bplCardNo = "bplCardNo";
			/**
			 * The three ID-number columns for student, father and mother use different spellings,
			 * aadhaarUidNo versus fatherAadharNo and motherAadharNo, and each must be used exactly
			 * as written.
			 */
			public static final String aadhaarUidNo = "aadhaarUidNo";
			public static final String fatherAadharNo = "fatherAadharNo";
			public static final String motherAadharNo = "motherAadharNo";
			/**
			 * status and is_active are two distinct columns, and is_active uses snake_case unlike
			 * its neighbours.
			 */
			public static final String status = "status";
			public static final String upldDate = "upldDate";
			public static final String upldUser = "upldUser";
			public static final String is_active = "is_active";
			
			public static final String bankName = "bankName";
			public static final String bankIfscCode = "bankIfscCode";
			public static final String accNo = "accNo";
			/**
			 * The preSch columns (type, name, address, pincode, city, taluka, district) continue
			 * with preSchAffiliation further down; all eight share the preSch prefix but are not
			 * declared together.
			 */
			public static final String preSchType = "preSchType";
			public static final String preSchName = "preSchName";
			public static final String preSchAddress1 = "preSchAddress1";
			public static final String preSchPincode = "preSchPincode";
			public static final String preSchCity = "preSchCity";
			public static final String preSchTaluka = "preSchTaluka";
			public static final String preSchDistrict = "preSchDistrict";
			public static final String isSelected = "isSelected";
            public static final String bplStatus = "bplStatus";
            public static final String castCerti = "castCerti";
			public static final String streamGroup = "streamGroup";
			public static final String subStreamGroup = "subStreamGroup";
			public static final String admissionDate = "admissionDate";
			public static final String preSchAffiliation = "preSchAffiliation";
			/**
			 * serverEnrollmentId is a separate column from the local id key above.
			 */
			public static final String serverEnrollmentId = "serverEnrollmentId";
			public static final String acaYear = "acaYear";
			/**
			 * isResultChanged appears with the same value in GetStudentResultListFromSchoolId.
			 */
			public static final String isResultChanged = "isResultChanged";
			/**
			 * lastSyncTimeStamp carries the same value here and in both attendance tables.
			 */
			public static final String lastSyncTimeStamp = "lastSyncTimeStamp";
			public static final String isAdmit = "isAdmit";
			public static final String disability = "disability";
            public static final String socialCategory = "socialCategory";
			public static final String transferCertiNo = "transferCertiNo";
			public static final String transferDate = "transferDate";
		}

		public static class SyncAllMaster {
			/**
			 * Unlike most tables here, SyncAllMaster has no isSyncComplete column; its seven
			 * columns are id, entryDate, entryType, the two titles and the two server id columns.
			 */
			public static final String TableName = "syncAllMasterDB";

			public static final String id = "id";
			public static final String entryDate = "entryDate";
			public static final String entryType = "entryType";
			/**
			 * Two title columns stored side by side in the same row, titleKannad and titleEnglish.
			 */
			public static final String titleKannad = "titleKannad";
			public static final String titleEnglish = "titleEnglish";
			public static final String serverId = "serverId";
			public static final String dependantServerId = "dependantServerId";
		}

		public static class StudentAttendanceMaster {
			/**
			 * Shares 15 of its 17 column values with TeacherAttendanceMaster; only tableType and
			 * studentListJson are its own.
			 */
			public static final String TableName = "StudentAttendanceMasterDB";

			public static final String id = "id";
			public static final String tableType = "tableType";
			public static final String isSyncComplete = "isSyncComplete";
			public static final String acaYear = "acaYear";
			public static final String entryByUserId = "entryByUserId";
			public static final String attendanceBy = "attendanceBy";
			public static final String attendanceId = "attendanceId";
			public static final String lastSyncTimeStamp = "lastSyncTimeStamp";
			/**
			 * As in StudentDetailsReg, the standard field maps to "standardId" rather than
			 * "standard".
			 */
			public static final String standard = "standardId";
			public static final String divisionId = "divisionId";
			public static final String attendanceDate = "attendanceDate";
			public static final String shiftId = "shiftId";
			public static final String studentListJson = "studentListJson";
			public static final String schoolId = "schoolId";
			public static final String crtIp = "crtIp";
			public static final String crtUsr = "crtUsr";
			public static final String updateByUserId = "updateByUserId";
		}


		public static class TeacherAttendanceMaster {
			/**
			 * Has the same columns as StudentAttendanceMaster except that tableType is absent and
			 * teacherListJson takes the place of studentListJson, 16 columns in all.
			 */
			public static final String TableName = "TeacherAttendanceMasterDB";

			public static final String id = "id";
			public static final String isSyncComplete = "isSyncComplete";
			public static final String acaYear = "acaYear";
			public static final String entryByUserId = "entryByUserId";
			public static final String attendanceBy = "attendanceBy";
			public static final String attendanceId = "attendanceId";
			public static final String lastSyncTimeStamp = "lastSyncTimeStamp";
			public static final String standard = "standardId";
			public static final String divisionId = "divisionId";
			public static final String attendanceDate = "attendanceDate";
			public static final String shiftId = "shiftId";
			/**
			 * teacherListJson is the only column name that this table does not share with
			 * StudentAttendanceMaster.
			 */
			public static final String teacherListJson = "teacherListJson";
			public static final String schoolId = "schoolId";
			public static final String crtIp = "crtIp";
			public static final String crtUsr = "crtUsr";
			public static final String updateByUserId = "updateByUserId";
		}

		public static class TeacherMaster {
			/**
			 * TeacherMaster stores the whole teacher record as one wide row, with contact,
			 * address, joining and status columns all in the same table.
			 */
			public static final String TableName = "TeacherMasterDB";

			public static final String id = "id";
			public static final String isSyncComplete = "isSyncComplete";
			public static final String salutation = "salutation";
			public static final String firstName = "firstName";
			public static final String middleName = "middleName";
			public static final String lastName = "lastName";
			public static final String mobile1 = "mobile1";
			public static final String landline = "landline";
			public static final String fax = "fax";
			public static final String emailId = "emailId";
			public static final String schoolId = "schoolId";
			public static final String gender = "gender";
			/**
			 * identitynumber and islocked are all lower case, unlike the camelCase columns around
			 * them, and must be used as written.
			 */
			public static final String identitynumber = "identitynumber";
			public static final String crtDt = "crtDt";
			public static final String userId = "userId";
			public static final String dsgnId = "dsgnId";
			public static final String caste = "caste";
			public static final String fatherName = "fatherName";
			public static final String dob = "dob";
			public static final String currentVillage = "currentVillage";
			public static final String currentCity = "currentCity";
			public static final String currentPincode = "currentPincode";
			public static final String currentDistrict = "currentDistrict";
			public static final String currentState = "currentState";
			/**
			 * The two address columns are spelled curentAddress1 and curentAddress2, unlike the
			 * currentVillage through currentState columns above, so callers must go through these
			 * constants instead of retyping names.
			 */
			public static final String curentAddress1 = "curentAddress1";
			public static final String curentAddress2 = "curentAddress2";
			public static final String photoIdProof = "photoIdProof";
			public static final String dateOfJoin = "dateOfJoin";
			public static final String status = "status";
			public static final String islocked = "islocked";
			public static final String teacherType = "teacherType";
			/**
			 * stsTeacherId is a separate column from both id and userId, giving the table three
			 * distinct identifier-like columns.
			 */
			public static final String stsTeacherId = "stsTeacherId";
		}

		public static class GradeMaster {
			/**
			 * Besides grade and gradeName, GradeMaster has two triples of audit columns: lstUpdDt,
			 * lstUpdUser and lstUpdIp, and crtDt, crtUsr and crtIp.
			 */
			public static final String TableName = "GradeMasterDB";
			public static final String id = "id";
			public static final String isSyncComplete = "isSyncComplete";
			public static final String grade = "grade";
			public static final String gradeName = "gradeName";
			public static final String status = "status";
			public static final String lstUpdDt = "lstUpdDt";
			public static final String lstUpdUser = "lstUpdUser";
			public static final String lstUpdIp = "lstUpdIp";
			public static final String crtDt = "crtDt";
			public static final String crtUsr = "crtUsr";
			public static final String crtIp = "crtIp";
		}

		public static class GetStudentResultFromSchoolIdandAcayear {
			/**
			 * Holds one subjectId with a single subMark and grade per row, in contrast to the wide
			 * sub0 to sub9 layout of GetStudentResultListFromSchoolId.
			 */
			public static final String TableName = "StudentResultFromSchoolIdandAcayearDB";

			public static final String id = "id";
			public static final String stdResultId = "stdResultId";
			public static final String schoolId = "schoolId";
			public static final String childEnrollNo = "childEnrollNo";
			public static final String subMark = "subMark";
			public static final String acaYear = "acaYear";
			public static final String subjectId = "subjectId";
			public static final String mediumId = "mediumId";
			public static final String isSyncComplete = "isSyncComplete";
			public static final String grade = "grade";
			public static final String studentId = "studentId";
			public static final String islocked = "islocked";
			/**
			 * Here standard maps to "standard", not the "standardId" used by StudentDetailsReg and
			 * the attendance tables.
			 */
			public static final String standard = "standard";
			public static final String semester = "semester";
			/**
			 * studentResultStatus is kept apart from islocked, so a row carries two separate
			 * status-like columns.
			 */
			public static final String studentResultStatus = "studentResultStatus";

		}

		public static class GetStudentSubjectMaster {
			/**
			 * Keeps both an id key and a subjectId column, plus crtUsr, crtIp and crtDt audit
			 * columns without the lstUpd set that GradeMaster has.
			 */
			public static final String TableName = "StudentSubjectMasterDB";
			public static final String id = "id";
			public static final String isSyncComplete = "isSyncComplete";
			public static final String subjectName = "subjectName";
			public static final String subjectId = "subjectId";
			public static final String subjectType = "subjectType";
			public static final String crtUsr = "crtUsr";
			public static final String crtIp = "crtIp";
			public static final String crtDt = "crtDt";
			public static final String status = "status";
		}



		public static class GetStudentExamTypeMaster {
			/**
			 * Only four columns: the id key, isSyncComplete and a semesterName/semesterId pair,
			 * with no status or audit columns.
			 */
			public static final String TableName = "StudentExamTypeMasterDB";
			public static final String id = "id";
			public static final String isSyncComplete = "isSyncComplete";
			public static final String semesterName = "semesterName";
			public static final String semesterId = "semesterId";
		}


		public static class GetStudentResultListFromSchoolId {
			/**
			 * The table name "stdResIdDB" has no spelling link to the class name, so it must be
			 * taken from this constant.
			 */
			public static final String TableName = "stdResIdDB";
			public static final String id = "id";
			public static final String isSyncComplete = "isSyncComplete";
			public static final String isResultChanged = "isResultChanged";
			public static final String schoolId = "schoolId";
			public static final String standard = "standard";
			public static final String section = "section";
			public static final String groupId = "groupId";
			public static final String acaYear = "acaYear";
			/**
			 * studentExamListJson is a single column declared ahead of the per-subject slot
			 * columns below.
			 */
			public static final String studentExamListJson = "studentExamListJson";

			public static final String semester = "semester";
			public static final String childEnrollNo = "childEnrollNo";
			public static final String mediumId = "mediumId";
			public static final String mediumName = "mediumName";

			/**
			 * Slots sub0 to sub9, then firstl, secondl and thirdl, each expand to five columns:
			 * the bare slot name plus Name, Mark, TotalMark and Grade suffixes, so the 13 slots
			 * give 65 columns; for example slot 3 gives sub3, sub3Name, sub3Mark, sub3TotalMark
			 * and sub3Grade.
			 */
			public static final String sub0 = "sub0";
			public static final String sub0Name = "sub0Name";
			public static final String sub0Mark = "sub0Mark";
			public static final String sub0TotalMark = "sub0TotalMark";
			public static final String sub0Grade = "sub0Grade";
			public static final String sub1 = "sub1";
			public static final String sub1Name = "sub1Name";
			public static final String sub1Mark = "sub1Mark";
			public static final String sub1TotalMark = "sub1TotalMark";
			public static final String sub1Grade = "sub1Grade";
			public static final String sub2 = "sub2";
			public static final String sub2Name = "sub2Name";
			public static final String sub2Mark = "sub2Mark";
			public static final String sub2TotalMark = "sub2TotalMark";
			public static final String sub2Grade = "sub2Grade";
			public static final String sub3 = "sub3";
			public static final String sub3Name = "sub3Name";
			public static final String sub3Mark = "sub3Mark";
			public static final String sub3TotalMark = "sub3TotalMark";
			public static final String sub3Grade = "sub3Grade";
			public static final String sub4 = "sub4";
			public static final String sub4Name = "sub4Name";
			public static final String sub4Mark = "sub4Mark";
			public static final String sub4TotalMark = "sub4TotalMark";
			public static final String sub4Grade = "sub4Grade";
			public static final String sub5 = "sub5";
			public static final String sub5Name = "sub5Name";
			public static final String sub5Mark = "sub5Mark";
			public static final String sub5TotalMark = "sub5TotalMark";
			public static final String sub5Grade = "sub5Grade";
			public static final String sub6 = "sub6";
			public static final String sub6Name = "sub6Name";
			public static final String sub6Mark = "sub6Mark";
			public static final String sub6TotalMark = "sub6TotalMark";
			public static final String sub6Grade = "sub6Grade";
			public static final String sub7 = "sub7";
			public static final String sub7Name = "sub7Name";
			public static final String sub7Mark = "sub7Mark";
			public static final String sub7TotalMark = "sub7TotalMark";
			public static final String sub7Grade = "sub7Grade";
			public static final String sub8 = "sub8";
			public static final String sub8Name = "sub8Name";
			public static final String sub8Mark = "sub8Mark";
			public static final String sub8TotalMark = "sub8TotalMark";
			public static final String sub8Grade = "sub8Grade";
			public static final String sub9 = "sub9";
			public static final String sub9Name = "sub9Name";
			public static final String sub9Mark = "sub9Mark";
			public static final String sub9TotalMark = "sub9TotalMark";
			public static final String sub9Grade = "sub9Grade";
			/**
			 * The firstl, secondl and thirdl slots follow the same five-column pattern as sub0 to
			 * sub9, which makes them slots 11 to 13 of 13.
			 */
			public static final String firstl= "firstl";
			public static final String firstlName = "firstlName";
			public static final String firstlMark = "firstlMark";
			public static final String firstlTotalMark = "firstlTotalMark";
			public static final String firstlGrade = "firstlGrade";
			public static final String secondl = "secondl";
			public static final String secondlName = "secondlName";
			public static final String secondlMark = "secondlMark";
			public static final String secondlTotalMark = "secondlTotalMark";
			public static final String secondlGrade = "secondlGrade";
			public static final String thirdl = "thirdl";
			public static final String thirdlName = "thirdlName";
			public static final String thirdlMark = "thirdlMark";
			public static final String thirdlTotalMark = "thirdlTotalMark";
			public static final String thirdlGrade = "thirdlGrade";
            /**
             * groupName is declared after the slot columns while groupId sits near the top; both
             * are plain columns of this table.
             */
            public static final String groupName = "groupName";


		}
        public static class GetStudentResultListFromID {
            /**
             * The table name "GetStudentResultIDDB" differs from both the class name and the
             * "stdResIdDB" of the class above.
             */
            public static final String TableName = "GetStudentResultIDDB";
            public static final String id = "id";
            public static final String isSyncComplete = "isSyncComplete";
            public static final String stringList = "stringList";
            public static final String studentId = "studentId";
            public static final String childEnrollNo = "childEnrollNo";
            public static final String stuFname = "stuFname";
            public static final String stuMname = "stuMname";
            public static final String stuLname = "stuLname";
            public static final String stuGender = "stuGender";
            public static final String stuAge = "stuAge";
            public static final String ageReason = "ageReason";
            public static final String acaYear = "acaYear";
            public static final String locality = "locality";
            public static final String castCerti = "castCerti";
            public static final String stuRelegion = "stuRelegion";
            public static final String stuCaste = "stuCaste";
            public static final String bplStatus = "bplStatus";
            public static final String stuBhagyalakshmiBandNo = "stuBhagyalakshmiBandNo";
            public static final String stuFemail = "stuFemail";
            public static final String stuMemail = "stuMemail";
            public static final String stuEmail = "stuEmail";
            public static final String aadhaarUidNo = "aadhaarUidNo";
            public static final String standard = "standard";
            public static final String schoolId = "schoolId";
            public static final String stuAddLine1 = "stuAddLine1";
            public static final String stuVillage = "stuVillage";
            public static final String stuDistrict = "stuDistrict";
            public static final String stuState = "stuState";
            public static final String stuCity = "stuCity";
            public static final String stuPincode = "stuPincode";
            public static final String stuMobileNo = "stuMobileNo";
            public static final String stuPmobile = "stuPmobile";
            public static final String stuMmobile = "stuMmobile";
            public static final String fatherCaste = "fatherCaste";
            public static final String fatherCasteNo = "fatherCasteNo";
            public static final String stuFfname = "stuFfname";
            public static final String stuMfname = "stuMfname";
            public static final String fatherAadharNo = "fatherAadharNo";
            public static final String motherCaste = "motherCaste";
            public static final String motherCasteNo = "motherCasteNo";
            public static final String motherAadharNo = "motherAadharNo";
            /**
             * The value keeps the spelling priviousYearStandard, which callers must match exactly.
             */
            public static final String priviousYearStandard = "priviousYearStandard";
            public static final String stuSchoolmedium = "stuSchoolmedium";
            public static final String disability = "disability";
            public static final String gradeId = "gradeId";
            public static final String gradeName = "gradeName";
            /**
             * Several values keep unusual casing exactly as written, such as gROUPID, gROUPNAME,
             * fIRSTL and iSLOCKED, and each equals its field name; since Java strings compare
             * case-sensitively, "groupId" or "GROUPID" would be a different string.
             */
            public static final String gROUPID = "gROUPID";
            public static final String gROUPNAME = "gROUPNAME";
            public static final String fIRSTL = "fIRSTL";
            public static final String iSLOCKED = "iSLOCKED";
            public static final String sECONDL = "sECONDL";
            public static final String lstUpdIp = "lstUpdIp";
            public static final String tHIRDL = "tHIRDL";
            /**
             * Each slot here, sUB0 to sUB9 and fIRSTL to tHIRDL, has only its bare column, with no
             * Name, Mark, TotalMark or Grade variants, and the slots are interleaved with
             * unrelated columns like lstUpdIp, semester and stsStudentFlag, so declaration order
             * carries no grouping.
             */
            public static final String sUB0 = "sUB0";
            public static final String sUB1 = "sUB1";
            public static final String semester = "semester";
            public static final String sUB2  = "sUB2";
            public static final String stsStudentFlag = "stsStudentFlag";
            public static final String sUB3 = "sUB3";
            public static final String sUB4 = "sUB4";
            public static final String sUB5 = "sUB5";
            public static final String sUB6 = "sUB6";
            public static final String sUB7  = "sUB7";
            public static final String sUB8 = "sUB8";
            public static final String sUB9 = "sUB9";
            /**
             * The status-like columns stuIsdead, isActive and studentStatus are three separate
             * columns.
             */
            public static final String stuIsdead = "stuIsdead";
            public static final String specialNeed = "specialNeed";
            public static final String transferCount = "transferCount";
            public static final String newRegCheck = "newRegCheck";
            public static final String isActive = "isActive";
            public static final String enrollBy = "enrollBy";
            public static final String createdDate = "createdDate";
            public static final String updatedUser = "updatedUser";
            public static final String updatedDate = "updatedDate";
            public static final String studentStatus = "studentStatus";

        }

        public static class SaveStudentResultDCM {
            /**
             * The table name is "save_resultDB", written in snake_case unlike most other table
             * names here.
             */
            public static final String TableName = "save_resultDB";
            public static final String id = "id";
            public static final String isSyncComplete = "isSyncComplete";
            public static final String schoolId = "schoolId";
            public static final String standard = "standard";

            public static final String mediumId = "mediumId";
            public static final String acaYear = "acaYear";
            public static final String semester = "semester";
            public static final String childEnrollNo = "childEnrollNo";


            /**
             * Uses the same 13 slots as GetStudentResultListFromSchoolId but with four columns
             * each, the bare slot plus Mark, TotalMark and Grade and no Name column, so 13 × 4 =
             * 52 columns; for example sub0 gives sub0, sub0Mark, sub0TotalMark and sub0Grade.
             */
            public static final String sub0 = "sub0";
            public static final String sub0Mark = "sub0Mark";
            public static final String sub0TotalMark = "sub0TotalMark";
            public static final String sub0Grade = "sub0Grade";
            public static final String sub1 = "sub1";
            public static final String sub1Mark = "sub1Mark";
            public static final String sub1TotalMark = "sub1TotalMark";
            public static final String sub1Grade = "sub1Grade";
            public static final String sub2 = "sub2";
            public static final String sub2Mark = "sub2Mark";
            public static final String sub2TotalMark = "sub2TotalMark";
            public static final String sub2Grade = "sub2Grade";
            public static final String sub3 = "sub3";
            public static final String sub3Mark = "sub3Mark";
            public static final String sub3TotalMark = "sub3TotalMark";
            public static final String sub3Grade = "sub3Grade";
            public static final String sub4 = "sub4";
            public static final String sub4Mark = "sub4Mark";
            public static final String sub4TotalMark = "sub4TotalMark";
            public static final String sub4Grade = "sub4Grade";
            public static final String sub5 = "sub5";
            public static final String sub5Mark = "sub5Mark";
            public static final String sub5TotalMark = "sub5TotalMark";
            public static final String sub5Grade = "sub5Grade";
            public static final String sub6 = "sub6";
            public static final String sub6Mark = "sub6Mark";
            public static final String sub6TotalMark = "sub6TotalMark";
            public static final String sub6Grade = "sub6Grade";
            public static final String sub7 = "sub7";
            public static final String sub7Mark = "sub7Mark";
            public static final String sub7TotalMark = "sub7TotalMark";
            public static final String sub7Grade = "sub7Grade";
            public static final String sub8 = "sub8";
            public static final String sub8Mark = "sub8Mark";
            public static final String sub8TotalMark = "sub8TotalMark";
            public static final String sub8Grade = "sub8Grade";
            public static final String sub9 = "sub9";
            public static final String sub9Mark = "sub9Mark";
            public static final String sub9TotalMark = "sub9TotalMark";
            public static final String sub9Grade = "sub9Grade";
            /**
             * firstl, secondl and thirdl continue the four-column pattern, so each value here
             * matches the same-named value in GetStudentResultListFromSchoolId.
             */
            public static final String firstl= "firstl";
            public static final String firstlMark = "firstlMark";
            public static final String firstlTotalMark = "firstlTotalMark";
            public static final String firstlGrade = "firstlGrade";
            public static final String secondl = "secondl";
            public static final String secondlMark = "secondlMark";
            public static final String secondlTotalMark = "secondlTotalMark";
            public static final String secondlGrade = "secondlGrade";
            public static final String thirdl = "thirdl";
            public static final String thirdlMark = "thirdlMark";
            public static final String thirdlTotalMark = "thirdlTotalMark";
            public static final String thirdlGrade = "thirdlGrade";
            /**
             * syncDate appears only in this table; StudentDetailsReg and the attendance tables
             * keep lastSyncTimeStamp instead, and this table also has isSyncComplete.
             */
            public static final String syncDate = "syncDate";

        }

        public static class SchoolImgUpload {
            /**
             * Here the table name equals the class name, "SchoolImgUpload".
             */
            public static final String TableName = "SchoolImgUpload";
            public static final String id = "id";
            /**
             * Four values are upper case (SCHOOL_ID, SCHOOL_IMAGE_NAME, SCHOOL_IMAGE_TYPE,
             * SCHOOL_IMAGE) although their fields are lower case, while id and school_image_date
             * stay lower case, so field names cannot stand in for column names.
             */
            public static final String school_id = "SCHOOL_ID";
            public static final String school_image_name = "SCHOOL_IMAGE_NAME";
            public static final String school_image_type = "SCHOOL_IMAGE_TYPE";
            public static final String school_image = "SCHOOL_IMAGE";
            public static final String school_image_date = "school_image_date";
        }

		public static class Appmenu {
			/**
			 * Appmenu's column values are upper case and equal to their field names, apart from
			 * the shared lower-case id key.
			 */
			public static final String TableName = "APP_MENU";
			public static final String id = "id";
			public static final String MENU_NAME = "MENU_NAME";
			public static final String MENU_ORDER_NO = "MENU_ORDER_NO";
			public static final String NET_REQUIRED = "NET_REQUIRED";
			/**
			 * MENU_ID is its own column, distinct from the id key that every table in TABLE
			 * declares.
			 */
			public static final String MENU_ID = "MENU_ID";
		}

	}
}
