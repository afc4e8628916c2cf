/*
 * Shows one gift passed in through intent extras and lets the user redeem it for coins. onCreate
 * reads the id, icon, name, description and coin cost, fills the views and loads the icon with
 * Picasso, showing R.drawable.icon while loading and R.drawable.stub on error. The redeem button
 * checks connectivity and calls redeemgift, which sends the gift id and the username stored in
 * default SharedPreferences through RestClientRedeemGift. The button stays disabled and a progress
 * dialog stays up until either callback runs.
 */
package com.selvorix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.models.ModelRedeemGift;
import com.example.models.ModelRedeemGiftResponse;
import com.example.restclient.RestClientRedeemGift;
import com.example.util.ErrorCheck;
import com.example.util.InternetStatus;
import com.squareup.picasso.Picasso;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class GiftActivity extends Activity {

    /**
     * Taken from the "id" extra, 0 when absent, and sent as the gift to redeem.
     */
    int mId;
    String mIcon;
    String mDescription;
    String mName;
    int mCoins;
    ImageView icon,backbtn;
    Button btnredeemgift;
    TextView name,description,coins;
    /**
     * These counters are static, so their values are shared by every instance of this activity for
     * the life of the process.
     */
    static int walletBalance = 0;
    static int walletId = 0;
    static int walletCoin = 0;
    static int walletRedeemed = 0;
    static int appPrice = 0;
    static int appId = 0;
    static int installAppId = 0;
    /**
     * Default shared preferences, read for "username" when a redeem request is built.
     */
    private SharedPreferences prefs;
    ProgressDialog progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);


        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        icon = (ImageView)findViewById(R.id.ivgiftimage);
        name = (TextView)findViewById(R.id.tvgiftname);
        btnredeemgift = (Button)findViewById(R.id.btnredeemgift);
        description = (TextView)findViewById(R.id.tvgiftdescription);
        coins = (TextView)findViewById(R.id.tvgiftcoin);
        backbtn = (ImageView)findViewById(R.id.btnbackgift);

        backbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();

        mIcon = intent.getStringExtra("icon");
        mId = intent.getIntExtra("id", 0);
        mDescription = intent.getStringExtra("description");
        mName = intent.getStringExtra("name");
        mCoins = intent.getIntExtra("coins",0);
        // Stored in a static field, so each new GiftActivity overwrites the previous value; a
        // missing extra writes 0.
        installAppId  = intent.getIntExtra("installedappid",0);

        btnredeemgift.setEnabled(true);
        btnredeemgift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (InternetStatus.isNetworkConnected(getApplicationContext())) {
                    redeemgift();
                } else {
                    Toast.makeText(getApplicationContext(),
                            getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The icon name from the extras is appended to a fixed base path.
        Picasso.with(this).load("http://images.example/Gift_image/" + mIcon)
                .placeholder(R.drawable.icon).error(R.drawable.stub).into(icon);

        name.setText(mName);
        description.setText(mDescription);
        // The cost is shown with a suffix, so 50 coins reads "50 PTS".
        coins.setText(mCoins + " PTS");
    }

    protected void redeemgift(){
        ModelRedeemGift mrg = new ModelRedeemGift();
        // The username is null when no "username" key has been stored.
        mrg.setModelRedeemGift(mId, prefs.getString("username", null));
        progress = ProgressDialog.show(GiftActivity.this,null,
                getString(R.string.pleasewait),true);
        // The button stays disabled until a callback runs, which blocks duplicate redeem requests
        // from repeated taps.
        btnredeemgift.setEnabled(false);

        RestClientRedeemGift client = new RestClientRedeemGift(
                getApplicationContext());
        client.getApiService().redeemgiftcoins(mrg,
                new Callback<ModelRedeemGiftResponse>() {
                    @Override
                    public void success(ModelRedeemGiftResponse modelRedeemGiftResponse, Response response) {
                        progress.dismiss();
                        btnredeemgift.setEnabled(true);
                        // Only a true status confirms the redemption; false gives no message.
                        if (modelRedeemGiftResponse.getStatus() == true) {
                            Toast.makeText(getApplicationContext(),
                                    R.string.giftredeemsuccessful,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        progress.dismiss();
                        btnredeemgift.setEnabled(true);
                        try {

                            // With no HTTP response this throws and lands in the catch, which
                            // hands the error to ErrorCheck.
                            String json = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());


                            // A body containing "000" shows the insufficientcoins message; any
                            // other body goes to ErrorCheck.
                            if (json.contains("000")) {

                                Toast.makeText(getApplicationContext(), getString(R.string.insufficientcoins),
                                        Toast.LENGTH_SHORT).show();

                            }else
                            {
                                String err = error.toString();
                                ErrorCheck.responsetoerror(err,GiftActivity.this);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorCheck.responsetoerror(error.toString(), GiftActivity.this);
                        }
                    }
                });
    }

    /**
     * Uses the same R.menu.install resource as InstallActivity.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.install, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The settings item is consumed without doing anything; other items go to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The back icon calls this too, so every exit closes with the same slide animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slid_in, R.anim.slid_out);
    }
}
