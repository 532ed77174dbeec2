/*
 * Keeps app settings and login data as key-value pairs in one private shared-preferences file,
 * which is fetched again from the application instance on every call. Each public setter writes
 * one key and commits synchronously, and each getter reads the same key with a fixed default when
 * the key is absent. The account object is turned into a JSON string with Gson and parsed back on
 * read. Several string setters skip null or empty input, so a value already stored stays until it
 * is overwritten with a non-empty one.
 */
package com.weltaza.schedulefir.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.weltaza.schedulefir.activities.FirApplication;
import com.weltaza.schedulefir.model.Account;

/**
 * Static helper for reading and writing the app's shared preferences.
 */
public class Prefs {
	/**Name of the shared preferences file*/
	private static final String PREFERENCES_HELPER = "prefhelper";

	/**
	 * Each constant is the key of one stored value; renaming a key makes values saved under the
	 * old name unreadable, and the getter then returns its default.
	 */
	private static final String PREFERENCE_TYPE_UPDATE = "TYPE_UPDATE_SCHEDULE";
	private static final String PREFERENCE_FIRST_INSTALL = "FIRST_INSTALL";
	private static final String PREFERENCE_DEVICE_ID = "pref.deviceid";
	private static final String PREFERENCE_ACCOUNT = "pref.account";
	private static final String PREFERENCE_USERNAME = "pref.username";
	private static final String PREFERENCE_PASSWORD = "pref.password";
	private static final String PREFERENCE_REMEMBER = "pref.remember";
	private static final String PREFERENCE_ROLE = "pref.role";
	private static final String PREFERENCE_ID = "pref.id";
	private static final String PREFERENCE_ID_IN = "pref.idin";
	private static final String PREFERENCE_EMAIL_ADMIN = "pref.email_admin";
	private static final String PREFERENCE_EMAIL_CSVC = "pref.email_csvc";
	private static final String PREFERENCE_PASSWORD_MYTDTU = "pref.password.DTU";
	
	private static final String PREFERENCE_REFRESH_ALL_ISSUE = "PREFERENCE_REFRESH_ALL_ISSUE";
	private static final String PREFERENCE_REFRESH_ALL_ISSUE_CHUAXULY = "PREFERENCE_REFRESH_ALL_ISSUE_CHUAXULY";

	//Settings
	private static final String PREFERENCE_SETTING_REMIND = "pref.remind";
	private static final String PREFERENCE_SETTING_SET_REMINDBEFORE = "pref.reminebefore";
	private static final String PREFERENCE_SETTING_SET_REMIND = "pref.setremined";
	private static final String PREFERENCE_OPEN_HOME = "pref.home";
	private static final String PREFERENCE_OPEN_NOTIFICATION = "pref.notifications";
	private static final String PREFERENCE_SETTING_LANG = "pref.lang";
	private static final String PREFERENCE_SETTING_SOUND = "pref.sound";
	private static final String PREFERENCE_SETTING_NOTIFICATION = "pref.notification";
	private static final String PREFERENCE_SETTING_SYNC = "pref.sync";

	public static void setValueOpenRemind(int value) {
		// commit writes to disk before returning, so a read straight after sees the new value;
		// when nothing has been saved the getter returns 0.
		getPrefs().edit().putInt(PREFERENCE_SETTING_REMIND, value).commit();
	}
	public static Integer getValueOpenRemind() {
		return getPrefs().getInt(PREFERENCE_SETTING_REMIND, 0);
	}
	
	public static void setValueOpenRemindBefore(int value) {
		getPrefs().edit().putInt(PREFERENCE_SETTING_SET_REMINDBEFORE, value).commit();
	}
	public static Integer getValueOpenRemindBefore() {
		// The defaults differ by key: 1 here, 2 for the set-remind key below and 0 for the remind
		// key above, so changing a default changes the behaviour of users who never saved that
		// setting.
		return getPrefs().getInt(PREFERENCE_SETTING_SET_REMINDBEFORE, 1);
	}
	public static void setValueOpenSetRemind(int value) {
		getPrefs().edit().putInt(PREFERENCE_SETTING_SET_REMIND, value).commit();
	}
	public static Integer getValueOpenSetRemind() {
		return getPrefs().getInt(PREFERENCE_SETTING_SET_REMIND, 2);
	}
	public static void setValueFirstInstall(boolean value) {
		getPrefs().edit().putBoolean(PREFERENCE_FIRST_INSTALL, value).commit();
	}
	public static boolean getValueFirstInstall() {
		// This is false until setValueFirstInstall(true) has been written once.
		return getPrefs().getBoolean(PREFERENCE_FIRST_INSTALL, false);
	}
	public static void setValueTypeUpdateSchedule(int value) {
		getPrefs().edit().putInt(PREFERENCE_TYPE_UPDATE, value).commit();
	}
	public static Integer getValueTypeUpdateSchedule() {
		return getPrefs().getInt(PREFERENCE_TYPE_UPDATE, 0);
	}

	public static void setValueOpenHome(int value) {
		getPrefs().edit().putInt(PREFERENCE_OPEN_HOME, value).commit();
	}
	public static Integer getValueOpenHome() {
		return getPrefs().getInt(PREFERENCE_OPEN_HOME, 0);
	}
	public static void setValueOpenNotification(int value) {
		getPrefs().edit().putInt(PREFERENCE_OPEN_NOTIFICATION, value).commit();
	}
	public static Integer getValueOpenNotification() {
		// Home defaults to 0 and notifications to 1, so with nothing stored only the notification
		// setting reads as 1.
		return getPrefs().getInt(PREFERENCE_OPEN_NOTIFICATION, 1);
	}
	
	public static void setValueSettingLang(int value) {
		getPrefs().edit().putInt(PREFERENCE_SETTING_LANG, value).commit();
	}
	public static Integer getValueSettingLang() {
		// Language, sound and notification default to 1 and sync to 0 when never set.
		return getPrefs().getInt(PREFERENCE_SETTING_LANG, 1);
	}
	public static void setValueSettingSound(int value) {
		getPrefs().edit().putInt(PREFERENCE_SETTING_SOUND, value).commit();
	}
	public static Integer getValueSettingSound() {
		return getPrefs().getInt(PREFERENCE_SETTING_SOUND, 1);
	}
	public static void setValueSettingNotification(int value){
		getPrefs().edit().putInt(PREFERENCE_SETTING_NOTIFICATION, value).commit();
	}
	public static Integer getValueSettingNotification(){
		return getPrefs().getInt(PREFERENCE_SETTING_NOTIFICATION, 1);
	}
	public static void setValueSettingSync(int value){
		getPrefs().edit().putInt(PREFERENCE_SETTING_SYNC, value).commit();
	}
	public static Integer getValueSettingSync(){
		return getPrefs().getInt(PREFERENCE_SETTING_SYNC, 0);
	}

	private static SharedPreferences getPrefs(){
		// Every accessor goes through here and needs FirApplication.getInstance() to return a live
		// context, because the file is opened again on each call rather than cached.
		return FirApplication.getInstance().getSharedPreferences(PREFERENCES_HELPER,Context.MODE_PRIVATE);
	}
	
	public static void setDeviceId(String value) {
		getPrefs().edit().putString(PREFERENCE_DEVICE_ID, value).commit();
	}
	public static String getDeviceID() {
		// Returns an empty string, not null, when no device id was saved.
		return getPrefs().getString(PREFERENCE_DEVICE_ID, "");
	}
	
	public static void setAccount(Account account) {
		
		// A null account is ignored instead of clearing the key, so the last stored account
		// remains readable.
		if(account != null){
			Gson gson = new Gson();
			getPrefs().edit().putString(PREFERENCE_ACCOUNT, gson.toJson(account)).commit();
		}
	}
	public static Account getAccount() {
		String json = getPrefs().getString(PREFERENCE_ACCOUNT, "");
		// A missing key reads as the empty default, and null is returned instead of parsing;
		// otherwise the stored JSON is mapped back onto Account.
		if(!json.equals("")){
			Gson gson = new Gson();
			return gson.fromJson(json, Account.class);
		}
		return null;
	}
	
	public static void setUsername(String value) {
		// Null or empty names are skipped, so this call can never clear a saved username; the same
		// guard applies to role, ids and both email setters.
		if(value != null && !value.equals(""))
			getPrefs().edit().putString(PREFERENCE_USERNAME, value).commit();
	}
	public static String getUsername() {
		return getPrefs().getString(PREFERENCE_USERNAME, "");
	}
	public static void setPassword(String value) {
		if(value != null && !value.equals(""))
			getPrefs().edit().putString(PREFERENCE_PASSWORD, value).commit();
	}
	public static String getPassword() {
		return getPrefs().getString(PREFERENCE_PASSWORD, "");
	}
	
	public static void setPassMyDtu(String value){
		// Unlike the other string setters, an empty string is stored here and only null is
		// skipped.
		if(value != null)
			getPrefs().edit().putString(PREFERENCE_PASSWORD_MYTDTU, value).commit();
	}
	
	public static String getPassMyDtu(){
		// The default is null rather than an empty string, so callers must null-check this value.
		return getPrefs().getString(PREFERENCE_PASSWORD_MYTDTU,null);
	}
	
	public static void setRemember(boolean value) {
		getPrefs().edit().putBoolean(PREFERENCE_REMEMBER, value).commit();
	}
	public static boolean getRemember() {
		// Returns false until a true value is saved.
		return getPrefs().getBoolean(PREFERENCE_REMEMBER, false);
	}
	
	public static void setRole(String value) {
		if(value != null && !value.equals(""))
			getPrefs().edit().putString(PREFERENCE_ROLE, value).commit();
	}
	public static String getRole() {
		return getPrefs().getString(PREFERENCE_ROLE, "");
	}
	
	
	public static void setIdStudent(String value) {
		if(value != null && !value.equals(""))
			getPrefs().edit().putString(PREFERENCE_ID, value).commit();
	}
	public static String getIdStudent() {
		return getPrefs().getString(PREFERENCE_ID, "");
	}
	
	public static void setIdIn(String value) {
		if(value != null && !value.equals(""))
			getPrefs().edit().putString(PREFERENCE_ID_IN, value).commit();
	}
	public static String getIdIn() {
		return getPrefs().getString(PREFERENCE_ID_IN, "");
	}
	
	public static void setEmailAdmin(String value) {
		if(value != null && !value.equals(""))
			getPrefs().edit().putString(PREFERENCE_EMAIL_ADMIN, value).commit();
	}
	public static String getEmailAdmin() {
		return getPrefs().getString(PREFERENCE_EMAIL_ADMIN, "");
	}
	
	public static void setEmailCsvc(String value) {
		if(value != null && !value.equals(""))
			getPrefs().edit().putString(PREFERENCE_EMAIL_CSVC, value).commit();
	}
	public static String getEmailCsvc() {
		return getPrefs().getString(PREFERENCE_EMAIL_CSVC, "");
	}
	
	public static void setRefreshAllIssue(boolean value){
		getPrefs().edit().putBoolean(PREFERENCE_REFRESH_ALL_ISSUE, value).commit();
	}
	public static boolean isRefreshAllIssue(){
		// Both refresh flags default to true, so a read before any write reports that a refresh is
		// wanted.
		return getPrefs().getBoolean(PREFERENCE_REFRESH_ALL_ISSUE, true);
	}
	
	public static void setRefreshChuaXuLy(boolean value){
		getPrefs().edit().putBoolean(PREFERENCE_REFRESH_ALL_ISSUE_CHUAXULY, value).commit();
	}
	public static boolean isRefreshChuaXuLy(){
		return getPrefs().getBoolean(PREFERENCE_REFRESH_ALL_ISSUE_CHUAXULY, true);
	}
}
