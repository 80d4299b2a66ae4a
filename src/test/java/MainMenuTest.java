/*
 * Walks the main menu's highlight past both ends and checks the scroll offset at each. It opens
 * About and toggles the sound item three times, ending on off. Then it plays a full party to
 * confirm no music starts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 2: the highlight wraps and scrolls the list, and Sound(off) keeps the party silent. */
public class MainMenuTest {

	@Test
	public void highlightWrapsAndScrollsAndSoundOffSilencesTheParty() throws Exception {
		Player player = Player.boot();
		player.toMainMenu();

		// From the top, UP wraps to the last item (7) and scrolls the list to 30. DOWN from there
		// wraps back to 0 and scroll 0.
		player.press(player.key(Canvas.UP));
		Player.waitUntil("a wrap to Exit", () -> Party_N30.menuIndex == 7);
		assertEquals(30, Party_N30.menuScroll);
		player.press(player.key(Canvas.DOWN));
		Player.waitUntil("a wrap to the top", () -> Party_N30.menuIndex == 0);
		assertEquals(0, Party_N30.menuScroll);
		player.choose(6);
		// choose steps DOWN from 0 to 6, which scrolls to 20 before About opens.
		assertEquals("About scrolls the list", 20, Party_N30.menuScroll);
		Player.waitUntil("About", () -> Party_N30.screenState == 8);
		player.command("BACK");

		player.choose(3);
		Player.waitUntil("Sound(off)", () -> player.party.mainMenuItems[3].equals("Sound(off)"));
		player.choose(3);
		Player.waitUntil("Sound(on)", () -> player.party.mainMenuItems[3].equals("Sound(on)"));
		player.choose(3);
		Player.waitUntil("Sound(off)", () -> player.party.mainMenuItems[3].equals("Sound(off)"));

		player.buyParty();
		player.throwParty();
		// Sound was left off, so the party music never reaches state 0.
		assertNotEquals("no party music", 0, player.party.music.getState());
	}
}
