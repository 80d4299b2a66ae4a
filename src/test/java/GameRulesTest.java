/*
 * Sets the game's fields directly and then calls the game canvas's paint once on an off-screen
 * Graphics, so each rule runs with no keys and no timing. All tests share one game, booted and
 * parked at the main menu before the first test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on, run in the booted game with the game's own paint on an off-screen
 * image while the game screen itself is not shown.
 */
public class GameRulesTest {

	private static Party_N30 party;
	private static Graphics g;

	@BeforeClass
	public static void boot() throws Exception {
		Player player = Player.boot();
		player.toMainMenu();
		party = player.party;
		// An image of the game's screen size gives paint a Graphics to draw on.
		g = Image.createImage(Party_N30.screenWidth, Party_N30.screenHeight).getGraphics();
	}

	@Test
	public void payoutIsAShareOfTheSpendRisingWithTheSum() {
		// The percentage is indexed by the dice sum. Entries 0 and 1 are never read because the
		// loop starts at 2. For example, sum 7 expects 185000 * 100 / 100 = 185000 added to the
		// 1000 balance.
		int[] percent = {0, 0, 20, 40, 60, 80, 100, 120, 140, 160, 180, 190, 200};
		for (int sum = 2; sum <= 12; sum++) {
			// Each pass puts a fresh sprite in both dancer slots before the state-6 paint that
			// pays out and moves to state 7.
			party.dancers[0] = new OffsetSprite(party, g, party.dancer3Frame1, party.dancer3Frame2, party.dancer3Frame3, 0, 0);
			party.dancers[1] = party.dancers[0];
			party.gameState = 6;
			party.diceSum = (byte) sum;
			party.totalCost = 185000;
			party.balance = 1000;
			party.gameCanvas.paint(g);
			assertEquals("sum " + sum, 185000 * percent[sum] / 100, party.earnings);
			assertEquals("sum " + sum, 1000 + party.earnings, party.balance);
			assertEquals(7, party.gameState);
		}
	}

	@Test
	public void anotherPartyNeedsABalanceOf67500() {
		// At state 8, one paint compares the balance with 67500. With exactly 67500 it moves to 9;
		// with 67499 it sets balanceTooLow and shows game over (screenState 10). The score takes
		// the balance in both cases.
		party.balance = 67500;
		party.gameState = 8;
		party.gameCanvas.paint(g);
		assertEquals("another party", 9, party.gameState);
		assertEquals(67500, Party_N30.score);
		assertFalse(party.balanceTooLow);

		party.balance = 67499;
		party.gameState = 8;
		party.gameCanvas.paint(g);
		assertTrue("Sorry!!", party.balanceTooLow);
		assertEquals("game over", 10, Party_N30.screenState);
		assertEquals(67499, Party_N30.score);
	}

	@Test
	public void highScoresSortHighestFirstKeepingTiesAndNames() {
		// Tied scores keep their input order: B before F at 70, and A before C at 5.
		party.settingNames = new String[] {"A", "B", "C", "D", "E", "F"};
		party.settingScores = new int[] {5, 70, 5, 900, 0, 70};
		party.sortScores();
		assertArrayEquals(new int[] {900, 70, 70, 5, 5, 0}, party.settingScores);
		assertArrayEquals(new String[] {"D", "B", "F", "A", "C", "E"}, party.settingNames);
	}

	@Test
	public void aBrokenSavedTableKeepsWhatWasReadBeforeTheBreak() {
		party.settingNames = new String[] {"A", "B", "C", "D", "E", "F"};
		party.settingScores = new int[] {0, 0, 0, 0, 0, 0};
		// Cy's score reads "x" and is not a number, so parsing stops there. Ann and Bob keep their
		// scores, Cy keeps only the name, and the later entries keep what was set before.
		party.parseSettings("Ann@900/Bob*800~Cy^x(Di)1!Ed#0%Flo&0");
		assertArrayEquals(new String[] {"Ann", "Bob", "Cy", "D", "E", "F"}, party.settingNames);
		assertArrayEquals(new int[] {900, 800, 0, 0, 0, 0}, party.settingScores);
	}
}
