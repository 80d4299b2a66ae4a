/*
 * Boots the game and follows the splash into the intro. It checks that the images have loaded, the
 * music plays and the logo moves, then that fire reaches the main menu and stops the music.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** Job 1: the splash loads the images, then the jittering logo plays with the intro music. */
public class IntroTest {

	@Test
	public void splashLoadsThenLogoJittersWithMusicUntilFire() throws Exception {
		Player player = Player.boot();
		Party_N30 party = player.party;
		assertEquals(party.menuCanvas, Player.current());
		Player.waitUntil("the intro", () -> Party_N30.screenState == 1);
		assertNotNull(party.introLogo);
		assertNotNull(party.menuImage);
		assertNotNull(party.snowImage2);
		assertNotNull(party.dieFaces[6]);
		// State 0 from getState means the tone is playing.
		assertEquals("the intro music plays", 0, party.music.getState());

		int x = party.logoX;
		// The logo's x is captured first, so the wait passes only once a later paint has moved it.
		Player.waitUntil("the logo to move", () -> party.logoX != x);
		assertEquals("still playing", 0, party.music.getState());

		player.fire();
		Player.waitUntil("the main menu", () -> Party_N30.screenState == 2);
		assertNotEquals("the music stops", 0, party.music.getState());
	}
}
