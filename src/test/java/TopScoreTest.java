import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

/**
 * Job 8: Top Score shows the saved table, and the table survives a restart of the game. The
 * restart begins with job 11: Exit in the main menu ends the MIDlet.
 */
public class TopScoreTest {

	@Test
	public void savedTableShowsAndSurvivesExitAndRestart() throws Exception {
		Player player = Player.boot();
		player.playToGameOver();
		int score = Party_N30.score;
		player.fire();
		Player.waitUntil("the submit prompt", () -> Party_N30.screenState == 13);
		player.press(Player.RIGHT_SOFT);
		player.enterName("Bob");
		player.toMainMenu();

		Party_N30 old = player.party;
		player.choose(7);
		Player.waitUntil("Exit", () -> MIDletBridge.getCurrentMIDlet() != old);
		// A phone starts the game in a fresh VM; the system class loader keeps the statics instead.
		Party_N30.screenState = 0;
		Party_N30.introTick = 0;
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		player.party = Player.waitForGame(old);
		assertEquals("Bob", player.party.settingNames[0]);
		assertEquals(score, player.party.settingScores[0]);

		player.toMainMenu();
		player.choose(4);
		Player.waitUntil("Top Score", () -> Party_N30.screenState == 6);
		player.fire();
		player.toMainMenu();
	}
}
