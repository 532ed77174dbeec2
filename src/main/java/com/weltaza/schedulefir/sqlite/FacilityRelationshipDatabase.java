/*
 * Keeps the links between facility types and facility component types, each with from/thru dates
 * and a note, in the WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP table via
 * ActiveAndroid. Rows are loaded in bulk with insertAll, removed with deleteAll, and read either
 * all at once with getAll or filtered by facility type with getFacilityRelationshipById.
 * checkFacilityRelationshipIsExist reports whether any link is stored.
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

@Table(name = "WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP")
public class FacilityRelationshipDatabase extends Model {
	/**
	 * Fixed log tag, also returned by getTAG.
	 */
	public static final String TAG = "FacilityRelationship";
	
	@Column(name = "FACILITY_TYPE_ID")
	private String idType;
	
	@Column(name = "FACILITY_TYPE_NAME")
	private String nameType;
	
	@Column(name = "FACILITY_COMPONENT_TYPE_ID")
	private String idComponent;
	
	@Column(name = "FACILITY_COMPONENT_TYPE_NAME")
	private String nameComponent;
	
	/**
	 * Dates are stored as text exactly as supplied; nothing in this class parses or compares them.
	 */
	@Column(name = "FROM_DATE")
	private String fromDate;
	
	@Column(name = "THRU_DATE")
	private String thruDate;
	
	@Column(name = "NOTE")
	private String note;
	

	public FacilityRelationshipDatabase() {}
	
	
	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getNameType() {
		return nameType;
	}

	public void setNameType(String nameType) {
		this.nameType = nameType;
	}

	public String getIdComponent() {
		return idComponent;
	}

	public void setIdComponent(String idComponent) {
		this.idComponent = idComponent;
	}

	public String getNameComponent() {
		return nameComponent;
	}

	public void setNameComponent(String nameComponent) {
		this.nameComponent = nameComponent;
	}

	public String getFromDate() {
		return fromDate;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getThruDate() {
		return thruDate;
	}

	public void setThruDate(String thruDate) {
		this.thruDate = thruDate;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Arguments follow the column order above: type id, type name, component id, component name,
	 * from date, thru date, note.
	 */
	public FacilityRelationshipDatabase(String idType, String nameType, String idComponent, String nameComponent, String fromDate, String thruDate, String note) {
		this.idType = idType;
		this.nameType = nameType;
		this.idComponent = idComponent;
		this.nameComponent = nameComponent;
		this.fromDate = fromDate;
		this.thruDate = thruDate;
		this.note = note;
	}
	
	/**
	 * All saves share one transaction. An exception from any item leaves the transaction unmarked,
	 * so endTransaction discards the whole batch, and the error is only printed, not rethrown.
	 */
	public static void insertAll(ArrayList<FacilityRelationshipDatabase> array) {
		try {
			ActiveAndroid.beginTransaction();

			for (FacilityRelationshipDatabase item : array) {
				item.save();
			}
			ActiveAndroid.setTransactionSuccessful();
			Utils.showLog(TAG, "Insert " + array.size() + " Facility Relationship suceess.");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	public static List<FacilityRelationshipDatabase> getAll() {
		return new Select().all().from(FacilityRelationshipDatabase.class).execute();
	}

	public static void deleteAll() {
		// Clears every row with raw SQL and no transaction; the name must match the @Table value.
		ActiveAndroid.execSQL("DELETE FROM WR_FACILITY_TYPE_FACILITY_COMPONENT_TYPE_RELATIONSHIP");
	}
	
	/**
	 * The id is matched against FACILITY_TYPE_ID, not a component id. The result is a list because
	 * one facility type can appear in several rows, one per linked component type.
	 */
	public static List<FacilityRelationshipDatabase> getFacilityRelationshipById(String id) {
		return new Select().from(FacilityRelationshipDatabase.class).where("FACILITY_TYPE_ID = ?", id).execute();
	}
	
	/**
	 * True when at least one row exists. Both outcomes mark the read-only transaction successful,
	 * and any exception is reported as false.
	 */
	public static boolean checkFacilityRelationshipIsExist() {
		try {
			ActiveAndroid.beginTransaction();
			int count = new Select().from(FacilityRelationshipDatabase.class).count();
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

	public static String getTAG() {
		return TAG;
	}
}
