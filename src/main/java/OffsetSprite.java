/*
 * Plays a six-call, three-image loop at a stored point, showing img1, img2 and img3 for two calls
 * each. paintPlain draws it normally, and paintOffset draws a second copy through Nokia's
 * DirectGraphics. Each method has its own counter, frame or offsetFrame, so each advances only on
 * its own calls. Calling both once per repaint keeps the two copies on the same image, while
 * calling one more often puts them out of step.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class OffsetSprite
{

    public final void paintPlain(Graphics g)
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
            // The last step repeats img3 and wraps frame to 0, so the next call starts again at
            // img1.
            frame = 0;
            g.drawImage(img3, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    // Mirrored copy, shifted right and down from the plain one
    public final void paintOffset(Graphics g)
    {
        // A DirectGraphics wrapper is fetched from g on every call. Its drawImage takes an extra
        // manipulation argument, 0x2000 here, that the plain Graphics call has no room for.
        DirectGraphics directgraphics = DirectUtils.getDirectGraphics(g);
        if(offsetFrame == 0)
        {
            offsetFrame++;
            // The copy sits 30 pixels right of and 10 below the plain image: with x = 20 and y =
            // 40 it is drawn at (50, 50).
            directgraphics.drawImage(img1, x + 30, y + 10, Graphics.TOP | Graphics.LEFT, 0x2000);
            return;
        }
        if(offsetFrame == 1)
        {
            offsetFrame++;
            directgraphics.drawImage(img1, x + 30, y + 10, Graphics.TOP | Graphics.LEFT, 0x2000);
            return;
        }
        if(offsetFrame == 2)
        {
            offsetFrame++;
            directgraphics.drawImage(img2, x + 30, y + 10, Graphics.TOP | Graphics.LEFT, 0x2000);
            return;
        }
        if(offsetFrame == 3)
        {
            offsetFrame++;
            directgraphics.drawImage(img2, x + 30, y + 10, Graphics.TOP | Graphics.LEFT, 0x2000);
            return;
        }
        if(offsetFrame == 4)
        {
            offsetFrame++;
            directgraphics.drawImage(img3, x + 30, y + 10, Graphics.TOP | Graphics.LEFT, 0x2000);
            return;
        }
        if(offsetFrame == 5)
        {
            offsetFrame = 0;
            directgraphics.drawImage(img3, x + 30, y + 10, Graphics.TOP | Graphics.LEFT, 0x2000);
        }
    }

    private Image img1;
    private Image img2;
    private Image img3;
    private int x;
    private int y;
    private byte frame;
    private byte offsetFrame;

    /**
     * Keeps only the three images and the position; party and g are not stored.
     */
    OffsetSprite(Party_N30 party, Graphics g, Image image1, Image image2, Image image3, int posX, 
            int posY)
    {
        img1 = image1;
        img2 = image2;
        img3 = image3;
        x = posX;
        y = posY;
    }
}
