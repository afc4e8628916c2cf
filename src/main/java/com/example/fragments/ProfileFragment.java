/*
 * Shows and edits the signed-in user's profile (first and last name, email and phone), keyed by
 * the "username" stored in default SharedPreferences. onCreateView binds the views, wires the edit
 * toggle plus the reset-password, referral and update buttons, then loads the profile when online
 * or else shows a tap-to-refresh bar. FetchProfile fills both the read-only text views and the
 * edit fields from the same response. The update button validates the four fields before
 * UpdateProfile sends them, and a successful update calls FetchProfile again so both panels show
 * the stored values. onResume chooses the header background from the saved "position" preference.
 */
package com.example.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvorix.R;
import com.selvorix.ReferActivity;
import com.selvorix.ResetPassword;
import com.example.models.ModelUpdateUserProfile;
import com.example.models.ModelUpdateUserProfileResponse;
import com.example.models.ModelUserProfile;
import com.example.restclient.RestClientUpdateUserProfile;
import com.example.restclient.RestClientUserProfile;
import com.example.util.CustomDialogClass;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class ProfileFragment extends Fragment {
	/**
	 * True while the read-only info panel is shown; each tap on the edit icon flips it and swaps
	 * the two panels.
	 */
	Boolean viewBoolean = true;
	ImageView ivedit;
	SharedPreferences pref;
	Button ProfileUpdate, resetpassword, refrals;
	TextView  tvphonenumber, tvmail,username;
	LinearLayout progress, taptorefresh, llprofileinfo,lledit,lltop;
	String phonenumber, fname, lname, mail, country, jsondata;
	ImageView imagephonenumber;
	TextView tvfirstname;
	 /**
	  * The edit fields of this instance's view.
	  */
	 EditText  etfirstname, etlastname, etmail, etphonenumber;
	protected CustomDialogClass cdd;
	/**
	 * Created for each update in UpdateProfile and dismissed in either of its callbacks.
	 */
	private ProgressDialog dprogress;
	RelativeLayout rlinvisible;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_profile, container,
				false);

		pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
		resetpassword = (Button) rootView.findViewById(R.id.btnresetpassword);
		etfirstname = (EditText) rootView.findViewById(R.id.etprofilefirstname);
		etlastname = (EditText) rootView.findViewById(R.id.etprofilelastname);
		etmail = (EditText) rootView.findViewById(R.id.etprofilegmail);
		etphonenumber = (EditText) rootView.findViewById(R.id.etphonenumber);

		tvfirstname = (TextView) rootView.findViewById(R.id.tvprofilefirstname);
		tvmail = (TextView) rootView.findViewById(R.id.tvprofilegmail);
		tvphonenumber = (TextView) rootView.findViewById(R.id.tvphonenumber);

		imagephonenumber = (ImageView) rootView
				.findViewById(R.id.imagephonenumber);
		llprofileinfo = (LinearLayout) rootView
				.findViewById(R.id.llprofileinfo);
		rlinvisible = (RelativeLayout) rootView.findViewById(R.id.rlinvisible);
		lledit = (LinearLayout) rootView.findViewById(R.id.lledit);
		lltop = (LinearLayout) rootView.findViewById(R.id.topll);
		ivedit = (ImageView) rootView.findViewById(R.id.ivedit);
		username = (TextView) rootView.findViewById(R.id.tvusername);
		// Falls back to the literal "Username" when nothing is stored, so the view shows
		// "#Username".
		username.setText("#"+pref.getString("username", "Username"));
		progress = (LinearLayout) rootView.findViewById(R.id.progress);
		taptorefresh = (LinearLayout) rootView.findViewById(R.id.taptorefresh);
		taptorefresh.setVisibility(View.GONE);
		// Content starts visible; FetchProfile hides it while loading and shows it again on
		// success.
		rlinvisible.setVisibility(View.VISIBLE);
		taptorefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hidden first so that an offline retry can show it again in the else branch.
				taptorefresh.setVisibility(View.GONE);
				if (InternetStatus.isNetworkConnected(getActivity())) {
					FetchProfile();
				} else {
					taptorefresh.setVisibility(View.VISIBLE);
					Toast.makeText(getActivity(),
							getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
				}

			}
		});

		ivedit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// First tap slides the edit panel in and the info panel out; the next tap reverses
				// this using the slid_out and slid_in animations.
				if (viewBoolean) {
					ivedit.setImageResource(R.drawable.edit_back);
					viewBoolean = false;
					lledit.setAnimation(AnimationUtils.loadAnimation(
							getActivity(), R.anim.slide_in));
					llprofileinfo.setAnimation(AnimationUtils.loadAnimation(
							getActivity(), R.anim.slide_out));
					lledit.setVisibility(View.VISIBLE);
					llprofileinfo.setVisibility(View.GONE);

				} else {
					ivedit.setImageResource(R.drawable.edit);
					viewBoolean = true;
					lledit.setAnimation(AnimationUtils.loadAnimation(
							getActivity(), R.anim.slid_out));
					llprofileinfo.setAnimation(AnimationUtils.loadAnimation(
							getActivity(), R.anim.slid_in));
					llprofileinfo.setVisibility(View.VISIBLE);
					lledit.setVisibility(View.GONE);
				}

			}
		});

		resetpassword.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ResetPassword.class));
				// Called right after startActivity so the slide transition applies to the new
				// activity.
				getActivity().overridePendingTransition(R.anim.slide_in,
						R.anim.slide_out);
			}
		});
		refrals = (Button) rootView.findViewById(R.id.refrals);

		refrals.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(getActivity(), ReferActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in,
						R.anim.slide_out);
			}
		});

		ProfileUpdate = (Button) rootView.findViewById(R.id.btnprofileupdate);
		// UpdateProfile disables this button while a request runs, and both of its callbacks
		// enable it again, so a second tap cannot send a parallel update.
		ProfileUpdate.setEnabled(true);

		ProfileUpdate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (InternetStatus.isNetworkConnected(getActivity())) {

					// All four fields must be non-blank after trimming. Email is then checked
					// before phone; only the first invalid field is reported, and that field is
					// cleared.
					if (etmail.getText().toString().trim().length() >= 1
							&& etfirstname.getText().toString().trim().length() >= 1
							&& etphonenumber.getText().toString().trim()
									.length() >= 1
							&& etlastname.getText().toString().trim().length() >= 1) {

						if (!(isValidEmail(etmail.getText().toString().trim()))) {
							Toast.makeText(getActivity(),
									"Email is not Valid", Toast.LENGTH_LONG)
									.show();
							etmail.setText("");
						} else if (!(isValidMobile(etphonenumber.getText().toString().trim()))) {
							Toast.makeText(getActivity(),
									"Phone Number is not Valid",
									Toast.LENGTH_LONG).show();
							etphonenumber.setText("");
						} else {
							UpdateProfile();
						}
					} else {
						Toast.makeText(getActivity(),
								"You Can't left field blank", Toast.LENGTH_LONG)
								.show();
					}

				} else {
					Toast.makeText(getActivity(),
							getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Initial load each time the view is created.
		if (InternetStatus.isNetworkConnected(getActivity())) {
			FetchProfile();
		} else {
			taptorefresh.setVisibility(View.VISIBLE);
			Toast.makeText(getActivity(), getString(R.string.nointernet), Toast.LENGTH_SHORT)
					.show();
		}
		return rootView;
	}

	/**
	 * Sends the edit-field text as typed; the username comes from preferences and is null if none
	 * is stored.
	 */
	protected void UpdateProfile() {
		dprogress = ProgressDialog.show(getActivity(), null,
				getString(R.string.pleasewait), true);
		ProfileUpdate.setEnabled(false);
		ModelUpdateUserProfile muup = new ModelUpdateUserProfile();
		muup.setEmail(etmail.getText().toString());
		muup.setFirst_name(etfirstname.getText().toString());
		muup.setLast_name(etlastname.getText().toString());
		muup.setPhoneNumber(etphonenumber.getText().toString());
		muup.setUsername(pref.getString("username", null));
		new RestClientUpdateUserProfile(getActivity()).getApiService()
				.updateUser(muup, new Callback<ModelUpdateUserProfileResponse>() {
					@Override
					public void success(ModelUpdateUserProfileResponse result,
							Response response) {
						dprogress.dismiss();
						ProfileUpdate.setEnabled(true);
						// A response with success true triggers a refetch so the info panel shows
						// the saved values; success false only shows a toast.
						if (result.getSuccess()) {
							Toast.makeText(getActivity(),
									"Updated Successfully..", Toast.LENGTH_SHORT)
									.show();
							FetchProfile();
						} else {
							Toast.makeText(getActivity(), "Updation failed..",
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						dprogress.dismiss();
						ProfileUpdate.setEnabled(true);
						try {
							// Assumes the failure carries a response with a TypedByteArray body; a
							// network failure with no response throws here, and the catch hands it
							// to ErrorCheck. A body containing "001" is shown as the
							// email-not-unique message.
							String resp = new String(
									((TypedByteArray) error.getResponse()
											.getBody()).getBytes());
							if (resp.contains("001")) {
								Toast.makeText(getActivity(),
										getString(R.string.emailunique),
										Toast.LENGTH_SHORT).show();
							} else {
								ErrorCheck.responsetoerror(error.toString(), getActivity());
							}
						} catch (Exception e) {
							e.printStackTrace();
							ErrorCheck.responsetoerror(error.toString(), getActivity());
						}
					}
				});
	}

	/**
	 * Hides the content and shows progress. Success restores the content; failure shows the
	 * tap-to-refresh bar unless the error text contains "401".
	 */
	private void FetchProfile() {
		rlinvisible.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
		new RestClientUserProfile(getActivity()).getApiService().getUserProfile(
				pref.getString("username", null),
				new Callback<ModelUserProfile>() {
					@Override
					public void success(ModelUserProfile response, Response rawResponse) {
						// Only the first of the returned objects is read.
						ModelUserProfile.Objects mainob = response.getObjects()
								.get(0);

						phonenumber = mainob.getPhoneNumber();
						mail = mainob.getUser().getEmail();
						fname = mainob.getUser().getFirst_name();
						lname = mainob.getUser().getLast_name();

						etfirstname.setText(fname);
						etlastname.setText(lname);
						etmail.setText(mail);
						etphonenumber.setText(phonenumber);
						// Joins first and last name, then CapsFirst recases them, e.g. "fOO bAR"
						// becomes "Foo Bar".
						tvfirstname.setText(CapsFirst(fname + " " + lname));

						tvmail.setText(mail);
						tvphonenumber.setText(phonenumber);

						// The phone icon shows only for numbers longer than 8 characters; a
						// profile without one hides it.
						if (phonenumber != null && phonenumber.length() > 8) {
							imagephonenumber.setVisibility(View.VISIBLE);
						} else {
							imagephonenumber.setVisibility(View.INVISIBLE);
						}
						rlinvisible.setVisibility(View.VISIBLE);
						progress.setVisibility(View.GONE);

					}

					@Override
					public void failure(RetrofitError error) {
						progress.setVisibility(View.GONE);
						try {
							String err = error.toString();
							// ErrorCheck runs for every error; for "401" the refresh bar stays
							// hidden, and the content stays hidden as FetchProfile left it.
							ErrorCheck.responsetoerror(err, getActivity());
							if(err.contains("401")){
							}else {
								
								taptorefresh.setVisibility(View.VISIBLE);
								rlinvisible.setVisibility(View.GONE);
								
							}
						} catch (Exception e) {
						}
					}
				});
	}

	/**
	 * Checks only the length, 10 to 13 characters inclusive, and not which characters are used;
	 * "0123456789" (10) passes, while 9 or 14 characters fail.
	 */
	private boolean isValidMobile(String phone) {
		boolean check = false;
		if (phone.length() < 10 || phone.length() > 13) {
			check = false;
		} else {
			check = true;
		}
		return check;
	}

	/**
	 * Null yields false; otherwise the whole text must match the platform's EMAIL_ADDRESS pattern.
	 */
	boolean isValidEmail(CharSequence target) {
		return (target == null) ? false : Patterns.EMAIL_ADDRESS.matcher(target)
				.matches();
	}

	/**
	 * Uppercases the first character and each character after a space, and lowercases the rest;
	 * spaces stay unchanged. Trace of "fOO bAR": index 0 gives F, indexes 1 and 2 give oo, index 3
	 * is a space so i jumps to 4 and gives B, and indexes 5 and 6 give ar. An empty string gives
	 * last = -1, so the loop is skipped and "" is returned. A space at the last index is not
	 * followed by anything, so it falls to the lowercase branch and stays a space.
	 */
	String CapsFirst(String text) {
		StringBuilder sb = new StringBuilder(text);
		String s = sb.toString();
		int last = s.length() - 1;

		for (int i = 0; i <= last; i++) {
			if (Character.isSpaceChar(s.charAt(i)) && i < last) {
				// capitalize the character after the space and skip over it
				i++;
				sb.setCharAt(i, Character.toUpperCase(s.charAt(i)));
			} else if (i == 0) {
				sb.setCharAt(i, Character.toUpperCase(s.charAt(i)));
			} else {
				sb.setCharAt(i, Character.toLowerCase(s.charAt(i)));
			}
		}
		return sb.toString();
	}

	@Override
	public void onResume() {
		// Values 0 to 5 map to bg_01 through bg_06; any other value, and a missing preference
		// (default 0), gives bg_01.
		switch (pref.getInt("position", 0)) {
		case 0:
			lltop.setBackgroundResource(R.drawable.bg_01);
			break;
		case 1:
			lltop.setBackgroundResource(R.drawable.bg_02);
			break;
		case 2:
			lltop.setBackgroundResource(R.drawable.bg_03);
			break;
		case 3:
			lltop.setBackgroundResource(R.drawable.bg_04);
			break;
		case 4:
			lltop.setBackgroundResource(R.drawable.bg_05);
			break;
		case 5:
			lltop.setBackgroundResource(R.drawable.bg_06);
			break;
		default:
			lltop.setBackgroundResource(R.drawable.bg_01);
			break;
		}
		super.onResume();
	}
}
