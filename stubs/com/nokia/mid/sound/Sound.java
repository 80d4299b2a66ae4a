// Stand-in for the Nokia UI API's Sound, which no registry serves. The phone's speaker is a
// device, so nothing is heard: it only keeps whether the tone is playing, as its callers read it
// (getState() 0 while playing, anything else when not).
package com.nokia.mid.sound;

public class Sound {

	public static final int FORMAT_TONE = 1;

	private static final int PLAYING = 0;
	private static final int STOPPED = 1;

	private int state = STOPPED;

	public Sound(byte[] data, int type) {
	}

	public void play(int loops) {
		state = PLAYING;
	}

	public void stop() {
		state = STOPPED;
	}

	public int getState() {
		return state;
	}
}
