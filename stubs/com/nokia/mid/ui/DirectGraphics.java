// Stand-in for the Nokia UI API's DirectGraphics, which no registry serves: the two calls the game
// makes, handed on to MIDP 2.0's Graphics.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {

	// The manipulation that draws the image mirrored left to right.
	private static final int MIRRORED = 0x2000;

	private final Graphics g;

	DirectGraphics(Graphics g) {
		this.g = g;
	}

	public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
		int transform = (manipulation & MIRRORED) != 0 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
	}

	// argbColor's alpha is ignored: MIDP 2.0 fills with an opaque colour. The Graphics colour is
	// left as it was.
	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
		int colour = g.getColor();
		g.setColor(argbColor & 0xFFFFFF);
		g.fillTriangle(x1, y1, x2, y2, x3, y3);
		g.setColor(colour);
	}
}
