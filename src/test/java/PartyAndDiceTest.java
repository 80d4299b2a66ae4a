/*
 * Buys a party that leaves $15000 and seeds the dice for a sum of 8 or more. It checks the snow,
 * the music and the payout, then accepts another party. A second round with a different attraction
 * and guests brings on the dancing girls.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * Job 5: the party plays its attraction with music, the dice roll, the payout by their sum is
 * added, and a balance of $67500 or more hosts another party.
 */
public class PartyAndDiceTest {

	@Test
	public void diceSumPaysAShareOfTheSpendAndAnotherPartyFollows() throws Exception {
		Player player = Player.boot();
		Party_N30 party = player.party;
		player.startGame();
		player.buy(0, 2);
		player.buy(1, 2);
		player.buy(2, 1);
		player.buy(3, 0);
		// The four purchases cost 85000 of the 100000, the spend the payout is a share of.
		assertEquals(15000, party.balance);
		// Each die shows 1 to 5, so the sum is 8 to 10. For 9, the payout is 85000 * 160 / 100 =
		// 136000.
		int sum = player.loadDice(8);

		player.fire();
		Player.waitUntil("the snow", () -> party.partyStarted && party.snowY1 > 0);
		assertEquals("party music", 0, party.music.getState());
		Player.waitUntil("the dice", () -> party.gameState == 5);
		player.rollDice();
		assertEquals(sum, party.diceSum);
		assertEquals(85000 * (sum == 10 ? 180 : 20 * sum - 20) / 100, party.earnings);
		assertEquals(15000 + party.earnings, party.balance);

		// Fire is held through the payout screen until the next-party prompt (state 9). One more
		// fire starts a new round at state 0, keeping the balance and clearing the purchases.
		player.holdFire("the next party prompt", () -> party.gameState == 9);
		player.fire();
		Player.waitUntil("a new round", () -> party.gameState == 0);
		assertEquals(15000 + party.earnings, party.balance);
		assertFalse(party.locationBought);

		player.buy(0, 2);
		player.buy(1, 2);
		player.buy(2, 0);
		player.buy(3, 2);
		player.fire();
		// This party's attraction and guests bring dancer groups into both slots.
		Player.waitUntil("the dancing girls", () -> party.dancerGroups[0] != null);
		assertNotNull(party.dancerGroups[1]);
	}
}
