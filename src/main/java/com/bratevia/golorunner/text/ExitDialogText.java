/*
 * Holds the exit dialog's title, message and two button labels, each an array indexed by
 * GamingControl.language.
 */
package com.bratevia.golorunner.text;

/**
 * The exit dialog's words: index 0 Chinese, index 1 English.
 */
public final class ExitDialogText {
	public static String[] title = new String[] {"退出游戏", "Exit"};
	public static String[] message = new String[] {"确定要退出游戏吗?", "Do you want to quit the game?"};
	public static String[] positiveButton = new String[] {"确定", "OK"};
	public static String[] negativeButton = new String[] {"取消", "Cancel"};
}
