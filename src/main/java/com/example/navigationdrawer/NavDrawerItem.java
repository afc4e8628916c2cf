/*
 * Describes one navigation drawer entry: a title plus int values for its icon, touched icon and
 * color.
 */
package com.example.navigationdrawer;

public class NavDrawerItem {
 
	private String title;
	private int icon;
	private int color;
	private int touchedicon;
	/**
	 * Leaves the title null and the three int values at 0.
	 */
	public NavDrawerItem(){}
 
	/**
	 * The fourth argument is stored as the touched icon; color and touched icon have no setters,
	 * so only this constructor sets them.
	 */
	public NavDrawerItem(String title, int icon,int color,int touchicon){
		this.title = title;
		this.icon = icon;
		this.color = color;
		this.touchedicon=touchicon;
	}
 
	 public String getTitle(){
		return this.title;
		}

	public int getIcon(){
		return this.icon;
		}

	

	public int getTouchedIcon(){
		return this.touchedicon;
		}
	

	
	public int getcolor(){
		return this.color;
		}
	public void setTitle(String title){
		this.title = title;
		}
 
	public void setIcon(int icon){
		this.icon = icon;
		}

	

}
