/*
 * ActiveAndroid model that mirrors component types in a local table. insertAll stores a batch in
 * one transaction, deleteAll empties the table with raw SQL, and the exist check reports whether
 * any row is stored. The three static helpers share only the table, so a reload has to call
 * deleteAll before insertAll, or the new rows are added beside the old ones.
 */
package com.weltaza.schedulefir.sqlite;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.weltaza.schedulefir.until.Utils;

import java.util.ArrayList;

/**
 * Local copy of the component types (csvc_getFacilityComponentType). The raw SQL in deleteAll
 * repeats this table name.
 */
@Table(name = "WR_FACILITY_COMPONENT_TYPE")
public class FacilityComponentTypeDatabase extends Model {
	public static final String TAG = FacilityComponentTypeDatabase.class.getSimpleName();

	@Column(name = "FACILITY_COMPONENT_TYPE_ID")
	private String id;

	@Column(name = "FACILITY_COMPONENT_TYPE_NAME")
	private String name;

	@Column(name = "DESCRIPTION")
	private String description;

	/**
	 * ActiveAndroid builds instances through this no-argument constructor when it loads rows.
	 */
	public FacilityComponentTypeDatabase() {}

	public FacilityComponentTypeDatabase(String id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;
	}

	public static void insertAll(ArrayList<FacilityComponentTypeDatabase> array) {
		try {
			ActiveAndroid.beginTransaction();

			for (FacilityComponentTypeDatabase item : array) {
				item.save();
			}
			ActiveAndroid.setTransactionSuccessful();
			Utils.showLog(TAG, "Insert " + array.size() + " Facility Component Type suceess.");
		} catch (Exception e) {
			// A failure while saving leaves the transaction unmarked, so endTransaction rolls back
			// every row of the batch, and the caller is not told.
			e.printStackTrace();
		} finally {
			ActiveAndroid.endTransaction();
		}
	}

	public static void deleteAll() {
		ActiveAndroid.execSQL("DELETE FROM WR_FACILITY_COMPONENT_TYPE");
	}

	public static boolean checkFacilityComponentTypeIsExist() {
		try {
			ActiveAndroid.beginTransaction();
			int count = new Select().from(FacilityComponentTypeDatabase.class).count();
			ActiveAndroid.setTransactionSuccessful();
			return count > 0;
		} catch (Exception e) {
			e.printStackTrace();
			// A failed count reads as false, the same as an empty table.
			return false;
		} finally {
			ActiveAndroid.endTransaction();
		}
	}
}
