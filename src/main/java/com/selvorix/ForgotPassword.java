/*
 * Lets the user ask for a forgotten username or password to be sent to an email address. Both
 * buttons check connectivity and then call forgotusername or forgotpwd. Each of these validates
 * the trimmed email field, disables its own button, shows a blocking progress dialog and sends a
 * ModelForgotPassword holding the email and the device ID read in onCreate. The callbacks dismiss
 * the dialog and re-enable the button; success shows a toast only when the response status is
 * true, and failure maps markers in the error body to messages or hands the error to ErrorCheck.
 * The two flows differ only in the REST client and method, the button they lock and the success
 * message.
 */
package com.selvorix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.models.ModelForgotPassword;
import com.example.models.ModelForgotPasswordResponse;
import com.example.restclient.RestClientForgotPassword;
import com.example.restclient.RestClientForgotUsername;
import com.example.util.CustomDialogClass;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ForgotPassword extends Activity {

    Button forgotpasswordbutton, forgotusernamebutton;
    EditText email;
    /**
     * Read once in onCreate and sent with every username or password request.
     */
    private String imei;
    /**
     * Holds the dialog of the request in flight; it is created just before the call and dismissed
     * first in both callbacks.
     */
    private ProgressDialog progress;
    protected CustomDialogClass cdd;
    ImageView btnbackforgotpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // The device ID is fetched here, before any button can be pressed, so imei is set by the
        // time a request model is built.
        TelephonyManager mngr = (TelephonyManager) getSystemService(
                TELEPHONY_SERVICE);
        imei = mngr.getDeviceId();

        email = (EditText) findViewById(R.id.etgmailforgotpassword);
        forgotpasswordbutton = (Button) findViewById(R.id.btnforgotpassword);
        forgotusernamebutton = (Button) findViewById(R.id.btnforgotusername);
        btnbackforgotpassword = (ImageView) findViewById(R.id.btnbackforgotpassword);

        btnbackforgotpassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        // The buttons start enabled and are only disabled while their own request is pending.
        forgotusernamebutton.setEnabled(true);
        forgotusernamebutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The connectivity check comes first, so without a network no validation runs and
                // only the no-internet toast appears.
                if (InternetStatus.isNetworkConnected(getApplicationContext())) {

                    forgotusername();

                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }

            }
        });

        forgotpasswordbutton.setEnabled(true);
        forgotpasswordbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetStatus.isNetworkConnected(getApplicationContext())) {
                    forgotpwd();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Rejects empty input first, then a malformed address, and only then starts the request;
     * neither rejection touches the button or the dialog.
     */
    protected void forgotusername() {
        // The text is trimmed before the length check, so input of only spaces counts as blank.
        if (email.getText().toString().trim().length() < 1) {

            Toast.makeText(getApplicationContext(),
                    "You Can't left field blank", Toast.LENGTH_LONG).show();
        } else {

            if (isValidEmail(email.getText().toString().trim())) {

                // Disabling the button before the dialog appears stops a second tap from sending a
                // duplicate request; both callbacks re-enable it.
                forgotusernamebutton.setEnabled(false);
                progress = ProgressDialog.show(ForgotPassword.this, null,
                        getString(R.string.pleasewait), true);

                // The model carries the same trimmed email that was validated, plus the device ID.
                ModelForgotPassword mforgotpassword = new ModelForgotPassword(
                        email.getText().toString().trim(), imei);

                RestClientForgotUsername client = new RestClientForgotUsername();
                client.getApiService().setUsername(mforgotpassword,
                        new Callback<ModelForgotPasswordResponse>() {

                            @Override
                            public void success(
                                    ModelForgotPasswordResponse response,
                                    Response status) {
                                progress.dismiss();
                                forgotusernamebutton.setEnabled(true);
                                // A success response with status false shows no message; the
                                // button is still re-enabled above.
                                if (response.getStatus() == true) {

                                    Toast.makeText(getApplicationContext(),
                                            getString(R.string.sendtogmailusername),
                                            Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void failure(RetrofitError error) {
                                progress.dismiss();
                                forgotusernamebutton.setEnabled(true);
                                try {

                                    // Reads the raw error body. When there is no HTTP response,
                                    // getResponse() is null and this throws into the catch, which
                                    // hands the error to ErrorCheck.
                                    String json = new String(
                                            ((TypedByteArray) error.getResponse()
                                                    .getBody()).getBytes());

                                    // The markers are checked in order, so a body containing both
                                    // "000" and "001" shows only the emailidnotassociated message.
                                    if (json.contains("000")) {
                                        Toast.makeText(getApplicationContext(),
                                                getString(R.string.emailidnotassociated),
                                                Toast.LENGTH_SHORT).show();

                                    } else if (json.contains("001")) {
                                        Toast.makeText(getApplicationContext(),
                                                getString(R.string.devicenotassociated),
                                                Toast.LENGTH_SHORT).show();

                                    } else {
                                        // A body with neither marker is treated as a generic
                                        // failure and reported through ErrorCheck with the error's
                                        // text.
                                        String err = error.toString();
                                        ErrorCheck.responsetoerror(err, ForgotPassword.this);
                                    }

                                } catch (Exception e) {
                                    // Also catches a body that is not a TypedByteArray, so every
                                    // failed parse still ends in ErrorCheck.
                                    e.printStackTrace();
                                    ErrorCheck.responsetoerror(error.toString(), ForgotPassword.this);
                                }
                            }
                        });

            } else {
                Toast.makeText(getApplicationContext(), "Email is not Valid",
                        Toast.LENGTH_LONG).show();
                // An invalid address is cleared so the user types it again from scratch.
                email.setText("");
            }
        }
    }

    /**
     * Follows the same checks and callbacks as forgotusername but calls setForgotPassword on
     * RestClientForgotPassword, locks forgotpasswordbutton and confirms with the sendtogmail
     * message.
     */
    protected void forgotpwd() {
        if (email.getText().toString().trim().length() < 1) {

            Toast.makeText(getApplicationContext(),
                    "You Can't left field blank", Toast.LENGTH_LONG).show();
        } else {

            if (isValidEmail(email.getText().toString().trim())) {

                // Only the password button is locked here; the username button keeps its own
                // state.
                forgotpasswordbutton.setEnabled(false);
                progress = ProgressDialog.show(ForgotPassword.this, null,
                        getString(R.string.pleasewait), true);

                ModelForgotPassword mforgotpassword = new ModelForgotPassword(
                        email.getText().toString().trim(), imei);

                RestClientForgotPassword client = new RestClientForgotPassword();
                client.getApiService().setForgotPassword(mforgotpassword,
                        new Callback<ModelForgotPasswordResponse>() {

                            @Override
                            public void success(
                                    ModelForgotPasswordResponse response,
                                    Response status) {
                                progress.dismiss();
                                forgotpasswordbutton.setEnabled(true);
                                // As in the username flow, a false status gives no feedback beyond
                                // the closed dialog.
                                if (response.getStatus() == true) {
                                    Toast.makeText(getApplicationContext(),
                                            getString(R.string.sendtogmail),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                progress.dismiss();
                                forgotpasswordbutton.setEnabled(true);
                                try {

                                    // Same body parsing as the username flow. A missing response
                                    // throws into the catch, which hands the error to ErrorCheck.
                                    String json = new String(
                                            ((TypedByteArray) error.getResponse()
                                                    .getBody()).getBytes());

                                    // Uses the same markers and messages as the username flow,
                                    // checked in the same order.
                                    if (json.contains("000")) {
                                        Toast.makeText(getApplicationContext(),
                                                getString(R.string.emailidnotassociated),
                                                Toast.LENGTH_SHORT).show();

                                    } else if (json.contains("001")) {
                                        Toast.makeText(getApplicationContext(),
                                                getString(R.string.devicenotassociated),
                                                Toast.LENGTH_SHORT).show();

                                    } else {
                                        String err = error.toString();
                                        ErrorCheck.responsetoerror(err, ForgotPassword.this);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ErrorCheck.responsetoerror(error.toString(), ForgotPassword.this);
                                }
                            }
                        });

            } else {
                Toast.makeText(getApplicationContext(), "Email is not Valid",
                        Toast.LENGTH_LONG).show();
                email.setText("");
            }
        }
    }

    /**
     * Returns false for null and otherwise a full-string match; both callers pass already trimmed,
     * non-empty text.
     */
    boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target)
                    .matches();
        }
    }

    /**
     * The back icon also calls this, so either way out finishes with the slide animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
    }
}
