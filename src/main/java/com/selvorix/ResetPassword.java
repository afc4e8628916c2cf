/*
 * Lets a signed-in user change their password, then sends them back to sign-in. A button tap first
 * checks connectivity, then checks that neither field is blank. It then encrypts the new password,
 * the old password and the stored username, and posts them through the reset-password REST client.
 * The button stays disabled and a progress dialog stays up until one of the two callbacks runs. A
 * successful reply clears the saved session and restarts at SignIn, and a failed reply is turned
 * into a message. Both the request and the sign-out use the default shared preferences held in
 * pref.
 */
package com.selvorix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.models.ModelResetPassword;
import com.example.models.ModelResetPasswordResponse;
import com.example.restclient.RestClientResetPassword;
import com.example.util.CustomDialogClass;
import com.example.util.Encryption;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ResetPassword extends Activity{
	
	ImageView btnbackresetpassword;
	EditText oldpwd,newpwd;
	Button resetpwd;
	protected CustomDialogClass cdd;
	/**
	 * Created in resetpwd and dismissed in whichever callback runs.
	 */
	private ProgressDialog progress;
	SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		btnbackresetpassword=(ImageView) findViewById(R.id.btnbackresetpassword);
		// Supplies "username" for the request and receives "access_token" and "login" after a
		// successful reset.
		pref=PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		oldpwd=(EditText) findViewById(R.id.etoldpassword);
		newpwd=(EditText) findViewById(R.id.etnewpassword);
		resetpwd=(Button) findViewById(R.id.btnresetpwd);
		resetpwd.setEnabled(true);
		resetpwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Connectivity is checked first, so an offline tap only shows a toast and never
				// reaches validation.
				if(InternetStatus.isNetworkConnected(getApplicationContext()))
					resetpwd();
				else
					Toast.makeText(getApplicationContext(), getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
			}
		});
		btnbackresetpassword.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Going through onBackPressed gives the back icon the same slide animation as the
				// system back key.
				onBackPressed();
			}
		});
	}
	protected void resetpwd() {
		// Trimming before the length check makes a field of spaces count as blank: "   " trims to
		// length 0.
		if(oldpwd.getText().toString().trim().length()<1 || newpwd.getText().toString().trim().length()<1)
		{
			Toast.makeText(getApplicationContext(), "You Can't leave this field blank", Toast.LENGTH_LONG).show();
		}
		else{
		progress = ProgressDialog.show(ResetPassword.this, null,getString(R.string.pleasewait), true);
		// Disabling the button stops a second request while one is pending, and both callbacks
		// enable it again.
		resetpwd.setEnabled(false);
		String np=null;
		String op=null;
		String un=null;
		// Each value is RSA-encrypted and then hex-encoded, and the passwords are trimmed first,
		// so " abc " is sent as "abc".
		try {
			 np=Encryption.byteArrayToHex(Encryption.RSAEncrypt(newpwd.getText().toString().trim()));
			 op=Encryption.byteArrayToHex(Encryption.RSAEncrypt(oldpwd.getText().toString().trim()));
			 un=Encryption.byteArrayToHex(Encryption.RSAEncrypt(pref.getString("username", null)));
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}
		ModelResetPassword mrp=new ModelResetPassword();
		mrp.setNewPassword(np);
		mrp.setOldPassword(op);
		mrp.setUsername(un);

		// The request runs asynchronously, so this method returns at once and the rest of the flow
		// continues in success or failure.
		new RestClientResetPassword(getApplicationContext()).getApiService().resetPassword(mrp,new Callback<ModelResetPasswordResponse>() {

			@Override
			public void success(ModelResetPasswordResponse mrpr,Response response) {
				progress.dismiss();
				resetpwd.setEnabled(true);
				// The user is signed out only when the reply's success flag is true.
				if(mrpr.getSuccess())
				{
					Toast.makeText(getApplicationContext(), getString(R.string.passwordsavedsuccessfully), Toast.LENGTH_SHORT).show();
					SharedPreferences.Editor editor=pref.edit();
					// The token is overwritten with the text "null" rather than removed, and the
					// login flag is cleared.
					editor.putString("access_token", "null");
					editor.putBoolean("login", false);
					editor.commit();
					// NEW_TASK together with CLEAR_TASK makes SignIn the root of a fresh task, so
					// earlier screens leave the back stack.
					Intent i=new Intent(ResetPassword.this, SignIn.class);
                     i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                             Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(i);
					finish();
				}
			}
			
			@Override
			public void failure(RetrofitError error) {
				progress.dismiss();
				resetpwd.setEnabled(true);
				try {
						// This cast assumes an HTTP response with a byte-array body; a network
						// error without a response throws here, and the catch below hands it to
						// ErrorCheck.
						String response=new String(((TypedByteArray)error.getResponse().getBody()).getBytes());
						// A reply body containing "000" anywhere is taken to mean the old password
						// was wrong.
						if(response.contains("000"))
						{
							Toast.makeText(getApplicationContext(),getString(R.string.oldpasswordisincorrect), Toast.LENGTH_SHORT).show();
						}
						else
						{
					  // Any other error body hands the error's string form to ErrorCheck, with
					  // this activity as context.
					  String errorString=error.toString();
					  ErrorCheck.responsetoerror(errorString, ResetPassword.this);
					}
					} catch (Exception e) {
						e.printStackTrace();
						// The same ErrorCheck fallback runs when reading the body throws.
						ErrorCheck.responsetoerror(error.toString(), ResetPassword.this);
					}
								
			}
		});
	}
	}
	@Override
	   public void onBackPressed() {
	        finish();
	       this.overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
	            
	    }

}
