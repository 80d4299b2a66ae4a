/*
 * Runs a score server on a free loopback port and boots the game with its descriptor pointed
 * there. The first test plays to game over, submits a name and checks the local save and the
 * server's list. The second seeds the server and checks the Hall of fame text. Both tests share
 * one booted game and one server.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 9 and 10: a score submitted from the game is held by the score server, and listed. */
public class OnlineScoresTest {

	private static ScoreServer scores;
	private static Player player;

	@BeforeClass
	public static void boot() throws Exception {
		// Port 0 lets the system pick a free port, which is then read back from the running
		// server.
		scores = new ScoreServer(0);
		player = Player.bootWithScoreServer(scores.server.getAddress().getPort());
	}

	@Test
	public void submittedScoreIsHeldByTheScoreServer() throws Exception {
		player.playToGameOver();
		int score = Party_N30.score;
		player.fire();
		Player.waitUntil("the submit prompt", () -> Party_N30.screenState == 13);
		player.fire();
		player.enterName("Al Bo");
		Player.waitUntil("Submit Points", () -> Player.current() instanceof Party_N30.SubmitScoreForm);
		assertEquals("Name Al Bo\nScore " + score + "\n", Player.text());
		// Submitting online also stores the name and score first in the saved local table.
		assertTrue(SettingsStore.load().startsWith("Al Bo@" + score + "/"));

		player.command("OK");
		player.toMainMenu();
		// The server holds the name with its space sent as an underscore, Al_Bo.
		assertTrue(scores.show(10), scores.show(10).contains("Al_Bo~~" + score));
	}

	@Test
	public void hallOfFameListsTheServersScoresHighestFirst() throws Exception {
		scores.add("Zed", 5);
		scores.add("Ann", 999999999);
		player.toMainMenu();
		// No on the Hall of fame question returns to the main menu without asking the server.
		player.choose(5);
		player.command("No");
		player.toMainMenu();

		player.choose(5);
		player.command("Yes");
		Player.waitUntil("Please wait", () -> Player.text().startsWith("Please wait"));
		Player.waitUntil("the list", () -> Player.text().startsWith("Top 10 scores"));
		String list = Player.text();
		// Scores are listed highest first, so Ann's 999999999 heads the list and Zed's 5, the
		// lowest entry, ends it.
		assertTrue(list, list.startsWith("Top 10 scores\n1. Ann - 999999999\n"));
		assertTrue(list, list.endsWith(". Zed - 5\n"));
		assertEquals("Hall of fame", ((Form) Player.current()).getTitle());
		player.command("Back");
		player.toMainMenu();
	}
}
