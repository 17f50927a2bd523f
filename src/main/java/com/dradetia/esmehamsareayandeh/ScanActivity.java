/*
 * Shows a fingerprint-scan screen that reads name1, name2 and jensiat from the launching intent,
 * shows a native ad if one arrives, and runs a press-and-hold gesture on one button. ACTION_DOWN
 * starts the sound, starts a 3000 ms vibration and records the start time. ACTION_UP pauses the
 * sound, stops the vibration and measures how long the button was held. A hold of at least 3000 ms
 * passes the same three extras to SecondActivity and closes this screen; a shorter hold shows a
 * toast instead. The MediaPlayer is created once in onCreate, shared by every touch and released
 * in onDestroy.
 */
package com.dradetia.esmehamsareayandeh;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.tapsell.plus.AdHolder;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;

public class ScanActivity extends AppCompatActivity {
    /**
     * Read from the intent extras in onCreate and passed unchanged to SecondActivity.
     */
    private int jensiat;
    private String name1,name2;
    private MediaPlayer mediaPlayer;
    private TextView tvexp;
    /**
     * Wall-clock milliseconds taken at ACTION_DOWN; ACTION_UP subtracts it from endTouchTime to
     * get the hold length.
     */
    private long startTouchTime;
    private long endTouchTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        // setLayoutDirection exists only from API 17.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Do something for 17 and above versions
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        RelativeLayout adParent1 = findViewById(R.id.adParent);
        // The holder inflates native_ad_temp into adParent. It is created before the request so
        // the response callback has a target to render into.
        AdHolder adHolder = TapsellPlus.createAdHolder(this, adParent1, R.layout.native_ad_temp);

        TapsellPlus.requestNativeAd(this, "YOUR_SCAN_NATIVE_ZONE_ID", new AdRequestCallback() {
            @Override
            public void response(TapsellPlusAdModel tapsellPlusAdModel) {
                super.response(tapsellPlusAdModel);
                // The container is made visible only when an ad response arrives; the error
                // callback does not change its visibility.
                adParent1.setVisibility(View.VISIBLE);
                TapsellPlus.showNativeAd(ScanActivity.this, tapsellPlusAdModel.getResponseId(), adHolder, new AdShowListener() {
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

        // This one player is reused for every touch. ACTION_UP pauses rather than stops it, so the
        // next ACTION_DOWN resumes from the paused position. onDestroy releases it.
        mediaPlayer=MediaPlayer.create(this,R.raw.scan);

        // These keys must match the ones the launching activity puts in, and the same keys are
        // passed on to SecondActivity.
        Bundle b=getIntent().getExtras();
        name1=b.getString("name1");
        name2=b.getString("name2");
        jensiat=b.getInt("jensiat");
        tvexp=findViewById(R.id.tvexp); tvexp.setText(name1+" عزیز لطفا انگشت خود را به مدت 3 ثانیه در محل مشخص شده قرار دهید تا دستگاه اثر انگشت شما را اسکن کند و بعد از اتمام ویبره انگشت خود را بردارید.");
        Button touch_btn = findViewById(R.id.touch_btn);

        // Returning true on ACTION_DOWN consumes the press, so the matching ACTION_UP reaches this
        // listener too.
        touch_btn.setOnTouchListener((v, event) -> {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//--------------VIBRATION RELATED
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touch_btn.setBackgroundResource(R.drawable.grnfngr);
                    mediaPlayer.setVolume(20, 20);
                    mediaPlayer.start();//played at ACTION_DOWN
                    // The vibration length equals the 3000 ms threshold below, so the end of the
                    // vibration tells the user the hold is long enough.
                    vibrator.vibrate(3000);//--------------VIBRATION RELATED
                    startTouchTime = System.currentTimeMillis();
                    tvexp.setText("دستگاه درحال اسکن اثر انگشت و محاسبات لازم برای به دست آوردن نام همسر آینده شما...");
                    return true;

                case MotionEvent.ACTION_UP:
                    touch_btn.setBackgroundResource(R.drawable.fingerprint);
                    mediaPlayer.pause();//pause at ACTION_UP
                    vibrator.cancel();//--------------VIBRATION RELATED
                    endTouchTime = System.currentTimeMillis();
                    // For example, DOWN at 1000 and UP at 4200 gives 3200, which opens the result
                    // screen; UP at 3500 gives 2500, which shows the toast.
                    long touchDuration=endTouchTime-startTouchTime;
                    if(touchDuration>=3000){
                        Intent slideactivity = new Intent(this, SecondActivity.class);
                        slideactivity.putExtra("name1", name1);
                        slideactivity.putExtra("name2", name2);
                        slideactivity.putExtra("jensiat", jensiat);
                        startActivity(slideactivity);
                        // Finishing removes the scan screen from the back stack, so going back
                        // from the result does not return here.
                        finish();
                    }else{
                        Toast.makeText(getApplicationContext(),"لطفا انگشت خود را 3 ثانیه تا قطع شدن ویبره نگه داشته و سپس بردارید.",Toast.LENGTH_SHORT).show();
                    }
                    // The prompt is put back after every release, whether the hold succeeded or
                    // not.
                    tvexp.setText(name1+" عزیز لطفا انگشت خود را به مدت 3 ثانیه در محل مشخص شده قرار دهید تا دستگاه اثر انگشت شما را اسکن کند و بعد از اتمام ویبره انگشت خود را بردارید.");
                    return true;
            }
            // Actions other than DOWN and UP, such as moves, are not consumed.
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the single player created in onCreate.
        mediaPlayer.release();
    }
}
