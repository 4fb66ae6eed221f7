/*
 * Scenery contract: attach layers, update each frame, and switch among indexed skies.
 */
package com.bratevia.golorunner.gamelogic.background;

public interface Background {
	void attach();
	void attachFront();
	void update();
	void switchToNextSky();
	void switchSky(int bgIndex);
	int getSkyIndex();
}
