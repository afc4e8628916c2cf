package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvorix.R;
import com.example.data.DataCoins;

import java.util.ArrayList;

/**
 * Spinner adapter of the coin packs. Row 0 asks the user to select coins; the rows after it hold
 * the raw coin and rupee values, which RechargeFragment reads back from the row's text.
 */
public class CustomAdapter extends BaseAdapter {

	private Activity activity;
	private int resource;
	private ArrayList<DataCoins> data;
	private Resources res;

	public CustomAdapter(Activity activity, int resource, ArrayList<DataCoins> data, Resources res) {
		this.activity = activity;
		this.resource = resource;
		this.data = data;
		this.res = res;
	}

	/**
	 * One extra row holds the select prompt at position 0. Three packs give four rows, and an
	 * empty list still shows the prompt.
	 */
	public int getCount() {
		return data.size() + 1;
	}

	/**
	 * Returns the position, not the pack, so callers read the row's text instead.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a new row on every call and never reuses convertView.
		View row = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(resource, parent, false);
		TextView coins = (TextView) row.findViewById(R.id.tvspinnercoins);
		TextView rupee = (TextView) row.findViewById(R.id.tvspinnerrupee);
		if (position == 0) {
			coins.setText(res.getString(R.string.selectcoins));
			rupee.setText("");
		} else {
			// Rows after the prompt are shifted by one: row 1 shows data[0] and row 3 shows
			// data[2].
			coins.setText(data.get(position - 1).getCoins());
			rupee.setText(data.get(position - 1).getRupee());
		}
		return row;
	}
}
