/*
 * Runs the main screen after login: a navigation drawer picks a page, and each page's fragment is
 * swapped into one container. It also fills the local ActiveAndroid tables from remote service
 * calls when they are empty, and routes search and back navigation per page. onCreate sets
 * preference defaults, registers listeners and receivers, initializes the database, applies the
 * language and optionally registers a push token. It then clears cached tables when the sync
 * setting is 1, builds the views and calls checkUpdateData, whose DownloadAsyncTask requests
 * report back through jsonCallback with an id. Shared state is currentPage, isSearch, the fragment
 * instances built once in createView, and the static isCompleted flag. createView must run before
 * any switchPage, and onCreateOptionsMenu before searchItem is touched.
 */
package com.weltaza.schedulefir.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.weltaza.fir.R;
import com.weltaza.schedulefir.adapter.AdapterNotification;
import com.weltaza.schedulefir.adapter.AdapterNotificationSearch;
import com.weltaza.schedulefir.adapter.AdapterSearch;
import com.weltaza.schedulefir.connection.DownloadAsyncTask;
import com.weltaza.schedulefir.dialog.DialogManager;
import com.weltaza.schedulefir.fragment.AllIssueFragment;
import com.weltaza.schedulefir.fragment.ReportClassCroomIssueFragment;
import com.weltaza.schedulefir.fragment.ReportFromScheduleFragment;
import com.weltaza.schedulefir.fragment.ReportHistoryFragment;
import com.weltaza.schedulefir.fragment.ScheduleFragment;
import com.weltaza.schedulefir.fragment.SearchFragment;
import com.weltaza.schedulefir.fragment.SettingFragment;
import com.weltaza.schedulefir.helper.Prefs;
import com.weltaza.schedulefir.model.Account;
import com.weltaza.schedulefir.model.Response;
import com.weltaza.schedulefir.sqlite.FacilityComponentTypeDatabase;
import com.weltaza.schedulefir.sqlite.FacilityDatabase;
import com.weltaza.schedulefir.sqlite.FacilityIssueDatabase;
import com.weltaza.schedulefir.sqlite.FacilityIssueStatusDatabase;
import com.weltaza.schedulefir.sqlite.FacilityRelationshipDatabase;
import com.weltaza.schedulefir.sqlite.FacilityTypeDatabase;
import com.weltaza.schedulefir.sqlite.MainSQLite;
import com.weltaza.schedulefir.sqlite.Schedule.ScheduleDatabase;
import com.weltaza.schedulefir.until.AdapterCallback;
import com.weltaza.schedulefir.until.Constants;
import com.weltaza.schedulefir.until.JsonCallback;
import com.weltaza.schedulefir.until.ListenConnectInternetActivity;
import com.weltaza.schedulefir.until.Services;
import com.weltaza.schedulefir.until.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, JsonCallback, AdapterCallback, SharedPreferences.OnSharedPreferenceChangeListener, DialogManager.DialogListener {

    /**
     * Page codes passed to switchPage and kept in currentPage. PAGE_PRIVACY has no case in
     * switchPage, so passing it changes neither the fragment nor currentPage.
     */
    public static final int PAGE_ALL_ISSUE = 1;
    public static final int PAGE_PRIVACY = 7;
    public static final int PAGE_REPORT_CLASSCROOM_ISSUE = 0;
    public static final int PAGE_REPORT_SCHEDULE = 5;
    public static final int PAGE_REPORT_HISTORY = 6; //Trang báo cáo lịch sử
    public static final int PAGE_SCHEDULE = 2;
    public static final int PAGE_SEARCH = 4; //Trang search cho cả page_report_classcroom_issue và page_all_issue
    public static final int PAGE_SETTING = 3;
    public static final int TOAST_SHORT = 500;
    /**
     * Request code sent with the overlay settings screen, so onActivityResult can recognise its
     * return.
     */
    private static final int OVERLAY_PERMISSION_REQ_CODE = 1;
    /**
     * Values of styleUser, chosen by setStyleUser from the account role; STYLE_USER_ADMIN makes
     * the all-issue drawer item visible.
     */
    public static final int STYLE_USER = 11;
    public static final int STYLE_USER_ADMIN = 99;
    private AdapterNotification adapter;
    private AdapterSearch arrayAdapter;
    private AdapterNotificationSearch adapterNotificationSearch;
    private AllIssueFragment allIssueFragment;
    private AppBarLayout appBarLayout;
    /**
     * Starts as admin, so when no account is stored createView leaves the all-issue item visible.
     */
    private int styleUser = STYLE_USER_ADMIN;
    private DrawerLayout drawer;
    private FragmentManager fragmentManager;
    /**
     * Issue list supplied from outside through the setter; it is read when search expands on the
     * all-issue page, to build a fresh AdapterNotificationSearch.
     */
    private List<FacilityIssueDatabase> listSearchNotification;
    private ListenConnectInternetActivity internetReceiver;

    public List<FacilityIssueDatabase> getListSearchNotification() {
        return listSearchNotification;
    }

    public void setListSearchNotification(List<FacilityIssueDatabase> listSearchNotification) {
        this.listSearchNotification = listSearchNotification;
    }

    /**
     * Changed by switchPage for every handled page except PAGE_SEARCH. While search is open it
     * therefore still names the page the search came from, which the expand, collapse and query
     * listeners depend on.
     */
    private int currentPage = PAGE_SCHEDULE;
    public static MainSQLite mainSQLite;
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * True between expanding and collapsing the search action view; backArrowButton uses it to put
     * the current page's fragment back before handling back.
     */
    private boolean isSearch = false;
    private final String TAG = getClass().getSimpleName();
    private MenuItem searchItem;
    private NavigationView navigationView;
    /**
     * Set to true once a schedule response has been stored in the local table.
     */
    public static boolean isCompleted;
    private ProgressBar pbHome;
    public ReportClassCroomIssueFragment reportClassCroomIssueFragment;
    private ReportFromScheduleFragment reportFromScheduleFragment;
    private ReportHistoryFragment reportHistoryFragment;
    private View rootView;
    private ScheduleFragment scheduleFragment;
    SearchView searchView;
    private SearchFragment searchFragment;
    private SettingFragment settingFragment;
    private ActionBarDrawerToggle toggle;
    private Toolbar toolbar;
    private TextView tvFullName;
    private TextView tv_email;
    SharedPreferences pre;
    /**
     * Facilities without floor, loaded in createView; the search expand listener reloads it only
     * when it is still empty.
     */
    private List<FacilityDatabase> listSearchview = new ArrayList<>();
    private boolean firstInstall = false;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }


    public int getStyleUser() {
        return styleUser;
    }

    /**
     * Takes the parsed ROLE_TYPE of the account: for example 2 gives STYLE_USER_ADMIN, while 0 or
     * 4 gives STYLE_USER.
     */
    public void setStyleUser(int role) {
        // roles 1, 2 and 3 get the admin style
        if (role == 1 || role == 2 || role == 3) {
            styleUser = STYLE_USER_ADMIN;
        } else {
            styleUser = STYLE_USER;
        }
    }

    /**
     * Called with the id picked from the facility search list. The id goes to the report fragment,
     * and collapsing the action view then fires onMenuItemActionCollapse, which puts the report
     * fragment back in the container. The back arrow is shown last, so the toolbar's next tap goes
     * through the listener set in displayBackArrow.
     */
    public void searchResult(String id) {
        reportClassCroomIssueFragment.searchResult(id);
        searchItem.collapseActionView();
        displayBackArrow();
        Log.d("nhut1", "sss");
    }

    /**
     * Same sequence as searchResult, but for the all-issue fragment: collapsing restores
     * PAGE_ALL_ISSUE, because currentPage was left unchanged by the search page.
     */
    public void searchResultNotification(String id) {
        allIssueFragment.searchResult(id);
        searchItem.collapseActionView();
        displayBackArrow();
        Log.d("nhut1", "id: " + id);
    }

    /**
     * Capitalizes the first letter and lowercases the rest, for example "nGUYEN" gives "Nguyen"
     * and "a" gives "A"; an empty name gives an empty string, so a missing middle name just leaves
     * two spaces in the header.
     */
    String properCase(String name) {
        if (name.length() == 0) {
            return "";
        }

        if (name.length() == 1) {
            return name.toUpperCase();
        }

        return name.substring(0, 1).toUpperCase() + name.substring(1).toLowerCase();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Default login schedule type
        if (Prefs.getValueTypeUpdateSchedule() == 0) {
            Prefs.setValueTypeUpdateSchedule(1);
        }
        setContentView(R.layout.activity_main);
        pbHome = findViewById(R.id.pbHome);

        // With no saved account there is no logged-in user to show, so the activity is finished.
        if (Prefs.getAccount() == null) {
            MainActivity.this.finish();
        }

        // The connectivity receiver is registered only on Android 10 and later; on older versions
        // internetReceiver stays null and onDestroy skips unregistering.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            registerInternetReceiver();
        }


        //Xin cấp quyền overlay dialogs
        grantPermission();

        //Local database
        ActiveAndroid.initialize(new Configuration.Builder(this)
                .setDatabaseName("DB_FACILITY")
                .create());
        ActiveAndroid.initialize(this);


        // Key-value application
        pre = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // From here on, any change in the default shared preferences calls
        // onSharedPreferenceChanged, which reruns checkSetting.
        pre.registerOnSharedPreferenceChangeListener(this);
        // Check if UI is default or not
        checkSetting();


        // user roles 1-3 enable push notify
        if (Prefs.getRole().equals("1") || Prefs.getRole().equals("2") || Prefs.getRole().equals("3")) {
            // Only role strings "1", "2" and "3" register a push token, the same roles
            // setStyleUser treats as admin; after logout the role is set to "0", so no token is
            // sent.
            Log.i("", "---------đăng ký nhận token--------------");
            registerTokenFirebase();
        }

        // When the sync setting is 1 and facility rows exist, four facility tables and the
        // schedule table are emptied and the key-data flag is cleared. checkUpdateData, called a
        // few lines later, then finds them empty and fetches them again. The issue status table is
        // kept.
        if (Prefs.getValueSettingSync() == 1 && FacilityDatabase.checkFacilityIsExist()) {
            FacilityComponentTypeDatabase.deleteAll();
            FacilityDatabase.deleteAll();
            FacilityRelationshipDatabase.deleteAll();
            FacilityTypeDatabase.deleteAll();
            ScheduleDatabase.deleteAll();
            Utils.saveKeyData(this, false);
        }


        //Create view
        createView();
        //Check database local is empty
        checkUpdateData();
        // Must follow createView, because fragmentManager and the fragments are assigned there.
        switchPage(PAGE_SCHEDULE);
    }

    /**
     * Sends the device id and push token to the server. If READ_PHONE_STATE is not yet granted,
     * only the permission request (code 10) is made and nothing is sent. This method is called
     * only from onCreate, so registration waits for a later onCreate after the grant.
     */
    private void registerTokenFirebase() {

        try {
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 10);
            } else {

                @SuppressLint("MissingPermission") TelephonyManager telephonyManager = ((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE));
                // The device id read from TelephonyManager is sent under the IMEI key.
                String imei = telephonyManager.getDeviceId();


                // Init firebase token
                try {
                    String token = FirebaseInstanceId.getInstance().getToken();
                    Log.i("Token", "----------" + token + "-------------");

                    // Request body with three keys: IMEI, a fixed OS_TYPE of 2, and TOKEN_KEY.
                    JSONObject json = new JSONObject();
                    json.put("IMEI", imei);
                    json.put("OS_TYPE", 2);
                    json.put("TOKEN_KEY", token);


                    // The response comes back to jsonCallback with ID_API_GET_REGISTER_FCMTOKEN.
                    // No branch there handles that id, but a non-null reply still sets the
                    // first-install flag at the end of jsonCallback.
                    new DownloadAsyncTask(this,
                            "https://api.campus.example/ConnectService.asmx/registerFCMToken",
                            Constants.ID_API_GET_REGISTER_FCMTOKEN,
                            false,
                            this,
                            Utils.HTTP_VERB.POST.getVal(),
                            json,
                            true
                    );


                } catch (Exception e) {
                    // Any failure while getting the token or building the JSON is only logged; the
                    // screen continues without registration.
                    Log.i("LOI", e.toString());
                }

            }
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught at this level; other exceptions from the
            // permission check are handled by the inner try.
            Log.i("ERROR", "registerTokenFirebase:" + e.toString());
        }

    }

    /**
     * Builds every page fragment once; switchPage reuses these same instances, so a fragment keeps
     * its fields, such as its current layout, between visits.
     */
    private void createView() {

        fragmentManager = getFragmentManager();
        reportClassCroomIssueFragment = new ReportClassCroomIssueFragment();
        allIssueFragment = new AllIssueFragment();
        scheduleFragment = new ScheduleFragment();
        settingFragment = new SettingFragment();
        searchFragment = new SearchFragment();
        reportFromScheduleFragment = new ReportFromScheduleFragment();
        reportHistoryFragment = new ReportHistoryFragment();


        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        appBarLayout = findViewById(R.id.ab_layout);
        drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation button; syncState draws the
        // hamburger icon to match the drawer's closed state.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        navigationView = findViewById(R.id.nav_view_user);
        //set user info
        View headerView = navigationView.getHeaderView(0);
        // The name and email fields live in the first header view of the navigation drawer.
        tvFullName = headerView.findViewById(R.id.tv_full_name);
        tv_email = headerView.findViewById(R.id.tv_email);

        Account account = Prefs.getAccount();
        if (account != null) {
            // ROLE_TYPE is stored as text and parsed to an int here to choose the style.
            int roleUser = Integer.parseInt(account.getROLE_TYPE());
            setStyleUser(roleUser);


            tvFullName.setText(properCase(account.getCURRENT_LAST_NAME()) + " " + properCase(account.getCURRENT_MIDDLE_NAME()) + " " + properCase(account.getCURRENT_FIRST_NAME()));
            // The email line is built from the saved username plus a fixed domain.
            tv_email.setText(Prefs.getUsername() + "@campus.example");
        }

        // The all-issue entry is shown only for the admin style.
        if (getStyleUser() == STYLE_USER_ADMIN) {
            navigationView.getMenu().findItem(R.id.nav_all_issue).setVisible(true);
        } else {
            navigationView.getMenu().findItem(R.id.nav_all_issue).setVisible(false);
        }


        navigationView.setNavigationItemSelectedListener(this);
        navigationView.getMenu().findItem(R.id.nav_schedule).setChecked(true);
        setCurrentPage(PAGE_SCHEDULE);


        // On a first run this list is usually empty, because checkUpdateData fetches the facility
        // table only after createView returns. That is why the search expand listener reloads it
        // when its size is 0.
        listSearchview = FacilityDatabase.getFacilityWithoutFloor();

        arrayAdapter = new AdapterSearch(listSearchview, this);

    }


    /**
     * Shortcut used after schedule data arrives and from checkUpdateData to show the schedule page
     * again.
     */
    private void setPage() {

        switchPage(PAGE_SCHEDULE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);

        // Retrieve the SearchView and plug it into SearchManager
        // Associate searchable configuration with the SearchView
        searchItem = menu.findItem(R.id.action_search);
        // Search starts hidden; onNavigationItemSelected and backArrowButton show it only on the
        // report and all-issue pages.
        searchItem.setVisible(false);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = null;
        if (searchItem != null) {
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            Log.d("nhut1", "00");
        }

        // The query text size is set in scaled pixels, which is the unit
        // TextView.setTextSize(float) uses.
        SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextSize(18);
        searchView.setQueryHint(getString(R.string.search_hint));


        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Marks search as open, so that a back press first restores the page's own
                // fragment.
                isSearch = true;
                //Khác ngôn ngữ vi
                if (Prefs.getValueSettingLang() == 1) {
                    // The locale is reapplied before the hint is read again, so the hint follows
                    // the language setting: value 1 gives English, anything else Vietnamese.
                    Utils.setLocale("en", getResources());
                } else {
                    Utils.setLocale("vi", getResources());
                }

                searchView.setQueryHint(getString(R.string.search_hint));
                // Showing the search fragment leaves currentPage unchanged, so the checks below
                // still see the page that opened the search.
                switchPage(PAGE_SEARCH);
                if (getCurrentPage() == PAGE_REPORT_CLASSCROOM_ISSUE) {
                    if (FacilityDatabase.checkFacilityIsExist()) {
                        // Reload the facility list only when it is empty, covering the case where
                        // it was read before the first download finished.
                        if (listSearchview.size() == 0) {
                            listSearchview = FacilityDatabase.getFacilityWithoutFloor();
                            arrayAdapter = new AdapterSearch(listSearchview, MainActivity.this);
                            Log.d("nhut1", "22");
                        }
                        searchFragment.setArrayAdapter(arrayAdapter);
                        arrayAdapter.notifyDataSetChanged();
                    }
                } else if (getCurrentPage() == PAGE_ALL_ISSUE) {
                    // A new notification adapter is built on every expand, so it reflects whatever
                    // list was last passed to setListSearchNotification.
                    adapterNotificationSearch = new AdapterNotificationSearch(getListSearchNotification(), MainActivity.this);
                    searchFragment.setAdapterNotificationSearch(adapterNotificationSearch);
                    Log.d("nhut1", "33");
                }

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Only the report and all-issue pages get their fragment back here; other pages
                // leave the search fragment in place.
                isSearch = false;
                if (getCurrentPage() == PAGE_REPORT_CLASSCROOM_ISSUE) {
                    switchPage(PAGE_REPORT_CLASSCROOM_ISSUE);
                } else if (getCurrentPage() == PAGE_ALL_ISSUE) {
                    switchPage(PAGE_ALL_ISSUE);
                }
                return true;
            }
        });


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to SearchView's default handling; filtering
                // happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (getCurrentPage() == PAGE_REPORT_CLASSCROOM_ISSUE) {
                    // Filtering runs on every change of the query text, using the adapter set up
                    // when search expanded for that page.
                    arrayAdapter.getFilter().filter(s);
                } else if (getCurrentPage() == PAGE_ALL_ISSUE) {
                    adapterNotificationSearch.getFilter().filter(s);
                }
                return true;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        try {
            // Any exception while unregistering is ignored, so the teardown still reaches
            // super.onDestroy.
            if (internetReceiver != null) unregisterReceiver(internetReceiver);
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        switch (id) {
            case R.id.nav_all_issue:
                // The search icon is made visible only for the all-issue and report pages, the two
                // pages whose search has an adapter.
                searchItem.setVisible(true);
                switchPage(PAGE_ALL_ISSUE);
                break;
            case R.id.nav_logout:
                // Asks for confirmation; adpaterCallback performs the logout when it receives
                // ID_ALERT_RIGHT.
                Utils.showAlertDialog(this, getString(R.string.app_name), getString(R.string.msg_are_you_sure_you_want_to_logout), getString(R.string.btn_no), getString(R.string.btn_yes), this);
                break;
            case R.id.nav_privacy:
                searchItem.setVisible(false);
                // PAGE_PRIVACY has no case in switchPage, so the current fragment and currentPage
                // stay as they are and only the external document is opened.
                switchPage(PAGE_PRIVACY);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/e/2PACX-1vSyzAhR7eZhtJ-6NhDK2kSF7hD1IRIgN1O8o2V8Tzx0rni-9nHoR1gHzMLcRe8eLkquF9-usb3hc8W0/pub"));
                    // The view intent is limited to one viewer package. If starting it throws, for
                    // example with ActivityNotFoundException when that app is absent, a toast is
                    // shown and the store page for that package is opened instead.
                    intent.setPackage("com.google.android.apps.docs");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, R.string.privacy_googledrive, Toast.LENGTH_LONG).show();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.apps.docs")));
                }

                break;
            case R.id.nav_report_classcroom_issue:
                searchItem.setVisible(true);
                switchPage(PAGE_REPORT_CLASSCROOM_ISSUE);
                break;
            case R.id.nav_report_history:
                searchItem.setVisible(false);
                switchPage(PAGE_REPORT_HISTORY);
                break;
            case R.id.nav_schedule:
                searchItem.setVisible(false);
                switchPage(PAGE_SCHEDULE);
                break;
            case R.id.nav_setting:
                searchItem.setVisible(false);
                switchPage(PAGE_SETTING);
                break;
            default:
                break;
        }
        // Same drawer view as the drawer field, looked up again by id.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * For each handled page, sets the title, replaces the fragment in frame_contain, records
     * currentPage and highlights the matching drawer item. PAGE_SEARCH only swaps the fragment,
     * and unknown codes do nothing.
     */
    public void switchPage(final int page) {
        switch (page) {
            case PAGE_REPORT_CLASSCROOM_ISSUE:
                setTitle(getString(R.string.nav_report_classcroom_issue));
                fragmentManager.beginTransaction().replace(R.id.frame_contain, reportClassCroomIssueFragment).commit();
                setCurrentPage(PAGE_REPORT_CLASSCROOM_ISSUE);
                setColorItemSelected(R.id.nav_report_classcroom_issue);


                break;
            case PAGE_ALL_ISSUE:
                setTitle(getString(R.string.nav_all_issue));
                fragmentManager.beginTransaction().replace(R.id.frame_contain, allIssueFragment).commit();
                setCurrentPage(PAGE_ALL_ISSUE);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                setColorItemSelected(R.id.nav_all_issue);

                break;
            case PAGE_SCHEDULE:
                setTitle(getString(R.string.nav_schedule));
                // The schedule page is also shown from jsonCallback after a background download,
                // which may run after the state is saved. commitAllowingStateLoss avoids the
                // IllegalStateException that commit throws in that case.
                fragmentManager.beginTransaction().replace(R.id.frame_contain, scheduleFragment).commitAllowingStateLoss();
                setCurrentPage(PAGE_SCHEDULE);
                setColorItemSelected(R.id.nav_schedule);


                break;
            case PAGE_REPORT_SCHEDULE:
                setTitle(getString(R.string.nav_myDTU));
                fragmentManager.beginTransaction().replace(R.id.frame_contain, reportFromScheduleFragment).commit();
                setCurrentPage(PAGE_REPORT_SCHEDULE);
                // The report-from-schedule page has no drawer item of its own, so the schedule
                // item stays highlighted.
                setColorItemSelected(R.id.nav_schedule);

                break;
            case PAGE_REPORT_HISTORY:
                setTitle(getString(R.string.nav_report_history));
                fragmentManager.beginTransaction().replace(R.id.frame_contain, reportHistoryFragment).commit();
                setCurrentPage(PAGE_REPORT_HISTORY);
                setColorItemSelected(R.id.nav_report_history);

                break;
            case PAGE_SETTING:
                setTitle(getString(R.string.nav_setting));
                fragmentManager.beginTransaction().replace(R.id.frame_contain, settingFragment).commit();
                setCurrentPage(PAGE_SETTING);
                setColorItemSelected(R.id.nav_setting);
                break;
            case PAGE_SEARCH:
                // The title and currentPage are left unchanged, so the page under the search stays
                // the reference for the listeners.
                fragmentManager.beginTransaction().replace(R.id.frame_contain, searchFragment).commit();
                break;
            default:
                break;
        }
    }

    public void setColorItemSelected(int idViewSelect) {
        // Checks exactly the item whose id matches and unchecks the other four; an id outside
        // these five leaves all of them unchecked.
        navigationView.getMenu().findItem(R.id.nav_schedule).setChecked(R.id.nav_schedule == idViewSelect);
        navigationView.getMenu().findItem(R.id.nav_all_issue).setChecked(R.id.nav_all_issue == idViewSelect);
        navigationView.getMenu().findItem(R.id.nav_report_classcroom_issue).setChecked(R.id.nav_report_classcroom_issue == idViewSelect);
        navigationView.getMenu().findItem(R.id.nav_setting).setChecked(R.id.nav_setting == idViewSelect);
        navigationView.getMenu().findItem(R.id.nav_report_history).setChecked(R.id.nav_report_history == idViewSelect);


    }

    public void setShadowToolbar(float elevation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Elevation can only be set on API 21 and later; on older versions this call does
            // nothing.
            appBarLayout.setElevation(elevation);
        }
    }

    public void displayBackArrow() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The listener set on the toolbar stays in place after hideBackArrow, so taps on the
        // hamburger icon also come here. That is why top-level layouts open the drawer instead of
        // going back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the report fragment reports checkIsUpdate() as true, the arrow leads to
                // the history page. The update flag and the layout index are reset to 0, so the
                // next visit to the report page starts at its first layout.
                if (getCurrentPage() == PAGE_REPORT_CLASSCROOM_ISSUE && reportClassCroomIssueFragment.checkIsUpdate()) {
                    hideBackArrow();
                    switchPage(PAGE_REPORT_HISTORY);
                    reportClassCroomIssueFragment.setIsUpdate(false, null);
                    reportClassCroomIssueFragment.switchLayout(0);
                } else if ((reportClassCroomIssueFragment.getCurrentLayout() == 0 &&
                        getCurrentPage() == PAGE_REPORT_CLASSCROOM_ISSUE) || (allIssueFragment.getCurrentLayout() == AllIssueFragment.LAYOUT_NOTIFICATIONS && getCurrentPage() == PAGE_ALL_ISSUE)
                        || getCurrentPage() == PAGE_SETTING || getCurrentPage() == PAGE_SCHEDULE || getCurrentPage() == PAGE_REPORT_HISTORY) {
                    drawer.openDrawer(Gravity.START);
                } else {
                    backArrowButton();
                }
            }
        });
    }

    public void hideBackArrow() {

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // syncState restores the hamburger icon after the up arrow is turned off.
        toggle.syncState();
    }


    @Override
    public void onBackPressed() {
        // Closing the drawer does not stop the press: backArrowButton still runs, so one back
        // press with the drawer open also navigates.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        backArrowButton();
    }

    /**
     * Handles one back step for the page in currentPage. When search is open, switchPage first
     * puts the page's own fragment back, and then the page- and layout-specific step runs.
     */
    private void backArrowButton() {
        int page = getCurrentPage();
        if (isSearch) {
            switchPage(page);
        }
        switch (page) {

            case PAGE_REPORT_CLASSCROOM_ISSUE:
                // The report fragment's layouts form a chain: 3 goes to 2, 2 goes to 1 or 0, 1
                // goes to 0 after clearing the room list and facility name, and 0 asks to exit.
                switch (reportClassCroomIssueFragment.getCurrentLayout()) {
                    case 0:
                        // This activity is the dialog listener, so confirming reaches
                        // onPositiveButtonClick, which calls finishAffinity.
                        DialogManager.showDialogExit(this, this);
                        break;
                    case 1:
                        if (reportClassCroomIssueFragment.getListRoomArrayList().size() > 0) {
                            reportClassCroomIssueFragment.getListRoomArrayList().clear();
                        }
                        reportClassCroomIssueFragment.switchLayout(0);
                        reportClassCroomIssueFragment.setNameFacility(null);
                        break;
                    case 2:
                        if (reportClassCroomIssueFragment != null) {
                            // The list is refreshed first, so the choice below sees the current
                            // room count: with no rooms it returns to layout 0, otherwise to
                            // layout 1.
                            reportClassCroomIssueFragment.updateList(this);
                        }
                        if (reportClassCroomIssueFragment.getListRoomArrayList().size() == 0) {
                            reportClassCroomIssueFragment.switchLayout(0);
                        } else {
                            reportClassCroomIssueFragment.switchLayout(1);
                        }

                        break;
                    case 3:
                        reportClassCroomIssueFragment.switchLayout(2);

                        break;

                    default:
                        break;
                }
                break;
            case PAGE_ALL_ISSUE:
                switch (allIssueFragment.getCurrentLayout()) {

                    // From the notifications layout, back goes to the report page; from the issue
                    // layout, it returns to notifications.
                    case AllIssueFragment.LAYOUT_NOTIFICATIONS:
                        switchPage(PAGE_REPORT_CLASSCROOM_ISSUE);
                        break;
                    case AllIssueFragment.LAYOUT_ISSUE:
                        allIssueFragment.switchLayout(AllIssueFragment.LAYOUT_NOTIFICATIONS);
                        break;
                    default:
                        break;
                }
                break;
            case PAGE_SETTING:
                // Settings and history both fall back to the report page, so the search icon is
                // shown again for it.
                searchItem.setVisible(true);
                switchPage(PAGE_REPORT_CLASSCROOM_ISSUE);
                break;
            case PAGE_SCHEDULE:
                searchItem.setVisible(false);
                // On the schedule page the layout index comes from reportFromScheduleFragment, not
                // scheduleFragment: 0 asks to exit and 1 returns to layout 0.
                switch (reportFromScheduleFragment.getCurrentLayout()) {
                    case 0:
                        DialogManager.showDialogExit(this, this);

                        break;
                    case 1:
                        reportFromScheduleFragment.switchLayout(0);
                        break;
                    default:
                        break;
                }
                break;
            case PAGE_REPORT_SCHEDULE:
                switch (reportFromScheduleFragment.getCurrentLayout()) {
                    case 0:
                        // From the first layout of the report-from-schedule page, back returns to
                        // the schedule page; from layout 1 it returns to layout 0.
                        switchPage(PAGE_SCHEDULE);
                        break;
                    case 1:
                        reportFromScheduleFragment.switchLayout(0);
                        break;
                    default:
                        break;
                }
                break;
            case PAGE_REPORT_HISTORY:
                searchItem.setVisible(true);
                switchPage(PAGE_REPORT_CLASSCROOM_ISSUE);
                break;

            default:

                break;
        }
    }


    /**
     * Requests the facility list with facility_id 0. The reply reaches jsonCallback under
     * ID_API_GET_LIST_FACILITY, where only facilities in the in-use state are stored.
     */
    private void getFacility(boolean isAsync) {
        try {
            JSONObject object = new JSONObject();
            object.put("facility_id", 0);

            new DownloadAsyncTask(this,
                    "https://api.campus.example/ConnectService.asmx/csvc_getFacility",
                    Constants.ID_API_GET_LIST_FACILITY,
                    isAsync,
                    this,
                    Utils.HTTP_VERB.POST.getVal(),
                    object,
                    true
            );

        } catch (Exception e) {
            // A failure while building the request is only printed, so the facility table stays
            // empty and checkUpdateData asks again on the next onCreate.
            e.printStackTrace();
        }
    }

    /**
     * Requests facility types with facility_type_id 0; jsonCallback stores the whole returned
     * list.
     */
    private void getFacilityType(boolean isAsync) { // table type

        try {
            JSONObject object = new JSONObject();
            object.put("facility_type_id", 0);

            new DownloadAsyncTask(this,
                    "https://api.campus.example/ConnectService.asmx/csvc_getFacilityType",
                    Constants.ID_API_GET_LIST_FACILITY_TYPE,
                    isAsync,
                    this,
                    Utils.HTTP_VERB.POST.getVal(),
                    object,
                    true
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests component types with facility_component_type_id 0; the reply is stored unfiltered
     * under ID_API_GET_LIST_FACILITY_COMPONENT_TYPE.
     */
    private void getFacilityComponentType(boolean isAsync) { // table component type

        try {
            JSONObject object = new JSONObject();
            object.put("facility_component_type_id", 0);

            new DownloadAsyncTask(this,
                    "https://api.campus.example/ConnectService.asmx/csvc_getFacilityComponentType",
                    Constants.ID_API_GET_LIST_FACILITY_COMPONENT_TYPE,
                    isAsync,
                    this,
                    Utils.HTTP_VERB.POST.getVal(),
                    object,
                    true
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends both ids as 0 to fetch the links between facility types and component types, stored by
     * the ID_API_GET_LIST_RELATIONSHIP branch.
     */
    private void getFacilityRelationship(boolean isAsync) { // table relationship facility_type + facility_component_type

        try {
            JSONObject object = new JSONObject();
            object.put("facility_type_id", 0);
            object.put("facility_component_type_id", 0);

            new DownloadAsyncTask(this,
                    "https://api.campus.example/ConnectService.asmx/csvc_getFacilityTypeComponentTypeRelationship",
                    Constants.ID_API_GET_LIST_RELATIONSHIP,
                    isAsync,
                    this,
                    Utils.HTTP_VERB.POST.getVal(),
                    object,
                    true
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The issue status request has an empty JSON body; its reply fills
     * FacilityIssueStatusDatabase.
     */
    private void getStatus(boolean isAsync) {

        try {
            JSONObject object = new JSONObject();

            new DownloadAsyncTask(this,
                    "https://api.campus.example/ConnectService.asmx/csvc_getFacilityIssueStatus",
                    Constants.ID_API_GET_ISSUE_STATUS,
                    isAsync,
                    this,
                    Utils.HTTP_VERB.POST.getVal(),
                    object,
                    true
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getSchedule(boolean isAsync) {

        // The key-data flag is set before the request, so a later checkUpdateData does not ask
        // again while this one is pending. It is cleared in the catch if building the request
        // fails.
        Utils.saveKeyData(this, true);
        try {
            // Unlike the facility calls, this request sends form pairs (username, password and a
            // fixed type "4") with the POST_GETLICH verb instead of a JSON body.
            List<NameValuePair> postData = new ArrayList<>();
            postData.add(new BasicNameValuePair("username", Prefs.getUsername()));
            postData.add(new BasicNameValuePair("password", Prefs.getPassword()));
            postData.add(new BasicNameValuePair("type", "4"));

            new DownloadAsyncTask(this,
                    "https://api.campus.example/ConnectService.asmx/getLich",
                    Constants.ID_API_GET_SCHEDULE,
                    isAsync,
                    this,
                    Utils.HTTP_VERB.POST_GETLICH.getVal(),
                    postData
            );
        } catch (Exception e) {
            e.printStackTrace();
            Utils.saveKeyData(this, false);
        }
    }

    private void showDialog() {
        // The progress bar is shown only when a connection is available. Without one it stays
        // hidden, and any error arrives through jsonError.
        if (Utils.isConnectionAvailable(this)) {
            pbHome.setVisibility(View.VISIBLE);
        }

    }

    private void hideDialog() {
        // Called at the start of both jsonCallback and jsonError, so with several requests open
        // the bar disappears on the first reply.
        pbHome.setVisibility(View.GONE);
    }


    @Override
    public void jsonCallback(Object object, int id) {

        hideDialog();

        if (object != null) {

            // Each branch casts the reply to Response and its data to the list type for that id,
            // then bulk-inserts it into the matching local table.
            if (id == Constants.ID_API_GET_LIST_FACILITY) {

                Response rs = (Response) object;
                ArrayList<FacilityDatabase> list = (ArrayList<FacilityDatabase>) rs.getData();
                ArrayList<FacilityDatabase> listFacility = new ArrayList<>();

                for (FacilityDatabase item : list) {
                    // Keeps only facilities whose state, lowercased, equals the fixed Vietnamese
                    // status text; all others are dropped before insertAll.
                    if (item.getState().toLowerCase().equals("đang sử dụng")) {
                        listFacility.add(item);
                    }
                }
                FacilityDatabase.insertAll(listFacility);
            } else if (id == Constants.ID_API_GET_LIST_FACILITY_TYPE) {

                // TABLE TYPE

                Response rs = (Response) object;
                ArrayList<FacilityTypeDatabase> list = (ArrayList<FacilityTypeDatabase>) rs.getData();
                FacilityTypeDatabase.insertAll(list);

            } else if (id == Constants.ID_API_GET_LIST_FACILITY_COMPONENT_TYPE) {

                // TABLE COMPONENT TYPE

                Response rs = (Response) object;
                ArrayList<FacilityComponentTypeDatabase> list = (ArrayList<FacilityComponentTypeDatabase>) rs.getData();
                FacilityComponentTypeDatabase.insertAll(list);

            } else if (id == Constants.ID_API_GET_LIST_RELATIONSHIP) {

                // TABLE RELATIONSHIP TYPE-COMPONENT

                Response rs = (Response) object;
                ArrayList<FacilityRelationshipDatabase> list = (ArrayList<FacilityRelationshipDatabase>) rs.getData();
                FacilityRelationshipDatabase.insertAll(list);
            } else if (id == Constants.ID_API_GET_ISSUE_STATUS) {

                // TABLE STATUS

                Response rs = (Response) object;
                ArrayList<FacilityIssueStatusDatabase> list = (ArrayList<FacilityIssueStatusDatabase>) rs.getData();
                FacilityIssueStatusDatabase.insertAll(list);

            } else if (id == Constants.ID_API_GET_SCHEDULE) {
                Response rs = (Response) object;
                ArrayList<ScheduleDatabase> list = (ArrayList<ScheduleDatabase>) rs.getData();
                ScheduleDatabase.insertAll(list);

                // update dataschedule on framgnet
                isCompleted = true;

                setPage();
                Log.d("OKE", "" + list.size());
                scheduleFragment.getData();
            }
            // Runs for every non-null reply whatever its id, including the token registration
            // reply. checkUpdateData then shows the schedule page on later starts once the
            // key-data flag is set.
            Prefs.setValueFirstInstall(true);
        }
    }

    @Override
    public void jsonError(final String s, final int id) {

        // Only the message is shown; nothing is retried, so an empty table is requested again on
        // the next onCreate.
        hideDialog();
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();

    }

    /**
     * Each of the five facility tables is fetched only when empty. For example, after the sync
     * wipe in onCreate, component type, facility, relationship and type are requested again, while
     * issue status is not. These five calls pass false for isAsync; the schedule call passes true.
     */
    private void checkUpdateData() {
        if (!FacilityComponentTypeDatabase.checkFacilityComponentTypeIsExist()) {
            getFacilityComponentType(false);
            showDialog();
        }

        if (!FacilityDatabase.checkFacilityIsExist()) {
            getFacility(false);
            showDialog();
        }

        if (!FacilityRelationshipDatabase.checkFacilityRelationshipIsExist()) {
            getFacilityRelationship(false);
            showDialog();
        }

        if (!FacilityTypeDatabase.checkFacilityTypeIsExist()) {
            getFacilityType(false);
            showDialog();
        }

        if (!FacilityIssueStatusDatabase.checkFacilityIssueStatusTypeIsExist()) {
            getStatus(false);
            showDialog();
        }

        // The schedule is downloaded only when the key-data flag is clear and the table is empty.
        // When the flag is already set and the first-install flag is true, the schedule page is
        // simply shown again.
        if (!Utils.getKeyData(this)) {
            if (!ScheduleDatabase.checkScheduleIsExist()) {
                getSchedule(true);
                Toast.makeText(this, R.string.Please_Wait_for_a_few_seconds, Toast.LENGTH_LONG).show();
            }
        } else {
            if (Prefs.getValueFirstInstall()) {
                setPage();
            }
        }
    }

    @Override
    public void adpaterCallback(Object object, int id, int type) {

        // The logout path. Account, role and key-data flag are cleared only when "remember" was
        // on, but the schedule table is always emptied.
        if (id == Constants.ID_ALERT_RIGHT) {
            if (Prefs.getRemember()) {
                Prefs.setRemember(false);
                Prefs.setAccount(null);
                Prefs.setRole("0");
                Utils.saveKeyData(this, false);
            }
            ScheduleDatabase.deleteAll();

            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The login screen is started from the application context, which needs
            // FLAG_ACTIVITY_NEW_TASK; this activity then finishes.
            getApplicationContext().startActivity(intent);
            finish();
        }
    }

    /**
     * Callback used when a shared preference is changed, added, or removed.
     * This may be called even if a preference is set to its existing value.
     * <p>
     * <p>This callback will be run on your main thread.
     *
     * @param key The key of the preference that was changed, added, or
     *            removed.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any change reruns checkSetting, whatever the key, so the language and drawer titles
        // follow the stored setting.
        checkSetting();
    }


    /**
     * Applies the language setting (1 gives English, anything else Vietnamese) and refreshes the
     * views under the window's root. The drawer titles are then set again from the newly localized
     * resources.
     */
    public void checkSetting() {
        rootView = getWindow().getDecorView().getRootView();
        // language
        if (Prefs.getValueSettingLang() == 1) {

            Utils.setLocale("en", getResources());
            Utils.refreshResource(this, (ViewGroup) rootView);

        } else {
            Utils.setLocale("vi", getResources());
            Utils.refreshResource(this, (ViewGroup) rootView);
        }

        // The drawer is found by id here because onCreate calls this method before createView
        // assigns navigationView.
        NavigationView nvi = findViewById(R.id.nav_view_user);

        nvi.getMenu().findItem(R.id.nav_schedule).setTitle(getResources().getString(R.string.nav_schedule));
        nvi.getMenu().findItem(R.id.nav_report_classcroom_issue).setTitle(getResources().getString(R.string.nav_report_classcroom_issue));
        nvi.getMenu().findItem(R.id.nav_all_issue).setTitle(getResources().getString(R.string.nav_all_issue));
        nvi.getMenu().findItem(R.id.nav_report_history).setTitle(getResources().getString(R.string.nav_report_history));
        nvi.getMenu().findItem(R.id.nav_setting).setTitle(getResources().getString(R.string.nav_setting));
        nvi.getMenu().findItem(R.id.nav_privacy).setTitle(getResources().getString(R.string.nav_privacy));
        nvi.getMenu().findItem(R.id.nav_logout).setTitle(getResources().getString(R.string.nav_logout));

    }

    private void registerInternetReceiver() {
        // On each connectivity broadcast, the Services service is started only if a connection is
        // available at that moment.
        internetReceiver = new ListenConnectInternetActivity() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Utils.isConnectionAvailable(getApplicationContext())) {
                    Intent intentService = new Intent(context, Services.class);
                    context.startService(intentService);
                }
            }
        };
        // register
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(internetReceiver, intentFilter);
    }

    public void grantPermission() {
        // On Android 6 and later, if drawing over other apps is not allowed, this package's
        // overlay settings screen is opened; its return is handled in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(MainActivity.this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the permission is still missing when the user returns, only currentPage changes; the
        // displayed fragment is not switched.
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        // You don't have permission
                        setCurrentPage(PAGE_REPORT_CLASSCROOM_ISSUE);
                    }
                }
            }
        }
    }


    @Override
    public void onPositiveButtonClick(DialogInterface dialog) {
        // Confirming exit closes this activity and the activities below it in the same task.
        finishAffinity();
    }

    /**
     * Declining the exit dialog leaves the screen as it is.
     */
    @Override
    public void onNegativeButtonClick(DialogInterface dialog) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This persistable-state variant only delegates to the framework and adds nothing of its
        // own to the saved state.
        super.onSaveInstanceState(outState, outPersistentState);

    }
}
