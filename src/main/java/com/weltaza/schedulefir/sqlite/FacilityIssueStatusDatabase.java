/*
 * Stores facility issue statuses as id/name pairs in the FACILITY_ISSUE_STATUS table through
 * ActiveAndroid. Callers bulk-load a list with insertAll, read it back with getAll and clear it
 * with deleteAll. checkFacilityIssueStatusTypeIsExist tells whether any row is already stored.
 */
package com.weltaza.schedulefir.sqlite;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.weltaza.schedulefir.until.Utils;

import java.util.ArrayList;
import java.util.List;

@Table(name = "FACILITY_ISSUE_STATUS")
public class FacilityIssueStatusDatabase extends Model {
	private static String TAG = FacilityIssueStatusDatabase.class.getSimpleName();

	@Column(name = "TYPE_NAME_ID")
	private String typeNameId;
	
	@Column(name = "TYPE_NAME_NAME")
	private String typeNameName;

	public FacilityIssueStatusDatabase() {}
	public FacilityIssueStatusDatabase(String typeNameId, String typeNameName) {
		this.typeNameId = typeNameId;
		this.typeNameName = typeNameName;
	}
	
	public String getTypeNameId() {
		return typeNameId;
	}
	public void setTypeNameId(String typeId) {
		this.typeNameId = typeId;
	}
	
	public String getTypeNameName() {
		return typeNameName;
	}
	
	public void setTypeNameName(String typeName) {
		this.typeNameName = typeName;
	}

	/**
	 * Every item is saved in one transaction. If any save throws, setTransactionSuccessful is
	 * skipped, so endTransaction rolls back the whole batch, and the exception is only printed,
	 * never rethrown. An empty list commits nothing and logs a count of 0.
	 */
	public static void insertAll(ArrayList<FacilityIssueStatusDatabase> array) {
		try {
			ActiveAndroid.beginTransaction();

			for (FacilityIssueStatusDatabase item : array) {
				item.save();
			}
			ActiveAndroid.setTransactionSuccessful();
			Utils.showLog(TAG, "Insert " + array.size() + " Facility Issue Status suceess.");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	public static List<FacilityIssueStatusDatabase> getAll() {
		return new Select().all().from(FacilityIssueStatusDatabase.class).execute();
	}

	public static void deleteAll() {
		// Raw SQL outside any transaction; the table name has to stay in step with the @Table
		// annotation above.
		ActiveAndroid.execSQL("DELETE FROM FACILITY_ISSUE_STATUS");
	}
	
	/**
	 * Returns true only when at least one row exists; a failing count returns false, the same as
	 * an empty table.
	 */
	public static boolean checkFacilityIssueStatusTypeIsExist() {
		try {
			ActiveAndroid.beginTransaction();

			int count = new Select().from(FacilityIssueStatusDatabase.class).count();

			if (count > 0) {
				ActiveAndroid.setTransactionSuccessful();
				return true;
			} else {
				ActiveAndroid.setTransactionSuccessful();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

}
