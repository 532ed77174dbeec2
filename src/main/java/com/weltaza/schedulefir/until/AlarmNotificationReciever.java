package com.weltaza.schedulefir.until;

/**
 * Receives the class reminders that SettingFragment schedules.
 */
public class AlarmNotificationReciever extends RemindAlarm {
}
