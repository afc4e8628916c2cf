package com.selvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.navigationdrawer.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTestCase {

	private static RechargeActivity openWallet(String username, String password) throws Exception {
		RechargeActivity main = signIn(username, password);
		openMenu(main, 1);
		waitFor("the balance", () -> shown(main, R.id.tvwalletbalance).endsWith(" PTS"));
		return main;
	}

	/** Picks a spinner row as a user does; the selected row's view reaches the listener. */
	private static void select(Spinner spinner, int position) {
		// Passing false selects without animation. The main looper is then idled because
		// AdapterView posts its selection callback instead of calling it at once.
		spinner.setSelection(position, false);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void balanceAndPages() throws Exception {
		RechargeActivity main = openWallet("asha", "asha-pass1");
		assertEquals("1000 PTS", shown(main, R.id.tvwalletbalance));
		ViewPager pager = (ViewPager) main.findViewById(R.id.vpPagerwallet);
		tap(main, R.id.btngiftwallet);
		assertEquals(1, pager.getCurrentItem());
		// Moving the pager back by code turns the recharge tab white, so the tab colours follow
		// the pager and not only the taps.
		assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.btngiftwallet)).getCurrentTextColor());
		pager.setCurrentItem(0);
		assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.btnrechargewallet)).getCurrentTextColor());
	}

	/** Fills the recharge form, taps recharge and waits for the toast that answers it. */
	private static String recharge(RechargeActivity main, String number, int provider, int pack) {
		type(main, R.id.etnumber, number);
		select((Spinner) main.findViewById(R.id.spinnernetwork), provider);
		select((Spinner) main.findViewById(R.id.spinneramount), pack);
		// Clearing earlier toasts keeps the wait below from returning the answer to a previous
		// recharge.
		ShadowToast.reset();
		tap(main, R.id.btnrecharge);
		waitFor("an answer", () -> latestToast() != null);
		return latestToast();
	}

	@Test
	public void rechargeFormAndServerRules() throws Exception {
		RechargeActivity main = openWallet("asha", "asha-pass1");
		Spinner providers = (Spinner) main.findViewById(R.id.spinnernetwork);
		// Row 0 of each spinner is a prompt, which is why provider 0 and pack 0 give the
		// select-provider and select-coins messages below. The provider rows are there at once,
		// while the pack spinner appears only after the coin packs have loaded.
		assertEquals(29, providers.getAdapter().getCount());
		Spinner packs = (Spinner) main.findViewById(R.id.spinneramount);
		waitFor("the coin packs", () -> packs.getVisibility() == View.VISIBLE);
		assertEquals(5, packs.getAdapter().getCount());
		View pack = packs.getAdapter().getView(1, null, packs);
		assertEquals("500", text(pack, R.id.tvspinnercoins));
		assertEquals("10", text(pack, R.id.tvspinnerrupee));

		// These four tries are refused before anything is recorded, as the unchanged count of two
		// stored recharges shows.
		assertEquals("You Can't left field blank", recharge(main, "", 1, 1));
		assertEquals(main.getString(R.string.invalidmobilenumber), recharge(main, "98765", 1, 1));
		assertEquals(main.getString(R.string.selectyourprovider), recharge(main, "9876543210", 0, 1));
		assertEquals(main.getString(R.string.selectcoins), recharge(main, "9876543210", 1, 0));
		assertEquals(2, server.recharges().size());
		// Raising coin on the live user object lifts asha's balance, so the later answers that
		// depend on the balance can be reached.
		server.user("asha").addProperty("coin", 2200);

		assertEquals("Minimum recharge value must be 10 Rs", recharge(main, "9876543210", 1, 4));
		assertEquals("Insufficient amount in wallet", recharge(main, "9876543210", 1, 3));
		assertEquals("This Phone is not valid", recharge(main, "98765432101", 1, 1));
		// An accepted recharge is stored as pending and clears the number field, and redeemed
		// rises by the pack's 500 coins to 700.
		assertEquals(main.getString(R.string.pending), recharge(main, "9876543210", 2, 1));
		assertEquals("", shown(main, R.id.etnumber));
		assertEquals("VF", server.recharges().get(2).get("provider").getAsString());
		assertEquals(700, server.user("asha").get("redeemed").getAsInt());
		recharge(main, "9876543210", 1, 1);
		assertEquals("You can't recharge more than two times a day", recharge(main, "9876543210", 1, 1));
		assertEquals(4, server.recharges().size());

		openMenu(main, 1);
		// The balance is coin minus redeemed: 2200 less 1200 (700 plus the second pack's 500)
		// gives the 1000 PTS shown.
		waitFor("the new balance", () -> "1000 PTS".equals(shown(main, R.id.tvwalletbalance)));
		openMenu(main, 2);
		tap(main, R.id.btnRechargeHistory);
		ListView history = loadedList(main, R.id.lvrechargehistorylist);
		// All four stored recharges belong to asha, so the history lists every one.
		assertEquals(4, history.getAdapter().getCount());
	}

	@Test
	public void giftsAreRedeemedWithEnoughCoins() throws Exception {
		RechargeActivity main = openWallet("asha", "asha-pass1");
		tap(main, R.id.btngiftwallet);
		ListView gifts = loadedList(main, R.id.lvgift);
		assertEquals(2, gifts.getAdapter().getCount());
		View first = row(gifts, 0);
		assertEquals("Movie Ticket", text(first, R.id.tvgiftname));
		assertEquals("300 PTS", text(first, R.id.tvgiftcoins));

		gifts.performItemClick(first, 0, 0);
		GiftActivity gift = Robolectric.buildActivity(GiftActivity.class, nextStarted(main)).setup().get();
		assertEquals("Movie Ticket", shown(gift, R.id.tvgiftname));
		tap(gift, R.id.btnredeemgift);
		waitFor("giftredeemsuccessful", () -> gift.getString(R.string.giftredeemsuccessful).equals(latestToast()));
		// Redeeming adds the gift's 300 coins to redeemed, so 500 here means 200 before. The
		// dearer gift is then refused and redeemed does not change.
		assertEquals(500, server.user("asha").get("redeemed").getAsInt());

		gifts.performItemClick(row(gifts, 1), 1, 1);
		GiftActivity costly = Robolectric.buildActivity(GiftActivity.class, nextStarted(main)).setup().get();
		tap(costly, R.id.btnredeemgift);
		waitFor("insufficientcoins", () -> costly.getString(R.string.insufficientcoins).equals(latestToast()));
		assertEquals(500, server.user("asha").get("redeemed").getAsInt());

		// Once offline, reopening the wallet makes its gift list load again and fail;
		// retriedWhenOnline is handed the list's parent and the list id.
		setOnline(false);
		openMenu(main, 1);
		retriedWhenOnline((View) main.findViewById(R.id.lvgift).getParent(), R.id.lvgift);
	}

	@Test
	public void rechargeThatCannotBeSentSaysSo() throws Exception {
		RechargeActivity main = openWallet("asha", "asha-pass1");
		waitFor("the coin packs", () -> main.findViewById(R.id.spinneramount).getVisibility() == View.VISIBLE);
		// Without a stored username the recharge cannot succeed and the app answers with the
		// unsuccessful message. The name is put back before the next case.
		prefs().edit().remove("username").commit();
		assertEquals(main.getString(R.string.rechargeunsuccessful), recharge(main, "9876543210", 1, 1));
		prefs().edit().putString("username", "asha").commit();
		server.breakOffAnswersTo("/recharge/makeRecharge/");
		assertEquals("Internet Connection Problem", recharge(main, "9876543210", 1, 1));
		assertEquals(2, server.recharges().size());
		// The recharge button is enabled again after the failure, so the user can try once more.
		assertTrue(main.findViewById(R.id.btnrecharge).isEnabled());
	}
}
