/*
 * Holds a full-screen portrait page for 3.5 seconds, then opens RemoteListorAddActivity, shows an
 * interstitial if one has loaded by then, and finishes itself. Meanwhile it derives a
 * configuration URL, fetches a JSON array from it with Volley, and stores a completed flag in
 * PreferenceStore from the array's value fields. onDestroy cancels the pending navigation, so a
 * destroyed screen does not start the next activity.
 */
package com.tv.remote_control.television_remote;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManiDefaultActivity extends androidx.appcompat.app.AppCompatActivity {
     private InterstitialAd interstitialAd;
    Runnable navigateTask;
    private String configUrl;
    private Handler handler = new Handler();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // Window features and flags are set before super.onCreate and setContentView, because a
        // window feature cannot be requested after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activty_manidefault);

        navigateTask=new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(ManiDefaultActivity.this,RemoteListorAddActivity.class);
                startActivity(intent);
                if(interstitialAd!=null) {

                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                    }

                }
                finish();
            }
        };
        // The ad load below runs during this delay; the ad shows only if it has loaded by the time
        // the task fires.
        handler.postDelayed(navigateTask,3500);


        MobileAds.initialize(this, this.getResources().getString(R.string.gappid));


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.gintid));

        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        try {
            // If any decoding step throws, the exception is only printed and configUrl stays null.
            configUrl=new String(Base64.decode(RemoteFileLoader.decryptHex(CipherClient.adtype()),  Base64.DEFAULT),"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Volley.newRequestQueue(ManiDefaultActivity.this).add(new JsonArrayRequest(configUrl, new Response.Listener() {
            @Override
            public void onResponse(Object response) {

                try {
                    JSONArray jsonArray = (JSONArray) response;
                    JSONObject jsonObject = null;
                    // Each element overwrites the flag, so only the last one counts: for
                    // [{value:1},{value:0}] the stored flag is false. An empty array leaves the
                    // flag unchanged, and an element without value throws and ends the loop there.
                    for(int i=0;i<jsonArray.length();i++) {
                        jsonObject= jsonArray.getJSONObject(i);
                        if(jsonObject.getString("value").equals("1")){
                            PreferenceStore.getInstance(ManiDefaultActivity.this).setCompleted(true);
                        } else {
                            PreferenceStore.getInstance(ManiDefaultActivity.this).setCompleted(false);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, so the flag keeps whatever value was stored before.
                Log.e("HttpClient", "error: " + error.toString());
            }
        }) {


            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<String, String>();
                // Every request carries the app's package name in a header named key.
                headers.put("key", getPackageName());

                return headers;
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the navigation if the activity is destroyed before 3.5
        // seconds pass.
        handler.removeCallbacks(navigateTask);
    }

    @Override
    public void onStart() {
        super.onStart();



    }
}
