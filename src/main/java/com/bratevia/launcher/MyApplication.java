/*
 * Process-level Application whose onCreate loads the native library "megjb" before any activity
 * starts.
 */
package com.bratevia.launcher;

import android.app.Application;

/**
 * <p/>
 * 自定义Application
 * APP启动的时候，会首先调用本类的onCreate()方法
 *
 */
public class MyApplication extends Application{

    /**
     * 程序启动
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //加载动态库
        System.loadLibrary("megjb");
    }
}
