/*
 * Turns server JSON objects into the app's model objects for students, schools, parents, teachers
 * and employees. Each parser creates an empty model, reads every field using the key names that
 * model exposes, and calls the setters only after all reads have succeeded. A missing key, a value
 * of the wrong type, or a null object therefore stops the method before any setter runs. Every
 * Exception is caught and printed, never rethrown, so the caller gets a model back on success and
 * on failure alike. The class has no fields, so calls share no state and can come in any order.
 */
package com.syvovex.utility;

import com.syvovex.model.EmployeeDetail;
import com.syvovex.model.ParentDetails;
import com.syvovex.model.SchoolDetails;
import com.syvovex.model.StudentDetails;
import com.syvovex.model.TeacherDetails;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFuction {
	
	/*
	 * The below method returns the object of StudentDetails class with all the
	 * details populated based upon the JSONObject passed.
	 */
	
	public StudentDetails getAndParseStudentDetail(JSONObject object) {
		// The model is created before the try because its key_ fields supply the JSON key names
		// read below, and because it is the value returned if parsing fails, holding only what its
		// constructor set.
		StudentDetails mStudentDetails = new StudentDetails();

		// Every read comes before any setter, so one bad key leaves the whole student unpopulated
		// rather than half filled.
		try {
			// Each of these string keys is required: getString throws JSONException when the key
			// is absent, and control jumps straight to the catch, skipping every setter.
			String student_ID = object.getString(mStudentDetails.key_Student_ID);
			String student_School_ID = object.getString(mStudentDetails.key_Student_School_ID);
			String student_Parent_ID = object.getString(mStudentDetails.key_Student_Parent_ID);
			String student_Standard_ID = object.getString(mStudentDetails.key_Student_Standard_ID);
			String student_Class_ID = object.getString(mStudentDetails.key_Student_Class_ID);
			String student_RollNo = object.getString(mStudentDetails.key_Student_RollNo);
			String student_Enrollment = object.getString(mStudentDetails.key_Student_Enrollment);
			String student_FName = object.getString(mStudentDetails.key_Student_FName);
			String student_MName = object.getString(mStudentDetails.key_Student_MName);
			String student_LName = object.getString(mStudentDetails.key_Student_LName);
			String student_District = object.getString(mStudentDetails.key_Student_District);
			String student_Area = object.getString(mStudentDetails.key_Student_Area);
			String student_Address = object.getString(mStudentDetails.key_Student_Address);
			String student_Email = object.getString(mStudentDetails.key_Student_Email);
			String student_Birthdate = object.getString(mStudentDetails.key_Student_Birthdate);
			String student_Image = object.getString(mStudentDetails.key_Student_Image);
			String student_ThumbImage = object.getString(mStudentDetails.key_Student_ThumbImage);
			String student_Gender = object.getString(mStudentDetails.key_Student_Gender);
			String student_Status = object.getString(mStudentDetails.key_Student_Status);
			String student_Create_Date = object.getString(mStudentDetails.key_Student_Create_Date);
			String student_Modified_Date = object.getString(mStudentDetails.key_Student_Modified_Date);
			String class_Name = object.getString(mStudentDetails.key_Class_Name);
			String standard_Name = object.getString(mStudentDetails.key_Standard_Name);
			String student_Emergency_Contact = object.getString(mStudentDetails.key_Student_Emergency_Contact);
			String student_Guardian_Name = object.getString(mStudentDetails.key_Student_Guardian_Name);
			String student_House = object.getString(mStudentDetails.key_Student_House);
			String student_BloodGroup = object.getString(mStudentDetails.key_Student_BloodGroup);
			// The class-teacher name, phone and email come from the same flat student object, not
			// from a nested teacher object.
			String Class_Teacher_Name = object.getString(mStudentDetails.key_Class_Teacher_Name);
			String Class_Teacher_Contact_No = object.getString(mStudentDetails.key_Class_Teacher_Contact_No);
			String Class_Teacher_Email = object.getString(mStudentDetails.key_Class_Teacher_Email);
			// The attendance type is stored as text; this method gives none of its values a
			// special meaning.
			String Standard_AttendanceType = object.getString(mStudentDetails.key_Standard_AttendanceType);

			// This is the only integer field. getInt throws JSONException if the key is missing or
			// the value cannot be read as a number, such as "yes", and that discards every string
			// read above as well.
			int Feesduestatus = object.getInt(mStudentDetails.key_Feesduestatus);

			// The setters run only once all reads have succeeded, and their order has no effect on
			// the result.
			mStudentDetails.setStudent_ID(student_ID);
			mStudentDetails.setStudent_School_ID(student_School_ID);
			mStudentDetails.setStudent_Parent_ID(student_Parent_ID);
			mStudentDetails.setStudent_Standard_ID(student_Standard_ID);
			mStudentDetails.setStudent_Class_ID(student_Class_ID);
			mStudentDetails.setStudent_RollNo(student_RollNo);
			mStudentDetails.setStudent_Enrollment(student_Enrollment);
			mStudentDetails.setStudent_FName(student_FName);
			mStudentDetails.setStudent_MName(student_MName);
			mStudentDetails.setStudent_LName(student_LName);
			mStudentDetails.setStudent_District(student_District);
			mStudentDetails.setStudent_Area(student_Area);
			mStudentDetails.setStudent_Address(student_Address);
			mStudentDetails.setStudent_Email(student_Email);
			mStudentDetails.setStudent_Birthdate(student_Birthdate);
			mStudentDetails.setStudent_Image(student_Image);
			mStudentDetails.setStudent_ThumbImage(student_ThumbImage);
			mStudentDetails.setStudent_Gender(student_Gender);
			mStudentDetails.setStudent_Status(student_Status);
			mStudentDetails.setStudent_Create_Date(student_Create_Date);
			mStudentDetails.setStudent_Modified_Date(student_Modified_Date);
			mStudentDetails.setClass_Name(class_Name);
			mStudentDetails.setStandard_Name(standard_Name);
			mStudentDetails.setStudent_Emergency_Contact(student_Emergency_Contact);
			mStudentDetails.setStudent_House(student_House);
			// The blood group goes through setBloodGroup, the one student setter here whose name
			// lacks the Student_ prefix.
			mStudentDetails.setBloodGroup(student_BloodGroup);
			mStudentDetails.setStudent_Guardian_Name(student_Guardian_Name);
			
			mStudentDetails.setClass_Teacher_Name(Class_Teacher_Name);
			mStudentDetails.setClass_Teacher_Contact_No(Class_Teacher_Contact_No);
			mStudentDetails.setClass_Teacher_Email(Class_Teacher_Email);

			mStudentDetails.setStandard_AttendanceType(Standard_AttendanceType);

			// The int is kept as read, with no conversion to a boolean or other type in this
			// method.
			mStudentDetails.setFeesduestatus(Feesduestatus);

		} catch (Exception e) {
			// The failure is only printed, so the caller cannot tell it from success through an
			// exception. A failure during the reads leaves every field at its constructor value.
			e.printStackTrace();
		}

		// The same object is returned whether or not parsing succeeded.
		return mStudentDetails;
	}
	
	
	
	
	/*
	 * The below method returns the object of SchoolDetails class with all the
	 * details populated based upon the JSONObject passed.
	 */
	
	
	public SchoolDetails getAndParseSchoolDetail(JSONObject object) {
		// As with the student parser, the model supplies the key names and is the fallback result.
		SchoolDetails mSchoolDetails = new SchoolDetails();

		// Reads again come before setters, including the image array below, so a bad images value
		// leaves the school entirely unset.
		try {

			// Every string key read here is required; one missing key aborts the parse before any
			// setter runs.
			String School_ID = object.getString(mSchoolDetails.key_School_ID);
			String School_Created_By = object.getString(mSchoolDetails.key_School_Created_By);
			String School_Name = object.getString(mSchoolDetails.key_School_Name);
			String School_Address = object.getString(mSchoolDetails.key_School_Address);
			String School_City = object.getString(mSchoolDetails.key_School_City);
			String School_District = object.getString(mSchoolDetails.key_School_District);
			String School_Website = object.getString(mSchoolDetails.key_School_Website);
			String School_PhoneNumber = object.getString(mSchoolDetails.key_School_PhoneNumber);
			// The second phone number comes from its own key, key_School_PhoneNumber_2, and is
			// stored by setSchool_PhoneNumber2.
			String School_PhoneNumber2 = object.getString(mSchoolDetails.key_School_PhoneNumber_2);
			String School_Email = object.getString(mSchoolDetails.key_School_Email);
			String School_branch = object.getString(mSchoolDetails.key_School_branch);
			// The value under key_School_otherbranch is held in School_phone_number_branch and
			// later passed to setSchool_otherbranchs.
			String School_phone_number_branch = object.getString(mSchoolDetails.key_School_otherbranch);
			String School_Principal = object.getString(mSchoolDetails.key_School_Principal);
			String School_Principal_number = object.getString(mSchoolDetails.key_School_Principal_number);
			String School_Principal_email = object.getString(mSchoolDetails.key_School_Principal_email);
			String School_Vice_Principal_Name = object.getString(mSchoolDetails.key_School_Vice_Principal_Name);
			String School_Vice_Principal_Number = object.getString(mSchoolDetails.key_School_Vice_Principal_Number);
			String School_Vice_Principal_Email = object.getString(mSchoolDetails.key_School_Vice_Principal_Email);
			String School_Coordinator_Name = object.getString(mSchoolDetails.key_School_Coordinator_Name);
			String School_Coordinator_Number = object.getString(mSchoolDetails.key_School_Coordinator_Number);
			String School_Coordinator_Email = object.getString(mSchoolDetails.key_School_Coordinator_Email);

			String School_Contact_Person_Name = object.getString(mSchoolDetails.key_School_Contact_Person_Name);
			String School_Contact_Person_No = object.getString(mSchoolDetails.key_School_Contact_Person_No);
			String School_Contact_Person_Email = object.getString(mSchoolDetails.key_School_Contact_Person_Email);

			String School_Admissions_Person_Name = object.getString(mSchoolDetails.key_School_Admissions_Person_Name);
			String School_Admissions_Person_Number = object.getString(mSchoolDetails.key_School_Admissions_Person_Number);
			String School_Admissions_Person_Email = object.getString(mSchoolDetails.key_School_Admissions_Person_Email);

			String School_Accounts_Officer_Name = object.getString(mSchoolDetails.key_School_Accounts_Officer_Name);
			String School_Accounts_Officer_No = object.getString(mSchoolDetails.key_School_Accounts_Officer_No);
			String School_Accounts_Officer_Email = object.getString(mSchoolDetails.key_School_Accounts_Officer_Email);

			String School_Create_Date = object.getString(mSchoolDetails.key_School_Create_Date);
			String School_Modified_Date = object.getString(mSchoolDetails.key_School_Modified_Date);
			// The curriculum value is read with key_Curriculan_type and stored through
			// setCurriculum_type.
			String Curriculum_type = object.getString(mSchoolDetails.key_Curriculan_type);
			
			
			// getJSONArray throws JSONException if the key is missing or its value is not a JSON
			// array, for example a single image sent as a plain string, and that aborts the whole
			// parse.
			JSONArray mImagesArray = object.getJSONArray(mSchoolDetails.key_School_Image);
			// A new list is built on each call, so each parsed school gets its own image list.
			ArrayList<String> mArrayList_School_Images = new ArrayList<String>();

			mArrayList_School_Images.clear();
			// Elements are copied in array order. For ["a.jpg","b.jpg"] the list holds a.jpg at
			// index 0 and b.jpg at index 1, and an empty array gives an empty list rather than
			// null.
			for (int x = 0; x < mImagesArray.length(); x++) {
				mArrayList_School_Images.add(mImagesArray.getString(x));
			}

			// The image list is set before the scalar fields, but all reads are already done, so
			// this order does not change how failures behave.
			mSchoolDetails.setArrayList_School_Images(mArrayList_School_Images);

			mSchoolDetails.setSchool_ID(School_ID);
			mSchoolDetails.setSchool_Created_By(School_Created_By);
			mSchoolDetails.setSchool_Name(School_Name);
			mSchoolDetails.setSchool_Address(School_Address);
			mSchoolDetails.setSchool_City(School_City);
			mSchoolDetails.setSchool_District(School_District);
			mSchoolDetails.setSchool_Website(School_Website);
			mSchoolDetails.setSchool_PhoneNumber(School_PhoneNumber);
			mSchoolDetails.setSchool_PhoneNumber2(School_PhoneNumber2);
			
			
			mSchoolDetails.setSchool_Email(School_Email);
			mSchoolDetails.setSchool_branch(School_branch);
			// The other-branch value is stored separately from School_branch; nothing here splits
			// or checks its contents.
			mSchoolDetails.setSchool_otherbranchs(School_phone_number_branch);
			
			
			mSchoolDetails.setSchool_Principal(School_Principal);
			mSchoolDetails.setSchool_Principal_Number(School_Principal_number);
			mSchoolDetails.setSchool_Principal_Email(School_Principal_email);
			
			
			
			mSchoolDetails.setSchool_Vice_Principal_Name(School_Vice_Principal_Name);
			mSchoolDetails.setSchool_Vice_Principal_Number(School_Vice_Principal_Number);
			mSchoolDetails.setSchool_Vice_Principal_Email(School_Vice_Principal_Email);
			
			
			
			mSchoolDetails.setSchool_Coordinator_Name(School_Coordinator_Name);
			mSchoolDetails.setSchool_Coordinator_Number(School_Coordinator_Number);
			mSchoolDetails.setSchool_Coordinator_Email(School_Coordinator_Email);

			mSchoolDetails.setSchool_Contact_Person_Name(School_Contact_Person_Name);
			mSchoolDetails.setSchool_Contact_Person_No(School_Contact_Person_No);
			mSchoolDetails.setSchool_Contact_Person_Email(School_Contact_Person_Email);

			mSchoolDetails.setSchool_Admissions_Person_Name(School_Admissions_Person_Name);
			mSchoolDetails.setSchool_Admissions_Person_Number(School_Admissions_Person_Number);
			mSchoolDetails.setSchool_Admissions_Person_Email(School_Admissions_Person_Email);

			mSchoolDetails.setSchool_Accounts_Officer_Name(School_Accounts_Officer_Name);
			mSchoolDetails.setSchool_Accounts_Officer_No(School_Accounts_Officer_No);
			mSchoolDetails.setSchool_Accounts_Officer_Email(School_Accounts_Officer_Email);

			mSchoolDetails.setSchool_Create_Date(School_Create_Date);
			mSchoolDetails.setSchool_Modified_Date(School_Modified_Date);
			mSchoolDetails.setCurriculum_type(Curriculum_type);
		} catch (Exception e) {
			// The failure is only printed, and the school returned below keeps whatever its
			// constructor set.
			e.printStackTrace();
		}

		// The same object is returned on success and on failure.
		return mSchoolDetails;
	}

	/*
	 * The below method returns the object of ParentDetails class with all the
	 * details populated based upon the JSONObject passed.
	 */
	public ParentDetails getAndParseParentDetails(JSONObject object) {
		// The model supplies the key names and is the result even if reading fails.
		ParentDetails mParentDetails = new ParentDetails();

		// Unlike the student and school parsers, one key in this block is optional.
		try {
			// Every key except the city is required, and a missing one sends control to the catch
			// before any setter runs.
			String Parent_ID = object.getString(mParentDetails.key_Parent_ID);
			String Parent_SchoolID = object.getString(mParentDetails.key_Parent_SchoolID);
			String Parent_FName = object.getString(mParentDetails.key_Parent_FName);
			String Parent_MName = object.getString(mParentDetails.key_Parent_MName);
			String Parent_LName = object.getString(mParentDetails.key_Parent_LName);
			String Parent_District = object.getString(mParentDetails.key_Parent_District);
			String Parent_Area = object.getString(mParentDetails.key_Parent_Area);
			String Parent_Address = object.getString(mParentDetails.key_Parent_Address);
			String Parent_Email = object.getString(mParentDetails.key_Parent_Email);
			
			// The phone number is read as a string, so its format is passed through as received.
			String Parent_PhoneNumber = object.getString(mParentDetails.key_Parent_PhoneNumber);

			String Parent_Create_Date = object.getString(mParentDetails.key_Parent_Create_Date);

			String Parent_Modified_Date = object.getString(mParentDetails.key_Parent_Modified_Date);
			// The city is the only optional field. has() checks for the key first, so a reply
			// without it stores an empty string for the city, while the other twelve fields are
			// still read and set as usual.
			String Parent_City = object.has(mParentDetails.key_Parent_City)?object.getString(mParentDetails.key_Parent_City):"";

			// The setters run only after all thirteen values, including the city fallback, have
			// been read.
			mParentDetails.setParent_ID(Parent_ID);
			mParentDetails.setParent_SchoolID(Parent_SchoolID);
			mParentDetails.setParent_FName(Parent_FName);
			mParentDetails.setParent_MName(Parent_MName);
			mParentDetails.setParent_LName(Parent_LName);
			mParentDetails.setParent_District(Parent_District);
			mParentDetails.setParent_Area(Parent_Area);
			mParentDetails.setParent_Address(Parent_Address);
			mParentDetails.setParent_Email(Parent_Email);
			mParentDetails.setParent_PhoneNumber(Parent_PhoneNumber);
			mParentDetails.setParent_Create_Date(Parent_Create_Date);
			mParentDetails.setParent_Modified_Date(Parent_Modified_Date);
			// The city is set last and may be the empty string from the fallback above, never a
			// value left over from an earlier parse.
			mParentDetails.setParent_City(Parent_City);

		} catch (Exception e) {
			// This catch is reached only through a required key, since the city read cannot fail
			// on a missing key.
			e.printStackTrace();
			
		}

		// As in the other parsers, a failure is only printed, and the caller gets the fresh
		// model.
		return mParentDetails;
	}

	/*
	 * The below method returns the object of TeacherDetails class with all the
	 * details populated based upon the JSONObject passed.
	 */
	public TeacherDetails getAndParseTeacherDetails(JSONObject object) {
		// As elsewhere, the model provides the key names and is the result on failure.
		TeacherDetails mTeacherDetails = new TeacherDetails();

		// This uses the same read-then-set pattern, and every key here is required, with no has()
		// fallback.
		try {
			// The school name is read from the teacher object itself, using the teacher model's
			// key_School_Name.
			String school_Name = object.getString(mTeacherDetails.key_School_Name);
			// The class, standard and school IDs are kept as strings, exactly as the other ID
			// fields are.
			String teacher_Class_ID = object.getString(mTeacherDetails.key_Teacher_Class_ID);
			String teacher_ID = object.getString(mTeacherDetails.key_Teacher_ID);
			String teacher_CategoryID = object.getString(mTeacherDetails.key_Teacher_CategoryID);
			String teacher_Standard_Id = object.getString(mTeacherDetails.key_Teacher_Standard_Id);
			String teacher_Class_Name = object.getString(mTeacherDetails.key_Teacher_Class_Name);
			String teacher_School_ID = object.getString(mTeacherDetails.key_Teacher_School_ID);
			String teacher_Code = object.getString(mTeacherDetails.key_Teacher_Code);
			String teacher_Name = object.getString(mTeacherDetails.key_Teacher_Name);
			String teacher_Gender = object.getString(mTeacherDetails.key_Teacher_Gender);
			String teacher_Qualification = object.getString(mTeacherDetails.key_Teacher_Qualification);
			String teacher_Designation = object.getString(mTeacherDetails.key_Teacher_Designation);
			String teacher_PhoneNumber = object.getString(mTeacherDetails.key_Teacher_PhoneNumber);
			String teacher_Email = object.getString(mTeacherDetails.key_Teacher_Email);
			String teacher_Address = object.getString(mTeacherDetails.key_Teacher_Address);
			String teacher_Image = object.getString(mTeacherDetails.key_Teacher_Image);
			String teacher_Status = object.getString(mTeacherDetails.key_Teacher_Status);
			// The availability times are stored as raw strings; this parser does no time parsing
			// or range check.
			String teacher_Available_From = object.getString(mTeacherDetails.key_Teacher_Available_From);
			String teacher_Available_To = object.getString(mTeacherDetails.key_Teacher_Available_To);
			String teacher_Create_Date = object.getString(mTeacherDetails.key_Teacher_Create_Date);
			String teacher_Modified_Date = object.getString(mTeacherDetails.key_Teacher_Modified_Date);
			// The chat account id and password are read like any other string field, so both keys
			// must be present or the whole teacher is left unset.
			String jabber_id = object.getString(mTeacherDetails.key_jabber_id);
			String jabber_pass = object.getString(mTeacherDetails.key_jabber_password);	

			// The setters start only after all twenty-three reads have succeeded.
			mTeacherDetails.setSchool_Name(school_Name);
			mTeacherDetails.setTeacher_Class_ID(teacher_Class_ID);
			mTeacherDetails.setTeacher_ID(teacher_ID);
			mTeacherDetails.setTeacher_CategoryID(teacher_CategoryID);
			mTeacherDetails.setTeacher_Standard_Id(teacher_Standard_Id);
			mTeacherDetails.setTeacher_Class_Name(teacher_Class_Name);
			mTeacherDetails.setTeacher_School_ID(teacher_School_ID);
			mTeacherDetails.setTeacher_Code(teacher_Code);
			mTeacherDetails.setTeacher_Name(teacher_Name);
			mTeacherDetails.setTeacher_Gender(teacher_Gender);
			mTeacherDetails.setTeacher_Qualification(teacher_Qualification);
			mTeacherDetails.setTeacher_Designation(teacher_Designation);
			mTeacherDetails.setTeacher_PhoneNumber(teacher_PhoneNumber);
			mTeacherDetails.setTeacher_Email(teacher_Email);
			mTeacherDetails.setTeacher_Address(teacher_Address);
			mTeacherDetails.setTeacher_Image(teacher_Image);
			mTeacherDetails.setTeacher_Status(teacher_Status);
			mTeacherDetails.setTeacher_Available_From(teacher_Available_From);
			mTeacherDetails.setTeacher_Available_To(teacher_Available_To);
			mTeacherDetails.setTeacher_Create_Date(teacher_Create_Date);
			mTeacherDetails.setTeacher_Modified_Date(teacher_Modified_Date);
			// The chat credentials are stored exactly as read.
			mTeacherDetails.setJabber_id(jabber_id);
			mTeacherDetails.setJabber_password(jabber_pass);
		} catch (Exception e) {
			// The failure is printed and the teacher model is returned as its constructor left it.
			e.printStackTrace();
		}

		// The same object is returned whether or not the reads succeeded.
		return mTeacherDetails;
	}

	/*
	 * The below method returns the object of EmployeeDetail class with all
	 * the details populated based upon the JSONObject passed.
	 */
	public EmployeeDetail getAndParsePrincipalDetails(JSONObject object) {
		// An EmployeeDetail is filled, and nothing here checks the employee type or designation
		// before storing them.
		EmployeeDetail mEmployeeDetail = new EmployeeDetail();

		// The same read-then-set pattern is used, and every key in the block is required.
		try {
			// Like the teacher parser, this reads the school name from the employee object under
			// the model's own key_School_Name.
			String school_Name = object.getString(mEmployeeDetail.key_School_Name);
			String employee_ID = object.getString(mEmployeeDetail.key_Employee_ID);
			String employee_School_ID = object.getString(mEmployeeDetail.key_Employee_School_ID);
			// The username and password come from the same object and are passed to their setters
			// without transformation.
			String employee_Username = object.getString(mEmployeeDetail.key_Employee_Username);
			String employee_Password = object.getString(mEmployeeDetail.key_Employee_Password);
			String employee_Name = object.getString(mEmployeeDetail.key_Employee_Name);
			String employee_Address = object.getString(mEmployeeDetail.key_Employee_Address);
			String employee_City = object.getString(mEmployeeDetail.key_Employee_City);
			String employee_PhoneNo = object.getString(mEmployeeDetail.key_Employee_PhoneNo);
			String employee_Email = object.getString(mEmployeeDetail.key_Employee_Email);
			// The type and designation are stored as text; no value is matched against a known
			// list here.
			String employee_Type = object.getString(mEmployeeDetail.key_Employee_Type);
			String employee_Designation = object.getString(mEmployeeDetail.key_Employee_Designation);
			String employee_Image = object.getString(mEmployeeDetail.key_Employee_Image);
			String employee_Status = object.getString(mEmployeeDetail.key_Employee_Status);
			String employee_Create_Date = object.getString(mEmployeeDetail.key_Employee_Create_Date);
			String employee_Modified_Date = object.getString(mEmployeeDetail.key_Employee_Modified_Date);
			// The chat account keys are required here just as in the teacher parser, so a reply
			// without them leaves the employee unset.
			String jabber_id = object.getString(mEmployeeDetail.key_jabber_id);
			String jabber_pass = object.getString(mEmployeeDetail.key_jabber_password);	

			// The setters run only after every read, including the chat credentials, has
			// succeeded.
			mEmployeeDetail.setSchool_Name(school_Name);
			mEmployeeDetail.setEmployee_ID(employee_ID);
			mEmployeeDetail.setEmployee_School_ID(employee_School_ID);
			mEmployeeDetail.setEmployee_Username(employee_Username);
			mEmployeeDetail.setEmployee_Password(employee_Password);
			mEmployeeDetail.setEmployee_Name(employee_Name);
			mEmployeeDetail.setEmployee_Address(employee_Address);
			mEmployeeDetail.setEmployee_City(employee_City);
			mEmployeeDetail.setEmployee_PhoneNo(employee_PhoneNo);
			mEmployeeDetail.setEmployee_Email(employee_Email);
			mEmployeeDetail.setEmployee_Type(employee_Type);
			mEmployeeDetail.setEmployee_Designation(employee_Designation);
			mEmployeeDetail.setEmployee_Image(employee_Image);
			mEmployeeDetail.setEmployee_Status(employee_Status);
			mEmployeeDetail.setEmployee_Create_Date(employee_Create_Date);
			mEmployeeDetail.setEmployee_Modified_Date(employee_Modified_Date);
			mEmployeeDetail.setJabber_id(jabber_id);
			// This is the last setter; once it returns, the employee model is fully populated.
			mEmployeeDetail.setJabber_password(jabber_pass);
		} catch (Exception e) {
			// The failure is only printed, so callers see no exception from a malformed employee
			// object.
			e.printStackTrace();
		}

		// The model is returned populated or empty, depending on whether the reads succeeded.
		return mEmployeeDetail;
	}

}
