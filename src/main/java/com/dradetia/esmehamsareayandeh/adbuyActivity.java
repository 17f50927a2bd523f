/*
 * Lets the user watch a rewarded video ad to earn a point. Points are counted under "shtbligh" in
 * the "Prefs" SharedPreferences and shown in a text view. A button click swaps the button for a
 * progress bar and requests the ad, and either request callback swaps them back. During playback,
 * onRewarded sets a flag; onClosed reads that flag to decide whether to add a point and then
 * resets it.
 */
package com.dradetia.esmehamsareayandeh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

public class adbuyActivity extends AppCompatActivity {
    private Button requestAdBtn;
    private ProgressBar mProgressBar;
    /**
     * Set only in onRewarded, then read and reset in onClosed. The reward is granted only when
     * onRewarded fires before the ad closes.
     */
    private boolean rewarded_ad = false;
    private TextView showemtiaztvv;
    private SharedPreferences share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adbuy);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Do something for 17 and above versions
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        share = getSharedPreferences("Prefs", MODE_PRIVATE);
        showemtiaztvv=findViewById(R.id.showemtiaztvv);
        // Shows 0 when the counter has never been saved.
        showemtiaztvv.setText(String.valueOf(share.getInt("shtbligh", 0)));
        mProgressBar=findViewById(R.id.mProgressBar);
        requestAdBtn=findViewById(R.id.btnRequestAd);
        requestAdBtn.setOnClickListener(view -> {
            mProgressBar.setVisibility(View.VISIBLE);
            // Hiding the button prevents a second request while one is pending; both request
            // callbacks make it visible again.
            requestAdBtn.setVisibility(View.INVISIBLE);
            loadAd();
        });
    }

    private void loadAd() {

        TapsellPlus.requestRewardedVideoAd(this, "YOUR_REWARDED_ZONE_ID", new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                super.response(tapsellPlusAdModel);
                mProgressBar.setVisibility(View.INVISIBLE);
                requestAdBtn.setVisibility(View.VISIBLE);
                TapsellPlus.showRewardedVideoAd(adbuyActivity.this, tapsellPlusAdModel.getResponseId(), new AdShowListener() {
                    @Override
                    public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onOpened(tapsellPlusAdModel);
                    }

                    @Override
                    public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onClosed(tapsellPlusAdModel);
                        if(rewarded_ad){
                            Toast.makeText(getApplicationContext(),"شما با موفقیت یک شیتیل دریافت کردید.",Toast.LENGTH_LONG).show();
                            // Read-modify-write on the stored count, for example 4 becomes 5; the
                            // display then reads the stored value back.
                            share.edit().putInt("shtbligh", share.getInt("shtbligh", 0)+1).apply();
                            showemtiaztvv.setText(String.valueOf(share.getInt("shtbligh", 0)));
                        }else{
                            Toast.makeText(getApplicationContext(),"ّبرای دریافت شیتیل باید تبلیغ را تا انتها ببینید.",Toast.LENGTH_LONG).show();
                        }
                        // Reset so that the next ad starts out unrewarded.
                        rewarded_ad = false;
                    }

                    @Override
                    public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onRewarded(tapsellPlusAdModel);
                        rewarded_ad = true;
                    }

                    @Override
                    public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                        super.onError(tapsellPlusErrorModel);
                        // A playback error only shows a toast; the counter is unchanged.
                        Toast.makeText(getApplicationContext(), "خطایی رخ داد، مجددا تلاش کنید.",Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void error(String s) {
                super.error(s);
                // A failed request restores the button so the user can try again.
                mProgressBar.setVisibility(View.INVISIBLE);
                requestAdBtn.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "خطایی رخ داد. دوباره امتحان کنید.",Toast.LENGTH_LONG).show();
            }
        });
    }
}
