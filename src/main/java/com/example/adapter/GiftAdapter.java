/*
 * Binds GiftData rows to item views showing a name, a price line, a points label and an icon. The
 * icon URL is the string from GetUrl.getA() followed by the row's icon value. The list and
 * inflater are static and replaced by each constructor call.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvorix.R;
import com.example.data.GiftData;
import com.example.util.GetUrl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GiftAdapter extends BaseAdapter {

	private Activity activity;
	private static LayoutInflater inflater = null;
	public static ArrayList<GiftData> data = new ArrayList<GiftData>();

	public GiftAdapter(Activity activity,  ArrayList<GiftData> data) {
		this.activity = activity;
		this.data = data;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the GiftData at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.giftitem, null);
		final TextView name = (TextView) vi.findViewById(R.id.tvgiftname); 
		final TextView desc = (TextView) vi.findViewById(R.id.tvgiftdescription); 
		final TextView coins = (TextView) vi.findViewById(R.id.tvgiftcoins);
		final ImageView image = (ImageView) vi.findViewById(R.id.imagegift);

		name.setText(data.get(position).getname());
		// The description field is shown as a price: "RS. " plus its text, e.g. "100" becomes "RS.
		// 100".
		desc.setText("RS. "+data.get(position).getdescription());
		// Points become the value plus " PTS", e.g. 200 gives "200 PTS".
		coins.setText(data.get(position).getcoin() + " PTS");

		Picasso.with(activity) 
		.load(GetUrl.getA()+data.get(position).geticon()) 
		.placeholder(R.drawable.icon) 
		.error(R.drawable.stub) 
		.into(image);
		return vi;
	}
}
