package com.bratevia.golorunner.gamelogic.purchase;

public final class PurchaseState {
	// True from an order until the billing answer arrives.
	public static boolean inProgress = false;
}
