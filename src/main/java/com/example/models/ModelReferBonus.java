/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.example.models;

public class ModelReferBonus {
	
}
