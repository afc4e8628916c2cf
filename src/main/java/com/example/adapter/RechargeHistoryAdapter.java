/*
 * Binds RechargeHistoryData rows to item views showing a phone number, an amount, a date, a time,
 * a status label and a provider image. The status reads "Refunded" when the row's failed flag is
 * set and "Success" otherwise, and each has its own text color. The image URL is the GetUrl.getH()
 * string, then the provider, then ".jpg".
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvorix.R;
import com.example.data.RechargeHistoryData;
import com.example.util.GetUrl;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RechargeHistoryAdapter extends BaseAdapter {

	private Activity activity;
	private static LayoutInflater inflater = null;
	public static ArrayList<RechargeHistoryData> data = new ArrayList<RechargeHistoryData>();

	public RechargeHistoryAdapter(Activity activity,  ArrayList<RechargeHistoryData> data) {
		this.activity = activity;
		this.data = data;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the RechargeHistoryData at that position.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.rechargehistoryitem, null);
		final TextView phnumber = (TextView) vi.findViewById(R.id.tvrechargenumber); 
		final TextView reamount = (TextView) vi.findViewById(R.id.tvrechargeamount); 
		final TextView redate = (TextView) vi.findViewById(R.id.tvrechargedate); 
		final TextView retime = (TextView) vi.findViewById(R.id.tvrechargetime); 
		final ImageView image = (ImageView) vi.findViewById(R.id.imagerecharge);
		final TextView tvstatus = (TextView) vi.findViewById(R.id.tvstatus);

		// Both branches set text and color, so a recycled view never keeps the previous row's
		// status or color.
		if(data.get(position).getfailed()){
			tvstatus.setText("Refunded");
			tvstatus.setTextColor(Color.parseColor("#FE2E2E"));
		}else{
			tvstatus.setText("Success");
			tvstatus.setTextColor(Color.parseColor("#04B404"));
		}
		phnumber.setText(data.get(position).getphonenumber());
		// ".00" is added as text, so a value of 50 shows as "RS. 50.00".
		reamount.setText("RS. "+data.get(position).getrupee()+".00");
		redate.setText(data.get(position).getdate());
		retime.setText(data.get(position).gettime());

		Picasso.with(activity) 
		.load(GetUrl.getH() + data.get(position).getProvider() + ".jpg") 
		.placeholder(R.drawable.icon) 
		.error(R.drawable.stub) 
		.into(image);
		return vi;
	}
}
