package com.esotericsoftware.spine;

/**
 * Stand-in for the skeletal-animation runtime's state listener, under its shrunk name:
 * a(w) hears an event, a() hears an animation complete.
 */
public interface q {
	void a(w event);
	void a();
}
