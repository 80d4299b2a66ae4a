import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 6: the right soft key pauses and unpauses the game; the left one opens the resume menu,
 * whose items continue, restart, leave for the main menu or exit.
 */
public class PauseAndResumeTest {

	@Test
	public void pauseIgnoresKeysAndResumeMenuContinuesOrResets() throws Exception {
		Player player = Player.boot();
		Party_N30 party = player.party;
		player.startGame();
		player.buy(0, 2);
		assertEquals(75000, party.balance);

		player.press(Player.RIGHT_SOFT);
		Player.waitUntil("PAUSED", () -> party.paused);
		player.press(player.key(Canvas.RIGHT));
		player.press(Player.RIGHT_SOFT);
		Player.waitUntil("the game again", () -> !party.paused);
		assertEquals("keys are ignored while paused", 1, party.gameState);

		MIDletBridge.getMIDletAccess(party).pauseApp();
		MIDletBridge.getMIDletAccess(party).startApp();
		player.press(player.key(Canvas.LEFT));
		Player.waitUntil("the resumed game to take keys", () -> party.gameState == 0);
		player.press(player.key(Canvas.RIGHT));
		Player.waitUntil("the beverages", () -> party.gameState == 1);

		fromResumeMenu(player, 0);
		Player.waitUntil("Continue2play", () -> Player.current() == party.gameCanvas);
		assertEquals(75000, party.balance);
		assertEquals(1, party.gameState);

		fromResumeMenu(player, 1);
		Player.waitUntil("New Game", () -> Player.current() == party.gameCanvas);
		assertEquals(100000, party.balance);
		assertEquals(0, party.gameState);

		fromResumeMenu(player, 2);
		player.toMainMenu();

		player.choose(0);
		Player.waitUntil("the game", () -> Player.current() == party.gameCanvas);
		fromResumeMenu(player, 3);
		Player.waitUntil("Exit", () -> MIDletBridge.getCurrentMIDlet() != party);
	}

	/** Opens the resume menu with the left soft key and selects its item. */
	private static void fromResumeMenu(Player player, int item) throws Exception {
		player.press(Player.LEFT_SOFT);
		Player.waitUntil("the resume menu", () -> Party_N30.screenState == 15 && Player.current() == player.party.menuCanvas);
		player.choose(item);
	}
}
