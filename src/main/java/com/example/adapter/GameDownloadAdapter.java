/*
 * Binds GameDownloadData rows to item views showing a bold app name, a company and an image loaded
 * from the row's own image URL. Rows have no click handling, and the static list and inflater are
 * replaced by each constructor call.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvorix.R;
import com.example.data.GameDownloadData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GameDownloadAdapter extends BaseAdapter {

	private Activity activity;
	private static LayoutInflater inflater = null;
	public static ArrayList<GameDownloadData> data = new ArrayList<GameDownloadData>();

	public GameDownloadAdapter(Activity activity,  ArrayList<GameDownloadData> data) {
		this.activity = activity;
		this.data = data;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the GameDownloadData at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// Only inflates when nothing is recycled; the name, company and image are all reset every
		// call.
		if (convertView == null)
			vi = inflater.inflate(R.layout.gamedownloaditem, null);
		final TextView text = (TextView) vi.findViewById(R.id.tvgamedownloadname); 
		final TextView tvgamedownloadcompany = (TextView) vi.findViewById(R.id.tvgamedownloadcompany);
		final ImageView image = (ImageView) vi.findViewById(R.id.gamedownloadimage); 

		SpannableString spanString = new SpannableString(data.get(position).getAppName());
		// The bold span covers the whole name, from index 0 to its length.
		spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
		text.setText(spanString);
		tvgamedownloadcompany.setText(data.get(position).getCompany());
		
		// The image value is loaded as-is with no base URL; the icon drawable shows while loading
		// and the stub drawable on failure.
		Picasso.with(activity) 
		.load(data.get(position).getImage()) 
		.placeholder(R.drawable.icon) 
		.error(R.drawable.stub) 
		.into(image);
		return vi;
	}
}
