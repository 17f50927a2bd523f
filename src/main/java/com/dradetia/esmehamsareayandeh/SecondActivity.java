/*
 * Shows a result screen built from the name1, name2 and jensiat extras: a random percentage from 1
 * to 100, a name taken from a string resource, and a message chosen by the percentage band. The
 * name comes from a resource named fnN or mnN, depending on whether jensiat is 1. It is saved in
 * the "Prefs" SharedPreferences under the key name1_name2_jensiat, so the same three values show
 * the same name on later visits, while the percentage is drawn fresh each time. A native ad is
 * requested for the page, and loadAd preloads an interstitial whose response id is kept in intrs.
 * On back press, that interstitial is shown before the screen closes.
 */
package com.dradetia.esmehamsareayandeh;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

import java.util.Random;

public class SecondActivity extends AppCompatActivity {
    /**
     * Response id of a loaded interstitial, or null when none is ready. loadAd's callbacks set it,
     * and onBackPressed uses it and then clears it.
     */
    private String intrs=null;

    private final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Do something for 17 and above versions
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        // This is the same preferences file that adbuyActivity uses for its counter; here the keys
        // are name pairs.
        SharedPreferences share= getSharedPreferences("Prefs", MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();

        RelativeLayout adParent1 = findViewById(R.id.adParent);
        AdHolder adHolder = TapsellPlus.createAdHolder(this, adParent1, R.layout.native_ad_temp);

        TapsellPlus.requestNativeAd(this, "YOUR_RESULT_NATIVE_ZONE_ID", new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                super.response(tapsellPlusAdModel);
                adParent1.setVisibility(View.VISIBLE);
                TapsellPlus.showNativeAd(SecondActivity.this, tapsellPlusAdModel.getResponseId(), adHolder, new AdShowListener() {
                    @Override
                    public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onOpened(tapsellPlusAdModel);
                    }

                    @Override
                    public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onClosed(tapsellPlusAdModel);
                    }

                    @Override
                    public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                        super.onRewarded(tapsellPlusAdModel);
                    }

                    @Override
                    public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                        super.onError(tapsellPlusErrorModel);
                    }
                });
            }

            @Override
            public void error(String s) {
                super.error(s);
            }
        });
        // The interstitial is requested at creation so it may be loaded by the time the user
        // presses back.
        loadAd();

        Bundle b=getIntent().getExtras();
        String name1=b.getString("name1");
        String name2=b.getString("name2");
        int jensiat=b.getInt("jensiat");

        // nextInt(100) returns 0 to 99, so adding 1 gives 1 to 100. This value is both the
        // displayed percentage and the suffix of the resource name.
        int percent = random.nextInt(100) + 1;
        String str;
        // Reuse the name saved for this pair, otherwise pick a random one and save it
        if(share.getString(name1+"_"+name2+"_"+jensiat,"xyz").equals("xyz")) {
            int resid;
            if (jensiat == 1) {
                // The resource is looked up by name at runtime; for example, percent 37 with
                // jensiat 1 looks up the string "fn37".
                resid = getResources().getIdentifier("fn" + percent, "string", getPackageName());
            } else {
                resid = getResources().getIdentifier("mn" + percent, "string", getPackageName());
            }
            str = getResources().getString(resid);
            edit.putString(name1 + "_" + name2 + "_" + jensiat, str);
            // apply writes the change to disk in the background; the chosen name is already in str
            // for display.
            edit.apply();
        }else{
            // The key was just found present, so this default is not expected to be used.
            str=share.getString(name1+"_"+name2+"_"+jensiat,"همسر");
        }
        TextView first_name=findViewById(R.id.fname); TextView second_name=findViewById(R.id.sname); TextView txt=findViewById(R.id.darsadeshghtxt);
        first_name.setText(name1); second_name.setText(str);
        // The percentage is redrawn in every onCreate, so unlike the saved name it changes between
        // visits.
        txt.setText(percent + "%");
        TextView tzh=findViewById(R.id.tzh);
        // The bands are 1–20, 21–40, 41–60, 61–80 and 81–100; for example, 55 falls in the third
        // band.
        if(percent<21){
            tzh.setText("ایشالله به سلامتی. مبارک باشه و با هم دیگه خوشبخت بشین.");
        }else if(percent<41){
            tzh.setText("خیلی خیلی مبارکه. ایشالله به پای هم پیر شین.");
        }else if(percent<61){
            tzh.setText("به به چقد اسم هاتون هم به هم میاد. ایشالله به خوبی و خوشی هرچه زودتر با هم زندگی مشترکتونو شروع کنین.");
        }else if(percent<81){
            tzh.setText("تبریک فراوان. انشاالله سال های سال با هم با خوشی و خوبی زندگی کنین.");
        }else{
            tzh.setText("خیلی خیلی بهتون تبریک میگیم و امیدواریم به پای همدیگه پیر بشین. بازم پیشاپیش تبریک مارو پذیرا باشید");
        }
    }

    @Override
    public void onBackPressed() {
        // When an interstitial is ready, finishing waits until onClosed or onError from the ad.
        if(intrs!=null){
            TapsellPlus.showInterstitialAd(this, intrs, new AdShowListener() {
                @Override
                public void onOpened(TapsellPlusAdModel tapsellPlusAdModel) {
                    super.onOpened(tapsellPlusAdModel);

                }

                @Override
                public void onClosed(TapsellPlusAdModel tapsellPlusAdModel) {
                    super.onClosed(tapsellPlusAdModel);
                    finish();
                }

                @Override
                public void onRewarded(TapsellPlusAdModel tapsellPlusAdModel) {
                    super.onRewarded(tapsellPlusAdModel);
                }

                @Override
                public void onError(TapsellPlusErrorModel tapsellPlusErrorModel) {
                    super.onError(tapsellPlusErrorModel);
                    finish();
                }
            });
            // Cleared right away, so a second back press while the ad is up takes the else branch
            // and finishes directly. It also means the same response id is never shown twice.
            intrs = null;
        }else{
            finish();
        }
    }

    private void loadAd() {
        TapsellPlus.requestInterstitialAd(this, "YOUR_INTERSTITIAL_ZONE_ID", new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                super.response(tapsellPlusAdModel);
                intrs = tapsellPlusAdModel.getResponseId();
            }

            @Override
            public void error(String s) {
                super.error(s);
                // After a failed request, back press falls through to finishing immediately.
                intrs = null;
            }
        });
    }
}
