/*
 * A LinearLayout that fills itself with the no_item_found layout when it is built from XML
 * attributes, using the context's layout inflater.
 */
package com.example.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selvorix.R;

public class CustomNoItemFound extends LinearLayout {


	public CustomNoItemFound(Context context, AttributeSet attrs){
		super(context,attrs);
		
		LayoutInflater mInflater = (LayoutInflater) context
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 	
	    // With attachToRoot true, the inflated views are added as children of this layout itself.
	    mInflater.inflate(R.layout.no_item_found, this, true);
	    
	  
	
	}

}
