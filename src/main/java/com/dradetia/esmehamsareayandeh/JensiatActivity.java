/*
 * Offers four buttons that each open AsamiActivity with a jensiat extra and then finish this
 * screen: malebtn and malebtn2 send 1, femalebtn and femalebtn2 send 2. AsamiActivity reads this
 * extra with a default of 1, so from here it receives one of these two values. On creation a
 * native ad is also requested from TapsellPlus, and its container is revealed only when a response
 * arrives.
 */
package com.dradetia.esmehamsareayandeh;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

public class JensiatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jensiat);

        // Right-to-left layout direction
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Only available from API 17, so older devices keep the default direction.
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        final RelativeLayout adParent1 = findViewById(R.id.adParent);
        // Created before the request so the response callback has a holder bound to adParent to
        // render into.
        final AdHolder adHolder = TapsellPlus.createAdHolder(this, adParent1, R.layout.native_ad_temp);
        TapsellPlus.requestNativeAd(this, "YOUR_JENSIAT_NATIVE_ZONE_ID", new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                super.response(tapsellPlusAdModel);
                // Visibility is switched on only here; an error response leaves the container as
                // the layout defines it.
                adParent1.setVisibility(View.VISIBLE);
                TapsellPlus.showNativeAd(JensiatActivity.this,
                        tapsellPlusAdModel.getResponseId(), adHolder, new AdShowListener() {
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
                // Errors go to the default callback only; the buttons work whether or not an ad
                // loads.
                super.error(s);
            }
        });

        Button malebtn = findViewById(R.id.malebtn);
        Button femalebtn = findViewById(R.id.femalebtn);

        // A second pair of buttons with the same target and values as the first pair.
        Button malebtn2 = findViewById(R.id.malebtn2);
        Button femalebtn2 = findViewById(R.id.femalebtn2);

        malebtn.setOnClickListener(v -> {
            Intent nextintent = new Intent(JensiatActivity.this, AsamiActivity.class);
            // The value 1 matches the default AsamiActivity uses when the extra is missing.
            nextintent.putExtra("jensiat", 1);
            startActivity(nextintent);
            // Finishing drops this screen from the back stack, so going back from AsamiActivity
            // does not return here.
            finish();
        });

        femalebtn.setOnClickListener(v -> {
            Intent nextintent = new Intent(JensiatActivity.this, AsamiActivity.class);
            nextintent.putExtra("jensiat", 2);
            startActivity(nextintent);
            finish();
        });

        malebtn2.setOnClickListener(v -> {
            Intent nextintent = new Intent(JensiatActivity.this, AsamiActivity.class);
            nextintent.putExtra("jensiat", 1);
            startActivity(nextintent);
            finish();
        });

        femalebtn2.setOnClickListener(v -> {
            Intent nextintent = new Intent(JensiatActivity.this, AsamiActivity.class);
            nextintent.putExtra("jensiat", 2);
            startActivity(nextintent);
            finish();
        });
    }
}
