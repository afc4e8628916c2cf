/*
 * Public static getters that each return a string produced by a matching native method in
 * hello-jni.
 */
package com.example.util;

public class GetUrl {

	 public static String var = "variable";

	 static {
		    // Runs once when the class is first initialized, so the library is loaded before any
		    // getter calls its native method; a missing library fails that initialization.
		    System.loadLibrary("hello-jni");
		  }

	 /**
	  * Each public getter forwards straight to its native counterpart and adds no caching or
	  * checking.
	  */
	 public static String getB(){
		return getUrl();
	 }
	
	public static String getG(){
		return ngetG();		
	}
	
	public static String getM(){
		return ngetM();
	}
	
	public static String getA(){
		return ngetA();
	}
	
	public static String getH(){
		return ngetH();
	}
	public static String getAt(){
		return ngetAt();
	}
	public static String getAid(){
		return ngetAid();
	}
	public static String getSid(){
		return ngetSid();
	}
	public static String getAat(){
		return ngetAat();
	}
	public static String getPk(){
		return ngetPk();
	}	
	static native String getUrl();	
	static native String ngetG();
	static native String ngetM();
	static native String ngetA();
	static native String ngetH();
	static native String ngetAt();
	static native String ngetAid();
	static native String ngetSid();
	static native String ngetAat();
	static native String ngetPk();
	
}
