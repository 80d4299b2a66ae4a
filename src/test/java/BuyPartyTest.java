/*
 * Plays one budget of $100000 from a fresh boot. It buys a location twice to see the first one
 * refunded and spends the balance to zero. It then fails to afford an attraction, swaps the
 * beverage to free money, completes all four categories and throws the party. Player's helpers
 * press keys and then poll the game's fields, so each assertion reads state after the game's own
 * timer has acted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/**
 * Job 4: with $100000, each category's item is bought by holding fire; a category bought again is
 * refunded first, and what the balance can't pay is refused.
 */
public class BuyPartyTest {

	@Test
	public void buyingRefundsTheCategoryAndRefusesWhatIsNotWithinBudget() throws Exception {
		Player player = Player.boot();
		Party_N30 party = player.party;
		player.startGame();
		assertEquals(100000, party.balance);

		// Before any purchase, a round trip to the beverages and back checks that RIGHT and LEFT
		// move gameState between categories.
		player.press(player.key(Canvas.RIGHT));
		Player.waitUntil("the beverages", () -> party.gameState == 1);
		player.press(player.key(Canvas.LEFT));
		Player.waitUntil("the locations", () -> party.gameState == 0);
		player.buy(0, 0);
		assertEquals(25000, party.balance);

		// The island cost 100000 - 25000 = 75000. It is refunded and the club's 50000 charged:
		// 25000 + 75000 - 50000 = 50000.
		player.buy(0, 1);
		assertEquals("the island refunded, the club charged", 50000, party.balance);
		assertEquals(50000, party.locationCost);
		player.buy(1, 0);
		assertEquals(0, party.balance);

		player.select(2);
		// Fire is held for 400 ms, about five paints of the game's timer. A refused purchase never
		// leaves category 2, so only time can end the wait.
		long paints = System.currentTimeMillis() + 400;
		player.holdFire("five paints", () -> System.currentTimeMillis() > paints);
		assertEquals("not within budget", 2, party.gameState);
		assertEquals(0, party.balance);
		assertFalse(party.attractionBought);

		// The first beverage cost the remaining 50000. Refunding it and charging the third leaves
		// 25000, which the attraction and guests then spend.
		player.buy(1, 2);
		assertEquals("the wine refunded, the tequila charged", 25000, party.balance);
		player.buy(2, 2);
		player.buy(3, 0);
		assertEquals(0, party.balance);
		assertEquals(4, party.gameState);
		assertTrue(party.locationBought && party.beverageBought && party.attractionBought && party.guestsBought);

		player.toCategory(0);
		// Going back to the locations category loads the island preview again.
		Player.waitUntil("the island preview in place of the club's", () -> party.islandImage != null);
		player.toCategory(4);
		player.throwParty();
	}
}
