/*
 * Launch activity for the game: it starts the libGDX application with a GamingControl listener,
 * sets up analytics and the billing SDK, and owns the main-thread Handler through which
 * GameApplication's static senders reach the UI. A purchase flows from a DoOrder message to
 * doOrder, which turns the game's item code into a billing code and calls doBilling. Paylistener
 * then maps the billing index back and queues a "dopay:" command on GamingControl.commandQueue.
 * PurchaseState.inProgress is raised before billing and lowered in the callback. Helpers also
 * build device identifiers, read class-path resources and manage a shared toast.
 */
package com.bratevia.launcher;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.bratevia.golorunner.gamelogic.purchase.PurchaseState;
import com.bratevia.golorunner.gamescenes.GamingControl;
import com.bratevia.golorunner.save.SaveManager;
import com.bratevia.golorunner.text.ExitDialogText;
import com.bratevia.golorunner.notice.Notifier;
import com.umeng.analytics.game.UMGameAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.UUID;

public class GoloRunnerStart extends GameApplication{
	/**
	 * These are the message codes for myHandler, and each value is distinct from the others in
	 * this class because handleMessage switches on them.
	 */
	public static final int SHOWIAP = 519; 
	public static final int SHOWLBD= 518; 
	public static final int SIGNIN = 517; 
	public static final int SHOWCJ = 515; 
	public static final int SHOWLAd = 514; 
    private static final int RC_REQUEST = 10001;
    private static final int SHOW_RESULT = 0;
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;
	private static final String CHANNEL_FILE = "mmiap.xml";
	private GamingControl gamingControl=null;
    public Handler myHandler = null;
	public static final int DoOrder = 259; 
	public static final int WAITTING = 261; 
	public static final int WAITTINGEND = 262; 
	public static final int Query = 260;
	public static final int WXSHARE = 258;
    public static final int PURCHASE = 257;
	public static GameApplication mApp;
	public static final int HIDEAD = 1;
	public static final int SHOWAD = 2;
	public static final int SHOWDIALOG = 3;
	public static final int SHOWDTOAST = 4;
	public static final int SHOWUSERINPUTDIALOG = 5;
	public static final int SHOWRANKDIALOG  = 6;//显示排行榜页面
	public static final int SHOWUSERRANK  = 7;//显示排行榜页面
	public static final int SHOWEXITDIALOG = 9;
	public static final int SHOWLOADAD = 17;
	public static final int UNLOCKACHIEVE = 516;
	public static final int SUBMIT = 16;
	ProgressDialog waitingdialog=null;
	
    /**
     * These are the texts that onPrepareDialog puts into the DIALOG_SUCCESS and DIALOG_ERROR
     * dialogs.
     */
    String dialogErrorMsg="";
    String dialogSuccessMsg="";
    private String sendpaycode="";
	private Paylistener mPaylistener = new Paylistener();//美MM支付回调
	private static final int DIALOG_PROGRESS = 0;
	private static final int DIALOG_SUCCESS = 1;
	private static final int DIALOG_ERROR = 2;


	private EditText usernameText, emailText;
    private final static int POST_SCORE = 1;
    private ProgressDialog mProgressDialog;
    private AlertDialog.Builder profiledialog;

    private int _submitStatus = 0;

    private static Toast mToast = null;

    private void dopay(String paycode, int waitTime){
    }
	
	/**
	 * Maps an item code to a billing code through a fixed table; for example, "prince0014" gives
	 * "003". Any code not listed returns "", and a null code throws on equals.
	 */
	private String getPaycode(String code){
		   String paycode = "";
  		if(code.equals("prince0012"))paycode = "001";
  		else if(code.equals("prince0013"))paycode = "002";
  		else if(code.equals("prince0014"))paycode = "003";
  		else if(code.equals("prince0015"))paycode = "004";
  		else if(code.equals("prince0016"))paycode = "005";
  		else if(code.equals("prince001"))paycode = "006";
  		else if(code.equals("prince002"))paycode = "007";
  		else if(code.equals("prince003"))paycode = "008";
  		else if(code.equals("prince004"))paycode = "009";
  		else if(code.equals("prince0024"))paycode = "010";
  		else if(code.equals("prince005"))paycode = "011";
  		return paycode;
	}
	
	/**
	 * Inverse of getPaycode, used when billing reports a result: "003" gives back "prince0014",
	 * and an unknown code gives "".
	 */
	final String getResultcode(String code){
		   String paycode = "";
  		if(code.equals("001"))paycode = "prince0012";
  		else if(code.equals("002"))paycode = "prince0013";
  		else if(code.equals("003"))paycode = "prince0014";
  		else if(code.equals("004"))paycode = "prince0015";
  		else if(code.equals("005"))paycode = "prince0016";
  		else if(code.equals("006"))paycode = "prince001";
  		else if(code.equals("007"))paycode = "prince002";
  		else if(code.equals("008"))paycode = "prince003";
  		else if(code.equals("009"))paycode = "prince004";
  		else if(code.equals("010"))paycode = "prince0024";
  		else if(code.equals("011"))paycode = "prince005";
  		return paycode;
	}

    /**
     * Returns the price for a billing code, which is passed to the analytics pay call; "003"
     * yields 10, and any unlisted code yields 0.
     */
    final int getYuan(String s){
    	int yuan = 0;
    	if(s.equals("001"))yuan = 2;
    	else if(s.equals("002"))yuan = 6;
    	else if(s.equals("003"))yuan = 10;
    	else if(s.equals("004"))yuan = 18;
    	else if(s.equals("005"))yuan = 28;
    	else if(s.equals("006"))yuan = 28;
    	else if(s.equals("007"))yuan = 12;
    	else if(s.equals("008"))yuan = 8;
    	else if(s.equals("009"))yuan = 4;
    	else if(s.equals("010"))yuan = 8;
    	else if(s.equals("011"))yuan = 12;
    	return yuan;
    }
	
	/**
	 * The first call creates the toast with its context and duration. Later calls only replace the
	 * text and show it again, so the lengthInt and context of a later call are not applied.
	 */
	public static void showToast(Context context, String text, int lengthInt) {
        if (mToast == null) {
            mToast = Toast.makeText(context, text, lengthInt);
        } else {
            mToast.setText(text);
        }
        mToast.show();
	}
	
    /**
     * A null type returns just the current millisecond count; otherwise type is prefixed, so "img"
     * becomes "img" followed by the milliseconds.
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
    
    /**
     * Reads the resource through the class loader of the context's class, not through the asset
     * manager.
     */
    public static String getResFileContent(String filename, Context context) {
		InputStream is = context.getClass().getClassLoader()
				.getResourceAsStream(filename);
		String content = null;
		if (is != null) {
			StringBuilder sb = new StringBuilder();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			try {
				// readLine drops line terminators, so lines are joined with nothing between them:
				// lines "<a>" and "</a>" give "<a></a>". The method returns null when the resource
				// is missing or when reading throws.
				while (br.ready()) {
					sb.append(br.readLine());
				}
				br.close();
				content = sb.toString();
			} catch (IOException e) {
			}
		}
		return content;
	}

    public void doOrder(Context context, String code) {
        // pay for item
	    try {
            // inProgress is set before doBilling, so the flag is already true when
            // Paylistener.onResult later clears it.
            sendpaycode = getPaycode(code);
            PurchaseState.inProgress = true;
		    GameInterface.doBilling(this, true, true, sendpaycode, null, mPaylistener);
		    HashMap<String,String> mm = new HashMap<String,String>();
		    mm.put("type", sendpaycode);
		    // Logs the purchase attempt with the billing code; an item code not in getPaycode's
		    // table is billed and logged as "".
		    UMGameAgent.onEvent(mApp, "buy_to",mm);
	    } catch (Exception e) {
	    }
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// mApp is set first so the static helpers in GameApplication and the analytics calls can
		// reach this activity.
		mApp = this;
        UMGameAgent.init(this);
		initGameApplication(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        GameInterface.initializeApp(this);
        gamingControl = new GamingControl();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		
		cfg.stencil = 8;
		
		// Starts the libGDX app with gamingControl as its listener; cfg.stencil requests an 8-bit
		// stencil buffer.
		initialize(gamingControl, cfg);
		// Stores a device-derived identifier for the save system, computed by getDevUUID.
		SaveManager.lastSaved = getDevUUID(getApplication());

        waitingdialog = new ProgressDialog(this);
        // The handler is bound to the main looper, so messages posted from the game thread run on
        // the UI thread, where dialogs and toasts may be shown. It is assigned last in onCreate,
        // so senders in GameApplication can post only after onCreate has reached this point.
        myHandler = new Handler(getMainLooper()){
    		@Override
    		public void handleMessage(Message msg) {
    			switch (msg.what) {
    			case PURCHASE://消息号257
                    Bundle bd = msg.getData();
    			    String sku = bd.getString("proid");
                    String payload = bd.getString("payload");
    				break;
    			case DoOrder:
    			    // Concatenating with "" turns obj into a string, and a null obj becomes
    			    // "null".
    			    String mcode =msg.obj + "";
        	    	doOrder(GoloRunnerStart.this, mcode);
        	    	break;
    			case SUBMIT:
    				

        	    	break;
    			case SHOWLOADAD://消息号17
    				break;
    			case SHOWDIALOG://消息号3
    				Toast.makeText(GoloRunnerStart.this, "Submit now...", Toast.LENGTH_LONG).show();
    				break;
    			case SHOWDTOAST://消息号4
    				showToast(GoloRunnerStart.this, (String) msg.obj, msg.arg1);
    				break;
    			case SHOWEXITDIALOG://消息号9
	                 {
		                  AlertDialog.Builder builder = new AlertDialog.Builder(GoloRunnerStart.this);
		                  // The dialog is not cancelable, so it closes only through its buttons.
		                  // The positive button finishes the activity, which leads to onDestroy
		                  // and System.exit, and the negative button just closes the dialog.
		                  builder.setCancelable(false);
		                  builder.setTitle(ExitDialogText.title[0]);
		                  builder.setMessage(ExitDialogText.message[0]);
		                  builder.setPositiveButton(ExitDialogText.positiveButton[0], new DialogInterface.OnClickListener() {
		                      public void onClick(DialogInterface dialog, int which) {
		                          finish();
		                      }
		                  });
		                  builder.setNegativeButton(ExitDialogText.negativeButton[0], new DialogInterface.OnClickListener() {
		                      public void onClick(DialogInterface dialog, int which) {
		                      }
		                  });
		                  builder.show();
	                 }
	                 break;
    			case WAITTING:
                    // The text comes from obj, and this indeterminate, non-cancelable dialog stays
                    // up until a WAITTINGEND message dismisses it.
                    waitingdialog.setMessage(msg.obj + "");
                    waitingdialog.setIndeterminate(true);
                    waitingdialog.setCancelable(false);
                    waitingdialog.show();
    				break;
    			case WAITTINGEND:
                    waitingdialog.dismiss();
    				break;
    			default:
    				break;
    			}
    			super.handleMessage(msg);
    		}
    	};
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process once the activity is destroyed, so static state such as mApp and
		// mToast does not outlive it.
		System.exit(0);
	}
	@Override
	protected void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs each time a managed dialog is shown, so the latest dialogSuccessMsg or
		// dialogErrorMsg text appears; other ids are left as built.
		switch (id) {
			case DIALOG_SUCCESS:
				((AlertDialog) dialog).setMessage(dialogSuccessMsg);
				break;
			case DIALOG_ERROR:
				((AlertDialog) dialog).setMessage(dialogErrorMsg);
				break;
			default:
				break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}
	/**
	 * Builds a JSON string with "mac" and "device_id". If the telephony id is null or empty,
	 * device_id falls back to the Wi-Fi MAC address, and if that is also empty, to ANDROID_ID. Any
	 * exception is printed and yields null.
	 */
	public static String getDeviceInfo(Context context) {  
        try {  
            org.json.JSONObject json = new org.json.JSONObject();  
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context  
                    .getSystemService(Context.TELEPHONY_SERVICE);  
            String device_id = tm.getDeviceId();  
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context  
                    .getSystemService(Context.WIFI_SERVICE);  
  
            String mac = wifi.getConnectionInfo().getMacAddress();  
            json.put("mac", mac);  
  
            if( TextUtils.isEmpty(device_id) ){  
                device_id = mac;  
            }  
  
            if( TextUtils.isEmpty(device_id) ){  
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);  
            }  
  
            json.put("device_id", device_id);  
  
            return json.toString();  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        return null;  
    }  
	public static String getDevUUID(Application context){
		final TelephonyManager tm = (TelephonyManager) context.getBaseContext()
		        .getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, androidId, tmSerial;			
		// Prefixing with "" turns a null from any of these calls into the string "null", so
		// hashCode never receives null.
		tmDevice = "" + tm.getDeviceId(); 
		// The serial hash is masked with 0xffffffffL when it is combined below, because a negative
		// int widened to long would otherwise set all upper 32 bits and hide the device id hash;
		// for example, a hash of -1 masks to 0x00000000ffffffff.
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(
		                        context.getContentResolver(),
		                        android.provider.Settings.Secure.ANDROID_ID);		
		// The high half is the ANDROID_ID hash. The low half puts the device id hash in the upper
		// 32 bits, OR-ed with the SIM serial hash in the lower 32.
		return new UUID(androidId.hashCode(),
		        ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL)).toString();
	}
    /**
     * Receives the billing result for each doBilling call started in doOrder.
     */
    public class Paylistener implements GameInterface.IPayCallback {
		
		public Paylistener() {
		}

		@Override
		public void onResult(int resultCode, String billingIndex, Object extendInfo) {
			String result = "";
			switch (resultCode) {
			case 1: {// success
				// Result code 1 with extendInfo "10" is logged as a failed purchase, and nothing
				// is granted.
				if ("10".equals(extendInfo.toString())){
					HashMap<String,String> mm = new HashMap<String,String>();
				    mm.put("type", "超时");
				    UMGameAgent.onEvent(mApp, "buy_fail",mm);
					break;
				}
				// Queues a command for the game with the item code recovered from the billing
				// index, so "003" becomes "dopay:prince0014", and the pay event records 10 as the
				// amount.
				GamingControl.commandQueue.add("dopay:"+getResultcode(billingIndex));
				UMGameAgent.pay(getYuan(billingIndex),billingIndex,1,1.0,5);
				break;
			}
			case 2: {// failure
				result = "购买失败";
				Notifier.show(result);
				HashMap<String,String> mm = new HashMap<String,String>();
			    mm.put("type", result);
			    UMGameAgent.onEvent(mApp, "buy_fail",mm);
				break;
			}
			default: {
				result = "购买取消";
				Notifier.show(result);
				HashMap<String,String> mm = new HashMap<String,String>();
			    mm.put("type", result);
			    UMGameAgent.onEvent(mApp, "buy_cancel",mm);

				break;
			}
			}
			// Every branch breaks out of the switch to this point, so the in-progress flag set by
			// doOrder is cleared whatever the result.
			PurchaseState.inProgress = false;
		}
    }
}
