/*
 * Signs a user in against the campus login service. On start it sets the app language, then either
 * jumps straight to MainActivity when a remembered login exists or resets the stored key flag and
 * clears the local schedule. onLogin checks the two fields and sends the username, the password
 * passed through Utils.passEncrypt and an empty imei to DownloadAsyncTask, with this activity as
 * the callback. Replies come back through jsonCallback or jsonError, told apart by request id. A
 * successful reply stores the first account's details in Prefs and opens MainActivity.
 */
package com.weltaza.schedulefir.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.weltaza.fir.R;
import com.weltaza.schedulefir.connection.DownloadAsyncTask;
import com.weltaza.schedulefir.fragment.ScheduleFragment;
import com.weltaza.schedulefir.helper.Prefs;
import com.weltaza.schedulefir.model.Account;
import com.weltaza.schedulefir.model.Response;
import com.weltaza.schedulefir.sqlite.Schedule.ScheduleDatabase;
import com.weltaza.schedulefir.until.Constants;
import com.weltaza.schedulefir.until.JsonCallback;
import com.weltaza.schedulefir.until.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements JsonCallback {

    private EditText etUsername, etPassword;
    private String username, password;
    private CheckBox cbRemember;
    private Button btnLogin;
    private TextInputLayout tilPassword, tilUsername;

    ScheduleFragment scheduleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is chosen before setContentView, so the layout is inflated only after the
        // language has been set.
        checkLanguage();
        setContentView(R.layout.activity_loginss);
        // The remember flag is set only in jsonCallback, when a login succeeds with the checkbox
        // ticked. With it set, the form is skipped.
        if (Prefs.getRemember()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Without a remembered login, the key data flag is reset and every stored schedule row
            // is deleted, so nothing from an earlier session stays on the device.
            Utils.saveKeyData(LoginActivity.this, false);
            ScheduleDatabase.deleteAll();
        }
        initUI();
    }

    private void checkLanguage() {
        // A setting of 1 gives English. Any other value gives Vietnamese.
        if (Prefs.getValueSettingLang() == 1) {
            Utils.setLocale("en", getResources());
        } else {
            Utils.setLocale("vi", getResources());
        }
    }

    private void initUI() {
        etUsername = findViewById(R.id.etUsername);
        etPassword = findViewById(R.id.etPassword);
        tilPassword = findViewById(R.id.tilPassword);
        tilUsername = findViewById(R.id.tilUsername);
        cbRemember = findViewById(R.id.cbRemember);
        btnLogin = findViewById(R.id.btnLogin);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's Go action runs the same path as tapping the button. Returning
                    // false also lets the system do its default handling of the action.
                    if (actionId == EditorInfo.IME_ACTION_GO) {   //"Đăng nhập"
                        btnLogin.performClick();
                    }
                    return false;
                }
            });
        }

        // If an account was saved by an earlier login, the last username is filled in; the
        // password field stays empty.
        if (Prefs.getAccount() != null) {
            etUsername.setText(Prefs.getUsername());
        }
    }


    public void onLogin(View v) {
        // The values are trimmed, so input made only of spaces counts as empty. They are kept in
        // fields because jsonCallback stores them after the reply arrives.
        username = etUsername.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        // The username is checked first. Only one field shows an error at a time, and the other
        // field's error is cleared.
        if (username.equals("")) {
            tilUsername.setError(getString(R.string.msg_please_enter_username));
            tilPassword.setError(null);

            etUsername.requestFocus();
        } else if (password.equals("")) {
            tilPassword.setError(getString(R.string.msg_please_enter_password));
            tilUsername.setError(null);

            etPassword.requestFocus();
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("username", username);
                jsonObject.put("password", Utils.passEncrypt(password));
                jsonObject.put("imei", "");
                // Constants.ID_API_LOGIN comes back as the id in jsonCallback or jsonError, which
                // is how the reply is matched to this request.
                DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(LoginActivity.this
                        , "https://service.campus.example/ConnectService.asmx/Login"
                        , Constants.ID_API_LOGIN
                        , true
                        , this
                        , Utils.HTTP_VERB.POST.getVal(),
                        jsonObject, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * This sends the same three values as form pairs under Constants.ID_API_LOGIN_MTDTU.
     * jsonCallback acts only on ID_API_LOGIN, so a reply to this request does nothing there.
     */
    private void loginmydtu() {
        try {
            List<NameValuePair> nameValuePairs = new ArrayList();
            nameValuePairs.add(new BasicNameValuePair("username", username));
            nameValuePairs.add(new BasicNameValuePair("password", Utils.passEncrypt(password)));
            nameValuePairs.add(new BasicNameValuePair("imei", ""));
            DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(
                    LoginActivity.this
                    , "https://service.campus.example/ConnectService.asmxLogin"
                    , Constants.ID_API_LOGIN_MTDTU
                    , true
                    , this
                    , Utils.HTTP_VERB.POST_MYDTU.getVal()
                    , nameValuePairs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jsonCallback(Object obj, int id) {
        if (id == Constants.ID_API_LOGIN) {
            // A null result means the credentials were rejected and a dialog says so. A response
            // whose data is null does nothing at all.
            if (obj != null) {
                Response response = (Response) obj;
                if (response.getData() != null) {
                    ArrayList<Account> listAccount = (ArrayList<Account>) response.getData();
                    // Only the first account in the list is used.
                    Prefs.setAccount(listAccount.get(0));
                    Prefs.setRole(listAccount.get(0).getROLE_TYPE());
                    Prefs.setIdIn(listAccount.get(0).getINSTRUCTOR_ID_NUMBER());
                    Prefs.setIdStudent(listAccount.get(0).getSTUDENT_ID_NUMBER());

                    Prefs.setUsername(username);
                    Prefs.setPassword(Utils.passEncrypt(password));

                    // The flag is only ever set to true here. An unticked box leaves the earlier
                    // value as it is.
                    if (cbRemember.isChecked()) {
                        Prefs.setRemember(true);
                    }
                    // The same encrypted password is stored a second time, through setPassMyDtu.
                    Prefs.setPassMyDtu(Utils.passEncrypt(password));

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else {
                Utils.showSimpleDialog(LoginActivity.this, getString(R.string.app_name), getString(R.string.msg_username_or_password_is_incorrect));
            }
        }
    }

    @Override
    public void jsonError(String message, int id) {
        // The service's message is shown as it stands, whatever the request id.
        Utils.showSimpleDialog(LoginActivity.this, getString(R.string.app_name), message);

    }
}
