/*
 * Launches the app and checks that the first screen is SignIn, with username and password fields
 * and a "Sign in" button.
 */
package com.selvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;

public class StartTest extends AppTestCase {

	@Test
	public void launcherShowsTheSignInForm() throws Exception {
		Activity activity = launch();
		assertTrue(activity instanceof SignIn);
		assertTrue(activity.findViewById(R.id.etusername) instanceof EditText);
		assertTrue(activity.findViewById(R.id.etpassword) instanceof EditText);
		assertEquals("Sign in", ((Button) activity.findViewById(R.id.btnsignin)).getText().toString());
	}
}
