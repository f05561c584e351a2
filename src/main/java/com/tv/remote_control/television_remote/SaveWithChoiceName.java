/*
 * Lets the user name a chosen TV remote, saves its definition as an encrypted favourite file, then
 * opens the virtual remote for it. onCreate reads the remote's JSON from a bundled asset using the
 * file name and test number passed in the intent, and fills the name field. Tapping the save view
 * builds a file name from brand, typed name, remote file and test number, asks for storage
 * permission when neither is held, and otherwise starts SaveFileTask; the permission result
 * callback starts the same task. SaveFileTask shows a progress dialog, writes the encrypted JSON
 * under the app's files directory on a background thread, then either reports failure or launches
 * VirtualRemoteActivity and shows an interstitial ad.
 */
package com.tv.remote_control.television_remote;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.json.JSONObject;

public class SaveWithChoiceName extends AppCompatActivity {

    /**
     * Points at the live activity from the end of onCreate until onDestroy clears it; null
     * otherwise.
     */
    public static SaveWithChoiceName instance;
    String remoteFileName;
    /**
     * Index of the remote variant inside the asset file; also appended to the saved file name.
     */
    int testNumber;
    /**
     * Stays null if loading fails in onCreate, which makes a later save fail and show the error
     * toast.
     */
    JSONObject remoteJson = null;
    int pageIndex = 0;
    TextView pairDataView;
    EditText nameInput;
    private InterstitialAd interstitialAd;
    private AdView adView;

    /**
     * Creates directory folder when missing, replaces file with the AES-encrypted UTF-8 bytes of
     * content. A failed write is thrown on as an unchecked exception.
     */
    public static void writeEncryptedFile(String content, File folder, File file) {
        // mkdirs also creates any missing parent folders, so a nested path works even when none of
        // it exists yet.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        try {
            // Any existing file is removed first, so the result holds only the new encrypted
            // bytes.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            // try-with-resources closes the stream even if encryption or writing throws.
            try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                bufferedOutputStream.write(AesUtil.encrypt(content.getBytes("UTF-8")));
                bufferedOutputStream.flush();
            }
        } catch (IOException e) {
            // I/O failures, including an unsupported charset from getBytes, leave as
            // UncheckedIOException; any other exception is printed and wrapped in
            // RuntimeException.
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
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

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Keeps the soft keyboard hidden when the screen opens, even though the name field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.save_choicename);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Edit Remote");

        }


        MobileAds.initialize(this, getResources().getString(R.string.gappid));


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.gintid));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // After each close a new interstitial is requested so the next save can show one.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        adView = findViewById(R.id.adViewpaired);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is made visible only once an ad has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        pairDataView = findViewById(R.id.pair_data);

        nameInput = findViewById(R.id.ed_device_name);
        // Intent extras: test_number selects the remote variant, remotefilename names the asset
        // file, equipmentname pre-fills the name box, and rmt_brand_name is used when saving.
        testNumber = getIntent().getIntExtra("test_number", 0);
        remoteFileName = getIntent().getStringExtra("remotefilename");
        nameInput.setText(getIntent().getStringExtra("equipmentname"));
        // Places the cursor after the pre-filled text so typing appends to it.
        nameInput.setSelection(nameInput.length());
        try {
            // The loaded value is a JSON array; the element at testNumber is an object whose key
            // is that same number as text. For test_number 2 this reads element 2, then its key
            // "2".
            remoteJson = RemoteFileLoader.loadRemotesFromAssets(this, remoteFileName, "television/").getJSONObject(testNumber).getJSONObject(String.valueOf(testNumber));
        } catch (Exception e) {
            e.printStackTrace();
        }

        pageIndex = 0;
        nameInput.setText(getIntent().getStringExtra("equipmentname"));

        pairDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name only shows a toast; nothing is saved.
                if (nameInput.getText().length() > 0) {
                    String remoteName = getIntent().getStringExtra("rmt_brand_name") + "@" + nameInput.getText().toString() + "@" + getIntent().getStringExtra("remotefilename").replace(".txt", "") + "_" + getIntent().getIntExtra("test_number", 0) + ".txt";


                    // The request runs only when neither storage permission is held; holding
                    // either one saves straight away.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(
                            SaveWithChoiceName.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                            && androidx.core.content.ContextCompat.checkSelfPermission(
                            SaveWithChoiceName.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {

                        // requestPermissions asks with request code 1, for which the result
                        // handler below saves.
                        ActivityCompat.requestPermissions(
                                SaveWithChoiceName.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                    } else {
                        // Saving runs off the UI thread through SaveFileTask.
                        new SaveFileTask(remoteName).execute();

                    }
                } else {
                    Toast.makeText(SaveWithChoiceName.this, "Please enter device name", Toast.LENGTH_SHORT).show();
                }

            }
        });

        instance = this;
    }

    public void onDestroy() {
        super.onDestroy();
        // Cleared here so instance does not outlive the activity.
        instance = null;
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty permissions array, which the platform delivers when the request was
        // interrupted, ends handling without saving.
        if (permissions.length == 0) {
            return;
        }

        // always set, so the per-permission review below does not run
        Integer permissionState = 1;

        if (permissionState == null) {
            Integer permissionCheck = null;

            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(SaveWithChoiceName.this, permission)) {
                    // User deny without "never ask again"
                    Log.e("denied", permission);
                    ActivityCompat.requestPermissions(
                            SaveWithChoiceName.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
                } else {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(SaveWithChoiceName.this, permission)
                            == PackageManager.PERMISSION_GRANTED) {
                        // User allowed
                        Log.e("allowed", permission);
                    } else {
                        // User denied with "never ask again"
                        Log.e("set to never ask again", permission);
                        permissionCheck = 1;
                    }
                }
            }
            if (permissionCheck != null) {

                new AlertDialog.Builder(SaveWithChoiceName.this)
                        .setTitle("Permissions Required")
                        .setMessage("Please allow permission for storage.")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {


                            }
                        })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri
                                        .fromParts("package", SaveWithChoiceName.this.getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }).setCancelable(false).create().show();
            }
            return;
        }


        // Only request code 1 leads to a save; other codes are ignored.
        switch (requestCode) {

            case 1: {
                // Rebuilds the same file name as the click handler, using the name field's current
                // text.
                String remoteName = getIntent().getStringExtra("rmt_brand_name") + "@" + nameInput.getText().toString() + "@" + getIntent().getStringExtra("remotefilename").replace(".txt", "") + "_" + getIntent().getIntExtra("test_number", 0) + ".txt";




                new SaveFileTask(remoteName).execute();
            }

        }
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

    /**
     * onPreExecute on the UI thread sets up the dialog and target folder, doInBackground writes
     * the file, and onPostExecute, back on the UI thread, reports the result; the fields carry
     * state between these steps.
     */
    public final class SaveFileTask extends AsyncTask {
        File dir;
        String dirPath;
        String outputName;
        ProgressDialog progressDialog;
        ContextWrapper contextWrapper;
        String fileName;
        /**
         * Set by writeFile and read by onPostExecute to choose between the error toast and opening
         * the remote.
         */
        Boolean failed = false;

        SaveFileTask(String name) {
            this.outputName = name;
        }

        /**
         * Runs on the background thread and relies on dirPath set in onPreExecute; it returns null
         * in every case.
         */
        private Void writeFile() {
            try {
                dir = new File(dirPath);
                if (!dir.exists()) {
                    // mkdir creates only the last folder level; the mkdirs call in
                    // writeEncryptedFile also creates any missing parent.
                    dir.mkdir();
                }

                final File outputFile = new File(dir, outputName);
                // The name of the written file, forwarded to VirtualRemoteActivity as the file
                // extra.
                fileName = outputFile.getName();
                // A null remoteJson or a failed write throws here, which is caught below.
                SaveWithChoiceName.writeEncryptedFile(remoteJson.toString(), dir, outputFile);
                failed = false;

            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
                // finish() is called from the background thread; onPostExecute still runs
                // afterwards and only shows the error.
                finish();
            }

            return null;
        }


        @Override
        protected final Object doInBackground(Object[] objArr) {
            return writeFile();
        }

        @Override
        protected final void onPostExecute(Object r7) {
            super.onPostExecute((Void) r7);

            // The dialog is not cancelable, so it is closed here on both the success and failure
            // paths.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (!dir.exists()) {
                dir.mkdir();
            }
            if (failed) {
                Toast.makeText(SaveWithChoiceName.this, "Sorry ! Your remote not save check device storage", Toast.LENGTH_SHORT).show();
                return;
            }


            if (getIntent() != null) {
                Intent intent = new Intent(SaveWithChoiceName.this, VirtualRemoteActivity.class);
                intent.putExtra("test_number", getIntent().getIntExtra("test_number", 0));
                intent.putExtra("remotefilename", getIntent().getStringExtra("remotefilename"));
                // rmt_brand_name now carries the name the user typed, while the original brand
                // moves to action_title.
                intent.putExtra("rmt_brand_name", nameInput.getText().toString());
                intent.putExtra("action_title", getIntent().getStringExtra("rmt_brand_name"));
                intent.putExtra("file", fileName);
                startActivity(intent);
                // The interstitial, if already loaded, is shown over the newly started remote
                // screen.
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            }


        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SaveWithChoiceName.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            contextWrapper = new ContextWrapper(getApplicationContext());
            // Files go to Favourites/NewRemote inside the app's internal files directory; the path
            // is computed here, before writeFile needs it.
            dirPath = contextWrapper.getFilesDir().getAbsolutePath() + "/Favourites/NewRemote";
        }
    }
}
