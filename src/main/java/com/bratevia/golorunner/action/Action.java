/*
 * A no-argument callback that dialogs run when OK or Cancel is touched.
 */
package com.bratevia.golorunner.action;

public interface Action {
	void run();
}
