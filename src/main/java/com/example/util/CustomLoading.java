/*
 * A LinearLayout that fills itself with the loading layout when it is built from XML attributes,
 * using the context's layout inflater.
 */
package com.example.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selvorix.R;

public class CustomLoading extends LinearLayout {


	public CustomLoading(Context context, AttributeSet attrs){
		super(context,attrs);
		
		LayoutInflater mInflater = (LayoutInflater) context
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 	
	    // With attachToRoot true, the inflated views become children of this layout, so nothing
	    // else has to add them.
	    mInflater.inflate(R.layout.loading, this, true);
	    
	  
	
	}

}
