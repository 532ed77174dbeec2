/*
 * Drives the app under Robolectric as a phone and its user would. The constructor starts the
 * campus server, sets the "server" property and routes every AsyncTask through a counted thread
 * pool; start then launches the launcher activity. Each action works on views found through
 * roots(), top window first, and ends in waitIdle. waitIdle advances the main looper and lets
 * followTheApp put requested activities on its own stack and start requested services. It returns
 * only once no task, app thread or queued message is left. screen and the other readers report
 * what is then showing.
 */
package com.weltaza.schedulefir;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.net.URL;
import java.net.HttpURLConnection;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import campusservice.CampusServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the phone and the person for tests and for AppRunner: starts the campus service stand-in,
 * points the app at it (the "server" setting), launches the manifest's launcher activity and then
 * types, taps and waits as a person does. It holds no app logic.
 */
public class Device {
    /**
     * Reached by the app through the "server" system property, which is set from its url().
     */
    public final CampusServer server;
    public final Application app;
    /** The other apps' screens the app asked for, oldest first: the device opens none of them. */
    public final List<Intent> otherApps = new ArrayList<>();
    /**
     * Index of the first entry in otherApps that screen has not printed yet, so each request shows
     * up once.
     */
    private int otherAppsShown;
    /**
     * Activity controllers from bottom to top; the last one is the activity that activity()
     * returns. launch, close and followTheApp keep the list in step as the app starts and finishes
     * activities.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Counts AsyncTasks handed to the pool and not yet finished; waitIdle needs it at 0.
     */
    private final AtomicInteger running = new AtomicInteger();
    /**
     * A cached pool gives each task its own thread, so one slow task never holds up another.
     */
    private final ExecutorService background = Executors.newCachedThreadPool();
    /**
     * Shadows of every MediaPlayer the app creates, in creation order, scanned by ringing().
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * The toast that screen last printed, so each toast is reported once however often screen is
     * called.
     */
    private Toast lastToast;

    private Device() {
        server = CampusServer.start(0);
        // Set here, before start launches any activity, so the app has the server's address from
        // its first screen on.
        System.setProperty("server", server.url());
        app = RuntimeEnvironment.getApplication();
        // Every AsyncTask runs on a thread we count, so wait() knows when the network has answered.
        ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
            @Override
            public void execute(final Runnable task) {
                // Counted before the task is handed over, so waitIdle can't see 0 between the
                // submit and the start of the task.
                running.incrementAndGet();
                background.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            task.run();
                        } finally {
                            // In finally, so a task that throws still lowers the count; otherwise
                            // waitIdle would run into its 20-second deadline.
                            running.decrementAndGet();
                        }
                    }
                });
            }
        });
        // The device lets the app draw over other apps, so no settings screen is asked for.
        ShadowSettings.setCanDrawOverlays(true);
        // A fixed device id, the same on every run, for code that asks TelephonyManager for one.
        shadowOf((TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
        // The phone has an alarm tone and its ringer turned up; the players the app makes are kept.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(30000, 0));
        ((AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // Each player is recorded as it is created, before the app can start it, so ringing() can
        // see it.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
    }

    /** Starts the server stand-in and the app's launcher activity. */
    public static Device start() {
        // The launch intent comes from the package manager, so whichever activity the manifest
        // marks as launcher opens first. waitIdle hands the caller a settled first screen.
        Device device = new Device();
        Intent launch = device.app.getPackageManager().getLaunchIntentForPackage(device.app.getPackageName());
        device.launch(launch);
        device.waitIdle();
        return device;
    }

    /** The person closes the app and opens it again from the launcher. */
    public void restart() {
        // Only the activities are torn down; the server, the Application object, static fields and
        // stored data carry over into the new launch.
        close();
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        waitIdle();
    }

    public void stop() {
        // Activities go first, while the server still answers. Then the pool is interrupted, the
        // server stopped and the property cleared, so a later Device in the same JVM sets its own.
        close();
        background.shutdownNow();
        server.stop();
        System.clearProperty("server");
    }

    private void close() {
        // Goes top down. Only the top activity is still resumed, because launch has already paused
        // and stopped each one below it, so the rest are just destroyed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            (i == stack.size() - 1 ? controller.pause().stop() : controller).destroy();
        }
        stack.clear();
    }

    public Activity activity() {
        // Throws IndexOutOfBoundsException when no activity is on the stack.
        return stack.get(stack.size() - 1).get();
    }

    // ---- a person's actions -------------------------------------------------------------------

    /** Logs in on the login screen with the stand-in's password, as a person does. */
    public void logIn(String username) {
        // Each step waits for the app to settle, and the ids etUsername, etPassword and btnLogin
        // must be showing.
        type("etUsername", username);
        type("etPassword", "123456");
        tap("btnLogin");
    }

    /** Calls the campus service as another phone would. */
    public void post(String method, String json) throws IOException {
        // POSTs the JSON body to the method under /ConnectService.asmx/ without going through the
        // app, so the server's state changes as if another user had acted.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/ConnectService.asmx/" + method).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Asking for the response code is what sends the request; any status other than 200 raises
        // an AssertionError.
        if (connection.getResponseCode() != 200) {
            throw new AssertionError(method + " answered " + connection.getResponseCode());
        }
    }

    public void type(String idName, String text) {
        // view() fails with a screen dump when no shown view has this id; a shown view that is not
        // an EditText throws ClassCastException.
        EditText editText = (EditText) view(idName);
        // A finger on a field of a dialog gives its window the focus, as on a phone (completion
        // lists only drop down in a focused window).
        if (!editText.hasWindowFocus()) {
            editText.getViewRootImpl().windowFocusChanged(true);
            waitIdle();
        }
        // setText replaces whatever the field held and fires its text watchers once with the whole
        // text, not once per key.
        editText.requestFocus();
        editText.setText(text);
        waitIdle();
    }

    /** Taps the view with this id name, or else the view that shows this text. */
    public void tap(String idNameOrText) {
        // The id is tried first, so a text that happens to equal an id name finds the view with
        // that id.
        View view = findById(idNameOrText);
        if (view == null) {
            view = findByText(idNameOrText);
        }
        if (view == null) {
            throw new AssertionError("Nothing to tap: " + idNameOrText + "\n" + screen());
        }
        // A CompoundButton is clicked even when it has no listener, because performClick is what
        // toggles its checked state.
        if (view.hasOnClickListeners() || view instanceof CompoundButton) {
            view.performClick();
        } else {
            // A label inside a list row or inside a clickable parent: the tap reaches them.
            for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
                View parent = (View) child.getParent();
                if (parent instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) parent;
                    int position = list.getPositionForView(child);
                    // The item id comes from the adapter, as a real tap would pass it.
                    list.performItemClick(child, position, list.getAdapter().getItemId(position));
                    break;
                }
                if (parent.hasOnClickListeners()) {
                    parent.performClick();
                    break;
                }
            }
        }
        waitIdle();
    }

    /** Taps row n (from 0) of the list with this id name. */
    public void row(String listIdName, int n) {
        View list = view(listIdName);
        if (list instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) list;
            // Scrolling first makes the RecyclerView bind a holder for row n; if it still has
            // none, the click below throws NullPointerException.
            recyclerView.scrollToPosition(n);
            waitIdle();
            recyclerView.findViewHolderForAdapterPosition(n).itemView.performClick();
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.setSelection(n);
            waitIdle();
            // Only visible rows are children, so the child index is n minus the first visible
            // position: with row 5 at the top, row 7 is child 2.
            View child = adapterView.getChildAt(n - adapterView.getFirstVisiblePosition());
            adapterView.performItemClick(child, n, adapterView.getAdapter().getItemId(n));
        }
        waitIdle();
    }

    /** Picks the item with this text in the popup list on top (a popup menu), scrolling to it. */
    public void choose(String text) {
        AdapterView<?> list = null;
        // Windows are searched top first, and the first shown one that holds any AdapterView wins;
        // its first list in depth-first order is used.
        for (View root : roots()) {
            List<AdapterView> found = new ArrayList<>();
            collect(root, AdapterView.class, found);
            if (root.isShown() && !found.isEmpty()) {
                list = found.get(0);
                break;
            }
        }
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            // Items are matched through String.valueOf, so the text must equal the item's toString
            // exactly. For an Instructor, that is the id number, a space and getFullName.
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.setSelection(i);
                waitIdle();
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getAdapter().getItemId(i));
                waitIdle();
                return;
            }
        }
        // Reached when no list is showing or when no item matches.
        throw new AssertionError("Nothing to choose: " + text + "\n" + screen());
    }

    /** Scrolls the lists on the screen until a row showing this text comes into view. */
    public void scroll(String text) {
        List<AbsListView> lists = new ArrayList<>();
        for (View root : roots()) {
            collect(root, AbsListView.class, lists);
        }
        for (AbsListView list : lists) {
            // Each shown list is stepped down one row at a time until the text appears anywhere on
            // screen. The lists are left where the search stopped.
            for (int i = 0; list.isShown() && i < list.getCount() && findByText(text) == null; i++) {
                list.setSelection(i);
                waitIdle();
            }
        }
        if (findByText(text) == null) {
            throw new AssertionError("No row shows " + text + "\n" + screen());
        }
    }

    /** Picks an item of the drawer or of the options menu. */
    public void menu(String itemIdName) {
        // id() fails at once on an unknown id name. The drawer is tried first, then the options
        // menu, where an item with an action view is expanded instead of selected. An id found in
        // neither throws NullPointerException.
        int id = id(itemIdName);
        NavigationView navigationView = find(NavigationView.class);
        if (navigationView != null && navigationView.getMenu().findItem(id) != null) {
            navigationView.getMenu().performIdentifierAction(id, 0);
        } else {
            Menu options = shadowOf(activity()).getOptionsMenu();
            MenuItem item = options.findItem(id);
            if (item.getActionView() != null) {
                item.expandActionView();
            } else {
                activity().onOptionsItemSelected(item);
            }
        }
        waitIdle();
    }

    public void back() {
        // A showing dialog takes the back press before the activity does, as on a phone.
        Dialog dialog = shownDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            activity().onBackPressed();
        }
        waitIdle();
    }

    /** Taps a button of the dialog on top, by its text. */
    public void dialogButton(String text) {
        Dialog dialog = shownDialog();
        if (dialog == null) {
            throw new AssertionError("No dialog\n" + screen());
        }
        // A dialog's title may show a button's text: the buttons come first.
        View button = findByText(dialog.getWindow().getDecorView(), text, Button.class);
        if (button == null) {
            // This second search finds dialogs that use clickable text views as their buttons.
            button = findByText(dialog.getWindow().getDecorView(), text, TextView.class);
        }
        if (button == null) {
            throw new AssertionError("No button " + text + "\n" + screen());
        }
        button.performClick();
        waitIdle();
    }

    /** Flings a finger across the view with this id name, to the "left" or to the "right". */
    public void swipe(String idName, String direction) {
        View view = view(idName);
        float y = view.getHeight() / 2f;
        // For "left" the finger moves from 80 % to 20 % of the width, and for "right" the other
        // way. On a 1000-pixel view, left runs 800 to 200 through 500, and the three events span
        // 100 ms from one down time.
        float from = view.getWidth() * (direction.equals("left") ? 0.8f : 0.2f);
        float to = view.getWidth() - from;
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, to, y, 0));
        waitIdle();
    }

    /** Sets the date picker on top to that day (month from 1) and taps its OK. */
    public void pickDate(int year, int month, int day) {
        // Fails unless the dialog on top is a DatePickerDialog. The month is lowered by one
        // because DatePicker counts months from 0. The positive button's click is what hands the
        // date to the app's listener.
        Dialog dialog = shownDialog();
        if (!(dialog instanceof DatePickerDialog)) {
            throw new AssertionError("No date picker\n" + screen());
        }
        ((DatePickerDialog) dialog).updateDate(year, month - 1, day);
        ((DatePickerDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitIdle();
    }

    /** Taps "Allow" on the permission question the app asked last. */
    public void allow() {
        ShadowActivity shadow = shadowOf(activity());
        // A permission request arrives one of two ways: as a for-result start with the
        // REQUEST_PERMISSIONS action, as the androidx result API sends it, or as the activity's
        // own requestPermissions, recorded as the last request. The first way is checked first.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        ShadowActivity.IntentForResult fromFragment = pendingResult("android.content.pm.action.REQUEST_PERMISSIONS");
        if (fromFragment != null) {
            String[] names = fromFragment.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            // Granting in the shadow app makes later permission checks pass. The array left at
            // zeros reports PERMISSION_GRANTED for each name.
            shadowOf(app).grantPermissions(names);
            int[] results = new int[names.length];
            shadow.receiveResult(fromFragment.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        } else if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        } else {
            throw new AssertionError("No permission was asked for");
        }
        waitIdle();
    }

    /** Answers the camera the app opened with a picture. */
    public void camera() {
        // pendingResult drops any other for-result requests queued ahead of the camera one.
        ShadowActivity.IntentForResult request = pendingResult(MediaStore.ACTION_IMAGE_CAPTURE);
        if (request == null) {
            throw new AssertionError("The camera was not opened\n" + screen());
        }
        // A small one-colour bitmap in the "data" extra, the way a camera app returns a thumbnail
        // when no output file was given.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(30, 136, 229));
        shadowOf(activity()).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        waitIdle();
    }

    /** Turns the phone's network off or on; turning it on tells the app, as the phone does. */
    public void network(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Mobile carries the chosen state and Wi-Fi is always disconnected, so the active network
        // is exactly the mobile one.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(cm).setActiveNetworkInfo(info);
        // Broadcast after the shadow state is set, for on and off alike, so receivers read the new
        // state. Services the receivers start run during waitIdle.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitIdle();
    }

    /** The phone's clock reaches the next alarm the app set, and the alarm goes off. */
    public void alarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE));
        // Takes the earliest scheduled alarm. Firing it sends its PendingIntent, and waitIdle lets
        // the receiver and anything it starts finish.
        ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
        if (next == null) {
            throw new AssertionError("No alarm is set");
        }
        alarms.fireAlarm(next);
        waitIdle();
    }

    /**
     * Waits until every request has been answered, the app's own threads have ended and the main
     * thread has nothing left to do, letting time pass as it does on a phone (animations, delayed
     * posts, toasts).
     */
    public void waitIdle() {
        // A wall-clock deadline of 20 s. The simulated clock moves separately, by 100 ms per
        // round.
        long deadline = System.currentTimeMillis() + 20000;
        int quiet = 0;
        // Needs three quiet rounds in a row, so even an idle app sees at least 300 ms of simulated
        // time pass. Any busy round resets the count and sleeps 10 ms so background threads can
        // progress.
        while (quiet < 3) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Runs every round, because a task that just ended may have asked for an activity or a
            // service.
            followTheApp();
            if (running.get() == 0 && !appThreadRunning() && shadowOf(android.os.Looper.getMainLooper()).isIdle()) {
                quiet++;
            } else {
                quiet = 0;
                sleep(10);
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("The app did not settle\n" + screen());
            }
        }
    }

    // ---- what is on the screen --------------------------------------------------------------

    /**
     * The texts of every window (activity, dialogs, popups) top to bottom, the other apps' screens
     * the app asked for, the last toast, whether the phone rings or vibrates, and the notifications
     * shown.
     */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        // Windows come in the order WindowManagerGlobal lists them, the reverse of roots(); within
        // a window, text views come in depth-first order.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.getVisibility() == View.VISIBLE && root.isAttachedToWindow()) {
                List<TextView> texts = new ArrayList<>();
                collect(root, TextView.class, texts);
                for (TextView textView : texts) {
                    // An empty EditText shows its hint instead, as the field would on screen.
                    CharSequence text = textView.getText().length() > 0 ? textView.getText()
                            : textView instanceof EditText ? textView.getHint() : null;
                    if (text != null && text.length() > 0 && textView.isShown()) {
                        sb.append(text).append('\n');
                    }
                }
                // A "----" line closes each window's texts.
                sb.append("----\n");
            }
        }
        // Only requests that no earlier call printed, advancing otherAppsShown.
        for (; otherAppsShown < otherApps.size(); otherAppsShown++) {
            Intent intent = otherApps.get(otherAppsShown);
            sb.append("[other app] ").append(intent.getAction()).append(' ').append(intent.getDataString())
                    .append(intent.getPackage() == null ? "" : " in " + intent.getPackage()).append('\n');
        }
        Toast toast = ShadowToast.getLatestToast();
        // Only a toast not already reported; the same toast object is not printed twice.
        if (toast != null && toast != lastToast) {
            sb.append("[toast] ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            lastToast = toast;
        }
        if (ringing()) {
            sb.append("[ringing]\n");
        }
        if (vibrating()) {
            sb.append("[vibrating]\n");
        }
        // Each active notification as its title, " | " and its text.
        for (StatusBarNotification shown : ((NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            sb.append("[notification] ").append(shown.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE))
                    .append(" | ").append(shown.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT)).append('\n');
        }
        return sb.toString();
    }

    /** Whether the phone plays a sound the app started. */
    public boolean ringing() {
        // Only a player in the STARTED state counts; a paused, stopped or finished one does not.
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    public boolean vibrating() {
        return shadowOf((Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE)).isVibrating();
    }

    /**
     * The latest toast text, whether or not screen has reported it; null when no toast was shown.
     */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Draws the activity's window into a PNG file (real pixels with @GraphicsMode(NATIVE)). */
    public void screenshot(File file) throws IOException {
        Dialog dialog = shownDialog();
        // The dialog on top is drawn when there is one, otherwise the activity's window.
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity().getWindow().getDecorView();
        // Math.max(1, …) keeps createBitmap from failing on a view that has not been laid out and
        // reports a size of 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public View view(String idName) {
        View view = findById(idName);
        if (view == null) {
            throw new AssertionError("No view " + idName + " on the screen\n" + screen());
        }
        return view;
    }

    public Dialog shownDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest first, skipping dialogs that were shown but have since been dismissed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * Top window first, then the first match in depth-first order; unlike findById, it does not
     * check that the view is shown.
     */
    public <T extends View> T find(Class<T> type) {
        for (View root : roots()) {
            List<T> found = new ArrayList<>();
            collect(root, type, found);
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    // ---- the phone's side ---------------------------------------------------------------------

    /** Starts what the app asked for: its own activities and services. */
    private void followTheApp() {
        Intent intent;
        // Activities of this app that resolve with MATCH_DEFAULT_ONLY are launched; every other
        // request is only recorded in otherApps.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (isAppComponent(intent)) {
                launch(intent);
            } else {
                otherApps.add(intent);
            }
        }
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Each start builds a new service instance, creates it and calls startCommand with
            // flags 0 and start id 1. Nothing a service keeps in its fields carries over from one
            // start to the next.
            startService(intent);
        }
        // Goes top down. A finished top activity is paused, stopped and destroyed, and the one
        // beneath is restarted and resumed: with Main under Detail, Detail finishing brings Main
        // back. A finished lower activity is only destroyed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean top = i == stack.size() - 1;
                ActivityController<? extends Activity> finished = stack.remove(i);
                (top ? finished.pause().stop() : finished).destroy();
                if (top && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent) {
        try {
            // resolveActivity picks the target; an intent that nothing resolves leaves component
            // null and throws.
            ComponentName component = intent.resolveActivity(app.getPackageManager());
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            // The current top is paused and stopped first, unless it is finishing, in which case
            // followTheApp destroys it.
            if (!stack.isEmpty() && !activity().isFinishing()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            // setup() takes the new activity through create, start and resume until it is visible.
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            // The intent must name its component; an implicit intent throws NullPointerException
            // here.
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether a thread the app started itself (one of its own Thread subclasses) still runs. */
    private static boolean appThreadRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads whose class is declared under com.weltaza. count; a plain Thread
            // running an app Runnable is not seen.
            if (thread.isAlive() && thread.getClass().getName().startsWith("com.weltaza.")) {
                return true;
            }
        }
        return false;
    }

    private boolean isAppComponent(Intent intent) {
        ComponentName component = intent.resolveActivity(app.getPackageManager());
        // Needs both a resolved component in this package and a match under MATCH_DEFAULT_ONLY;
        // otherwise the intent counts as another app's screen.
        return component != null && component.getPackageName().equals(app.getPackageName())
                && app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    private ShadowActivity.IntentForResult pendingResult(String action) {
        // Requests the device has no answer for (other apps' screens) are passed over.
        ShadowActivity.IntentForResult next;
        // Requests are taken off the queue as they are read, so non-matching ones are gone for
        // later calls.
        while ((next = shadowOf(activity()).getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) {
                return next;
            }
        }
        return null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        // Reversed so the newest window, such as a dialog or popup above the activity, is searched
        // first.
        java.util.Collections.reverse(roots);
        return roots;
    }

    private int id(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        // getIdentifier gives 0 for an unknown name. Here that fails the call, while findById
        // returns null for the same case.
        if (id == 0) {
            throw new AssertionError("No id named " + idName);
        }
        return id;
    }

    private View findById(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            return null;
        }
        for (View root : roots()) {
            View view = root.findViewById(id);
            // A match that is not shown is passed over, and the next window is searched.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private View findByText(String text) {
        for (View root : roots()) {
            View view = findByText(root, text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private static View findByText(View root, String text) {
        return findByText(root, text, TextView.class);
    }

    private static View findByText(View root, String text, Class<? extends TextView> type) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView textView : texts) {
            // An exact, case-sensitive match on the whole text. Button is a TextView subclass, so
            // one collect serves both the Button and the TextView search.
            if (type.isInstance(textView) && textView.isShown() && text.contentEquals(textView.getText())) {
                return textView;
            }
        }
        return null;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // Pre-order: a parent is added before its children, so the first match is the outermost
        // one, then the earliest child.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared, so the interrupt is not lost.
            Thread.currentThread().interrupt();
        }
    }
}
