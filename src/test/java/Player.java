import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Boots Party_N30 in MicroEmulator with no window and plays it as a person does: keys and
 * commands go through the emulator to the screen that is current, and the game's own 80 ms timer
 * does the painting.
 */
class Player {

	static final int LEFT_SOFT = -6;
	static final int RIGHT_SOFT = -7;

	Party_N30 party;

	static Player boot(String... extra) throws Exception {
		List<String> args = new ArrayList<String>(Arrays.asList("--rms", "memory", "--appclassloader", "system"));
		args.addAll(Arrays.asList(extra));
		args.add("Party_N30");
		Headless.main(args.toArray(new String[0]));
		Player player = new Player();
		player.party = waitForGame(null);
		return player;
	}

	/** Boots with the shipped descriptor, its Score-Server moved to 127.0.0.1 at port. */
	static Player bootWithScoreServer(int port) throws Exception {
		File jad = File.createTempFile("Party_N30", ".jad");
		jad.deleteOnExit();
		String text = new String(Files.readAllBytes(Paths.get("Party_N30.jad")), "UTF-8");
		Files.write(jad.toPath(), text.replace("127.0.0.1:8030", "127.0.0.1:" + port).getBytes("UTF-8"));
		return boot("--propertiesjad", jad.getPath());
	}

	/** Waits until a Party_N30 other than old runs and shows its first screen. */
	static Party_N30 waitForGame(final Party_N30 old) throws Exception {
		waitUntil("the game to start", () -> MIDletBridge.getCurrentMIDlet() instanceof Party_N30
				&& MIDletBridge.getCurrentMIDlet() != old && display() != null && current() != null);
		return (Party_N30) MIDletBridge.getCurrentMIDlet();
	}

	static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(10);
		}
	}

	/** The running MIDlet's display, or null while one MIDlet gives way to another. */
	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	void press(int keyCode) {
		DisplayAccess display = display();
		display.keyPressed(keyCode);
		display.keyReleased(keyCode);
	}

	int key(int gameAction) {
		return party.menuCanvas.getKeyCode(gameAction);
	}

	void fire() {
		press(key(Canvas.FIRE));
	}

	/** Holds fire down until the game has done what, on its own paints. */
	void holdFire(String what, Callable<Boolean> done) throws Exception {
		display().keyPressed(key(Canvas.FIRE));
		waitUntil(what, done);
		display().keyReleased(key(Canvas.FIRE));
	}

	/** Picks the command with this label on the current screen, as its soft key does. */
	void command(String label) throws Exception {
		waitUntil("a " + label + " command", () -> find(label) != null);
		display().commandAction(find(label), current());
	}

	private static Command find(String label) {
		if (display() == null || display().getCurrentUI() == null) {
			return null;
		}
		for (Object ui : display().getCurrentUI().getCommandsUI()) {
			Command command = ((CommandUI) ui).getCommand();
			if (command.getLabel().equals(label)) {
				return command;
			}
		}
		return null;
	}

	/** The text of the current form's string items, one after another. */
	static String text() {
		StringBuilder text = new StringBuilder();
		Displayable screen = current();
		for (int i = 0; screen instanceof Form && i < ((Form) screen).size(); i++) {
			Item item = ((Form) screen).get(i);
			if (item instanceof StringItem) {
				text.append(((StringItem) item).getText());
			}
		}
		return text.toString();
	}

	/** Types a name into the name form and presses OK. */
	void enterName(String name) throws Exception {
		waitUntil("the name form", () -> current() instanceof Party_N30.NameEntryForm);
		((TextField) ((Form) current()).get(0)).setString(name);
		command("OK");
	}

	/** From the intro, or from any menu screen, to the main menu. */
	void toMainMenu() throws Exception {
		if (Party_N30.screenState < 2) {
			waitUntil("the intro", () -> Party_N30.screenState == 1);
			fire();
		}
		waitUntil("the main menu", () -> Party_N30.screenState == 2 && current() == party.menuCanvas);
	}

	/** Moves the highlight down to the item of the main or the resume menu and selects it. */
	void choose(int item) throws Exception {
		Callable<Integer> at = () -> Party_N30.screenState == 15 ? Party_N30.resumeMenuIndex : Party_N30.menuIndex;
		while (at.call() != item) {
			final int from = at.call();
			press(key(Canvas.DOWN));
			waitUntil("the highlight to move", () -> at.call() != from);
		}
		fire();
	}

	/** Moves the game's highlight to row: -1 is the title row, 0 to 2 the items. */
	void select(int row) throws Exception {
		while (party.selection != row) {
			final int from = party.selection;
			press(key(row < from ? Canvas.UP : Canvas.DOWN));
			waitUntil("the highlight to move", () -> party.selection != from);
		}
	}

	/**
	 * From the title row, moves to category and buys its item, which moves on a category. A
	 * location is bought once its preview has loaded, as a player sees it first.
	 */
	void buy(int category, int item) throws Exception {
		select(-1);
		toCategory(category);
		select(item);
		if (category == 0) {
			waitUntil("the preview", () -> new Image[] {party.islandImage, party.clubImage, party.terraceImage}[item] != null);
		}
		holdFire("the purchase", () -> party.gameState != category);
	}

	/** From the title row, moves left or right to category: 0 to 3, or 4 for the summary. */
	void toCategory(int category) throws Exception {
		while (party.gameState != category) {
			final int from = party.gameState;
			press(key(category < from ? Canvas.LEFT : Canvas.RIGHT));
			waitUntil("the category to change", () -> party.gameState != from);
		}
	}

	/** Start2play from the main menu. */
	void startGame() throws Exception {
		toMainMenu();
		choose(0);
		waitUntil("the game", () -> current() == party.gameCanvas);
	}

	/** Starts a game and buys club, tequila, lasers and the 'A' list: $100000, all the balance. */
	void buyParty() throws Exception {
		startGame();
		buy(0, 1);
		buy(1, 2);
		buy(2, 2);
		buy(3, 0);
	}

	/** Fires on the summary and waits for the party to give way to the dice. */
	void throwParty() throws Exception {
		fire();
		waitUntil("the dice", () -> party.gameState == 5);
	}

	/** Rolls both dice and stops them, then waits for the earnings. */
	void rollDice() throws Exception {
		fire();
		waitUntil("both dice", () -> party.diceCount == 2);
		fire();
		waitUntil("the earnings", () -> party.gameState == 7);
	}

	/** Seeds the game's dice so that the next roll shows at least this sum; returns the sum. */
	int loadDice(int atLeast) {
		int seed = 0;
		while (roll(new Random(seed)) < atLeast) {
			seed++;
		}
		party.random = new Random(seed);
		return roll(new Random(seed));
	}

	/** What the game's two dice show for these random numbers. */
	static int roll(Random random) {
		return Math.abs(random.nextInt() % 5) + 1 + Math.abs(random.nextInt() % 5) + 1;
	}

	/** Plays a round that earns another party, then ends the game with 7. */
	void playToGameOver() throws Exception {
		buyParty();
		loadDice(5);
		throwParty();
		rollDice();
		holdFire("the next party prompt", () -> party.gameState == 9);
		press(Canvas.KEY_NUM7);
		waitUntil("game over", () -> Party_N30.screenState == 10 && current() == party.menuCanvas);
	}
}
