/*
 * Boots the game pointed at a loopback port with nothing listening, then follows both online jobs
 * through their errors. Submit shows Connection Failed and can retry and cancel. The Hall of fame
 * shows a Connection Error alert and then returns to the main menu.
 */
import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;

import javax.microedition.lcdui.Alert;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 9 and 10 with no score server to answer: the errors they show, then the menu. */
public class ScoreServerDownTest {

	private static Player player;

	@BeforeClass
	public static void boot() throws Exception {
		// A socket is bound and closed at once, leaving a port number that nothing is listening
		// on.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		player = Player.bootWithScoreServer(closed.getLocalPort());
	}

	@Test
	public void submitShowsConnectionFailedAndTriesAgain() throws Exception {
		player.playToGameOver();
		player.fire();
		Player.waitUntil("the submit prompt", () -> Party_N30.screenState == 13);
		player.press(Player.LEFT_SOFT);
		player.enterName("Cy");
		Player.waitUntil("Submit Points", () -> Player.current() instanceof Party_N30.SubmitScoreForm);
		player.command("OK");
		// Try Again shows the please-wait text for a second attempt, which fails the same way.
		Player.waitUntil("Connection Failed", () -> Player.text().equals("Connection Failed\n"));
		player.command("Try Again");
		Player.waitUntil("a second try", () -> Player.text().contains("please wait"));
		Player.waitUntil("Connection Failed", () -> Player.text().equals("Connection Failed\n"));
		player.command("Cancel");
		player.toMainMenu();
	}

	@Test
	public void hallOfFameShowsConnectionErrorThenTheMenu() throws Exception {
		player.toMainMenu();
		player.choose(5);
		player.command("Yes");
		// Yes asks the server, and the failed connection shows an Alert titled Connection Error.
		Player.waitUntil("the alert", () -> Player.current() instanceof Alert);
		assertEquals("Connection Error", ((Alert) Player.current()).getTitle());
		// The alert gives way to the main menu without a key, so only a wait is needed.
		player.toMainMenu();
	}
}
