/*
 * Lets the user pick a connection mode from a list, then either asks for a rating or moves on to
 * the connecting screen. The chosen row index lives in the static selectedMode, which the
 * adapter's listener updates and onBindViewHolder reads to draw the checked icon. Pressing Next
 * checks the stored flag sharedprefrate: while it is false a RatingDialog appears instead of
 * navigation, and the dialog's buttons set the flag through the activity's shared editor. Once the
 * flag is true, Next passes the brand name and remote file name extras on to
 * InstantConnectingActivity.
 */
package com.tv.remote_control.television_remote;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.hsalf.smilerating.SmileRating;
import com.tv.remote_control.television_remote.decoration.SpaceItemDecoration;

public class Connectiontype extends androidx.appcompat.app.AppCompatActivity implements View.OnClickListener{
    private Button nextButton;
    private Button cancelButton;
    private RecyclerView recyclerView;
    private ModeAdapter adapter;

    private AdView adView;
    /**
     * Row labels; their count fixes getItemCount, and their indexes are the values stored in
     * selectedMode.
     */
    public static String[] modes={"IR Blaster","IP Port","Wifi"};
    /**
     * Static, so the choice lasts as long as the process and is shared by every instance; 0
     * preselects the first row.
     */
    public static int selectedMode=0;
    /**
     * Shared with RatingDialog, which writes the rated flag through it; it is assigned in
     * onCreate.
     */
    SharedPreferences.Editor editor;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connectiontype);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Connection Mode");
        }
        // Preferences file named after the package; onClick reads the rated flag from it.
        prefs = getSharedPreferences(
                getPackageName(), Context.MODE_PRIVATE);
        editor = prefs.edit();
        recyclerView = findViewById(R.id.connectionmoderecycler);
        cancelButton = findViewById(R.id.cancel_btn);
        nextButton  = findViewById(R.id.next_btn);

        cancelButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        adView = findViewById(R.id.adviewselectmode);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is made visible only once an ad has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        adapter = new ModeAdapter(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(
                new SpaceItemDecoration((int) DisplayUtil.getEightDpInPx(this)));

        // Each view holder keeps the listener it was given at creation, so this must be assigned
        // before the list creates its first holders. Rebinding every row moves the checked icon
        // from the old selection to the new one.
        adapter.listener=((position)->{

            selectedMode=position;
            adapter.notifyDataSetChanged();
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    SharedPreferences prefs = null;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_btn:
                onBackPressed();
                break;
            case R.id.next_btn:
                // While the flag is false, this click shows the dialog and does not navigate;
                // after the flag is set the user must press Next again to go on.
                if (!prefs.getBoolean("sharedprefrate", false)) {
                            // The second argument is the iscomp preference, which decides whether
                            // No also sets the rated flag.
                            RatingDialog dialog = new RatingDialog(Connectiontype.this,PreferenceStore.getInstance(Connectiontype.this).prefs.getBoolean("iscomp",false));
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            // Starts from the window's current attributes, so only width and
                            // height change.
                            lp.copyFrom(dialog.getWindow().getAttributes());
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialog.show();
                            dialog.getWindow().setAttributes(lp);
                            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            dialog.getWindow().setDimAmount(0.7f);
                            // Taps outside the dialog do not close it.
                            dialog.setCanceledOnTouchOutside(false);
                        }
                        else{
                            Intent intent=new Intent(Connectiontype.this,InstantConnectingActivity.class);
                            intent.putExtra("rmt_brand_name", getIntent().getStringExtra("rmt_brand_name"));
                            intent.putExtra("remotefilename", getIntent().getStringExtra("remotefilename"));

                            startActivity(intent);
                        }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Rating prompt; as an inner class it writes through the activity's editor and uses the
     * activity for animation and the vibrator service.
     */
    public final class RatingDialog extends Dialog implements View.OnClickListener {

        public Activity ownerActivity;
        public boolean compMode;

        public RatingDialog(Activity context,boolean compMode) {
            super(context);
            this.ownerActivity = context;
            this.compMode=compMode;
        }

        public Button yesButton;
        public Button noButton;
        public SmileRating smileRating;
        public TextView rateFirstText;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.smiley_rating);
            yesButton = findViewById(R.id.yesbutton);
            noButton = findViewById(R.id.nobutton);
            rateFirstText = findViewById(R.id.ratefirst);

            yesButton.setOnClickListener(this);
            noButton.setOnClickListener(this);
            smileRating = findViewById(R.id.smile_rating);


        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.yesbutton:
                    // getSelectedSmile returns -1 while no smile is chosen, which is handled
                    // before the switch.
                    int smiley = smileRating.getSelectedSmile();
                    if (smiley == -1) {
                        // nothing selected yet: shake the hint and vibrate, keep the dialog open
                        Animation shake = AnimationUtils.loadAnimation(Connectiontype.this, R.anim.vibratinon);
                        rateFirstText.startAnimation(shake);
                        Vibrator v1 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        // The pattern waits 0 ms, vibrates 50, pauses 50, vibrates 50, pauses 50
                        // and vibrates 100; -1 means it does not repeat.
                        v1.vibrate(new long[]{0, 50, 50, 50, 50, 100}, -1);
                        return;
                    }
                    switch (smiley) {
                        // ratings 3 and 4 open the store page
                        case 3:
                        case 4:
                            // Tries the store app first and falls back to the web page when no
                            // activity handles the market scheme.
                            try {
                                ownerActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                            } catch (ActivityNotFoundException anfe) {
                                ownerActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            }
                            break;
                    }
                    // Any chosen rating, including ones that do not open the store, marks the app
                    // as rated, so Next navigates from then on.
                    editor.putBoolean("sharedprefrate", true);
                    editor.commit();
                    break;
                case R.id.nobutton:
                    // In comp mode No leaves the flag false, so the next press of Next shows the
                    // dialog again.
                    if(!compMode) {
                        editor.putBoolean("sharedprefrate", true);
                        editor.commit();
                    }
                    break;
                // Other ids return before dismiss, leaving the dialog open.
                default:
                    return;
            }
            dismiss();
        }
    }


    /**
     * Static, so it reaches the activity's data only through the static modes and selectedMode.
     */
    public static final class ModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        ModeSelectListener listener;


        public ModeAdapter(Context context) {
            this.context = context;

        }

        @Override
        public int getItemCount() {
            return modes.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

            return new ModeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_items_modes, parent, false),listener);

        }
        SharedPreferences prefs = null;
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ((ModeViewHolder)holder).titleView.setText(modes[position]);
            // Each bind compares the row with selectedMode, so the whole list must be rebound
            // after it changes, as the listener does.
            if(position==selectedMode){
                ((ModeViewHolder)holder).checkView.setImageResource(R.drawable.mode_checked);
            }else{
                ((ModeViewHolder)holder).checkView.setImageResource(R.drawable.mode_unchecked);
            }

        }



        public final class ModeViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            ImageView checkView;


            ModeViewHolder(final View itemView, ModeSelectListener listener) {
                super(itemView);

                titleView = itemView.findViewById(R.id.home_list_title);
                checkView = itemView.findViewById(R.id.home_list_check);


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a null listener, row taps do nothing.
                        if (listener != null) {
                            int position = getAdapterPosition();
                            // A holder no longer bound to an adapter position ignores the click.
                            if (position != RecyclerView.NO_POSITION) {
                                listener.onModeSelected(position);
                            }


                        }
                    }
                });


            }
        }

        public interface ModeSelectListener {

            void onModeSelected(int position);

        }


    }
}
