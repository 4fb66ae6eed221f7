package com.bratevia.golorunner.gamelogic.stageconfig;

public final class StageConfig {
	// Endless runs never end by distance; a stage-mode run is cleared at stageLength.
	public static boolean endlessMode = false;
	public static int stageLength = 6000;
}
