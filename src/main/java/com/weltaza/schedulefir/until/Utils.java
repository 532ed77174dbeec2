/*
 * Gathers static helpers for screens: locale switching and re-reading of tagged view texts,
 * logging, connectivity checks, Apache HTTP client factories, request-URL rewriting, password
 * hashing, dialogs, a status popup menu, image decoding and saving, status colouring, facility
 * lookup and email checks. The methods share no fields. The one state that outlives a call is the
 * "Before" boolean in the "LoadData" preferences, written by saveKeyData and read by getKeyData.
 * passEncrypt chains HexMd5 and then EncryptSha1. When setLocale gets the activity's Resources,
 * calling it before refreshResource makes the re-read strings come from the new locale.
 */
package com.weltaza.schedulefir.until;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.weltaza.fir.R;
import com.weltaza.schedulefir.model.ComponentType;
import com.weltaza.schedulefir.sqlite.FacilityDatabase;
import com.weltaza.schedulefir.sqlite.FacilityIssueStatusDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerPNames;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public final class Utils
{
    public static final String TAG = "Utils";

    /**
     * Edits the current Configuration of the given Resources in place and pushes it back with the
     * display metrics. Strings loaded afterwards use locale lang, while views already on screen
     * keep their text.
     */
    public static final void setLocale(String lang, Resources resources)
    {
        Locale locale = new Locale(lang);
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, displayMetrics);
    }

    /**
     * Walks the view tree under root depth first, descending into nested groups. For each leaf
     * with a tag, it treats the tag's text as a string resource name in the app package and
     * reloads that string into the view.
     */
    public static final void refreshResource(Activity activity, ViewGroup root)
    {
        for (int i = 0; i < root.getChildCount(); i++)
        {
            View v = root.getChildAt(i);

            if (v instanceof ViewGroup)
            {
                refreshResource(activity, (ViewGroup) v);
            }
            else
            {
                if (v.getTag() != null)
                {
                    // getIdentifier returns 0 when no string has that name, and getString(0) then
                    // throws Resources.NotFoundException, so each tagged leaf needs a matching
                    // string.
                    int stringResId = activity.getResources().getIdentifier(
                            v.getTag().toString(), "string",
                            activity.getPackageName());

                    // EditText is a subclass of TextView, so it is tested first; its hint is
                    // replaced and the typed text is left alone.
                    if (v instanceof EditText)
                    {
                        EditText editText = (EditText) v;
                        editText.setHint(activity.getString(stringResId));
                    }
                    else if (v instanceof TextView)
                    {
                        TextView textView = (TextView) v;
                        // The tv_full_name view is skipped so it keeps the text it already shows.
                        if (v.getId() != R.id.tv_full_name) {
                            textView.setText(activity.getString(stringResId));
                        }
                    }
                    else if (v instanceof Button)
                    {
                        Button button = (Button) v;
                        button.setText(activity.getString(stringResId));
                    }
                }
            }
        }
    }

    public static void showLog(String tag, String log)
    {
        if (tag == null)
        {
            return;
        }

        if (log == null)
        {
            return;
        }

        Log.d(tag, log);
    }

    public enum HTTP_VERB
    {
        POST(1), POST_PARAMETER(2), POST_IMAGE(3), POST_GETLICH(4), POST_MYDTU(5);

        private int val;

        HTTP_VERB(int pVal)
        {
            this.val = pVal;
        }

        public int getVal()
        {
            return val;
        }
    }

    /**
     * Checks Wi-Fi first and then mobile, and each must be both available and connected. Any
     * exception yields false, including the NullPointerException from a null NetworkInfo on a
     * device without that network type.
     */
    public static boolean isConnectionAvailable(Context context)
    {
        try
        {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (wifiInfo.isAvailable() && wifiInfo.isConnected())
            {
                return true;
            }
            else if (mobileInfo.isAvailable() && mobileInfo.isConnected())
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * The server setting: the Java system property "server" (for example http://127.0.0.1:8089)
     * replaces the scheme and host of a request URL and keeps its path. Unset, the URL stays as
     * written.
     */
    public static String serverUrl(String url)
    {
        String server = System.getProperty("server");
        if (server == null || server.equals(""))
        {
            return url;
        }
        // The pattern matches letters, "://" and everything up to the first slash, so only the
        // scheme and host with port are swapped. The path keeps its leading slash, so a server
        // value ending in "/" gives a double slash, and a URL with no scheme comes back unchanged.
        return url.replaceFirst("^[a-zA-Z]+://[^/]*", server);
    }

    /**
     * Turns spaces into plus signs, so "fan not working" becomes "fan+not+working"; no other
     * character is encoded.
     */
    public static String formatParameter(String parameter)
    {
        while (parameter.contains(" "))
        {
            parameter = parameter.replace(" ", "+");
        }
        return parameter;
    }

    /**
     * Builds an HTTP/1.1 client with plain sockets on port 80 and SSL on 443 and with Expect:
     * 100-continue off. It uses a single-connection manager, unlike the thread-safe pooled one in
     * createHttpClient.
     */
    public static DefaultHttpClient getDefaultHttpClient()
    {

        SchemeRegistry schemeRegistry = new SchemeRegistry();

        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));

        schemeRegistry.register(new Scheme("https",
                SSLSocketFactory.getSocketFactory(), 443));

        HttpParams params = new BasicHttpParams();
        int maxConnections = 30;
        params.setParameter(ConnManagerPNames.MAX_TOTAL_CONNECTIONS, maxConnections);
        params.setParameter(ConnManagerPNames.MAX_CONNECTIONS_PER_ROUTE,
                new ConnPerRouteBean(maxConnections));
        params.setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

        // Connecting may take 15 * 1000 = 15000 ms, which is 15 seconds. Reading and waiting for a
        // connection may each take 1000 * 1000 = 1,000,000 ms, about 16.7 minutes.
        final int defaultTimeout = 15 * 1000;
        final int socketTimeout = 1000 * 1000;
        final int connectionMgrTimeout = 1000 * 1000;
        HttpConnectionParams.setConnectionTimeout(params, defaultTimeout);
        HttpConnectionParams.setSoTimeout(params, socketTimeout);
        ConnManagerParams.setTimeout(params, connectionMgrTimeout);

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

        SingleClientConnManager manager = new SingleClientConnManager(params,
                schemeRegistry);

        return new DefaultHttpClient(manager, params);
    }

    /**
     * Builds a client with ISO-8859-1 as the default content charset and Expect: 100-continue on,
     * the opposite of getDefaultHttpClient. No timeouts are set here, so library defaults apply.
     */
    public static HttpClient createHttpClient()
    {
        HttpParams params = new BasicHttpParams();

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.ISO_8859_1);
        HttpProtocolParams.setUseExpectContinue(params, true);
        SchemeRegistry schReg = new SchemeRegistry();
        schReg.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        schReg.register(new Scheme("https", SSLSocketFactory
                .getSocketFactory(), 443));
        ClientConnectionManager conMgr = new ThreadSafeClientConnManager(
                params, schReg);
        return new DefaultHttpClient(conMgr, params);
    }

    /**
     * The single OK button only dismisses the dialog; nothing is reported back to the caller.
     */
    public static void showSimpleDialog(Context context, String title,
                                        String content)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(content);
        alertDialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.show();
    }

    /**
     * Hashes the ASCII bytes of message with SHA-1. The 20-byte digest is encoded in Base64
     * DEFAULT mode, which appends a newline, giving 28 characters plus "\n".
     */
    public static String EncryptSha1(String message) throws Exception
    {
        try
        {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(message.getBytes("US-ASCII"));
            byte[] sha1hash = sha1.digest();

            return Base64.encodeToString(sha1hash,
                    Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e)
        {
            showLog(TAG, e.toString());
        }
        // Reached only when the algorithm is unavailable; the caller then gets an empty string
        // instead of an exception.
        return "";
    }

    public static String HexMd5(String message) throws Exception
    {
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(message.getBytes("US-ASCII"));
            byte[] mdbytes = md5.digest();

            // Convert to Hex
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mdbytes.length; i++)
            {
                // Integer.toHexString drops leading zeros, so a byte below 0x10 gets a '0' prefix:
                // 0x0a gives "0a", not "a". This keeps the 16-byte MD5 digest at 32 lowercase hex
                // digits.
                if ((0xFF & mdbytes[i]) < 0x10)
                {
                    sb.append("0"
                            + Integer.toHexString((0xFF & mdbytes[i])));
                } else
                {
                    sb.append(Integer.toHexString(0xFF & mdbytes[i]));
                }
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e)
        {
            showLog(TAG, e.toString());
        }
        return "";
    }

    public static String passEncrypt(String encrypt)
    {
        try
        {
            encrypt = HexMd5(encrypt);
            encrypt = EncryptSha1(encrypt);
            // Size trace: the 32 hex characters hash to 20 bytes, which encode to 28 characters
            // plus the newline, 29 bytes here. The copy keeps the first 28, and encoding 28 bytes
            // gives ceil(28 / 3) * 4 = 40 characters.
            byte[] byTemp = encrypt.getBytes("US-ASCII");
            // Drop the trailing newline byte of the Base64 output
            byte[] tmp = new byte[byTemp.length - 1];
            for (int nIndex = 0; nIndex < tmp.length; ++nIndex)
            {
                tmp[nIndex] = byTemp[nIndex];
            }
            encrypt = Base64.encodeToString(tmp, Base64.DEFAULT);
            // DEFAULT mode again appends a newline and wraps long output, so every "\n" is
            // stripped to leave one continuous string.
            encrypt = encrypt.replace("\n", "");
        } catch (Exception e)
        {
            // The method still returns after any failure, giving whatever value encrypt held when
            // the exception was thrown, possibly the raw input.
            showLog(TAG, e.toString());
        }
        try
        {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        } catch (Exception e)
        {

        }
        return encrypt;
    }

    /**
     * The right label goes on the positive button and reports Constants.ID_ALERT_RIGHT. The left
     * label goes on the negative button and reports Constants.ID_ALERT_LEFT. Both pass a null item
     * and position 0 to adapterCallback.
     */
    public static void showAlertDialog(Context context, String title,
                                       String content, final String left, final String right, final AdapterCallback adapterCallback)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(content);
        alertDialogBuilder.setPositiveButton(right,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    adapterCallback.adpaterCallback(null, Constants.ID_ALERT_RIGHT, 0);
                    }
                });
        alertDialogBuilder.setNegativeButton(left,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapterCallback.adpaterCallback(null, Constants.ID_ALERT_LEFT, 0);
                    }
                });
        alertDialogBuilder.show();
    }

    /**
     * Anchors a popup at textView with one item per FacilityIssueStatusDatabase row, using the
     * row's type id as the item id and its name as the title. Picking a handled item writes the
     * title into textView and componentType's status, colours the text and passes componentType
     * and the id to adapterCallback.
     */
    public static void menuPopup(Context context, final TextView textView, final AdapterCallback adapterCallback, final ComponentType componentType){
        PopupMenu popupMenu = new PopupMenu(context, textView);

        List<FacilityIssueStatusDatabase> list = FacilityIssueStatusDatabase.getAll();
        for (FacilityIssueStatusDatabase types : list) {
            // Type ids are stored as strings and parsed here, so a non-numeric id throws
            // NumberFormatException before the menu opens.
            popupMenu.getMenu().add(0, Integer.parseInt(types.getTypeNameId()), 0, types.getTypeNameName());
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // An item whose id matches none of these four cases leaves the view, the status
                // and the callback untouched.
                switch (item.getItemId()) {
                    case 4020:
                        textView.setText(item.getTitle());
                        textView.setTextColor(Color.parseColor("#8a000000"));
                        componentType.setStatus(item.getTitle().toString());
                        adapterCallback.adpaterCallback(componentType, item.getItemId(), 0);
                        break;
                    case 4021:
                        textView.setText(item.getTitle());
                        textView.setTextColor(Color.parseColor("#FFAB00"));
                        componentType.setStatus(item.getTitle().toString());
                        adapterCallback.adpaterCallback(componentType, item.getItemId(), 0);
                        break;
                    case 4022:
                        textView.setText(item.getTitle());
                        textView.setTextColor(Color.parseColor("#F44336"));
                        componentType.setStatus(item.getTitle().toString());
                        adapterCallback.adpaterCallback(componentType, item.getItemId(), 0);
                        break;
                    case 4023:
                        textView.setText(item.getTitle());
                        textView.setTextColor(Color.parseColor("#4CAF50"));
                        componentType.setStatus(item.getTitle().toString());
                        adapterCallback.adpaterCallback(componentType, item.getItemId(), 0);
                        break;
                }
                return false;
            }
        });
        popupMenu.show();
    }

    /**
     * Returns null for an empty string, for bytes BitmapFactory cannot read, and for any exception
     * such as invalid Base64 or a null argument.
     */
    public static Bitmap covertBase64ToBitmap(String base64){
        Bitmap bitmap = null;
        try {
            if (!base64.equals("")){
                byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            }
        }catch (Exception e){
            Utils.showLog("Utils", "error: " + e.toString());
            Log.d("nhutnhut", "error: " + e.toString());
        }
        return bitmap;
    }

    /**
     * Each of these font getters reads its file from the app's assets on every call and returns a
     * new Typeface.
     */
    public static Typeface getFontsOpenSansBold(Context context){
        return Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
    }

    public static Typeface getFontsOpenSansLight(Context context){
        return Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
    }

    public static boolean underAPI23(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }else {
            return false;
        }
    }
    /**
     * Saves bitmap as a full-quality PNG in an mFIR folder inside the public Downloads directory,
     * with a toast before and after. A null bitmap does nothing; an exception prints its stack
     * trace and shows the error toast instead of the success toast.
     */
    public static void onDownloadPhoto(Context context,Bitmap bitmap) {
        try {
            if(bitmap != null){
                Toast.makeText(context,  "" + context.getResources().getString(R.string.msg_downloading), Toast.LENGTH_SHORT).show();//Download . . .

                // The seconds field "s" is not zero-padded, so 7 seconds ends the name in "_7".
                // Two saves within the same second write the same file, and the second save
                // replaces the first.
                String formatFileName = "dd_MM_yyyy_HH_mm_s";
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatFileName);
                Calendar now = Calendar.getInstance();
                String filename = simpleDateFormat.format(now.getTime());

                File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // Tạo thư mục mFIR trong thư mục Download nếu chưa có
                File dir = new File(sdCard.getAbsolutePath() + File.separator + "/mFIR");
                // mkdir creates only the last folder level; if it fails, opening the
                // FileOutputStream throws and the catch below reports it.
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File file = new File(dir, filename + ".png");
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }

                Toast.makeText(context,  context.getResources().getString(R.string.msg_download_success), Toast.LENGTH_SHORT).show();//Lưu thành công
            }
        }catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getResources().getString(R.string.alert_unexpected_error), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The text is always set. Colour changes only for the four status labels, compared ignoring
     * case; any other status keeps the view's previous colour.
     */
    public static void setStatusColor(TextView textView, String status){
        textView.setText(status);
        if (status.equalsIgnoreCase("Đã Xử Lý")){
            textView.setTextColor(Color.parseColor("#579F2B"));
        } else if (status.equalsIgnoreCase("Không Xử Lý Được")) {
            textView.setTextColor(Color.parseColor("#EC3C1A"));
        } else if (status.equalsIgnoreCase("Đang Xử Lý")) {
            textView.setTextColor(Color.parseColor("#FB9D05"));
        } else if (status.equalsIgnoreCase("Chưa Xử Lý")){
            textView.setTextColor(Color.parseColor("#41464D"));
        }
    }

    /**
     * Gives the root facility's name when both records exist locally, the facility's own name when
     * only it exists, and the given address unchanged when facilityId has no record.
     */
    public static String getFacilityAddress(String facilityId, String address) {
        FacilityDatabase facilityDatabase = FacilityDatabase.getFacilityById(facilityId);
        if (facilityDatabase != null) {
            // Only one level is climbed, so a root that has its own root still supplies its own
            // name.
            FacilityDatabase dbRootFacility = FacilityDatabase.getFacilityById(facilityDatabase.getRootFacilityId());
            if (dbRootFacility != null) {
                address = dbRootFacility.getName();
            } else {
                address = facilityDatabase.getName();
            }
        }
        return address;
    }

    public static boolean checkEmail(CharSequence email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    /**
     * commit writes synchronously before returning, so getKeyData sees the value at once.
     */
    public static void saveKeyData(Context c, boolean before) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("LoadData",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences
                .edit();
        editor.putBoolean("Before", before);
        editor.commit();
    }

    /**
     * Gives false when saveKeyData has never stored the flag.
     */
    public static boolean getKeyData(Context c) {
        SharedPreferences sharedPreferences = c.getSharedPreferences("LoadData",
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("Before", false);
    }
}
