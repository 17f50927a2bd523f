/*
 * Collects two text inputs and forwards them, with the jensiat value from the incoming intent, to
 * ScanActivity. Tapping nextbtn trims both inputs. Both must be non-empty and the second must
 * parse as an integer from 0 to 99; otherwise a toast is shown and nothing else happens.
 * Separately, a native ad is requested from TapsellPlus, and its container is shown only after a
 * response arrives.
 */
package com.dradetia.esmehamsareayandeh;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

public class AsamiActivity extends AppCompatActivity {

    private EditText firstetxt, secondetxt;
    private String name1, name2;
    private int jensiat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asami);

        // Right-to-left layout direction
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Needs API 17, hence the version guard; forces a right-to-left layout for the whole
            // window.
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        final RelativeLayout adParent1 = findViewById(R.id.adParent);
        // The holder binds adParent to the native_ad_temp layout and must exist before the
        // request, because the response callback renders into it.
        final AdHolder adHolder = TapsellPlus.createAdHolder(this, adParent1, R.layout.native_ad_temp);
        TapsellPlus.requestNativeAd(this, "YOUR_ASAMI_NATIVE_ZONE_ID", new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                super.response(tapsellPlusAdModel);
                // The ad container is made visible only on a successful response; on error it
                // keeps whatever visibility the layout gives it.
                adParent1.setVisibility(View.VISIBLE);
                TapsellPlus.showNativeAd(AsamiActivity.this,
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
                super.error(s);
            }
        });

        // Get Values Form Prv Activities.
        jensiat = getIntent().getExtras().getInt("jensiat", 1);

        // Get Id of Views
        firstetxt = findViewById(R.id.firstetxt);
        secondetxt = findViewById(R.id.secondetxt);
        Button nextbtn = findViewById(R.id.nextbtn);

        nextbtn.setOnClickListener(v -> {
            name1 = firstetxt.getText().toString().trim();
            name2 = secondetxt.getText().toString().trim();

            // Inputs are trimmed first, so whitespace-only text counts as empty and reaches the
            // outer else toast.
            if (!name1.equals("") && !name2.equals("") && !(name1.length() == 0) && !(name2.length() == 0)) {
                int age;
                try {
                    // Non-numeric text is mapped to -1 so it fails the range check below instead
                    // of throwing. "25" passes, "abc" gives -1 and "100" is out of range, and both
                    // of those end in the inner toast.
                    age = Integer.parseInt(name2);
                } catch (NumberFormatException e) {
                    age = -1;
                }
                if (age >= 0 && age < 100) {
                    Intent nextintent = new Intent(AsamiActivity.this, ScanActivity.class);
                    nextintent.putExtra("name1", name1);
                    // name2 is forwarded as the trimmed string, not as the parsed integer.
                    nextintent.putExtra("name2", name2);
                    nextintent.putExtra("jensiat", jensiat);
                    startActivity(nextintent);
                    // Finishing removes this screen from the back stack, so going back from
                    // ScanActivity does not land here.
                    finish();
                } else
                    Toast.makeText(getApplicationContext(), "لطفا سن خود را به درستی وارد نمایید.", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(getApplicationContext(), "لطفا نام و سن خود را وارد نمایید.", Toast.LENGTH_SHORT).show();
        });
    }
}
