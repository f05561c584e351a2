/*
 * Shows a virtual remote whose buttons send IR codes looked up in a decrypted favourite JSON file.
 * onCreate sets up ads, the numpad sheet, the vibrator and the IR blaster, then loads the JSON
 * named by the "file" extra. onClick uses each button's tag as the JSON key, turns the code into a
 * frequency and a pattern, sends it, and shows an interstitial after repeated presses. onResume
 * starts the blaster and onDestroy stops it.
 */
package com.tv.remote_control.television_remote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.d.a.BlasterManager;
import com.d.a.c.IrEncoder;
import com.d.a.c.IrPattern;
import com.d.a.c.PatternUnit;
import com.d.a.d.BlasterType;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixsavo.core.config.BlasterConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VirtualRemoteActivity extends AppCompatActivity {
    private BlasterManager remoteManager;
    IrEncoder irTransmitter;
    JSONObject remoteJson = null;
    int testNumber;
    String remoteFileName;
    private InterstitialAd interstitialAd;
    private RelativeLayout openNumpadButton;
    Vibrator vibrator;
    private int pressCount = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing the held SaveWithChoiceName instance closes that screen along with this one.
        if (SaveWithChoiceName.instance != null) {
            SaveWithChoiceName.instance.finish();
        }
    }

    /**
     * Handles the remote's buttons; a tag that is missing from remoteJson or mapped to an empty
     * string is ignored before any vibration or send.
     */
    public void onClick(View view) {

        try {
            if (!this.remoteJson.has(view.getTag().toString()) || this.remoteJson.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                return;
            }


            // The toast does not stop the press, which still vibrates and calls the blaster.
            if (!getPackageManager().hasSystemFeature("android.hardware.consumerir")) {
                Toast.makeText(getApplicationContext(), "Your Device does not have IR Sensor", Toast.LENGTH_SHORT).show();
            }


            vibrator.vibrate(50);
            String string = this.remoteJson.getString(view.getTag().toString());
            try {
                // Pronto hex codes are converted to "frequency,pattern..." form
                if (string.startsWith("0000 ")) {
                    string = RemoteFileLoader.convertIrCode(string);
                }
                // The string now has the form "frequency,d1,d2,...". For example, "38028,342,171,"
                // gives frequency 38028 and pattern {342,171}, because split drops the trailing
                // empty entry.
                String[] split = string.split(",");
                List<String> values = new ArrayList<>();

                int i = 0;
                for (int index = 0; index < split.length; index++) {
                    if (index != 0) {
                        values.add(split[index]);
                    }
                }
                int frequency = Integer.parseInt(split[0]);
                String[] patternValues = values.toArray(new String[values.size()]);
                int[] pattern = new int[patternValues.length];
                while (i < patternValues.length) {
                    pattern[i] = Integer.parseInt(patternValues[i]);
                    i++;
                }
                // The values are sent as counts of carrier cycles, which is the unit that Pronto
                // words use.
                this.remoteManager.send(this.irTransmitter.encode(new IrPattern(PatternUnit.Cycles, frequency, pattern)));
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            // Five counted presses raise pressCount to 5. The sixth press shows the ad and resets
            // the count only if an ad is loaded; otherwise the count stays at 5 and the next press
            // tries again.
            if (pressCount == 5)
            {
                if (interstitialAd!=null && interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                    pressCount=0;
                }
            }
            else {
                pressCount++;
            }
            return;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_virtualremote);

        MobileAds.initialize(this, getResources().getString(R.string.gappid));

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.gintid));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Each closed ad triggers a new request, so one can be ready for the next threshold.
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public final void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        this.openNumpadButton = findViewById(R.id.open_numpad);
        this.openNumpadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A fresh numpad view and bottom sheet are built on each tap.
                View numpadView = getLayoutInflater().inflate(R.layout.black_numpd_layout, null);
                BottomSheetDialog bottomSheet = new BottomSheetDialog(VirtualRemoteActivity.this);
                bottomSheet.setContentView(numpadView);
                bottomSheet.show();
            }
        });





        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        this.remoteManager = new BlasterManager(getApplication(), new BlasterConfig("Remote") {
        });
        // One detected type is used both to create the blaster and to build the encoder, so the
        // two match the hardware found.
        BlasterType irType = this.remoteManager.detectBlasterType();
        this.remoteManager.createBlaster(irType);
        this.irTransmitter = new IrEncoder(irType);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("rmt_brand_name"));
        }


        this.testNumber = getIntent().getIntExtra("test_number", 0);
        remoteFileName = getIntent().getStringExtra("remotefilename");
        String fileName = getIntent().getStringExtra("file");
        try {
            // If loading fails remoteJson stays null; onClick then throws on the first press, and
            // the outer catch swallows it, so buttons do nothing after the toast below.
            this.remoteJson = RemoteFileLoader.loadFavourite(this, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Sorry ! This remote could not be loaded", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.remoteManager != null) {
            try {
                // Errors while stopping the blaster are swallowed so they cannot break teardown.
                this.remoteManager.blaster.onStop();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up button is handled the same as back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.remoteManager != null) {
            try {
                // Runs on every resume, including the first one after onCreate, so the blaster
                // created there is started here; errors are ignored.
                this.remoteManager.blaster.onStart();
            } catch (Exception e) {
            }
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
}
