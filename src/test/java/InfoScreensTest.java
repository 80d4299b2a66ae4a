/*
 * Opens each information item from the main menu in turn. The test checks that the item's form
 * title and opening text appear, then leaves with BACK, which must bring back the main menu before
 * the next row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/** Job 3: Game2play, How2play and About open their text forms, and BACK returns to the menu. */
public class InfoScreensTest {

	@Test
	public void infoItemsOpenTheirFormsAndBackReturns() throws Exception {
		Player player = Player.boot();
		// Each row gives the menu index, the form's title and a fragment its first string item
		// contains.
		String[][] screens = {{"1", "Game2play", "Eat Drink"}, {"2", "How2play", "Press 4"}, {"6", "About", "Funbyte"}};
		for (String[] screen : screens) {
			player.toMainMenu();
			player.choose(Integer.parseInt(screen[0]));
			Player.waitUntil(screen[1], () -> Player.current() instanceof Form);
			Form form = (Form) Player.current();
			assertEquals(screen[1], form.getTitle());
			assertTrue(((StringItem) form.get(0)).getText().contains(screen[2]));
			player.command("BACK");
		}
		player.toMainMenu();
	}
}
