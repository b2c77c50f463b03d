package com.al.albaniaiptv.Tjeter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.al.albaniaiptv.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Ad dialog with three banners. Closing needs a click on an ad, the close button, or every banner
 * failing to load.
 */
public class Rek extends Dialog {
    Context context;
    private TextView dialogButton;
    AdView mAdView, adView;
    boolean bigb = true;
    boolean baner = true;
    boolean sbane = true;
    CountDownTimer countDownTimer;

    public Rek(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reklama);
        WindowManager.LayoutParams params =
                new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogButton = findViewById(R.id.iks);

        // 50000 ms in 1000 ms ticks. The button shows the remaining whole seconds, from about 49
        // down to 0, then reads "Mbylle" when the timer finishes.
        countDownTimer = new CountDownTimer(50000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                dialogButton.setText("" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                dialogButton.setTextColor(Color.RED);
                dialogButton.setText("Mbylle");
                dialogButton.setEnabled(true);
            }
        };
        countDownTimer.start();

        // The timer is created and started before the banners because every banner listener
        // cancels it.
        bigbaner();
        baner();
        smartbaner();


        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDownTimer.cancel();
                dismiss();
            }
        });


    }


    private void bigbaner() {
        mAdView = new AdView(context);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        // All three banners use the same unit id, Constant.adbaner.
        mAdView.setAdUnitId(Constant.adbaner);
        RelativeLayout rootView = findViewById(R.id.rootad);
        rootView.addView(mAdView);
        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                // The dialog closes on failure only once all three flags are false, meaning every
                // banner has failed.
                bigb = false;
                if ((bigb == false && baner == false && sbane == false)) {
                    Toast.makeText(context, "Reklama nuk u shfaq!", Toast.LENGTH_SHORT).show();
                    countDownTimer.cancel();
                    dismiss();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Opening any banner sets Constant.adr, clears Constant.interr and closes the
                // dialog before the countdown ends.
                Constant.adr = true;
                Constant.interr = false;
                Toast.makeText(context, "Faliminderit qe klikuat Reklamen!", Toast.LENGTH_SHORT).show();
                countDownTimer.cancel();
                dismiss();

            }

        });
    }


    private void baner() {
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Constant.adbaner);
        RelativeLayout rootView1 = findViewById(R.id.baner);
        rootView1.addView(adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                baner = false;

                if ((bigb == false && baner == false && sbane == false)) {


                    Toast.makeText(context, "Reklama nuk u shfaq!", Toast.LENGTH_SHORT).show();
                    countDownTimer.cancel();
                    dismiss();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Constant.adr = true;
                Constant.interr = false;
                Toast.makeText(context, "Faliminderit qe klikuat Reklamen!", Toast.LENGTH_SHORT).show();
                countDownTimer.cancel();
                dismiss();

            }
        });
    }

    private void smartbaner() {
        // This reassigns adView. After onCreate the field refers to the smart banner, while the
        // plain banner stays in its own layout.
        adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Constant.adbaner);
        RelativeLayout rootView2 = findViewById(R.id.smartb);
        rootView2.addView(adView);
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                sbane = false;

                if ((bigb == false && baner == false && sbane == false)) {


                    Toast.makeText(context, "Reklama nuk u shfaq!", Toast.LENGTH_SHORT).show();
                    countDownTimer.cancel();
                    dismiss();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Constant.adr = true;
                Constant.interr = false;
                Toast.makeText(context, "Faliminderit qe klikuat Reklamen!", Toast.LENGTH_SHORT).show();
                countDownTimer.cancel();
                dismiss();

            }
        });
    }

    /**
     * super is not called, so the back key never closes the dialog.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(context, "Kliko reklamen ose prit num mbrapsht!", Toast.LENGTH_SHORT).show();
    }
}
