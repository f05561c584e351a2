/*
 * Lists numbered test remotes for one TV brand and, when a row is tapped, sends that test's power
 * code through the device's IR blaster and asks whether the TV reacted. The asset file named by
 * the "remotefilename" extra is read by loadRemote, which sets remoteInfo to one test's JSON and
 * remoteCount to the number of tests; remoteCount sizes the list once in onCreate. A tap reloads
 * remoteInfo for that row and encodes its "power" value as RC5, RC6 or NEC before handing the
 * pattern to irManager. A "yes" answer opens SaveWithChoiceName with the tapped test number and
 * brand, then shows an interstitial ad if one has loaded.
 */
package com.tv.remote_control.television_remote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.d.a.BlasterManager;
import com.d.a.c.IrEncoder;
import com.d.a.c.IrPattern;
import com.d.a.c.PatternUnit;
import com.d.a.d.BlasterType;
import com.github.a.a.IrCode;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixsavo.core.config.BlasterConfig;
import com.tv.remote_control.television_remote.decoration.GridSpacingDecoration;

import org.json.JSONArray;
import org.json.JSONObject;

public class New_Lay_Finder extends AppCompatActivity {
    /**
     * Built in onCreate from the application context; it must exist before the blaster type is
     * detected and before any tap sends a code.
     */
    BlasterManager irManager;
    /**
     * Built for the same blaster type that irManager's blaster was created with, so encoded
     * patterns match that hardware.
     */
    IrEncoder encoder;
    /**
     * Length of the JSON array in the asset file, set by loadRemote; it keeps its default 0 if
     * loading fails, which leaves the list empty.
     */
    int remoteCount;
    Vibrator vibrator;
    /**
     * Set to the newest instance in onCreate and cleared in onDestroy.
     */
    public static New_Lay_Finder current;

    /**
     * The test remote loaded last; the tap handler reads its "power", "type" and "freq" keys.
     */
    JSONObject remoteInfo;
    /**
     * Code built from the most recent tap; its frequency and pattern feed the IrPattern that is
     * sent.
     */
    IrCode rcCode;

    private TestRemoteAdapter adapter;

    boolean pending = false;
    /**
     * A span count of 1 makes the grid lay out as a single column.
     */
    int spanCount = 1;
    private int defaultFrequency = 40000;
    private RecyclerView recyclerView;

    InterstitialAd interstitialAd;
    /**
     * Row position of the last tapped test; the yes button reads this field at click time, not
     * when the dialog was built.
     */
    int testNumber;

    /**
     * Reads the array from "television/" + file, takes the element at index and, inside it, the
     * object whose key is num as a string. For example index 2 and num 2 give remotes[2]["2"]. Any
     * exception is printed and swallowed, so remoteInfo and remoteCount keep their earlier values.
     */
    private void loadRemote(String file, int index, int num) {
        try {
            JSONArray remotes = RemoteFileLoader.loadRemotesFromAssets( this, file, "television/"); //remote file name
            remoteInfo = remotes.getJSONObject(index).getJSONObject(String.valueOf(num));
            remoteCount = RemoteFileLoader.loadRemotesFromAssets( this,file, "television/").length(); //remote file name
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @SuppressLint("RestrictedApi")
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.new_lay_finder);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("rmt_brand_name") + " Remote"  );
        }

        // Initializes the ads SDK and starts loading an interstitial now, so one may be ready by
        // the time the user confirms a working remote.
        MobileAds.initialize( New_Lay_Finder.this,getResources().getString(R.string.gappid));
        interstitialAd= new InterstitialAd( this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.gintid));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest
        );
        // Once a shown ad closes, a new one is requested so the next confirmation has an ad ready.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd( new AdRequest.Builder().build());
            }
        });

        recyclerView =  findViewById(R.id.recycler_testapp);
        GridLayoutManager gLayoutManager = new GridLayoutManager();
        gLayoutManager.setSpanCount(spanCount);
        recyclerView.setLayoutManager(gLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Spacing between rows is 8dp converted to pixels for this screen.
        recyclerView.addItemDecoration(new GridSpacingDecoration((int) DisplayUtil.getEightDpInPx(this)));

        BlasterConfig config = new BlasterConfig("Remote") {
        };

        irManager = new BlasterManager(this.getApplication(), config);
        current = this;
        // Loads test 0 only to set remoteCount, which must be known before the adapter is built
        // below.
        loadRemote( getIntent().getStringExtra("remotefilename"),0, 0 );
        // Detects the device's blaster type once, then uses it both to create the blaster and to
        // build the encoder.
        BlasterType ir = irManager.detectBlasterType();
        irManager.createBlaster(ir);
        encoder = new IrEncoder(ir);

        vibrator = (Vibrator) getSystemService( Context.VIBRATOR_SERVICE);
        adapter = new TestRemoteAdapter( this, remoteCount );

        recyclerView.setAdapter(this.adapter);
        adapter.listener = new TestRemoteAdapter.TestItemClickListener() {
            @Override
            public void onItemClick(int position) {
                vibrator.vibrate(50);
                loadRemote(getIntent().getStringExtra("remotefilename"), position, position);
                try {
                    // If "power" is missing, the outer catch skips sending entirely, but the
                    // dialog below still opens.
                    int power = remoteInfo.getInt("power");
                    try {
                        // "type" is compared without regard to case; "rc5" and "rc6" also use the
                        // "freq" field, and every other value is sent as NEC built from power
                        // alone.
                        if( remoteInfo.getString("type").equalsIgnoreCase("rc5"))
                        {
                            rcCode = IrCode.Rc5.encode(
                                    remoteInfo.getInt("freq"), power);
                            // Pattern values are given in carrier cycles at the code's own
                            // frequency.
                            irManager.send(encoder.encode(new IrPattern(PatternUnit.Cycles, rcCode.frequency, rcCode.pattern)));
                        }
                        else if( remoteInfo.getString("type").equalsIgnoreCase("rc6"))
                        {
                            rcCode = IrCode.Rc6.encode(
                                    remoteInfo.getInt("freq"), power);
                            irManager.send(encoder.encode(new IrPattern(PatternUnit.Cycles, rcCode.frequency, rcCode.pattern)));
                        }
                        else{
                            rcCode = IrCode.Nec.encode( power);
                            irManager.send(encoder.encode(new IrPattern(PatternUnit.Cycles, rcCode.frequency, rcCode.pattern)));
                        }

                    } catch (Exception e) {
    e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                // Reached whether or not the send succeeded, because both catch blocks fall
                // through to here.
                View sheetView = getLayoutInflater().inflate( R.layout.ask_working, null);
                BottomSheetDialog bottomSheet = new BottomSheetDialog( New_Lay_Finder.this);

                // "No" only closes the sheet, so the user can tap another test.
                Button noBtn = sheetView.findViewById(R.id.no_btn);
                noBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheet.dismiss();
                    }
                });

                Button yesBtn = sheetView.findViewById(R.id.yes_btn);
               // Stored in a field so the yes listener reads the position of the latest tap.
               testNumber = position;
                yesBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheet.dismiss();
                        // Passes the test number, an equipment name of brand + " TV", the same
                        // remote file name and the brand to the save screen.
                        Intent intent = new Intent( New_Lay_Finder.this, SaveWithChoiceName.class);
                        intent.putExtra("test_number", testNumber);
                        intent.putExtra("equipmentname", getIntent().getStringExtra("rmt_brand_name")+" TV" );
                        intent.putExtra("remotefilename", getIntent().getStringExtra("remotefilename"));
                        intent.putExtra("rmt_brand_name", getIntent().getStringExtra("rmt_brand_name"));
                        startActivity(intent);
                        // The ad is shown only if it has finished loading; otherwise the user goes
                        // straight to the save screen.
                        if( interstitialAd !=null)
                        {
                            if( interstitialAd.isLoaded())
                                interstitialAd.show();
                        }
                    }
                });

                bottomSheet.setContentView( sheetView);
                bottomSheet.show();

            }
        };

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not outlive this activity.
        current = null;
    }


    /**
     * Shows a fixed number of test rows, set at construction; row labels are 1-based.
     */
    public static final class TestRemoteAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
        private Context context;
        TestRemoteAdapter.TestItemClickListener listener;
        private int count;
        public TestRemoteAdapter(Context context, int itemsCount) {
            super();
            this.context = context;
            count = itemsCount;
        }

        @Override
        public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate( R.layout.testing_items, parent, false);
            return new TestViewHolder(view, listener);
        }

        @Override
        public final void onBindViewHolder( androidx.recyclerview.widget.RecyclerView.ViewHolder holder, final int position) {
            TestViewHolder vh  = (TestViewHolder)holder;
            // Position 0 is shown as "Test Remote - 1".
            vh.title.setText( "Test Remote - "+String.valueOf(position+1));
        }

        @Override
        public final int getItemCount() {
            return count;
        }

        public final class TestViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

            TextView title;

            /**
             * The click handler resolves the adapter position at click time and skips NO_POSITION,
             * which a row can have while the layout is being updated.
             */
            TestViewHolder( final View view, final TestItemClickListener listener) {
                super(view);
                title = view.findViewById(R.id.home_list_title);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            int position = getAdapterPosition();
                            if (position != RecyclerView.NO_POSITION) {
                                listener.onItemClick(position);
                            }
                        }
                    }

                });

            }
        }

        public interface TestItemClickListener {

            void onItemClick(int position);

        }




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // The action bar's up arrow behaves like the back button.
                onBackPressed();

                return true;
                default:
                 return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();



    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
