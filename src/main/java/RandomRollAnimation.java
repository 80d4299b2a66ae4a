/*
 * Animates two dice rolls on state held in a shared Party_N30. Each roll shows a tumbling
 * sequence, picks a random value, adds it to party.diceSum and finally shows the face from
 * party.dieFaces. Die A keeps its step counter in this object, and die B keeps it in
 * party.die2RollStep. Each roll stops drawing once its die1Rolled or die2Rolled counter is
 * non-zero. Both raise party.diceCount by one when they finish, so after both dice land it has
 * grown by two. The static wrappers give outside access to the two private roll methods.
 */
import javax.microedition.lcdui.Graphics;

final class RandomRollAnimation
{

    /**
     * One roll takes ten calls. Steps 0-7 show dice1 to dice4 for two calls each, step 8 rolls,
     * and step 9 shows the face. This runs only while party.die1Rolled is 0. Step 9 raises
     * die1Rolled, so the roll plays once until die1Rolled goes back to 0.
     */
    private final void animateRollA(Graphics g)
    {
        if(party.die1Rolled == 0)
        {
            if(step == 0 || step == 1)
            {
                step++;
                g.drawImage(party.dice1Image, x, y, Graphics.TOP | Graphics.LEFT);
                return;
            }
            if(step == 2 || step == 3)
            {
                step++;
                g.drawImage(party.dice2Image, x, y, Graphics.TOP | Graphics.LEFT);
                return;
            }
            if(step == 4 || step == 5)
            {
                step++;
                g.drawImage(party.dice3Image, x, y, Graphics.TOP | Graphics.LEFT);
                return;
            }
            if(step == 6 || step == 7)
            {
                step++;
                g.drawImage(party.dice4Image, x, y, Graphics.TOP | Graphics.LEFT);
                return;
            }
            if(step == 8)
            {
                step++;
                System.out.println(step);
                // dice4Image is drawn again here, so it stays up for three calls. The value is
                // chosen on this call and shown on the next.
                g.drawImage(party.dice4Image, x, y, Graphics.TOP | Graphics.LEFT);
                try
                {
                    // nextInt() % 5 lies in -4 to 4, Math.abs maps that to 0 to 4, and + 1 gives 1
                    // to 5. For example, nextInt() = -13 gives -3, then 3, then die1 = 4, which is
                    // also added to diceSum.
                    party.die1 = Math.abs(party.random.nextInt() % 5) + 1;
                    party.diceSum += party.die1;
                }
                catch(Exception exception) { }
                return;
            }
            if(step == 9)
            {
                party.die1Rolled++;
                g.drawImage(party.dice5Image, x, y, Graphics.TOP | Graphics.LEFT);
                try
                {
                    // die1, from 1 to 5, indexes dieFaces directly. If that index is out of range,
                    // the exception is caught, only "RandomError" prints, and dice5Image is left
                    // showing.
                    g.drawImage(party.dieFaces[party.die1], x, y, Graphics.TOP | Graphics.LEFT);
                }
                catch(Exception exception1)
                {
                    System.out.println("RandomError");
                }
                // Setting step back to 0 means the next roll starts from the first image once
                // die1Rolled lets it run.
                step = 0;
                // diceCount counts finished rolls across both dice. This class only ever adds to
                // diceCount and diceSum and never clears them.
                party.diceCount++;
                return;
            }
        }
    }

    /**
     * Runs the same ten-call sequence as animateRollA. It counts with party.die2RollStep, runs
     * only while party.die2Rolled is 0, and writes die2.
     */
    private final void animateRollB(Graphics g)
    {
        if(party.die2Rolled == 0)
        {
            if(party.die2RollStep == 0 || party.die2RollStep == 1)
            {
                party.die2RollStep++;
                g.drawImage(party.dice1Image, x, y, Graphics.TOP | Graphics.LEFT);
                return;
            }
            if(party.die2RollStep == 2 || party.die2RollStep == 3)
            {
                party.die2RollStep++;
                g.drawImage(party.dice2Image, x, y, Graphics.TOP | Graphics.LEFT);
                return;
            }
            if(party.die2RollStep == 4 || party.die2RollStep == 5)
            {
                party.die2RollStep++;
                g.drawImage(party.dice3Image, x, y, Graphics.TOP | Graphics.LEFT);
                return;
            }
            if(party.die2RollStep == 6 || party.die2RollStep == 7)
            {
                party.die2RollStep++;
                g.drawImage(party.dice4Image, x, y, Graphics.TOP | Graphics.LEFT);
                return;
            }
            if(party.die2RollStep == 8)
            {
                party.die2RollStep++;
                g.drawImage(party.dice4Image, x, y, Graphics.TOP | Graphics.LEFT);
                try
                {
                    // Same 1 to 5 range as die1; with die1 = 3 and die2 = 5 the two rolls add 8 to
                    // diceSum.
                    party.die2 = Math.abs(party.random.nextInt() % 5) + 1;
                    party.diceSum += party.die2;
                    System.out.println("Ranvar" + party.die1);
                    System.out.println("Ranvar1" + party.die2);
                    System.out.println("Sum" + party.diceSum);
                }
                catch(Exception exception) { }
                return;
            }
            if(party.die2RollStep == 9)
            {
                g.drawImage(party.dice5Image, x, y, Graphics.TOP | Graphics.LEFT);
                try
                {
                    g.drawImage(party.dieFaces[party.die2], x, y, Graphics.TOP | Graphics.LEFT);
                }
                catch(Exception exception1)
                {
                    System.out.println("RandomError");
                }
                // Because the step counter lives in party, code outside this object can also see
                // or reset where die B's sequence stands.
                party.die2RollStep = 0;
                party.die2Rolled++;
                party.diceCount++;
                return;
            }
        }
    }

    // GameCanvas.paint plays each die's roll through these.
    static void animateRollA(RandomRollAnimation roll, Graphics g) { roll.animateRollA(g); }

    static void animateRollB(RandomRollAnimation roll, Graphics g) { roll.animateRollB(g); }

    /**
     * Step counter for die A only, running 0 to 9 and starting at the default 0.
     */
    private byte step;
    private final Party_N30 party;
    private int x;
    private int y;

    /**
     * The Graphics argument is not stored; drawing uses the g passed to each roll call.
     */
    RandomRollAnimation(Party_N30 party, Graphics g, int posX, int posY)
    {
        this.party = party;
        x = posX;
        y = posY;
    }
}
