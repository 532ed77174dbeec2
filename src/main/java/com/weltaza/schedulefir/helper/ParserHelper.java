/*
 * Turns raw JSON response text from the server into model objects, chosen by an API id. parserData
 * is the single entry point: it logs the text, tests the id against Constants in a fixed if/else
 * order, and passes the text to one private parser, or returns the text itself for image and file
 * requests. Most parsers read an array under the key Table (the schedule parser reads tblLich),
 * build one model per row and wrap the list in a Response. Every parser catches all exceptions and
 * then returns null, so one bad row discards the whole result. The only state kept between calls
 * is the log tag.
 */
package com.weltaza.schedulefir.helper;

import android.content.Context;
import android.util.Log;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.model.Account;
import com.weltaza.schedulefir.model.FacilityTypeFacilityComponentTypeRelationship;
import com.weltaza.schedulefir.model.Instructor;
import com.weltaza.schedulefir.model.Response;
import com.weltaza.schedulefir.model.Schedule.AccountMyDTU;
import com.weltaza.schedulefir.model.Student;
import com.weltaza.schedulefir.sqlite.FacilityComponentTypeDatabase;
import com.weltaza.schedulefir.sqlite.FacilityDatabase;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;
import com.weltaza.schedulefir.sqlite.FacilityIssueStatusDatabase;
import com.weltaza.schedulefir.sqlite.FacilityRelationshipDatabase;
import com.weltaza.schedulefir.sqlite.FacilityTypeDatabase;
import com.weltaza.schedulefir.sqlite.Schedule.ScheduleDatabase;
import com.weltaza.schedulefir.until.Constants;
import com.weltaza.schedulefir.until.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless apart from TAG, so one instance can parse any number of responses in sequence; each
 * call builds fresh JSON objects and lists.
 */
public class ParserHelper {
    /**
     * Log tag from the runtime class's simple name, so a subclass would log under its own name. It
     * is an instance field, evaluated once per object at construction.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Dispatches stringParser to the parser that matches typeID_API and returns its result as a
     * plain Object. Callers must cast: most branches yield a Response or null, and the image and
     * file branches yield the unchanged String. An id that matches no branch returns null without
     * touching the text. The Context is used only by the update branch, which reads a string
     * resource.
     */
    public Object parserData(Context context, String stringParser, int typeID_API) {
        // Logs the full payload before any parsing, so the raw text is recorded even when the
        // chosen parser later fails and returns null.
        Utils.showLog(TAG, "STRING_PARSER: " + stringParser);

        // Stays null when no branch matches, so an unknown id and a parse failure look the same to
        // the caller.
        Object object = null;
        // Branches are tested top to bottom and only the first match runs. If two constants share
        // a value, the earlier branch decides the parser.
        if (typeID_API == Constants.ID_API_LOGIN) {
            object = getLogin(stringParser);
        } else if (typeID_API == Constants.ID_API_LOGIN_MTDTU) {
            object = loginMyDTU(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_LIST_FACILITY) {
            object = getFacility(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_LIST_FACILITY_TYPE) {
            object = getFacilityType(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_LIST_FACILITY_COMPONENT_TYPE) {
            object = getFacilityComponentType(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_LIST_RELATIONSHIP) {
            object = getFacilityRelationship(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_LIST_STUDENTS) {
            object = getListStudent(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_RELATIONSHIP) {
            object = getComponentTypeRelationship(stringParser);
        }else if (typeID_API == Constants.ID_API_UPDATE_FACILITY_ISSUE) {
            object = getUpdate(context, stringParser);
        }else if (typeID_API == Constants.ID_API_GET_LIST_ISSUE || typeID_API == Constants.ID_API_GET_LIST_ISSUE_BY_USER) {
            object = getFacilityIssue(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_ISSUE_STATUS) {
            object = getFacilityStatus(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_ISSUE_BY_FACILITY_ID) {
            object = getIssueByFacilityId(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_LIST_INTRUCTOR) {
            object = getListInstructor(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_LIST_STUDENTS) {
            object = getListStudent(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_ISSUE_STATUS) {
            object = getFacilityIssueStatus(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_IMAGE) {
            object = stringParser;
        }else if (typeID_API == Constants.ID_API_GET_FILE_FOR_FIR) {
            object = stringParser;
        }else if (typeID_API == Constants.ID_API_GET_REGISTER_FCMTOKEN) {
            object = getResgisterFCMToken(stringParser);
        }else if (typeID_API == Constants.ID_API_GET_SCHEDULE) {
            object = getSchedule(stringParser);
        }else if (typeID_API == Constants.ID_API_DELETE_FACILITY_ISSUE) {
            object = deleteIssue(stringParser);
        }
        // Either a parser's Response (possibly null), the raw String for the pass-through ids, or
        // null for an unmatched id.
        return object;
    }

    /**
     * Parses the login reply into AccountMyDTU objects, one per row of Table, inside one Response.
     * Missing keys and JSON nulls both become empty strings, so a row with only USER_ID still
     * yields an account with four blank name fields. A missing or null Table gives a null result,
     * and an empty Table gives a Response holding an empty list.
     */
    private Response loginMyDTU(String stringParser) {
        Response response = null;

        // The text is not null-checked here: a null stringParser makes equals throw
        // NullPointerException before the try block, so the exception reaches the caller of
        // parserData. An empty string skips parsing and returns null.
        if (!stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                // isNull is true both when Table is absent and when it is JSON null, so either
                // case leaves jsonArray null and the method returns null. A Table that is present
                // but not an array makes getJSONArray throw, which the catch turns into a null
                // result.
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // getJSONObject either returns a row or throws JSONException for a
                        // non-object element; a throw ends the whole parse through the catch
                        // below.
                        if (object != null) {
                            // org.json's getString returns the text null for a JSON null value,
                            // and checkStringValue maps that, in any letter case, to an empty
                            // string. With has checked first, a missing key also becomes an empty
                            // string instead of throwing.
                            String USER_ID = object.has("USER_ID") ? checkStringValue(object.getString("USER_ID")) : "";
                            String UserName = object.has("UserName") ? checkStringValue(object.getString("UserName")) : "";
                            String CURRENT_LAST_NAME = object.has("CURRENT_LAST_NAME") ? checkStringValue(object.getString("CURRENT_LAST_NAME")) : "";
                            String CURRENT_MIDDLE_NAME = object.has("CURRENT_MIDDLE_NAME") ? checkStringValue(object.getString("CURRENT_MIDDLE_NAME")) : "";
                            String CURRENT_FIRST_NAME = object.has("CURRENT_FIRST_NAME") ? checkStringValue(object.getString("CURRENT_FIRST_NAME")) : "";

                            AccountMyDTU accountMyDTU = new AccountMyDTU(USER_ID, UserName, CURRENT_LAST_NAME, CURRENT_MIDDLE_NAME, CURRENT_FIRST_NAME);
                            list.add(accountMyDTU);
                        }
                    }

                    // Built only after every row succeeds. A throw on any row skips this line and
                    // leaves response null, so callers never see a partial list.
                    response = new Response(list);
                }

            } catch (Exception e) {
                // Every exception, from malformed JSON to a bad row, ends here. Only the stack
                // trace is printed and the method returns null.
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Parses the reply to a token registration. A Response is created whenever Table is a present
     * array, whatever its rows hold; the Response carries no payload. Empty or null text, or a
     * missing or null Table, gives null.
     */
    private Response getResgisterFCMToken(String stringParser) {
        Response response = null;
        Log.i("---ResgisterFCM---",stringParser);
        // Unlike loginMyDTU, this guard checks for null before equals, so null text simply yields
        // null.
        if (stringParser != null  && !stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    int length = jsonArray.length();
                    // The rows are not read; an empty Table and a full Table give the same result.
                    response = new Response(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Parses the reply to an issue update. It needs the Context to load the report_issues string
     * resource, which becomes the Response payload when Table has at least one row. If Table is
     * present but empty, the loop does not run and the Response wraps a null String.
     */
    private Response getUpdate(Context context, String stringParser) {
        Response response = null;

        if (stringParser != null  && !stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    int length = jsonArray.length();
                    String result = null;
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // getString throws JSONException when a row has no result key, which sends
                        // control to the catch and makes the whole method return null. So each row
                        // must carry result, even though the value read is not kept. After that
                        // the payload is always the localized resource text, whatever the server
                        // sent.
                        object.getString("result");result = context.getResources().getString(R.string.report_issues);
                    }
                    // Created only after every row passed the result check above; one row without
                    // result gives null instead.
                    response = new Response(result);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Builds FacilityIssueStatusDatabase entries from TYPE_NAME_ID and TYPE_NAME_NAME in strict
     * mode. Both keys must exist in every row or getString throws and the whole result is null. A
     * JSON null value comes through as the text null, not as an empty string.
     */
    private Response getFacilityIssueStatus(String stringParser) {
        Response response = null;

        if (stringParser != null  && !stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // No has check or checkStringValue here, unlike getFacilityStatus below,
                        // which builds the same type leniently.
                        String id = object.getString("TYPE_NAME_ID");
                        String name = object.getString("TYPE_NAME_NAME");
                        FacilityIssueStatusDatabase data = new FacilityIssueStatusDatabase(id, name);
                        list.add(data);
                    }
                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Parses class schedule rows from tblLich into ScheduleDatabase objects with real Date start
     * and end times. Text fields are read leniently, but both dates must parse. Null text throws
     * NullPointerException at the equals check before the try; empty text returns null.
     */
    private Response getSchedule(String stringParser) {
        Response response = null;

        if (!stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                // The schedule reply keeps its rows under tblLich, not Table; a reply without that
                // key returns null.
                JSONArray jsonArray = jsonObject.isNull("tblLich") ? null : jsonObject.getJSONArray("tblLich");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (object != null) {
                            String CLASS_ID = object.has("CLASS_ID") ? checkStringValue(object.getString("CLASS_ID")) : "";
                            String COURSE_NUMBER = object.has("COURSE_NUMBER") ? checkStringValue(object.getString("COURSE_NUMBER")) : "";
                            String COURSE_NAME = object.has("COURSE_NAME") ? checkStringValue(object.getString("COURSE_NAME")) : "";
                            String CLASS_NAME = object.has("CLASS_NAME") ? checkStringValue(object.getString("CLASS_NAME")) : "";
                            String FROM_DATE = object.has("FROM_DATE") ? checkStringValue(object.getString("FROM_DATE")) : "";
                            String THRU_DATE = object.has("THRU_DATE") ? checkStringValue(object.getString("THRU_DATE")) : "";
                            String FACILITY_ID = object.has("FACILITY_ID") ? checkStringValue(object.getString("FACILITY_ID")) : "";
                            String FACILITY_NAME = object.has("FACILITY_NAME") ? checkStringValue(object.getString("FACILITY_NAME")) : "";
                            String FACILITY_TYPE_NAME = object.has("FACILITY_TYPE_NAME") ? checkStringValue(object.getString("FACILITY_TYPE_NAME")) : "";
                            String FACILITY_ROOT_NAME = object.has("FACILITY_ROOT_NAME") ? checkStringValue(object.getString("FACILITY_ROOT_NAME")) : "";
                            String INSTRUCTOR_ID_NUMBER = object.has("INSTRUCTOR_ID_NUMBER") ? checkStringValue(object.getString("INSTRUCTOR_ID_NUMBER")) : "";
                            String INSTRUCTOR_NAME = object.has("INSTRUCTOR_NAME") ? checkStringValue(object.getString("INSTRUCTOR_NAME")) : "";
                            String MODE_TYPE_ID = object.has("MODE_TYPE_ID") ? checkStringValue(object.getString("MODE_TYPE_ID")) : "";


                            // Pattern year-month-day, then 24-hour hours:minutes:seconds,
                            // separated by a space. A new formatter per row keeps rows
                            // independent; it uses the device's default locale and time zone.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            // A missing or null FROM_DATE became an empty string above, and parse
                            // throws ParseException on it. The catch then discards every row, so
                            // one row without a start or end time empties the whole schedule to
                            // null.
                            Date classTimeStart = format.parse(FROM_DATE);
                            // THRU_DATE follows the same rule. Text after a valid prefix is
                            // ignored by parse, but text that does not begin with the pattern
                            // throws.
                            Date classTimeEnd = format.parse(THRU_DATE);

                            // Argument order must match the ScheduleDatabase constructor exactly:
                            // the two Dates sit between CLASS_NAME and FACILITY_ID.
                            ScheduleDatabase data = new ScheduleDatabase(CLASS_ID,COURSE_NUMBER,COURSE_NAME,CLASS_NAME,classTimeStart,classTimeEnd,FACILITY_ID,FACILITY_NAME,FACILITY_TYPE_NAME,FACILITY_ROOT_NAME,INSTRUCTOR_ID_NUMBER,INSTRUCTOR_NAME,MODE_TYPE_ID);
                            list.add(data);
                        }
                    }

                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Parses a delete reply by reading only the first row of Table and wrapping its result string.
     * Later rows are ignored. An empty Table, a null first element, or a missing or null Table
     * gives null.
     */
    private Response deleteIssue(String stringParser) {
        Response response = null;

        if (stringParser != null  && !stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    // isNull(0) is true for an empty array as well as a JSON null element, so an
                    // empty Table leaves firstRow null rather than throwing an index error.
                    JSONObject firstRow = jsonArray.isNull(0) ? null : jsonArray.getJSONObject(0);
                    String result = null;
                    if (firstRow != null){
                        // Strict read: a first row without result throws, and the catch returns
                        // null. A JSON null value here arrives as the text null and is passed on
                        // as is.
                        result = firstRow.getString("result");
                        response = new Response(result);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Builds FacilityTypeFacilityComponentTypeRelationship objects with numeric type ids. All
     * seven keys are required in every row, and both id strings must be empty or valid integers.
     * Any miss ends the parse with null.
     */
    private Response getComponentTypeRelationship(String stringParser) {
        Response response = null;

        if (stringParser != null  && !stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Strict getString: a missing key throws JSONException, and a JSON null
                        // arrives as the text null.
                        String FACILITY_TYPE_ID = object.getString("FACILITY_TYPE_ID");
                        String FACILITY_TYPE_NAME = object.getString("FACILITY_TYPE_NAME");
                        String FACILITY_COMPONENT_TYPE_ID = object.getString("FACILITY_COMPONENT_TYPE_ID");
                        String FACILITY_COMPONENT_TYPE_NAME  = object.getString("FACILITY_COMPONENT_TYPE_NAME");
                        String FROM_DATE = object.getString("FROM_DATE");
                        String THRU_DATE = object.getString("THRU_DATE");
                        String NOTE = object.getString("NOTE");

                        // Ids go through getNumber: an id of "7" becomes 7, and "" becomes 0. The
                        // text null or "7.0" makes parseInt throw NumberFormatException, which the
                        // outer catch turns into a null result for the whole list.
                        FacilityTypeFacilityComponentTypeRelationship data = new FacilityTypeFacilityComponentTypeRelationship(getNumber(FACILITY_TYPE_ID),FACILITY_TYPE_NAME,getNumber(FACILITY_COMPONENT_TYPE_ID),FACILITY_COMPONENT_TYPE_NAME,FROM_DATE,THRU_DATE,NOTE);
                        list.add(data);
                    }

                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Parses issue rows into FacilityIssueDatabase objects. Each row carries eleven header fields
     * and then five numbered component slots of eight fields each, 51 values in all. Every key is
     * read with strict getString, so a row must contain all 51 keys or the whole result is null.
     * JSON nulls are passed through as the text null.
     */
    private Response getFacilityIssue(String stringParser) {
        Response response = null;

        if (stringParser != null  && !stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Header fields come before the slots; the constructor below takes them in
                        // exactly this order.
                        String FACILITY_ISSUE_ID = object.getString("FACILITY_ISSUE_ID");
                        String FACILITY_ISSUE_CASE_NUMBER = object.getString("FACILITY_ISSUE_CASE_NUMBER");
                        String SAME_FACILITY_ISSUE_ID = object.getString("SAME_FACILITY_ISSUE_ID");
                        String SAME_FACILITY_ISSUE_CASE_NUMBER = object.getString("SAME_FACILITY_ISSUE_CASE_NUMBER");
                        String FACILITY_ISSUE_REPORT_DATETIME = object.getString("FACILITY_ISSUE_REPORT_DATETIME");
                        String FACILITY_ISSUE_STATUS = object.getString("FACILITY_ISSUE_STATUS");
                        String INSTRUCTOR_ID_NUMBER = object.getString("INSTRUCTOR_ID_NUMBER");
                        String STUDENT_ID_NUMBER = object.getString("STUDENT_ID_NUMBER");
                        String FACILITY_ID = object.getString("FACILITY_ID");
                        String FACILITY_NAME = object.getString("FACILITY_NAME");
                        String FACILITY_TYPE_NAME = object.getString("FACILITY_TYPE_NAME");

                        // Slot 1 of 5. Each slot has the same eight fields in the same order: type
                        // id, type name, report, status, resolver id, resolved time, resolver
                        // note, picture.
                        String FACILITY_COMPONENT_TYPE_ID_1 = object.getString("FACILITY_COMPONENT_TYPE_ID_1");
                        String FACILITY_COMPONENT_TYPE_NAME_1 = object.getString("FACILITY_COMPONENT_TYPE_NAME_1");
                        String FACILITY_COMPONENT_ISSUE_REPORT_1 = object.getString("FACILITY_COMPONENT_ISSUE_REPORT_1");
                        String FACILITY_COMPONENT_ISSUE_STATUS_1 = object.getString("FACILITY_COMPONENT_ISSUE_STATUS_1");
                        String FACILITY_ISSUE_RESOLVER_ID_NUMBER_1 = object.getString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_1");
                        String FACILITY_ISSUE_RESOLVED_DATETIME_1 = object.getString("FACILITY_ISSUE_RESOLVED_DATETIME_1");
                        String FACILITY_ISSUE_RESOLVERS_NOTE_1 = object.getString("FACILITY_ISSUE_RESOLVERS_NOTE_1");
                        String FACILITY_COMPONENT_ISSUE_PICTURE_1 = object.getString("FACILITY_COMPONENT_ISSUE_PICTURE_1");

                        // Slot 2 of 5, same eight fields as slot 1. Slots are positional, so a key
                        // with the wrong suffix lands in the wrong constructor argument.
                        String FACILITY_COMPONENT_TYPE_ID_2 = object.getString("FACILITY_COMPONENT_TYPE_ID_2");
                        String FACILITY_COMPONENT_TYPE_NAME_2 = object.getString("FACILITY_COMPONENT_TYPE_NAME_2");
                        String FACILITY_COMPONENT_ISSUE_REPORT_2 = object.getString("FACILITY_COMPONENT_ISSUE_REPORT_2");
                        String FACILITY_COMPONENT_ISSUE_STATUS_2 = object.getString("FACILITY_COMPONENT_ISSUE_STATUS_2");
                        String FACILITY_ISSUE_RESOLVER_ID_NUMBER_2 = object.getString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_2");
                        String FACILITY_ISSUE_RESOLVED_DATETIME_2 = object.getString("FACILITY_ISSUE_RESOLVED_DATETIME_2");
                        String FACILITY_ISSUE_RESOLVERS_NOTE_2 = object.getString("FACILITY_ISSUE_RESOLVERS_NOTE_2");
                        String FACILITY_COMPONENT_ISSUE_PICTURE_2 = object.getString("FACILITY_COMPONENT_ISSUE_PICTURE_2");

                        // Slot 3 of 5, same layout. An unused slot still needs its keys present,
                        // with null or empty values, for the row to parse.
                        String FACILITY_COMPONENT_TYPE_ID_3 = object.getString("FACILITY_COMPONENT_TYPE_ID_3");
                        String FACILITY_COMPONENT_TYPE_NAME_3 = object.getString("FACILITY_COMPONENT_TYPE_NAME_3");
                        String FACILITY_COMPONENT_ISSUE_REPORT_3 = object.getString("FACILITY_COMPONENT_ISSUE_REPORT_3");
                        String FACILITY_COMPONENT_ISSUE_STATUS_3 = object.getString("FACILITY_COMPONENT_ISSUE_STATUS_3");
                        String FACILITY_ISSUE_RESOLVER_ID_NUMBER_3 = object.getString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_3");
                        String FACILITY_ISSUE_RESOLVED_DATETIME_3 = object.getString("FACILITY_ISSUE_RESOLVED_DATETIME_3");
                        String FACILITY_ISSUE_RESOLVERS_NOTE_3 = object.getString("FACILITY_ISSUE_RESOLVERS_NOTE_3");
                        String FACILITY_COMPONENT_ISSUE_PICTURE_3 = object.getString("FACILITY_COMPONENT_ISSUE_PICTURE_3");

                        // Slot 4 of 5, same layout as the slots before it.
                        String FACILITY_COMPONENT_TYPE_ID_4 = object.getString("FACILITY_COMPONENT_TYPE_ID_4");
                        String FACILITY_COMPONENT_TYPE_NAME_4 = object.getString("FACILITY_COMPONENT_TYPE_NAME_4");
                        String FACILITY_COMPONENT_ISSUE_REPORT_4 = object.getString("FACILITY_COMPONENT_ISSUE_REPORT_4");
                        String FACILITY_COMPONENT_ISSUE_STATUS_4 = object.getString("FACILITY_COMPONENT_ISSUE_STATUS_4");
                        String FACILITY_ISSUE_RESOLVER_ID_NUMBER_4 = object.getString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_4");
                        String FACILITY_ISSUE_RESOLVED_DATETIME_4 = object.getString("FACILITY_ISSUE_RESOLVED_DATETIME_4");
                        String FACILITY_ISSUE_RESOLVERS_NOTE_4 = object.getString("FACILITY_ISSUE_RESOLVERS_NOTE_4");
                        String FACILITY_COMPONENT_ISSUE_PICTURE_4 = object.getString("FACILITY_COMPONENT_ISSUE_PICTURE_4");

                        // Slot 5 of 5, the last; the model has no sixth slot.
                        String FACILITY_COMPONENT_TYPE_ID_5 = object.getString("FACILITY_COMPONENT_TYPE_ID_5");
                        String FACILITY_COMPONENT_TYPE_NAME_5 = object.getString("FACILITY_COMPONENT_TYPE_NAME_5");
                        String FACILITY_COMPONENT_ISSUE_REPORT_5 = object.getString("FACILITY_COMPONENT_ISSUE_REPORT_5");
                        String FACILITY_COMPONENT_ISSUE_STATUS_5 = object.getString("FACILITY_COMPONENT_ISSUE_STATUS_5");
                        String FACILITY_ISSUE_RESOLVER_ID_NUMBER_5 = object.getString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_5");
                        String FACILITY_ISSUE_RESOLVED_DATETIME_5 = object.getString("FACILITY_ISSUE_RESOLVED_DATETIME_5");
                        String FACILITY_ISSUE_RESOLVERS_NOTE_5 = object.getString("FACILITY_ISSUE_RESOLVERS_NOTE_5");
                        String FACILITY_COMPONENT_ISSUE_PICTURE_5 = object.getString("FACILITY_COMPONENT_ISSUE_PICTURE_5");

                        // The 51 arguments are positional: the 11 header values, then slot 1 to
                        // slot 5, each slot in the eight-field order above. Reordering any local
                        // here silently mislabels data instead of failing to compile, since every
                        // argument is a String.
                        FacilityIssueDatabase data = new FacilityIssueDatabase(FACILITY_ISSUE_ID,FACILITY_ISSUE_CASE_NUMBER,SAME_FACILITY_ISSUE_ID,SAME_FACILITY_ISSUE_CASE_NUMBER
                        ,FACILITY_ISSUE_REPORT_DATETIME,FACILITY_ISSUE_STATUS,INSTRUCTOR_ID_NUMBER,STUDENT_ID_NUMBER,FACILITY_ID,FACILITY_NAME,FACILITY_TYPE_NAME
                        ,FACILITY_COMPONENT_TYPE_ID_1,FACILITY_COMPONENT_TYPE_NAME_1,FACILITY_COMPONENT_ISSUE_REPORT_1,FACILITY_COMPONENT_ISSUE_STATUS_1
                        ,FACILITY_ISSUE_RESOLVER_ID_NUMBER_1,FACILITY_ISSUE_RESOLVED_DATETIME_1,FACILITY_ISSUE_RESOLVERS_NOTE_1,FACILITY_COMPONENT_ISSUE_PICTURE_1
                        ,FACILITY_COMPONENT_TYPE_ID_2,FACILITY_COMPONENT_TYPE_NAME_2,FACILITY_COMPONENT_ISSUE_REPORT_2,FACILITY_COMPONENT_ISSUE_STATUS_2
                        ,FACILITY_ISSUE_RESOLVER_ID_NUMBER_2,FACILITY_ISSUE_RESOLVED_DATETIME_2,FACILITY_ISSUE_RESOLVERS_NOTE_2,FACILITY_COMPONENT_ISSUE_PICTURE_2
                        ,FACILITY_COMPONENT_TYPE_ID_3,FACILITY_COMPONENT_TYPE_NAME_3,FACILITY_COMPONENT_ISSUE_REPORT_3,FACILITY_COMPONENT_ISSUE_STATUS_3
                        ,FACILITY_ISSUE_RESOLVER_ID_NUMBER_3,FACILITY_ISSUE_RESOLVED_DATETIME_3,FACILITY_ISSUE_RESOLVERS_NOTE_3,FACILITY_COMPONENT_ISSUE_PICTURE_3
                        ,FACILITY_COMPONENT_TYPE_ID_4,FACILITY_COMPONENT_TYPE_NAME_4,FACILITY_COMPONENT_ISSUE_REPORT_4,FACILITY_COMPONENT_ISSUE_STATUS_4
                        ,FACILITY_ISSUE_RESOLVER_ID_NUMBER_4,FACILITY_ISSUE_RESOLVED_DATETIME_4,FACILITY_ISSUE_RESOLVERS_NOTE_4,FACILITY_COMPONENT_ISSUE_PICTURE_4
                        ,FACILITY_COMPONENT_TYPE_ID_5,FACILITY_COMPONENT_TYPE_NAME_5,FACILITY_COMPONENT_ISSUE_REPORT_5,FACILITY_COMPONENT_ISSUE_STATUS_5
                        ,FACILITY_ISSUE_RESOLVER_ID_NUMBER_5,FACILITY_ISSUE_RESOLVED_DATETIME_5,FACILITY_ISSUE_RESOLVERS_NOTE_5,FACILITY_COMPONENT_ISSUE_PICTURE_5);
                        list.add(data);
                    }


                    // Reached only when every row had all 51 keys; an empty Table gives a Response
                    // with an empty list.
                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Builds FacilityDatabase rows from five required keys per row, with strict reads. Null and
     * empty text both return null without parsing.
     */
    private Response getFacility(String stringParser) {
        Response response = null;

        if (stringParser != null  && !stringParser.equals("")) {
            try {
                // Logs the raw payload a second time, under its own tag, before parsing.
                Log.i("parserString",stringParser);
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each of the five keys is required; a missing one ends the parse through
                        // the catch.
                        String FACILITY_ID = object.getString("FACILITY_ID");
                        String FACILITY_NAME = object.getString("FACILITY_NAME");
                        String FACILITY_TYPE_NAME = object.getString("FACILITY_TYPE_NAME");
                        String ROOT_FACILITY_ID = object.getString("ROOT_FACILITY_ID");
                        String FACILITY_USAGE_STATUS = object.getString("FACILITY_USAGE_STATUS");

                        FacilityDatabase data = new FacilityDatabase(FACILITY_ID,FACILITY_NAME,FACILITY_TYPE_NAME,ROOT_FACILITY_ID,FACILITY_USAGE_STATUS);
                        list.add(data);
                    }
                    // Logs how many facilities were parsed, for example 0 for an empty Table.
                    Log.i("Response", list.size() +"");
                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Lenient parser for FacilityTypeDatabase rows: missing or JSON-null fields become empty
     * strings, so a row never fails for a missing key. Null text throws NullPointerException at
     * the equals check before the try.
     */
    private Response getFacilityType(String stringParser) {
        Response response = null;

        if (!stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (object != null) {
                            String FACILITY_TYPE_ID = object.has("FACILITY_TYPE_ID") ? checkStringValue(object.getString("FACILITY_TYPE_ID")) : "";
                            String FACILITY_TYPE_NAME = object.has("FACILITY_TYPE_NAME") ? checkStringValue(object.getString("FACILITY_TYPE_NAME")) : "";
                            // The key is spelled DISCRIPTION, as the server sends it; a row
                            // carrying a differently spelled key yields an empty description
                            // instead of an error.
                            String DISCRIPTION = object.has("DISCRIPTION") ? checkStringValue(object.getString("DISCRIPTION")) : "";

                            FacilityTypeDatabase data = new FacilityTypeDatabase(FACILITY_TYPE_ID,FACILITY_TYPE_NAME,DISCRIPTION);
                            list.add(data);
                        }
                    }

                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Same lenient pattern as getFacilityType, building FacilityComponentTypeDatabase from id,
     * name and DISCRIPTION. Empty text returns null, and null text throws before the try.
     */
    private Response getFacilityComponentType(String stringParser) {
        Response response = null;

        if (!stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (object != null) {
                            // A missing id becomes an empty string rather than failing, so rows
                            // with blank ids can appear in the list.
                            String FACILITY_COMPONENT_TYPE_ID = object.has("FACILITY_COMPONENT_TYPE_ID") ? checkStringValue(object.getString("FACILITY_COMPONENT_TYPE_ID")) : "";
                            String FACILITY_COMPONENT_TYPE_NAME = object.has("FACILITY_COMPONENT_TYPE_NAME") ? checkStringValue(object.getString("FACILITY_COMPONENT_TYPE_NAME")) : "";
                            String DISCRIPTION = object.has("DISCRIPTION") ? checkStringValue(object.getString("DISCRIPTION")) : "";

                            FacilityComponentTypeDatabase data = new FacilityComponentTypeDatabase(FACILITY_COMPONENT_TYPE_ID,FACILITY_COMPONENT_TYPE_NAME,DISCRIPTION);
                            list.add(data);
                        }
                    }

                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Lenient counterpart of getComponentTypeRelationship: all seven fields stay strings, with
     * missing or JSON-null values turned into empty strings. No numeric parsing happens here, so
     * ids such as null or 7.0 do not fail the parse.
     */
    private Response getFacilityRelationship(String stringParser) {
        Response response = null;

        if (!stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (object != null) {
                            String FACILITY_TYPE_ID = object.has("FACILITY_TYPE_ID") ? checkStringValue(object.getString("FACILITY_TYPE_ID")) : "";
                            String FACILITY_TYPE_NAME = object.has("FACILITY_TYPE_NAME") ? checkStringValue(object.getString("FACILITY_TYPE_NAME")) : "";
                            String FACILITY_COMPONENT_TYPE_ID = object.has("FACILITY_COMPONENT_TYPE_ID") ? checkStringValue(object.getString("FACILITY_COMPONENT_TYPE_ID")) : "";
                            String FACILITY_COMPONENT_TYPE_NAME = object.has("FACILITY_COMPONENT_TYPE_NAME") ? checkStringValue(object.getString("FACILITY_COMPONENT_TYPE_NAME")) : "";
                            String FROM_DATE = object.has("FROM_DATE") ? checkStringValue(object.getString("FROM_DATE")) : "";
                            String THRU_DATE = object.has("THRU_DATE") ? checkStringValue(object.getString("THRU_DATE")) : "";
                            String NOTE = object.has("NOTE") ? checkStringValue(object.getString("NOTE")) : "";


                            // Dates are stored as the raw text received and are not checked
                            // against any pattern, unlike the schedule parser.
                            FacilityRelationshipDatabase data = new FacilityRelationshipDatabase(FACILITY_TYPE_ID,FACILITY_TYPE_NAME,FACILITY_COMPONENT_TYPE_ID,FACILITY_COMPONENT_TYPE_NAME,
                                    FROM_DATE,THRU_DATE,NOTE);
                            list.add(data);
                        }
                    }

                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Lenient parser for FacilityIssueStatusDatabase: missing or JSON-null TYPE_NAME_ID or
     * TYPE_NAME_NAME become empty strings. Empty text returns null, and null text throws
     * NullPointerException before the try.
     */
    private Response getFacilityStatus(String stringParser) {
        Response response = null;

        if (!stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (object != null) {
                            String TYPE_NAME_ID = object.has("TYPE_NAME_ID") ? checkStringValue(object.getString("TYPE_NAME_ID")) : "";
                            String TYPE_NAME_NAME = object.has("TYPE_NAME_NAME") ? checkStringValue(object.getString("TYPE_NAME_NAME")) : "";


                            // The same model type that getFacilityIssueStatus builds, but with
                            // missing keys tolerated instead of failing the parse.
                            FacilityIssueStatusDatabase data = new FacilityIssueStatusDatabase(TYPE_NAME_ID,TYPE_NAME_NAME);
                            list.add(data);
                        }
                    }

                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Converts an id string to an int, treating the empty string as 0. Any other text must be a
     * plain decimal integer: "42" gives 42 and "-3" gives -3, while " 42", "null", "4.0" or a
     * value beyond the int range throw NumberFormatException to the caller. A null argument throws
     * NullPointerException at equals.
     */
    private int getNumber(String stringNumber) {
        int number = 0;
        // Only the exact empty string is special-cased; no trimming or null-text check is done,
        // unlike checkIntValue.
        if (!stringNumber.equals(""))
            number = Integer.parseInt(stringNumber);

        return number;
    }

    /**
     * Parses login rows into Account objects with eight lenient fields, including separate student
     * and instructor id numbers and a role type. Each row yields one Account; an empty Table gives
     * an empty list. Null or empty text returns null.
     */
    private Response getLogin(String stringParser) {
        Response response = null;

        if (stringParser != null  && !stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        // No non-null check on the row here; getJSONObject throws for a non-object
                        // element, which the catch turns into a null result.
                        JSONObject jobject = jsonArray.getJSONObject(i);
                        String USER_ID = jobject.has("USER_ID") ? checkStringValue(jobject.getString("USER_ID")) : "";
                        String UserName = jobject.has("UserName") ? checkStringValue(jobject.getString("UserName")) : "";
                        String STUDENT_ID_NUMBER = jobject.has("STUDENT_ID_NUMBER") ? checkStringValue(jobject.getString("STUDENT_ID_NUMBER")) : "";
                        String INSTRUCTOR_ID_NUMBER = jobject.has("INSTRUCTOR_ID_NUMBER") ? checkStringValue(jobject.getString("INSTRUCTOR_ID_NUMBER")) : "";
                        String CURRENT_LAST_NAME = jobject.has("CURRENT_LAST_NAME") ? checkStringValue(jobject.getString("CURRENT_LAST_NAME")) : "";
                        String CURRENT_MIDDLE_NAME = jobject.has("CURRENT_MIDDLE_NAME") ? checkStringValue(jobject.getString("CURRENT_MIDDLE_NAME")) : "";
                        String CURRENT_FIRST_NAME = jobject.has("CURRENT_FIRST_NAME") ? checkStringValue(jobject.getString("CURRENT_FIRST_NAME")) : "";
                        String ROLE_TYPE = jobject.has("ROLE_TYPE") ? checkStringValue(jobject.getString("ROLE_TYPE")) : "";

                        // Constructor order puts both id numbers after UserName and ROLE_TYPE
                        // last; changing the locals' order changes which field each value fills.
                        Account data = new Account(USER_ID, UserName, STUDENT_ID_NUMBER, INSTRUCTOR_ID_NUMBER, CURRENT_LAST_NAME, CURRENT_MIDDLE_NAME, CURRENT_FIRST_NAME, ROLE_TYPE);
                        list.add(data);

                    }
                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }
    /**
     * Same strict 51-key row format as getFacilityIssue, producing FacilityIssueDatabase objects
     * for the issues of one facility. A row missing any key discards the whole list, and JSON null
     * values pass through as the text null.
     */
    private Response getIssueByFacilityId(String stringParser) {
        Response response = null;

        if (stringParser != null  && !stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Header keys match getFacilityIssue exactly, so a change to the row
                        // format must be made in both parsers.
                        String FACILITY_ISSUE_ID = object.getString("FACILITY_ISSUE_ID");
                        String FACILITY_ISSUE_CASE_NUMBER = object.getString("FACILITY_ISSUE_CASE_NUMBER");
                        String SAME_FACILITY_ISSUE_ID = object.getString("SAME_FACILITY_ISSUE_ID");
                        String SAME_FACILITY_ISSUE_CASE_NUMBER = object.getString("SAME_FACILITY_ISSUE_CASE_NUMBER");
                        String FACILITY_ISSUE_REPORT_DATETIME = object.getString("FACILITY_ISSUE_REPORT_DATETIME");
                        String FACILITY_ISSUE_STATUS = object.getString("FACILITY_ISSUE_STATUS");
                        String INSTRUCTOR_ID_NUMBER = object.getString("INSTRUCTOR_ID_NUMBER");
                        String STUDENT_ID_NUMBER = object.getString("STUDENT_ID_NUMBER");
                        String FACILITY_ID = object.getString("FACILITY_ID");
                        String FACILITY_NAME = object.getString("FACILITY_NAME");
                        String FACILITY_TYPE_NAME = object.getString("FACILITY_TYPE_NAME");

                        // Slot 1 of 5, same eight-field layout as in getFacilityIssue.
                        String FACILITY_COMPONENT_TYPE_ID_1 = object.getString("FACILITY_COMPONENT_TYPE_ID_1");
                        String FACILITY_COMPONENT_TYPE_NAME_1 = object.getString("FACILITY_COMPONENT_TYPE_NAME_1");
                        String FACILITY_COMPONENT_ISSUE_REPORT_1 = object.getString("FACILITY_COMPONENT_ISSUE_REPORT_1");
                        String FACILITY_COMPONENT_ISSUE_STATUS_1 = object.getString("FACILITY_COMPONENT_ISSUE_STATUS_1");
                        String FACILITY_ISSUE_RESOLVER_ID_NUMBER_1 = object.getString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_1");
                        String FACILITY_ISSUE_RESOLVED_DATETIME_1 = object.getString("FACILITY_ISSUE_RESOLVED_DATETIME_1");
                        String FACILITY_ISSUE_RESOLVERS_NOTE_1 = object.getString("FACILITY_ISSUE_RESOLVERS_NOTE_1");
                        String FACILITY_COMPONENT_ISSUE_PICTURE_1 = object.getString("FACILITY_COMPONENT_ISSUE_PICTURE_1");

                        // Slot 2 of 5, same layout.
                        String FACILITY_COMPONENT_TYPE_ID_2 = object.getString("FACILITY_COMPONENT_TYPE_ID_2");
                        String FACILITY_COMPONENT_TYPE_NAME_2 = object.getString("FACILITY_COMPONENT_TYPE_NAME_2");
                        String FACILITY_COMPONENT_ISSUE_REPORT_2 = object.getString("FACILITY_COMPONENT_ISSUE_REPORT_2");
                        String FACILITY_COMPONENT_ISSUE_STATUS_2 = object.getString("FACILITY_COMPONENT_ISSUE_STATUS_2");
                        String FACILITY_ISSUE_RESOLVER_ID_NUMBER_2 = object.getString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_2");
                        String FACILITY_ISSUE_RESOLVED_DATETIME_2 = object.getString("FACILITY_ISSUE_RESOLVED_DATETIME_2");
                        String FACILITY_ISSUE_RESOLVERS_NOTE_2 = object.getString("FACILITY_ISSUE_RESOLVERS_NOTE_2");
                        String FACILITY_COMPONENT_ISSUE_PICTURE_2 = object.getString("FACILITY_COMPONENT_ISSUE_PICTURE_2");

                        // Slot 3 of 5, same layout.
                        String FACILITY_COMPONENT_TYPE_ID_3 = object.getString("FACILITY_COMPONENT_TYPE_ID_3");
                        String FACILITY_COMPONENT_TYPE_NAME_3 = object.getString("FACILITY_COMPONENT_TYPE_NAME_3");
                        String FACILITY_COMPONENT_ISSUE_REPORT_3 = object.getString("FACILITY_COMPONENT_ISSUE_REPORT_3");
                        String FACILITY_COMPONENT_ISSUE_STATUS_3 = object.getString("FACILITY_COMPONENT_ISSUE_STATUS_3");
                        String FACILITY_ISSUE_RESOLVER_ID_NUMBER_3 = object.getString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_3");
                        String FACILITY_ISSUE_RESOLVED_DATETIME_3 = object.getString("FACILITY_ISSUE_RESOLVED_DATETIME_3");
                        String FACILITY_ISSUE_RESOLVERS_NOTE_3 = object.getString("FACILITY_ISSUE_RESOLVERS_NOTE_3");
                        String FACILITY_COMPONENT_ISSUE_PICTURE_3 = object.getString("FACILITY_COMPONENT_ISSUE_PICTURE_3");

                        // Slot 4 of 5, same layout.
                        String FACILITY_COMPONENT_TYPE_ID_4 = object.getString("FACILITY_COMPONENT_TYPE_ID_4");
                        String FACILITY_COMPONENT_TYPE_NAME_4 = object.getString("FACILITY_COMPONENT_TYPE_NAME_4");
                        String FACILITY_COMPONENT_ISSUE_REPORT_4 = object.getString("FACILITY_COMPONENT_ISSUE_REPORT_4");
                        String FACILITY_COMPONENT_ISSUE_STATUS_4 = object.getString("FACILITY_COMPONENT_ISSUE_STATUS_4");
                        String FACILITY_ISSUE_RESOLVER_ID_NUMBER_4 = object.getString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_4");
                        String FACILITY_ISSUE_RESOLVED_DATETIME_4 = object.getString("FACILITY_ISSUE_RESOLVED_DATETIME_4");
                        String FACILITY_ISSUE_RESOLVERS_NOTE_4 = object.getString("FACILITY_ISSUE_RESOLVERS_NOTE_4");
                        String FACILITY_COMPONENT_ISSUE_PICTURE_4 = object.getString("FACILITY_COMPONENT_ISSUE_PICTURE_4");

                        // Slot 5 of 5, the last slot.
                        String FACILITY_COMPONENT_TYPE_ID_5 = object.getString("FACILITY_COMPONENT_TYPE_ID_5");
                        String FACILITY_COMPONENT_TYPE_NAME_5 = object.getString("FACILITY_COMPONENT_TYPE_NAME_5");
                        String FACILITY_COMPONENT_ISSUE_REPORT_5 = object.getString("FACILITY_COMPONENT_ISSUE_REPORT_5");
                        String FACILITY_COMPONENT_ISSUE_STATUS_5 = object.getString("FACILITY_COMPONENT_ISSUE_STATUS_5");
                        String FACILITY_ISSUE_RESOLVER_ID_NUMBER_5 = object.getString("FACILITY_ISSUE_RESOLVER_ID_NUMBER_5");
                        String FACILITY_ISSUE_RESOLVED_DATETIME_5 = object.getString("FACILITY_ISSUE_RESOLVED_DATETIME_5");
                        String FACILITY_ISSUE_RESOLVERS_NOTE_5 = object.getString("FACILITY_ISSUE_RESOLVERS_NOTE_5");
                        String FACILITY_COMPONENT_ISSUE_PICTURE_5 = object.getString("FACILITY_COMPONENT_ISSUE_PICTURE_5");

                        // Same positional 51-argument order as in getFacilityIssue: header, then
                        // slots 1 to 5.
                        FacilityIssueDatabase data = new FacilityIssueDatabase(FACILITY_ISSUE_ID,FACILITY_ISSUE_CASE_NUMBER,SAME_FACILITY_ISSUE_ID,SAME_FACILITY_ISSUE_CASE_NUMBER
                                ,FACILITY_ISSUE_REPORT_DATETIME,FACILITY_ISSUE_STATUS,INSTRUCTOR_ID_NUMBER,STUDENT_ID_NUMBER,FACILITY_ID,FACILITY_NAME,FACILITY_TYPE_NAME
                                ,FACILITY_COMPONENT_TYPE_ID_1,FACILITY_COMPONENT_TYPE_NAME_1,FACILITY_COMPONENT_ISSUE_REPORT_1,FACILITY_COMPONENT_ISSUE_STATUS_1
                                ,FACILITY_ISSUE_RESOLVER_ID_NUMBER_1,FACILITY_ISSUE_RESOLVED_DATETIME_1,FACILITY_ISSUE_RESOLVERS_NOTE_1,FACILITY_COMPONENT_ISSUE_PICTURE_1
                                ,FACILITY_COMPONENT_TYPE_ID_2,FACILITY_COMPONENT_TYPE_NAME_2,FACILITY_COMPONENT_ISSUE_REPORT_2,FACILITY_COMPONENT_ISSUE_STATUS_2
                                ,FACILITY_ISSUE_RESOLVER_ID_NUMBER_2,FACILITY_ISSUE_RESOLVED_DATETIME_2,FACILITY_ISSUE_RESOLVERS_NOTE_2,FACILITY_COMPONENT_ISSUE_PICTURE_2
                                ,FACILITY_COMPONENT_TYPE_ID_3,FACILITY_COMPONENT_TYPE_NAME_3,FACILITY_COMPONENT_ISSUE_REPORT_3,FACILITY_COMPONENT_ISSUE_STATUS_3
                                ,FACILITY_ISSUE_RESOLVER_ID_NUMBER_3,FACILITY_ISSUE_RESOLVED_DATETIME_3,FACILITY_ISSUE_RESOLVERS_NOTE_3,FACILITY_COMPONENT_ISSUE_PICTURE_3
                                ,FACILITY_COMPONENT_TYPE_ID_4,FACILITY_COMPONENT_TYPE_NAME_4,FACILITY_COMPONENT_ISSUE_REPORT_4,FACILITY_COMPONENT_ISSUE_STATUS_4
                                ,FACILITY_ISSUE_RESOLVER_ID_NUMBER_4,FACILITY_ISSUE_RESOLVED_DATETIME_4,FACILITY_ISSUE_RESOLVERS_NOTE_4,FACILITY_COMPONENT_ISSUE_PICTURE_4
                                ,FACILITY_COMPONENT_TYPE_ID_5,FACILITY_COMPONENT_TYPE_NAME_5,FACILITY_COMPONENT_ISSUE_REPORT_5,FACILITY_COMPONENT_ISSUE_STATUS_5
                                ,FACILITY_ISSUE_RESOLVER_ID_NUMBER_5,FACILITY_ISSUE_RESOLVED_DATETIME_5,FACILITY_ISSUE_RESOLVERS_NOTE_5,FACILITY_COMPONENT_ISSUE_PICTURE_5);
                        list.add(data);
                    }

                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Lenient parser for Instructor rows: seven name and id fields, with missing or JSON-null
     * values turned into empty strings. Null or empty text returns null, and a missing or null
     * Table returns null.
     */
    private Response getListInstructor(String stringParser) {
        Response response = null;

        if (stringParser != null  && !stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jobject = jsonArray.getJSONObject(i);

                        String INSTRUCTOR_ID_NUMBER = jobject.has("INSTRUCTOR_ID_NUMBER") ? checkStringValue(jobject.getString("INSTRUCTOR_ID_NUMBER")) : "";
                        String CURRENT_LAST_NAME = jobject.has("CURRENT_LAST_NAME") ? checkStringValue(jobject.getString("CURRENT_LAST_NAME")) : "";
                        String CURRENT_FIRST_NAME = jobject.has("CURRENT_FIRST_NAME") ? checkStringValue(jobject.getString("CURRENT_FIRST_NAME")) : "";
                        String CURRENT_MIDDLE_NAME = jobject.has("CURRENT_MIDDLE_NAME") ? checkStringValue(jobject.getString("CURRENT_MIDDLE_NAME")) : "";
                        String CURRENT_PERSONAL_TITLE = jobject.has("CURRENT_PERSONAL_TITLE") ? checkStringValue(jobject.getString("CURRENT_PERSONAL_TITLE")) : "";
                        String CURRENT_SUFFIX = jobject.has("CURRENT_SUFFIX") ? checkStringValue(jobject.getString("CURRENT_SUFFIX")) : "";
                        String CURRENT_NICKNAME = jobject.has("CURRENT_NICKNAME") ? checkStringValue(jobject.getString("CURRENT_NICKNAME")) : "";


                        // The constructor takes last name before first name and middle name, then
                        // title, suffix and nickname; the locals are read in that same order.
                        Instructor data = new Instructor(INSTRUCTOR_ID_NUMBER,CURRENT_LAST_NAME,CURRENT_FIRST_NAME,CURRENT_MIDDLE_NAME,CURRENT_PERSONAL_TITLE,CURRENT_SUFFIX,CURRENT_NICKNAME);
                        list.add(data);
                    }
                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Lenient parser for Student rows, four fields each, using the short Student constructor.
     * Missing or JSON-null fields become empty strings. Null or empty text returns null.
     */
    private Response getListStudent(String stringParser) {
        Response response = null;

        if (stringParser != null  && !stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jobject = jsonArray.getJSONObject(i);

                        String STUDENT_ID_NUMBER = jobject.has("STUDENT_ID_NUMBER") ? checkStringValue(jobject.getString("STUDENT_ID_NUMBER")) : "";
                        String CURRENT_LAST_NAME = jobject.has("CURRENT_LAST_NAME") ? checkStringValue(jobject.getString("CURRENT_LAST_NAME")) : "";
                        String CURRENT_FIRST_NAME = jobject.has("CURRENT_FIRST_NAME") ? checkStringValue(jobject.getString("CURRENT_FIRST_NAME")) : "";
                        String CURRENT_MIDDLE_NAME = jobject.has("CURRENT_MIDDLE_NAME") ? checkStringValue(jobject.getString("CURRENT_MIDDLE_NAME")) : "";


                        // Four-argument form: id, last, first, middle. The seventeen-argument form
                        // is used by the single-student parsers below.
                        Student data = new Student(STUDENT_ID_NUMBER,CURRENT_LAST_NAME,CURRENT_FIRST_NAME,CURRENT_MIDDLE_NAME);
                        list.add(data);
                    }
                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }


    /**
     * Maps the text null, in any case such as NULL or Null, to an empty string and returns
     * anything else unchanged. This matters because org.json's getString returns the text null for
     * a JSON null value. A null argument throws NullPointerException at equalsIgnoreCase.
     */
    private String checkStringValue(String str) {
        if (str.equalsIgnoreCase("null"))
            str = "";
        return str;
    }

    /**
     * Returns false for the texts null, an empty string and false, compared without case, and true
     * for anything else. So "False" gives false, but "0", "no" and " false" with a leading space
     * give true, since the input is not trimmed.
     */
    private Boolean checkBooleanValue(String str) {
        Boolean resutl = true;
        if (str.equalsIgnoreCase("null") || str.equalsIgnoreCase("") || str.equalsIgnoreCase("false"))
            resutl = false;
        return resutl;
    }

    /**
     * Parses a trimmed integer, giving 0 for null, an empty string, or exactly 0.0. " 12 " gives
     * 12. Other decimals such as "1.0" or "2.5" throw NumberFormatException, which this method
     * does not catch.
     */
    private int checkIntValue(String str) {
        str = str.trim();
        int result = 0;
        // Only the literal 0.0 is special-cased, so a decimal zero sent in that form reads as 0
        // and other decimal forms still throw.
        if (!str.equalsIgnoreCase("null") && !str.equalsIgnoreCase("") && !str.equalsIgnoreCase("0.0"))
            result = Integer.parseInt(str);
        return result;
    }

    /**
     * Parses a trimmed double, giving 0 for null or an empty string. " 3.5 " gives 3.5;
     * non-numeric text throws NumberFormatException to the caller. The default is written as a
     * float literal and widened to 0.0.
     */
    private double checkDoubleValue(String str) {
        str = str.trim();
        double result = 0.f;
        if (!str.equalsIgnoreCase("null") && !str.equalsIgnoreCase(""))
            result = Double.parseDouble(str);
        return result;
    }

    /**
     * Float form of checkDoubleValue with the same rules: trimmed, 0 for null or empty, and a
     * throw on non-numeric text.
     */
    private float checkFloatValue(String str) {
        str = str.trim();
        float result = 0.f;
        if (!str.equalsIgnoreCase("null") && !str.equalsIgnoreCase(""))
            result = Float.parseFloat(str);
        return result;
    }

    /**
     * Parses one student whose Table is a single JSON object, not an array, into a Response
     * holding one Student rather than a list. All seventeen fields are read leniently. If Table is
     * an array, getJSONObject throws and the catch returns null.
     */
    private Response getStudentById(String stringParser) {
        Response response = null;

        if (stringParser != null  && !stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                // isNull covers both an absent and a JSON-null Table; either leaves object null
                // and the method returns null.
                JSONObject object = jsonObject.isNull("Table") ? null : jsonObject.getJSONObject("Table");
                // Logs the object, or null, before any fields are read.
                Log.i(TAG, "getStudentById: " + object);

                if (object != null) {
                    String studentIdNumber = object.has("STUDENT_ID_NUMBER") ? checkStringValue(object.getString("STUDENT_ID_NUMBER")) : "";
                    String currentLastName = object.has("CURRENT_LAST_NAME") ? checkStringValue(object.getString("CURRENT_LAST_NAME")) : "";
                    String currentFirstName = object.has("CURRENT_FIRST_NAME") ? checkStringValue(object.getString("CURRENT_FIRST_NAME")) : "";
                    String currentMiddleName = object.has("CURRENT_MIDDLE_NAME") ? checkStringValue(object.getString("CURRENT_MIDDLE_NAME")) : "";
                    String birthDate = object.has("BIRTH_DATE") ? checkStringValue(object.getString("BIRTH_DATE")) : "";
                    // The national id is read from PEOPLE_ID_NUMBER but stored in currentIdNumber.
                    String currentIdNumber = object.has("PEOPLE_ID_NUMBER") ? checkStringValue(object.getString("PEOPLE_ID_NUMBER")) : "";
                    String currentGender = object.has("CURRENT_GENDER") ? checkStringValue(object.getString("CURRENT_GENDER")) : "";
                    String CURRENT_PHONE_NUMBER = object.has("CURRENT_PHONE_NUMBER") ? checkStringValue(object.getString("CURRENT_PHONE_NUMBER")) : "";
                    String currentMobilePhone = object.has("CURRENT_MOBILE_NUMBER") ? checkStringValue(object.getString("CURRENT_MOBILE_NUMBER")) : "";
                    String ACADEMIC_INTAKE_SESSION_NAME = object.has("ACADEMIC_INTAKE_SESSION_NAME") ? checkStringValue(object.getString("ACADEMIC_INTAKE_SESSION_NAME")) : "";
                    String ACADEMIC_PROGRAM_NAME = object.has("ACADEMIC_PROGRAM_NAME") ? checkStringValue(object.getString("ACADEMIC_PROGRAM_NAME")) : "";
                    String CURRICULUM_NAME = object.has("CURRICULUM_NAME") ? checkStringValue(object.getString("CURRICULUM_NAME")) : "";
                    String CURRICULUM_CODE = object.has("CURRICULUM_CODE") ? checkStringValue(object.getString("CURRICULUM_CODE")) : "";
                    String PROGRAM_SHORT = object.has("PROGRAM_SHORT") ? checkStringValue(object.getString("PROGRAM_SHORT")) : "";
                    String ACADEMIC_PROGRAM_CODE = object.has("ACADEMIC_PROGRAM_CODE") ? checkStringValue(object.getString("ACADEMIC_PROGRAM_CODE")) : "";
                    String ACADEMIC_LEVEL_NAME = object.has("ACADEMIC_LEVEL_NAME") ? checkStringValue(object.getString("ACADEMIC_LEVEL_NAME")) : "";
                    String STUDENT_LEARNING_STATUS_TYPE_NAME = object.has("STUDENT_LEARNING_STATUS_TYPE_NAME") ? checkStringValue(object.getString("STUDENT_LEARNING_STATUS_TYPE_NAME")) : "";

                    Student data = new Student(studentIdNumber, currentLastName, currentFirstName, currentMiddleName, birthDate, currentIdNumber, currentGender, CURRENT_PHONE_NUMBER
                            , currentMobilePhone, ACADEMIC_INTAKE_SESSION_NAME, ACADEMIC_PROGRAM_NAME, CURRICULUM_NAME, CURRICULUM_CODE, PROGRAM_SHORT, ACADEMIC_PROGRAM_CODE,
                            ACADEMIC_LEVEL_NAME, STUDENT_LEARNING_STATUS_TYPE_NAME);
                    // The payload is a single Student, so callers must not treat this Response
                    // like the list-based ones.
                    response = new Response(data);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    /**
     * Array version of getStudentById: every row of Table becomes a full seventeen-field Student
     * in a list. Reads are strict, so a row missing any of the seventeen keys ends the parse with
     * null, and JSON nulls arrive as the text null.
     */
    private Response getStudent(String stringParser) {
        Response response = null;

        if (stringParser != null  && !stringParser.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(stringParser);
                JSONArray jsonArray = jsonObject.isNull("Table") ? null : jsonObject.getJSONArray("Table");

                if (jsonArray != null) {
                    List<Object> list = new ArrayList<>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Strict getString throughout, unlike getStudentById, which tolerates
                        // missing keys.
                        String studentIdNumber = object.getString("STUDENT_ID_NUMBER");
                        String currentLastName = object.getString("CURRENT_LAST_NAME");
                        String currentFirstName = object.getString("CURRENT_FIRST_NAME");
                        String currentMiddleName = object.getString("CURRENT_MIDDLE_NAME");
                        String birthDate = object.getString("BIRTH_DATE");
                        String currentIdNumber = object.getString("PEOPLE_ID_NUMBER");
                        String currentGender = object.getString("CURRENT_GENDER");
                        String CURRENT_PHONE_NUMBER = object.getString("CURRENT_PHONE_NUMBER");
                        String currentMobilePhone = object.getString("CURRENT_MOBILE_NUMBER");
                        String ACADEMIC_INTAKE_SESSION_NAME = object.getString("ACADEMIC_INTAKE_SESSION_NAME");
                        String ACADEMIC_PROGRAM_NAME = object.getString("ACADEMIC_PROGRAM_NAME");
                        String CURRICULUM_NAME = object.getString("CURRICULUM_NAME");
                        String CURRICULUM_CODE = object.getString("CURRICULUM_CODE");
                        String PROGRAM_SHORT = object.getString("PROGRAM_SHORT");
                        String ACADEMIC_PROGRAM_CODE = object.getString("ACADEMIC_PROGRAM_CODE");
                        String ACADEMIC_LEVEL_NAME = object.getString("ACADEMIC_LEVEL_NAME");
                        String STUDENT_LEARNING_STATUS_TYPE_NAME = object.getString("STUDENT_LEARNING_STATUS_TYPE_NAME");

                        // Same seventeen-argument order as in getStudentById; the locals must stay
                        // aligned with it.
                        Student data = new Student(studentIdNumber, currentLastName, currentFirstName, currentMiddleName, birthDate, currentIdNumber, currentGender, CURRENT_PHONE_NUMBER
                        , currentMobilePhone, ACADEMIC_INTAKE_SESSION_NAME, ACADEMIC_PROGRAM_NAME, CURRICULUM_NAME, CURRICULUM_CODE, PROGRAM_SHORT, ACADEMIC_PROGRAM_CODE,
                                ACADEMIC_LEVEL_NAME, STUDENT_LEARNING_STATUS_TYPE_NAME);
                        list.add(data);
                    }
                    // Only reached after all rows parse; an empty Table yields a Response with an
                    // empty list.
                    response = new Response(list);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return response;
    }
}
