package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the carrier billing SDK. The billing service is not rebuilt: every order is
 * answered at once as unpaid (result 2). Only a test's own call to answerNext makes the next
 * answer anything else, such as a payment (1).
 */
public final class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object extendInfo);
	}

	private static int nextResult = 2;

	private static Object nextInfo = "";

	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, String billingIndex, String cpParam, IPayCallback callback) {
		int result = nextResult;
		Object info = nextInfo;
		nextResult = 2;
		nextInfo = "";
		callback.onResult(result, billingIndex, info);
	}

	/**
	 * For tests only: the answer that the next order gets.
	 */
	public static void answerNext(int resultCode, Object extendInfo) {
		nextResult = resultCode;
		nextInfo = extendInfo;
	}
}
