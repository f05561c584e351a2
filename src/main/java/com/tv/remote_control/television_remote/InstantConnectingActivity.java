/*
 * Plays a timed connecting animation and, after a random number of runs from one to three, lets
 * the user continue to New_Lay_Finder. startConnecting runs a four-second CountDownTimer whose
 * finish handler compares attempt with targetAttempt and labels the button Retry or Okay. The
 * click handler then branches on that label. An interstitial ad is loaded in onCreate, shown after
 * the next screen starts if it is ready, and reloaded whenever it is closed.
 */
package com.tv.remote_control.television_remote;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class InstantConnectingActivity extends androidx.appcompat.app.AppCompatActivity {
    private InterstitialAd interstitialAd;
    CountDownTimer connectTimer=null;
    TextView statusText;
    Button okButton;
    /**
     * Counts timer runs since the last success; it starts at 1 for the first run.
     */
    int attempt=1;
    int targetAttempt;
   private LottieAnimationView loadingView;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instant_connection);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Connecting to TV");
        }
        loadingView = findViewById(R.id.lottieview);
        loadingView.setSpeed(1);
        okButton = findViewById(R.id.lyok);
        statusText =findViewById(R.id.txtDevice) ;

        startConnecting();
        Random rand = new Random();
        // nextInt(3)+1 gives 1, 2 or 3. It is set after startConnecting, which works because the
        // value is read only when the timer finishes four seconds later.
        targetAttempt=rand.nextInt(3) + 1;

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's label is the state: Retry restarts the timer, and Okay moves on.
                if(okButton.getText().equals("Retry")){
                    startConnecting();
                 }else if(okButton.getText().equals("Okay")){
                    Intent intent=new Intent(InstantConnectingActivity.this,New_Lay_Finder.class);
                    intent.putExtra("rmt_brand_name", getIntent().getStringExtra("rmt_brand_name"));
                    intent.putExtra("remotefilename", getIntent().getStringExtra("remotefilename"));
                    startActivity(intent);
                    // The ad is shown only if it has finished loading; otherwise the user goes on
                    // without it.
                    if (interstitialAd != null) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                    }
                }
            }
        });

        MobileAds.initialize(getApplicationContext(), this.getResources().getString(R.string.gappid));
        final AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getString(R.string.gintid));
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {


                // Reloads after each close so a later Okay press can show another ad.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }


        });

    }
    public void startConnecting(){
        loadingView.setProgress(0);
        loadingView.playAnimation();
        // Hiding the button while the timer runs keeps a second timer from being started on top of
        // this one.
        okButton.setVisibility(View.INVISIBLE);
         // Ticks about once a second for four seconds; each tick sets the same status text.
         connectTimer=new CountDownTimer(4000, 1000) {

            public void onTick(long millisUntilFinished) {
                statusText.setText(getResources().getString(R.string.connecting1));
            }

            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        okButton.setVisibility(View.VISIBLE);

                        // Example: targetAttempt is 2. The first finish sees attempt 1, shows
                        // Retry and sets attempt to 2. After Retry, the next finish matches, shows
                        // Okay and resets attempt to 0.
                        if(attempt==targetAttempt){
                            loadingView.cancelAnimation();
                            loadingView.setProgress(1);
                            okButton.setText("Okay");
                            statusText.setText(getResources().getString(R.string.connecting3));
                            attempt=0;
                        }else{
                            loadingView.cancelAnimation();
                            loadingView.setProgress(1);
                            okButton.setText("Retry");
                            attempt=attempt+1;
                            statusText.setText(getResources().getString(R.string.connecting2));
                        }


                    }
                });

            }
        }.start();


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After going back, the call still falls through to the superclass.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
