/*
 * Checks the login form's own validation before any request. With both fields empty, only the
 * username is marked. With a username but no password, only the password is marked, and the
 * username's earlier error is cleared. The activity is built directly with Robolectric rather than
 * through the Device helper.
 */
package com.weltaza.schedulefir.activities;

import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.weltaza.fir.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyFieldsShowTheirErrorAndSendNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextInputLayout tilUsername = login.findViewById(R.id.tilUsername);
        TextInputLayout tilPassword = login.findViewById(R.id.tilPassword);
        Button btnLogin = login.findViewById(R.id.btnLogin);

        // Both fields are empty, yet only the username error shows, so the username is checked
        // first.
        btnLogin.performClick();
        assertEquals(login.getString(R.string.msg_please_enter_username), tilUsername.getError());
        assertNull(tilPassword.getError());

        ((EditText) login.findViewById(R.id.etUsername)).setText("student");
        btnLogin.performClick();
        assertEquals(login.getString(R.string.msg_please_enter_password), tilPassword.getError());
        // Filling in the username clears its earlier error.
        assertNull(tilUsername.getError());

        // A request would have shown the progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
