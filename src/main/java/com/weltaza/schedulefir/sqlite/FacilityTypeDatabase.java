/*
 * Holds facility types (id, name, description) in the WR_FACILITY_TYPE table through
 * ActiveAndroid. It offers lookups both ways: from an id to the whole record, and from a name to
 * its id. The table is filled in bulk by insertAll and emptied by deleteAll.
 * checkFacilityTypeIsExist tells whether it holds any rows.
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

@Table(name = "WR_FACILITY_TYPE")
public class FacilityTypeDatabase extends Model {
	public static final String TAG = FacilityTypeDatabase.class.getSimpleName();

	@Column(name = "FACILITY_TYPE_ID")
	private String id;
	
	@Column(name = "FACILITY_TYPE_NAME")
	private String name;
	
	@Column(name = "DESCRIPTION")
	private String description;
	
	public FacilityTypeDatabase() {}
	
	/**
	 * The getter is named differently from its setter, setId, but both use the field mapped to
	 * FACILITY_TYPE_ID.
	 */
	public String getFacilityTypeId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public FacilityTypeDatabase(String id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;
	}
	
	/**
	 * One transaction covers the whole list, so a failing save rolls back every earlier one; the
	 * exception is printed and swallowed.
	 */
	public static void insertAll(ArrayList<FacilityTypeDatabase> array) {
		try {
			ActiveAndroid.beginTransaction();

			for (FacilityTypeDatabase item : array) {
				item.save();
			}
			ActiveAndroid.setTransactionSuccessful();
			Utils.showLog(TAG, "Insert " + array.size() + " Facility Type suceess.");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	public static List<FacilityTypeDatabase> getAll() {
		return new Select().all().from(FacilityTypeDatabase.class).execute();
	}
	
	public static FacilityTypeDatabase getFacilityTypeById(String id) {
		// executeSingle gives back one matching row, or null when no row has this id.
		return new Select().from(FacilityTypeDatabase.class).where("FACILITY_TYPE_ID = ?", id).executeSingle();
	}
	
	public static String getTypeIdByTypeName(String name) {
		// Nothing in this table keeps names unique, so when several rows share a name the first
		// one returned wins. With no match, the method returns an empty id instead of null, so
		// callers must test for that.
		List<FacilityTypeDatabase> list = new Select().from(FacilityTypeDatabase.class).where("FACILITY_TYPE_NAME = ?", name).execute();
		if (list != null && list.size() > 0) {
			return list.get(0).id;
		}
		
		return "";
		
	}

	public static void deleteAll() {
		ActiveAndroid.execSQL("DELETE FROM WR_FACILITY_TYPE");
	}
	
	/**
	 * Counts rows inside a transaction; any exception is reported as false, the same as an empty
	 * table.
	 */
	public static boolean checkFacilityTypeIsExist() {
		try {
			ActiveAndroid.beginTransaction();

			int count = new Select().from(FacilityTypeDatabase.class).count();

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
