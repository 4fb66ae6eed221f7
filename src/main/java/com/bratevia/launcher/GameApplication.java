/*
 * Static bridge from game code to the Android activity. Each sender builds a Message with a code
 * declared in GoloRunnerStart and posts it to that activity's myHandler through the static mApp,
 * so the work runs on the main thread instead of the caller's thread. The locale getters and the
 * analytics helper act directly, without the handler. Every sender casts mApp to GoloRunnerStart
 * and dereferences myHandler, so all of them rely on GoloRunnerStart.onCreate having set both
 * first.
 */
package com.bratevia.launcher;

import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Locale;

public class GameApplication extends AndroidApplication{

	/**
	 * Called from GoloRunnerStart.onCreate with landscape, before the game view is initialized.
	 */
	public void initGameApplication(int orientation){
    	setRequestedOrientation(orientation);
    }
    
    public static String getLang(){
    	return Locale.getDefault().getLanguage();
    }
    
    public static String getCountry(){
    	return Locale.getDefault().getCountry();
    }
        
    /**
     * Each sender creates a fresh Message rather than reusing one, because a Message belongs to
     * the queue once it has been sent.
     */
    public static void query(){
    	Message msg = new Message();
    	msg.what = GoloRunnerStart.Query;
    	((GoloRunnerStart) GoloRunnerStart.mApp).myHandler.sendMessage(msg);
    }
    
    public static void showAd(){
    	Message msg = new Message();
    	msg.what = GoloRunnerStart.SHOWAD;
    	((GoloRunnerStart) GoloRunnerStart.mApp).myHandler.sendMessage(msg);
    }
    
    public static void hideAd(){
    	Message msg = new Message();
    	msg.what = GoloRunnerStart.HIDEAD;
    	((GoloRunnerStart) GoloRunnerStart.mApp).myHandler.sendMessage(msg);
    }
    
    public static void showLBD(){
    	Message msg = new Message();
    	msg.what = GoloRunnerStart.SHOWLBD;
    	((GoloRunnerStart) GoloRunnerStart.mApp).myHandler.sendMessage(msg);
    }
    
    public static void showLAd(){
    	Message msg = new Message();
    	msg.what = GoloRunnerStart.SHOWLAd;
    	((GoloRunnerStart) GoloRunnerStart.mApp).myHandler.sendMessage(msg);
    }
    
    public static void showCJ(){
    	Message msg = new Message();
    	msg.what = GoloRunnerStart.SHOWCJ;
    	((GoloRunnerStart) GoloRunnerStart.mApp).myHandler.sendMessage(msg);
    }
    
    public static void showIAP(){
    	Message msg = new Message();
    	msg.what = GoloRunnerStart.SHOWIAP;
    	((GoloRunnerStart) GoloRunnerStart.mApp).myHandler.sendMessage(msg);
    }
    
    public static void signIn(){
    	Message msg = new Message();
    	msg.what = GoloRunnerStart.SIGNIN;
    	((GoloRunnerStart) GoloRunnerStart.mApp).myHandler.sendMessage(msg);
    }
    
    public static void unlockAch(int id){
    }
    
    public static void submit(int type, int score){
    }

    /**
     * The code string travels in obj; the handler turns it into text with msg.obj + "" and passes
     * it to doOrder.
     */
    public static void sendMsg(String msg, int waitTime) {
        Message message = new Message();
        message.what = GoloRunnerStart.DoOrder;
        message.obj = msg;
        ((GoloRunnerStart) GoloRunnerStart.mApp).myHandler.sendMessage(message);
    }

    /**
     * Records a named analytics event with m as its attributes, against the activity held in mApp.
     */
    public static void doUMEnvent(HashMap<String, String> m, String key) {
		UMGameAgent.onEvent(GoloRunnerStart.mApp, key, m);
	}

    /**
     * Uses an empty message because the exit dialog needs no payload; its texts come from
     * ExitDialogText.
     */
    public static void sendExittMsg() {
        ((GoloRunnerStart) GoloRunnerStart.mApp).myHandler.sendEmptyMessage(GoloRunnerStart.SHOWEXITDIALOG);
    }

    /**
     * arg1 becomes the Toast duration in showToast.
     */
    public static void sendToastMsg(String msg) {
        Message message = new Message();
        message.what = GoloRunnerStart.SHOWDTOAST;
        message.obj = msg;
        message.arg1 = Toast.LENGTH_SHORT;
        ((GoloRunnerStart) GoloRunnerStart.mApp).myHandler.sendMessage(message);

    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {   
        // Returning true marks the back key as handled, so the framework's default back behavior
        // of finishing the activity does not run; every other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) 
        {
            return true;
        }
       return super.onKeyDown(keyCode, event);
    }
}
