import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 7: "No" on the submit prompt asks for a name when the score beats one of the top five, and
 * stores it in the table, highest first, saved on the phone; otherwise it goes to the menu.
 */
public class SaveHighScoreTest {

	private static Player player;

	@BeforeClass
	public static void boot() throws Exception {
		player = Player.boot();
	}

	@Test
	public void aBeatingScoreIsNamedSortedAndSaved() throws Exception {
		Party_N30 party = player.party;
		party.settingNames = new String[] {"Ann", "Cy", "Di", "Ed", "Flo", "Gus"};
		party.settingScores = new int[] {900000, 2, 1, 0, 0, 0};
		player.playToGameOver();
		int score = Party_N30.score;

		player.fire();
		Player.waitUntil("the submit prompt", () -> Party_N30.screenState == 13);
		player.press(player.key(Canvas.DOWN));
		Player.waitUntil("the prompt to scroll", () -> party.promptY == 0);
		player.press(player.key(Canvas.UP));
		Player.waitUntil("the prompt to scroll back", () -> party.promptY == 12);
		player.press(Player.RIGHT_SOFT);
		player.enterName("");
		assertSame("an empty name is ignored", party.nameForm, Player.current());
		player.enterName("Bo");
		player.toMainMenu();

		assertEquals("Ann@900000/Bo*" + score + "~Cy^2(Di)1!Ed#0%Flo&0", SettingsStore.load());
	}

	@Test
	public void aScoreBelowTheTopFiveGoesStraightToTheMenu() throws Exception {
		Party_N30 party = player.party;
		party.settingScores = new int[] {900000, 900000, 900000, 900000, 900000, 0};
		player.playToGameOver();
		player.fire();
		Player.waitUntil("the submit prompt", () -> Party_N30.screenState == 13);
		player.press(Player.RIGHT_SOFT);
		player.toMainMenu();
		assertEquals(Party_N30.score, party.settingScores[5]);
		assertEquals("the table is kept as it was", 900000, party.settingScores[4]);
	}
}
