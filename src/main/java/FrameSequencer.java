/*
 * Cycles through four images at one fixed point, drawing one image per paint call and advancing a
 * byte counter. img1 and img2 each show for two calls and img3 and img4 for one each, then the
 * counter wraps to 0, so a full loop takes six calls.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class FrameSequencer
{

    public final void paint(Graphics g)
    {
        if(frame == 0)
        {
            frame++;
            g.drawImage(img1, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if(frame == 1)
        {
            frame++;
            g.drawImage(img1, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if(frame == 2)
        {
            frame++;
            g.drawImage(img2, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if(frame == 3)
        {
            frame++;
            g.drawImage(img2, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if(frame == 4)
        {
            frame++;
            g.drawImage(img3, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if(frame == 5)
        {
            // Resetting here instead of incrementing keeps frame within 0 to 5, the only values
            // the branches above handle.
            frame = 0;
            g.drawImage(img4, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    private Image img1;
    private Image img2;
    private Image img3;
    private Image img4;
    private int x;
    private int y;
    private byte frame;

    /**
     * Only the four images and the position are kept; the party and Graphics arguments are not
     * stored.
     */
    FrameSequencer(Party_N30 party, Graphics g, Image image1, Image image2, Image image3, 
            Image image4, int posX, int posY)
    {
        img1 = image1;
        img2 = image2;
        img3 = image3;
        img4 = image4;
        x = posX;
        y = posY;
    }
}
