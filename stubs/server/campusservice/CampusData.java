// Stand-in for the campus web service (ConnectService.asmx), which can't be had here: its data and methods, in memory.
package campusservice;

import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The service's state, seeded from campus-data.json, and its methods. Every answer is computed from
 * the state and the request; values are always strings, "" when empty. Calls are serialized.
 */
class CampusData {
    private static final String IN_USE = "Đang sử dụng";
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] ISSUE_HEAD = {"FACILITY_ISSUE_ID", "FACILITY_ISSUE_CASE_NUMBER", "SAME_FACILITY_ISSUE_ID",
            "SAME_FACILITY_ISSUE_CASE_NUMBER", "FACILITY_ISSUE_REPORT_DATETIME", "FACILITY_ISSUE_STATUS", "INSTRUCTOR_ID_NUMBER",
            "STUDENT_ID_NUMBER", "FACILITY_ID", "FACILITY_NAME", "FACILITY_TYPE_NAME"};
    private static final String[] ISSUE_SLOT = {"FACILITY_COMPONENT_TYPE_ID_", "FACILITY_COMPONENT_TYPE_NAME_",
            "FACILITY_COMPONENT_ISSUE_REPORT_", "FACILITY_COMPONENT_ISSUE_STATUS_", "FACILITY_ISSUE_RESOLVER_ID_NUMBER_",
            "FACILITY_ISSUE_RESOLVED_DATETIME_", "FACILITY_ISSUE_RESOLVERS_NOTE_", "FACILITY_COMPONENT_ISSUE_PICTURE_"};
    private static final String[] ISSUE_KEYS = new String[ISSUE_HEAD.length + 5 * ISSUE_SLOT.length];
    private static final String[] INSTRUCTOR_KEYS = {"INSTRUCTOR_ID_NUMBER", "CURRENT_LAST_NAME", "CURRENT_FIRST_NAME",
            "CURRENT_MIDDLE_NAME", "CURRENT_PERSONAL_TITLE", "CURRENT_SUFFIX", "CURRENT_NICKNAME"};
    private static final String[] STUDENT_KEYS = {"STUDENT_ID_NUMBER", "CURRENT_LAST_NAME", "CURRENT_FIRST_NAME",
            "CURRENT_MIDDLE_NAME", "BIRTH_DATE", "PEOPLE_ID_NUMBER", "CURRENT_GENDER", "CURRENT_PHONE_NUMBER",
            "CURRENT_MOBILE_NUMBER", "ACADEMIC_INTAKE_SESSION_NAME", "ACADEMIC_PROGRAM_NAME", "CURRICULUM_NAME",
            "CURRICULUM_CODE", "PROGRAM_SHORT", "ACADEMIC_PROGRAM_CODE", "ACADEMIC_LEVEL_NAME",
            "STUDENT_LEARNING_STATUS_TYPE_NAME"};

    static {
        System.arraycopy(ISSUE_HEAD, 0, ISSUE_KEYS, 0, ISSUE_HEAD.length);
        int i = ISSUE_HEAD.length;
        for (int n = 1; n <= 5; n++) {
            for (String key : ISSUE_SLOT) {
                ISSUE_KEYS[i++] = key + n;
            }
        }
    }

    private final List<JSONObject> users, instructors, students, facilityTypes, componentTypes, relationships, statuses, classes;
    private final Map<String, JSONObject> facilities = new LinkedHashMap<>();
    /** Keyed by FACILITY_ISSUE_ID; ids only grow, so the insertion order is the id order. */
    private final Map<String, JSONObject> issues = new LinkedHashMap<>();
    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    private final Map<String, String> photos = new LinkedHashMap<>();
    private long nextIssueId = 1;
    private int nextPhoto = 1;

    CampusData(JSONObject seed) throws JSONException {
        users = list(seed, "users");
        instructors = list(seed, "instructors");
        students = list(seed, "students");
        facilityTypes = list(seed, "facilityTypes");
        componentTypes = list(seed, "componentTypes");
        relationships = list(seed, "relationships");
        statuses = list(seed, "statuses");
        classes = list(seed, "classes");
        for (JSONObject facility : list(seed, "facilities")) {
            facilities.put(facility.getString("FACILITY_ID"), facility);
        }
        for (JSONObject given : list(seed, "issues")) {
            JSONObject issue = new JSONObject();
            for (String key : ISSUE_KEYS) {
                JSONObject daysAgo = given.optJSONObject(key);
                issue.put(key, daysAgo == null ? str(given, key) : LocalDate.now().minusDays(daysAgo.getInt("daysAgo"))
                        .atTime(LocalTime.parse(daysAgo.getString("time"))).format(DATE_TIME));
            }
            store(issue);
        }
        JSONObject seedPhotos = seed.getJSONObject("photos");
        for (Iterator<String> names = seedPhotos.keys(); names.hasNext(); ) {
            String name = names.next();
            photos.put(name, seedPhotos.getString(name));
        }
    }

    /** Every stored issue with all 51 keys, in id order. */
    synchronized List<JSONObject> issues() {
        return copies(issues.values());
    }

    /** The issue with that id, or null. */
    synchronized JSONObject issue(String facilityIssueId) {
        JSONObject issue = issues.get(facilityIssueId);
        return issue == null ? null : copies(Collections.singletonList(issue)).get(0);
    }

    /** The registered push devices: IMEI, OS_TYPE, TOKEN_KEY. */
    synchronized List<JSONObject> devices() {
        return copies(devices.values());
    }

    /** The stored Base64 of a photo, or null. */
    synchronized String photo(String fileName) {
        return photos.get(fileName);
    }

    /** The app's Utils.passEncrypt: Base64(Base64(SHA-1(hex MD5(plain)))), without line breaks. */
    private static String passEncrypt(String plain) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes("US-ASCII"))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(hex.toString().getBytes("US-ASCII"));
            Base64.Encoder base64 = Base64.getEncoder();
            return base64.encodeToString(base64.encodeToString(sha1).getBytes("US-ASCII"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers a JSON method, or null for a method this service does not have. */
    synchronized JSONObject call(String method, JSONObject in) throws JSONException {
        switch (method) {
            case "Login":
                return login(in);
            case "getLich":
                return schedule(in);
            case "csvc_getFacility":
                return facilities(str(in, "facility_id"));
            case "csvc_getFacilityType":
                return table(select(facilityTypes, "FACILITY_TYPE_ID", str(in, "facility_type_id"),
                        "FACILITY_TYPE_ID", "FACILITY_TYPE_NAME", "DISCRIPTION"));
            case "csvc_getFacilityComponentType":
                return table(select(componentTypes, "FACILITY_COMPONENT_TYPE_ID", str(in, "facility_component_type_id"),
                        "FACILITY_COMPONENT_TYPE_ID", "FACILITY_COMPONENT_TYPE_NAME", "DISCRIPTION"));
            case "csvc_getFacilityTypeComponentTypeRelationship":
                return relationships(str(in, "facility_type_id"), str(in, "facility_component_type_id"));
            case "csvc_getFacilityIssueStatus":
                return table(select(statuses, "TYPE_NAME_ID", "", "TYPE_NAME_ID", "TYPE_NAME_NAME"));
            case "csvc_getFacilityIssue":
                return findIssues(str(in, "facility_issue_id"), str(in, "from_date"), str(in, "thru_date"));
            case "csvc_getFacilityIssueByUser":
                return issuesByUser(str(in, "user_id_number"));
            case "csvc_insupdFacilityIssue":
                return saveIssue(in);
            case "csvc_delFacilityIssue":
                return result(issues.remove(str(in, "facility_issue_id")) != null ? "success" : "not found", null);
            case "csvc_getInstructor":
                return table(select(instructors, "INSTRUCTOR_ID_NUMBER", str(in, "instructor_id_number"), INSTRUCTOR_KEYS));
            case "csvc_getStudent":
                return table(select(students, "STUDENT_ID_NUMBER", str(in, "student_id_number"), STUDENT_KEYS));
            case "registerFCMToken":
                return registerDevice(in);
            default:
                return null;
        }
    }

    /** A wrong pair answers {"Table":null}, which the app reports as wrong credentials. */
    private JSONObject login(JSONObject in) throws JSONException {
        JSONObject user = user(str(in, "username"), str(in, "password"));
        if (user == null) {
            return new JSONObject().put("Table", JSONObject.NULL);
        }
        JSONObject person = person(user);
        JSONObject row = new JSONObject();
        for (String key : new String[]{"USER_ID", "UserName", "STUDENT_ID_NUMBER", "INSTRUCTOR_ID_NUMBER"}) {
            row.put(key, str(user, key));
        }
        for (String key : new String[]{"CURRENT_LAST_NAME", "CURRENT_MIDDLE_NAME", "CURRENT_FIRST_NAME"}) {
            row.put(key, str(person, key));
        }
        row.put("ROLE_TYPE", str(user, "ROLE_TYPE"));
        return table(Collections.singletonList(row));
    }

    /**
     * The user's classes (taught or attended), dated for every week from two weeks before to six
     * weeks after the current one, in the JVM's time zone, ordered by FROM_DATE.
     */
    private JSONObject schedule(JSONObject in) throws JSONException {
        JSONObject user = user(str(in, "username"), str(in, "password"));
        if (user == null) {
            return new JSONObject().put("tblLich", JSONObject.NULL);
        }
        String instructorId = str(user, "INSTRUCTOR_ID_NUMBER");
        String studentId = str(user, "STUDENT_ID_NUMBER");
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject lesson : classes) {
            boolean teaches = !instructorId.isEmpty() && instructorId.equals(str(lesson, "INSTRUCTOR_ID_NUMBER"));
            boolean attends = false;
            JSONArray attendees = lesson.getJSONArray("students");
            for (int i = 0; i < attendees.length(); i++) {
                attends |= !studentId.isEmpty() && studentId.equals(attendees.getString(i));
            }
            if (!teaches && !attends) {
                continue;
            }
            JSONObject room = facilities.get(str(lesson, "FACILITY_ID"));
            JSONObject campus = room;
            while (campus != null && facilities.containsKey(str(campus, "ROOT_FACILITY_ID"))) {
                campus = facilities.get(str(campus, "ROOT_FACILITY_ID"));
            }
            JSONObject instructor = find(instructors, "INSTRUCTOR_ID_NUMBER", str(lesson, "INSTRUCTOR_ID_NUMBER"));
            for (int week = -2; week <= 6; week++) {
                LocalDate day = monday.plusWeeks(week).plusDays(lesson.getInt("weekday") - 1);
                JSONObject row = new JSONObject();
                for (String key : new String[]{"CLASS_ID", "COURSE_NUMBER", "COURSE_NAME", "CLASS_NAME"}) {
                    row.put(key, str(lesson, key));
                }
                row.put("FROM_DATE", LocalDateTime.of(day, LocalTime.parse(lesson.getString("start"))).format(DATE_TIME));
                row.put("THRU_DATE", LocalDateTime.of(day, LocalTime.parse(lesson.getString("end"))).format(DATE_TIME));
                row.put("FACILITY_ID", str(lesson, "FACILITY_ID"));
                row.put("FACILITY_NAME", room == null ? "" : str(room, "FACILITY_NAME"));
                row.put("FACILITY_TYPE_NAME", room == null ? "" : typeName(room));
                row.put("FACILITY_ROOT_NAME", campus == null ? "" : str(campus, "FACILITY_NAME"));
                row.put("INSTRUCTOR_ID_NUMBER", str(lesson, "INSTRUCTOR_ID_NUMBER"));
                row.put("INSTRUCTOR_NAME", instructor == null ? "" : fullName(instructor));
                row.put("MODE_TYPE_ID", str(lesson, "MODE_TYPE_ID"));
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return str(a, "FROM_DATE").compareTo(str(b, "FROM_DATE"));
            }
        });
        return new JSONObject().put("tblLich", new JSONArray(rows));
    }

    private JSONObject facilities(String id) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject facility : facilities.values()) {
            if (all(id) || id.equals(str(facility, "FACILITY_ID"))) {
                JSONObject row = new JSONObject();
                row.put("FACILITY_ID", str(facility, "FACILITY_ID"));
                row.put("FACILITY_NAME", str(facility, "FACILITY_NAME"));
                row.put("FACILITY_TYPE_NAME", typeName(facility));
                row.put("ROOT_FACILITY_ID", str(facility, "ROOT_FACILITY_ID"));
                row.put("FACILITY_USAGE_STATUS", facility.isNull("FACILITY_USAGE_STATUS") ? IN_USE : str(facility, "FACILITY_USAGE_STATUS"));
                rows.add(row);
            }
        }
        return table(rows);
    }

    private JSONObject relationships(String typeId, String componentTypeId) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject relationship : relationships) {
            String type = str(relationship, "FACILITY_TYPE_ID");
            JSONArray components = relationship.getJSONArray("components");
            for (int i = 0; i < components.length(); i++) {
                String component = components.getString(i);
                if ((all(typeId) || typeId.equals(type)) && (all(componentTypeId) || componentTypeId.equals(component))) {
                    JSONObject row = new JSONObject();
                    row.put("FACILITY_TYPE_ID", type);
                    row.put("FACILITY_TYPE_NAME", str(find(facilityTypes, "FACILITY_TYPE_ID", type), "FACILITY_TYPE_NAME"));
                    row.put("FACILITY_COMPONENT_TYPE_ID", component);
                    row.put("FACILITY_COMPONENT_TYPE_NAME",
                            str(find(componentTypes, "FACILITY_COMPONENT_TYPE_ID", component), "FACILITY_COMPONENT_TYPE_NAME"));
                    row.put("FROM_DATE", str(relationship, "FROM_DATE"));
                    row.put("THRU_DATE", str(relationship, "THRU_DATE"));
                    row.put("NOTE", str(relationship, "NOTE"));
                    rows.add(row);
                }
            }
        }
        return table(rows);
    }

    /**
     * Dates are "yyyy-MM-dd HH:mm:ss", so comparing the text compares the times; "" is no bound.
     * Finding nothing answers {"Table":null}, the answer the app reads as "no data".
     */
    private JSONObject findIssues(String id, String from, String thru) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject issue : issues.values()) {
            String reported = str(issue, "FACILITY_ISSUE_REPORT_DATETIME");
            if ((all(id) || id.equals(str(issue, "FACILITY_ISSUE_ID")))
                    && (from.isEmpty() || reported.compareTo(from) >= 0) && (thru.isEmpty() || reported.compareTo(thru) <= 0)) {
                rows.add(issue);
            }
        }
        return rows.isEmpty() ? new JSONObject().put("Table", JSONObject.NULL) : table(copies(rows));
    }

    private JSONObject issuesByUser(String userId) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject issue : issues.values()) {
            if (!userId.isEmpty() && (userId.equals(str(issue, "INSTRUCTOR_ID_NUMBER")) || userId.equals(str(issue, "STUDENT_ID_NUMBER")))) {
                rows.add(issue);
            }
        }
        return table(copies(rows));
    }

    /**
     * FACILITY_ISSUE_ID "0" or "" inserts a new issue (next id, new case number); any other id
     * updates that issue with the fields the request carries.
     */
    private JSONObject saveIssue(JSONObject in) throws JSONException {
        String id = str(in, "FACILITY_ISSUE_ID");
        if (all(id)) {
            JSONObject issue = new JSONObject();
            for (String key : ISSUE_KEYS) {
                issue.put(key, str(in, key));
            }
            issue.put("FACILITY_ISSUE_ID", "");
            issue.put("FACILITY_ISSUE_CASE_NUMBER", "");
            if (str(issue, "FACILITY_ISSUE_REPORT_DATETIME").isEmpty()) {
                issue.put("FACILITY_ISSUE_REPORT_DATETIME", LocalDateTime.now().format(DATE_TIME));
            }
            return result("success", store(issue));
        }
        JSONObject issue = issues.get(id);
        if (issue == null) {
            return result("not found", null);
        }
        for (String key : ISSUE_KEYS) {
            if (in.has(key) && !key.equals("FACILITY_ISSUE_ID")) {
                issue.put(key, str(in, key));
            }
        }
        fillNames(issue);
        return result("success", id);
    }

    /** Gives an issue without id the next id and a case number, fills the names, and keeps it. */
    private String store(JSONObject issue) throws JSONException {
        String id = str(issue, "FACILITY_ISSUE_ID");
        if (id.isEmpty()) {
            id = String.valueOf(nextIssueId);
            issue.put("FACILITY_ISSUE_ID", id);
        }
        nextIssueId = Math.max(nextIssueId, Long.parseLong(id) + 1);
        if (str(issue, "FACILITY_ISSUE_CASE_NUMBER").isEmpty()) {
            issue.put("FACILITY_ISSUE_CASE_NUMBER", String.format("FIR%06d", Long.parseLong(id)));
        }
        fillNames(issue);
        issues.put(id, issue);
        return id;
    }

    /** Empty facility and component names are taken from the tables by id. */
    private void fillNames(JSONObject issue) throws JSONException {
        JSONObject facility = facilities.get(str(issue, "FACILITY_ID"));
        if (facility != null && str(issue, "FACILITY_NAME").isEmpty()) {
            issue.put("FACILITY_NAME", str(facility, "FACILITY_NAME"));
        }
        if (facility != null && str(issue, "FACILITY_TYPE_NAME").isEmpty()) {
            issue.put("FACILITY_TYPE_NAME", typeName(facility));
        }
        for (int n = 1; n <= 5; n++) {
            JSONObject component = find(componentTypes, "FACILITY_COMPONENT_TYPE_ID", str(issue, "FACILITY_COMPONENT_TYPE_ID_" + n));
            if (component != null && str(issue, "FACILITY_COMPONENT_TYPE_NAME_" + n).isEmpty()) {
                issue.put("FACILITY_COMPONENT_TYPE_NAME_" + n, str(component, "FACILITY_COMPONENT_TYPE_NAME"));
            }
        }
    }

    /** A later registration of the same IMEI replaces the earlier one. */
    private JSONObject registerDevice(JSONObject in) throws JSONException {
        JSONObject device = new JSONObject();
        for (String key : new String[]{"IMEI", "OS_TYPE", "TOKEN_KEY"}) {
            device.put(key, str(in, key));
        }
        devices.remove(str(device, "IMEI"));
        devices.put(str(device, "IMEI"), device);
        return result("success", null);
    }

    /** Answers a SOAP method; an unknown method or file throws with the fault text. */
    synchronized String soapCall(String method, Map<String, String> params) {
        if (method.equals("UploadFileForFIR")) {
            String base64 = params.get("fileBase64");
            if (base64 == null || base64.trim().isEmpty()) {
                throw new IllegalArgumentException("fileBase64 is empty");
            }
            String name;
            do {
                name = "FIR_" + nextPhoto++ + ".png";
            } while (photos.containsKey(name));
            photos.put(name, base64);
            return name;
        } else if (method.equals("GetImage")) {
            String photo = photos.get(params.get("fileName"));
            if (photo == null) {
                throw new IllegalArgumentException("no file " + params.get("fileName"));
            }
            return photo;
        }
        throw new IllegalArgumentException("unknown method " + method);
    }

    private JSONObject user(String username, String encryptedPassword) {
        for (JSONObject user : users) {
            if (str(user, "UserName").equals(username) && passEncrypt(str(user, "password")).equals(encryptedPassword)) {
                return user;
            }
        }
        return null;
    }

    /** The instructor record of an instructor or admin, else the student record. */
    private JSONObject person(JSONObject user) {
        String instructorId = str(user, "INSTRUCTOR_ID_NUMBER");
        JSONObject person = instructorId.isEmpty() ? find(students, "STUDENT_ID_NUMBER", str(user, "STUDENT_ID_NUMBER"))
                : find(instructors, "INSTRUCTOR_ID_NUMBER", instructorId);
        return person == null ? new JSONObject() : person;
    }

    private String typeName(JSONObject facility) {
        return str(find(facilityTypes, "FACILITY_TYPE_ID", str(facility, "FACILITY_TYPE_ID")), "FACILITY_TYPE_NAME");
    }

    private static String fullName(JSONObject person) {
        StringBuilder name = new StringBuilder();
        for (String key : new String[]{"CURRENT_LAST_NAME", "CURRENT_MIDDLE_NAME", "CURRENT_FIRST_NAME"}) {
            if (!str(person, key).isEmpty()) {
                name.append(name.length() == 0 ? "" : " ").append(str(person, key));
            }
        }
        return name.toString();
    }

    private static JSONObject find(List<JSONObject> rows, String key, String value) {
        for (JSONObject row : rows) {
            if (str(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows whose key equals id ("0" or "" for all), each with exactly the given keys. */
    private static List<JSONObject> select(List<JSONObject> rows, String key, String id, String... keys) throws JSONException {
        List<JSONObject> selected = new ArrayList<>();
        for (JSONObject row : rows) {
            if (all(id) || id.equals(str(row, key))) {
                JSONObject copy = new JSONObject();
                for (String name : keys) {
                    copy.put(name, str(row, name));
                }
                selected.add(copy);
            }
        }
        return selected;
    }

    private static boolean all(String id) {
        return id.isEmpty() || id.equals("0");
    }

    /** A value as text: numbers as written, "" when missing or JSON null. */
    private static String str(JSONObject object, String key) {
        return object == null || object.isNull(key) ? "" : object.optString(key);
    }

    private static JSONObject table(List<JSONObject> rows) throws JSONException {
        return new JSONObject().put("Table", new JSONArray(rows));
    }

    private static JSONObject result(String result, String issueId) throws JSONException {
        JSONObject row = new JSONObject().put("result", result);
        if (issueId != null) {
            row.put("FACILITY_ISSUE_ID", issueId);
        }
        return table(Collections.singletonList(row));
    }

    private static List<JSONObject> list(JSONObject seed, String name) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray array = seed.getJSONArray(name);
        for (int i = 0; i < array.length(); i++) {
            rows.add(array.getJSONObject(i));
        }
        return rows;
    }

    private static List<JSONObject> copies(Iterable<JSONObject> rows) {
        List<JSONObject> copies = new ArrayList<>();
        try {
            for (JSONObject row : rows) {
                copies.add(new JSONObject(row.toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return copies;
    }
}
