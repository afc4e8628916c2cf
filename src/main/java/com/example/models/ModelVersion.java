/*
 * Holds a single name string, written through setName.
 */
package com.example.models;

public class ModelVersion {
	String name;

	public void setName(String name) {
		this.name = name;
	}
}
