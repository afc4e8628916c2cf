/*
 * A LinearLayout that fills itself with the errorxml layout when it is built from XML attributes,
 * using the context's layout inflater.
 */
package com.example.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selvorix.R;

public class CustomTabToRefresh extends LinearLayout {


	public CustomTabToRefresh(Context context, AttributeSet attrs){
		super(context,attrs);
		
		LayoutInflater mInflater = (LayoutInflater) context
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 	
	    // The inflated views are attached directly under this layout, so the custom tag shows that
	    // content wherever it is placed.
	    mInflater.inflate(R.layout.errorxml, this, true);
	
	}

}
