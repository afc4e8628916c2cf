package com.selvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.navigationdrawer.RechargeActivity;
import com.example.util.GetCheck;

import org.junit.Test;

public class SignInTest extends AppTestCase {

	@Test
	public void seededUserSignsInAndKeepsTheCipheredToken() throws Exception {
		RechargeActivity main = signIn("asha", "asha-pass1");
		assertTrue(main.findViewById(R.id.frame_container) != null);
		assertTrue(prefs().getBoolean("login", false));
		assertEquals("asha", prefs().getString("username", null));
		String token = GetCheck.decipher(prefs().getString("access_token", null));
		assertEquals(server.tokensOf("asha"), java.util.Collections.singletonList(token));
	}
}
