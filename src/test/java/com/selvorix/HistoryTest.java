package com.selvorix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.navigationdrawer.RechargeActivity;
import com.example.util.GetCheck;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HistoryTest extends AppTestCase {

	@Test
	public void appAndRechargeHistory() throws Exception {
		RechargeActivity main = signIn("asha", "asha-pass1");
		openMenu(main, 2);
		ListView apps = loadedList(main, R.id.lvapphistorylist);
		assertEquals(1, apps.getAdapter().getCount());
		assertEquals("Photo Mixer", text(row(apps, 0), R.id.tvappnamehistory));
		assertEquals("04-03-2026", text(row(apps, 0), R.id.tvappdate));

		tap(main, R.id.btnRechargeHistory);
		// Tapping the recharge-history button moves the pager to its second page, and the recharge
		// list is read only after that move.
		assertEquals(1, ((ViewPager) main.findViewById(R.id.vpPager)).getCurrentItem());
		ListView recharges = loadedList(main, R.id.lvrechargehistorylist);
		View first = row(recharges, 0);
		assertEquals("9876543210", text(first, R.id.tvrechargenumber));
		assertEquals("RS. 20.00", text(first, R.id.tvrechargeamount));
		assertEquals("20-11-2026", text(first, R.id.tvrechargedate));
		assertEquals("09:05", text(first, R.id.tvrechargetime));
		assertEquals("Success", text(first, R.id.tvstatus));
		// The second recharge row is checked only for its status, which shows a refund instead of
		// success.
		assertEquals("Refunded", text(row(recharges, 1), R.id.tvstatus));
		((ViewPager) main.findViewById(R.id.vpPager)).setCurrentItem(0);
		// The pager was moved back by code rather than by a tap, so a white app-history tab shows
		// that the tab colours follow the pager itself.
		assertEquals(android.graphics.Color.WHITE,
				((TextView) main.findViewById(R.id.btnapphistory)).getCurrentTextColor());

		// Once offline, switching to entry 0 and back to 2 makes the history screen load again, so
		// its request meets the dropped connection; retriedWhenOnline is handed the list's parent
		// and the list id.
		setOnline(false);
		openMenu(main, 0);
		openMenu(main, 2);
		retriedWhenOnline((View) main.findViewById(R.id.lvapphistorylist).getParent(), R.id.lvapphistorylist);
	}

	@Test
	public void emptyHistoriesShowTheEmptyView() throws Exception {
		RechargeActivity main = signIn("meena", "meena-pass1");
		openMenu(main, 2);
		ViewPager pages = (ViewPager) main.findViewById(R.id.vpPager);
		// The child count is checked first, so the clauses after it run only once both pages
		// exist; with fewer pages getChildAt would give null.
		waitFor("both empty views", () -> pages.getChildCount() == 2
				&& pages.getChildAt(0).findViewById(R.id.emptylist).getVisibility() == View.VISIBLE
				&& pages.getChildAt(1).findViewById(R.id.emptylist).getVisibility() == View.VISIBLE);
	}

	/**
	 * Shared route into the leaderboard: it signs in, opens the game list, clicks the first row
	 * and builds LeaderBoard from the intent that click started, because Robolectric records
	 * started activities instead of launching them. It returns only after all four boards have an
	 * adapter, so callers can read counts without meeting a null adapter.
	 */
	private static LeaderBoard openLeaderBoard(String username, String password) throws Exception {
		RechargeActivity main = signIn(username, password);
		openMenu(main, 3);
		ListView games = loadedList(main, R.id.gamedownloadlist);
		assertEquals("Rocket Run", text(row(games, 0), R.id.tvgamedownloadname));
		games.performItemClick(row(games, 0), 0, 0);
		LeaderBoard board = Robolectric.buildActivity(LeaderBoard.class, nextStarted(main)).setup().get();
		waitFor("all four boards", () -> ((ListView) board.findViewById(R.id.lvallhighscore)).getAdapter() != null
				&& ((ListView) board.findViewById(R.id.lvdailyhighscore)).getAdapter() != null
				&& ((ListView) board.findViewById(R.id.lvweeklyhighscore)).getAdapter() != null
				&& ((ListView) board.findViewById(R.id.lvmonthlyhighscore)).getAdapter() != null);
		return board;
	}

	@Test
	public void leaderBoardsRankTheBestScoresOfEachPeriod() throws Exception {
		LeaderBoard board = openLeaderBoard("asha", "asha-pass1");
		assertEquals("Rocket Run", shown(board, R.id.tvleadergamename));
		ListView daily = (ListView) board.findViewById(R.id.lvdailyhighscore);
		assertEquals(2, daily.getAdapter().getCount());
		assertEquals("ravi kumar", text(row(daily, 0), R.id.tvhighscorename));
		assertEquals("1200", text(row(daily, 0), R.id.tvhighscore));
		assertEquals("I am at position 2", shown(board, R.id.tvhighscorePositiondaily));
		assertEquals("Score: 900", shown(board, R.id.tvscoredaily));
		assertEquals("I am at position 2", shown(board, R.id.tvhighscorePositionweekly));
		assertEquals("Score: 900", shown(board, R.id.tvscoremonthly));
		// The all-time board has three players and asha's all-time best is 1500 against 900 today,
		// so each score label reads the answer for its own period.
		ListView all = (ListView) board.findViewById(R.id.lvallhighscore);
		assertEquals(3, all.getAdapter().getCount());
		assertEquals("meena shah", text(row(all, 0), R.id.tvhighscorename));
		assertEquals("Score: 1500", shown(board, R.id.tvscoreall));
		// btnall selects the fourth page, index 3.
		tap(board, R.id.btnall);
		assertEquals(3, ((ViewPager) board.findViewById(R.id.vpleaderboard)).getCurrentItem());
	}

	/**
	 * Builds LeaderBoard straight from the extras the game list would send, fixed to Rocket Run,
	 * with the caller choosing whose scores it asks for.
	 */
	private static ActivityController<LeaderBoard> board(String username) {
		Intent open = new Intent().putExtra("gamename", "Rocket Run").putExtra("gamepackage", "com.demo.rocketrun")
				.putExtra("gameusername", username);
		return Robolectric.buildActivity(LeaderBoard.class, open).setup();
	}

	@Test
	public void eachBoardKeepsItsPlayerWhenRecreated() throws Exception {
		// This sign-in only stores the access token that the boards' requests need; its activity
		// is not used.
		signIn("asha", "asha-pass1");
		ActivityController<LeaderBoard> asha = board("asha");
		// A board for ravi is opened in between. If the player were kept anywhere the boards
		// share, the recreated asha board would show ravi's scores and the checks below would
		// fail.
		board("ravi");
		LeaderBoard again = asha.recreate().get();
		int[] scores = { R.id.tvscoredaily, R.id.tvscoreweekly, R.id.tvscoremonthly, R.id.tvscoreall };
		// All four score labels must have switched to their "Score" text before the exact values
		// are read.
		waitFor("the four scores", () -> java.util.Arrays.stream(scores).allMatch(id -> shown(again, id).startsWith("Score")));
		assertEquals("Score: 900", shown(again, R.id.tvscoredaily));
		assertEquals("Score: 900", shown(again, R.id.tvscoreweekly));
		assertEquals("Score: 900", shown(again, R.id.tvscoremonthly));
		assertEquals("Score: 1500", shown(again, R.id.tvscoreall));
	}

	@Test
	public void boardsFailingAfterTheScreenClosedAreDropped() throws Exception {
		prefs().edit().putString("access_token", GetCheck.cipher("no-longer-known")).commit();
		synchronized (server) {
			board("asha").pause().stop().destroy();
		}
		settle();
	}

	@Test
	public void weeklyBoardSaysWhenTheUserHasNotPlayed() throws Exception {
		LeaderBoard board = openLeaderBoard("meena", "meena-pass1");
		assertEquals("You Haven't played this week ", shown(board, R.id.tvhighscorePositionweekly));
		assertEquals("I am at position 1", shown(board, R.id.tvhighscorePositionall));
	}
}
