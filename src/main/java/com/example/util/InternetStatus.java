/*
 * Reports connectivity, treating any active network as connected; with none, it resolves a host
 * name on a worker thread and blocks until that finishes.
 */
package com.example.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InternetStatus {
	
	/**
	 * Written by the worker thread and read after join, which makes the write visible; it keeps
	 * its last value between calls.
	 */
	static boolean ret = false;

	public static boolean isNetworkConnected(Context ctx) {
	    ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo ni = cm.getActiveNetworkInfo();

	    // A non-null active network returns true at once without probing the internet.
	    if (ni == null) {
	        // There are no active networks.
	       return isInternetAvailable();
	    
	    } else
	    	return true;
	}
	
	// The check runs on its own thread; the call waits for it and returns its result.
	static boolean isInternetAvailable() {
	    Thread thread = new Thread(new Runnable() {
	    	
			public void run() {
	            try {
	            	
	                try {
	                    InetAddress ipAddr = InetAddress.getByName("google.com");
	                    // The timeout is 3 milliseconds and the result is ignored, so ret becomes
	                    // true whenever the name resolves and no IOException is thrown.
	                    ipAddr.isReachable(3);
	                    ret= true;
	                } catch (UnknownHostException e) {
	                	ret=false;
	                } catch (IOException e) {      
	                	ret=false;
	                }
	                } catch (Exception e) {
	                e.printStackTrace();
	            }
	        }
	    });

	    thread.start();
	    try {
	        // If the caller is interrupted here, it returns whatever ret currently holds, possibly
	        // the previous call's value.
	        thread.join();
	    } catch (InterruptedException e) {
	        e.printStackTrace();
	    }
	    return ret;
	}

}
