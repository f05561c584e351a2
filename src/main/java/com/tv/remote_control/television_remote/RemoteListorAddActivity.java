/*
 * Home screen listing the user's saved remotes, each stored as a file under the app's files
 * directory in "Favourites/NewRemote" whose name holds title, brand and category separated by "@".
 * loadRemotes rebuilds the list from that directory, toggles between the has-remotes and
 * no-remotes layouts and installs a new adapter; it runs in onResume when storage permission is
 * granted and again when a permission result grants it. Both add buttons check storage permission,
 * which may request it again, before opening the brand list. Tapping a saved remote stores it in
 * the static selectedRemote, opens VirtualRemoteActivity with its fields and then shows an
 * interstitial ad if one is loaded.
 */
package com.tv.remote_control.television_remote;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.tv.remote_control.television_remote.decoration.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class RemoteListorAddActivity extends AppCompatActivity {

    /**
     * Replaced by a new instance on every loadRemotes call.
     */
    RemoteAdapter adapter;
    /**
     * Exactly one of these is visible after loadRemotes: hasRemotesLayout when any saved remote
     * exists, noRemotesLayout otherwise.
     */
    LinearLayout hasRemotesLayout, noRemotesLayout;
    /**
     * The adapter keeps this same list instance, so clearing or refilling it changes what the
     * adapter reads.
     */
    ArrayList<RemoteInfo> remotes = new ArrayList<>();
    RecyclerView remoteList;
    FloatingActionButton addFab;
    InterstitialAd interstitialAd;

    /**
     * Below API 23 storage permission is granted at install, so it returns true. From API 23 on, a
     * missing permission returns false and only triggers a request while strgPermission is still
     * denied.
     */
    private boolean hasStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The field starts as denied and is changed only after a permission result, so
                // the first call always asks.
                if( strgPermission==PackageManager.PERMISSION_DENIED) {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Inverse of hasStoragePermission for this activity; callers use it as a guard and to trigger
     * a request as a side effect.
     */
    private boolean lacksStoragePermission() {
        return !hasStoragePermission(this);
    }

    /**
     * Rebuilds the list from scratch each call, so removed files disappear and new ones appear.
     */
    private void loadRemotes() {
        remotes.clear();
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        String file = cw.getFilesDir().getAbsolutePath();

            // The directory is created if missing, so an empty first run leads to the no-remotes
            // layout.
            File rem = new File(file + "/Favourites/NewRemote");
            if (!rem.exists()) {
                rem.mkdirs();
            }
            File[] files = rem.listFiles();

                for( int j=0; j<files.length; j++)
                {
                    RemoteInfo r = new RemoteInfo();
                    // The name is split on "@": "Den@BrandX@cat" gives title "Den", brand "BrandX"
                    // and category "cat". Category is always the last piece, so "Den@BrandX" gives
                    // category "BrandX".
                    String[] split = files[j].getName().split("@");
                    r.brand = split[1];
                    r.title =  split[0];
                    r.fileName =  files[j].getName();
                    r.category = split[ split.length-1 ];
                    remotes.add(r);

                }

        // Reverses the order listFiles returned; adapter positions refer to this reversed list.
        Collections.reverse(remotes);

        if( remotes.size()!=0)
        {
            if( hasRemotesLayout !=null)
            hasRemotesLayout.setVisibility(View.VISIBLE);
            if( noRemotesLayout !=null)
            noRemotesLayout.setVisibility(View.GONE);
        }
        else{
            if( hasRemotesLayout !=null)
            hasRemotesLayout.setVisibility( View.GONE);
            if( noRemotesLayout !=null)
            noRemotesLayout.setVisibility( View.VISIBLE);
        }
        // A new adapter is built on the shared list, and its click listener is assigned before
        // setAdapter so every holder it creates gets the listener.
        adapter = new RemoteAdapter( this, remotes);
        adapter.listener = new RemoteAdapter.RemoteItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sets the shared static flag on RemoteFileLoader before the saved remote is
                // opened.
                RemoteFileLoader.flag = true;
                selectedRemote = remotes.get(position);
                Intent intent = new Intent(  RemoteListorAddActivity.this, VirtualRemoteActivity.class);
               intent.putExtra("test_number", selectedRemote.number  );
               // The last name piece, the category, is passed as "remotefilename", the key under
               // which New_Lay_Finder reads the remote asset file name.
               intent.putExtra("remotefilename", selectedRemote.category);
                intent.putExtra("rmt_brand_name", selectedRemote.brand );
                intent.putExtra("action_title", selectedRemote.title );
                intent.putExtra("file", selectedRemote.fileName );
                startActivity(intent);
                // The ad is shown after startActivity and only if it has finished loading.
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            }
         };

        // The adapter is attached only once the list view has been found in onCreate.
        if( remoteList != null)
        remoteList.setAdapter(adapter);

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
        setContentView(R.layout.remoteslist_addremote);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.actiontitle));
        }
        // The result is ignored; on the first start this only prompts for storage permission.
        lacksStoragePermission();
        addFab = findViewById(R.id.add_remote_fab);
        addButton = findViewById( R.id.addsmallbtn );
        remoteList = findViewById( R.id.listSavedRemote );
        hasRemotesLayout = findViewById( R.id.yes_remote );
        noRemotesLayout = findViewById( R.id.no_remote );

        // Without permission the tap does nothing except possibly request it again; with
        // permission it opens the brand list to add a remote.
        addFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lacksStoragePermission()) {
                    return;
                }
                 startActivity(new Intent(RemoteListorAddActivity.this, Remotes_Brands_ListActivity.class));
            }
         });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lacksStoragePermission()) {
                    return;
                }
                startActivity(new Intent(RemoteListorAddActivity.this, Remotes_Brands_ListActivity.class));
            }
        });
        // A vertical list, with 8dp spacing converted to pixels.
        remoteList.setLayoutManager(new LinearLayoutManager());
        remoteList.addItemDecoration(new SpaceItemDecoration((int) DisplayUtil.getEightDpInPx(this)));
        // Starts loading an interstitial ad now so one may be ready when a saved remote is opened.
        MobileAds.initialize( RemoteListorAddActivity.this,getResources().getString(R.string.gappid));
        interstitialAd= new InterstitialAd( this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.gintid));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest
        );
        // After a shown ad closes, another is requested for the next tap.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd( new AdRequest.Builder().build());
            }
        });
    }

    Button addButton;
 @Override
    public boolean onCreateOptionsMenu(Menu menu) {
     getMenuInflater().inflate(R.menu.info_menu, menu);
   return super.onCreateOptionsMenu(menu);
 }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Static holder for the remote tapped last; assigned in the row click handler just before
     * VirtualRemoteActivity starts.
     */
    public static RemoteInfo selectedRemote;

 /**
  * Adapter over the activity's remote list; each row shows the brand with a fixed TV icon.
  */
 public static  final class  RemoteAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

     SharedPreferences myPref = null;
     private ArrayList<RemoteInfo> remotes;
     private Context context;
     RemoteItemClickListener listener;

     public RemoteAdapter( Context context, ArrayList<RemoteInfo> remotes) {
         super();
         this.remotes =remotes;
         this.context = context;

     }
     public final class RemoteViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
         TextView title;
         ImageView icon;


         RemoteViewHolder( final View view, final RemoteItemClickListener listener)
         {
             super( view);
             title = view.findViewById(R.id.home_list_title);
             icon= view.findViewById( R.id.round);



             // Looks up the position when the row is clicked and ignores NO_POSITION, so a row
             // being laid out or removed sends no click.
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


     @Override
     public int getItemCount() {
         return remotes.size();
     }

     @Override
     public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {

         View view = LayoutInflater.from(parent.getContext())
                     .inflate( R.layout.inside_list_listitem, parent, false);
                 return new RemoteViewHolder(view, listener);
             }

     @Override
     public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
         RemoteViewHolder vh = (RemoteViewHolder) holder;
         RemoteInfo entity = remotes.get(position);
         // The row text is the brand piece of the file name, not the title.
         vh.title.setText( entity.brand);
         vh.icon.setImageResource( R.drawable.tv_icon);
    }



     public interface RemoteItemClickListener {

         void onItemClick(int position);
     }



 }

    /**
     * The info item opens a plain-text share chooser with a store link built from this app's
     * package name; any exception from starting it is ignored.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if( item.getItemId() == R.id.action_info)
        {
            try {
                Intent intent = new Intent( Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "TV Remote Control" );
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "Check out Universal TV Remote Control App:\nhttps://play.google.com/store/apps/details?id="+getPackageName());
                startActivity(Intent.createChooser(intent, "Share Via"));
            }catch (Exception e){}
            return true;
        }
        else
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Holds the last checked permission state, starting as denied.
     */
    int strgPermission = PackageManager.PERMISSION_DENIED;

    /**
     * For request code 1 the permission is re-read with checkSelfPermission rather than taken from
     * grantResults, and the result is kept in strgPermission.
     */
    @Override
    public void onRequestPermissionsResult( int requestCode,  String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 1: {

                strgPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (strgPermission == PackageManager.PERMISSION_DENIED) {
                    // On denial a dialog explains the need: "Grant" opens this app's system
                    // settings page with a toast pointing to Permissions, and "Cancel" just closes
                    // it.
                    AlertDialog.Builder alert = new AlertDialog.Builder(RemoteListorAddActivity.this);
                    alert.setTitle("Allow Storage Permission");
                    // message, then the texts and listeners of the two buttons
                    alert.setMessage("This app needs storage permission for storing your remote in your storage.");
                    android.content.DialogInterface.OnClickListener grantListener = new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            Toast.makeText(RemoteListorAddActivity.this, "Go to Permissions to Grant Storage", Toast.LENGTH_SHORT).show();
                        }
                    };
                    alert.setPositiveButton("Grant", grantListener);
                    android.content.DialogInterface.OnClickListener cancelListener = new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    };
                    alert.setNegativeButton("Cancel", cancelListener);
                    alert.show();
                    // Returning here means super is not called for a denied result.
                    return;
                } else if (strgPermission == PackageManager.PERMISSION_GRANTED) {

                    // Granted: remotes are loaded at once instead of waiting for the next
                    // onResume.
                    loadRemotes();
                } else {
                    lacksStoragePermission();
                    return;
                }
            }
        }
        // Reached for other request codes and after a granted result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume shows remotes saved on other screens when the user comes back
        // here; without permission the list is left as it was.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadRemotes();
        }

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
