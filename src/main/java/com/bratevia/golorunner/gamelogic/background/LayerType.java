/*
 * The five kinds of scenery layer, declared in this order.
 */
package com.bratevia.golorunner.gamelogic.background;

public enum LayerType {
	Grass, Mountain, ShuTiao, Cloud, Front
}
