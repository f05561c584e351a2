/*
 * Shows a searchable list of TV brand names and, when one is tapped, opens Connectiontype with the
 * brand and its remote definition file name. brandNames and remoteFileNames are parallel arrays
 * matched by index. At launch the brand names are copied into the static lists allBrands and
 * filteredBrands, and the adapter shares filteredBrands by reference. The search box rewrites
 * filteredBrands in place and notifies the adapter, so a tap position indexes the list as
 * currently shown. An interstitial ad is shown after each selection and reloaded whenever one is
 * closed, and a banner ad appears once it loads.
 */
package com.tv.remote_control.television_remote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.tv.remote_control.television_remote.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Remotes_Brands_ListActivity extends AppCompatActivity {

    /**
     * Display names that also serve as lookup keys: the click handler finds a tapped name here
     * with a case-insensitive match and takes remoteFileNames at the same index, so both arrays
     * must keep the same order and length when brands are added or removed.
     */
    static String[] brandNames = {"Acer", "Aiwa", "Akai", "Aoc", "Audiovox", "Bose",
            "Bush", "Coby", "Colby", "Condor", "Dynex", "Element", "Emerson", "Haier",
            "Hisense", "Hitachi", "Hyundai", "Insignia", "JVC", "Jensen", "Kenwood",
            "LG", "Logik", "Mediaset Premium", "Medion", "Micromax", "Mitsai",
            "Mitsubishi", "Multi TV", "Mystery", "NEC", "Nexus", "Nikai", "Niko", "Noblex",
            "Olevia", "Onida", "Orion", "Palsonic", "Panasonic", "Philco", "Philips",
            "Pioneer", "Polaroid", "Polytron", "Prima", "Promac", "Proscan", "Proton", "Samsung",
            "Samsung Smart", "Sansui", "Sanyo", "Scott", "Seiki", "Sharp", "Skyworth", "Sony", "Swisstec", "Symphonic",
            "TCL", "Technical", "Telefunken", "Thomson", "Tokai", "Toshiba", "Total Play", "Trend",
            "TurboX", "Upstar", "Venturer", "Veon", "Videocon", "Vizio", "Zenith"};
    private InterstitialAd interstitialAd;
    /**
     * The list the adapter displays; the search handler clears and refills this same object, so it
     * must not be replaced by a new list after the adapter is built.
     */
    static List<String> filteredBrands = new ArrayList<>();
    /**
     * Unfiltered copy of the titles, restored into filteredBrands when the query is emptied.
     */
    static ArrayList<String> allBrands = new ArrayList<>();
    /**
     * Remote definition file names without the .txt suffix, paired by index with brandNames; for
     * example index 0 pairs "Acer" with "tvno1".
     */
    String[] remoteFileNames = {"tvno1", "tvno3", "tvno4", "tvno5", "tvno7", "tvno9", "tvno10",
            "tvno13", "tvno14", "tvno15",
            "tvno19", "tvno21", "tvno22",
            "tvno26", "tvno27", "tvno28", "tvno29",
            "tvno30", "tvno32", "tvno31",
            "tvno33", "tvno37", "tvno39", "tvno110",
            "tvno42", "tvno43",
            "tvno44", "tvno45", "tvno111",
            "tvno46", "tvno47", "tvno48", "tvno49",
            "tvno50", "tvno51", "tvno53", "tvno54",
            "tvno55", "tvno58",
            "tvno59", "tvno60", "tvno61", "tvno62", "tvno63",
            "tvno64", "tvno65", "tvno66", "tvno67",
            "tvno68", "tvno72",
            "tvno73", "tvno74", "tvno75",
            "tvno76", "tvno78",
            "tvno79", "tvno83", "tvno84",
            "tvno86", "tvno88", "tvno89", "tvno91",
            "tvno92", "tvno93", "tvno94", "tvno95",
            "tvno116", "tvno117", "tvno96", "tvno98", "tvno99",
            "tvno100", "tvno101", "tvno103", "tvno17"
    };
    private RecyclerView recyclerView;
    private BrandAdapter adapter;
    private TextView noResultsText;
    private AdView adView;

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brands_listactivity);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getResources().getString(R.string.selecttv));
        }

        MobileAds.initialize(this, getResources().getString(R.string.gappid));
        // The interstitial is requested now so it can be ready by the first tap, and the listener
        // requests a fresh one after each close so later taps can show an ad too.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.gintid));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        adView = findViewById(R.id.adviewselecttv);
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

        noResultsText = findViewById(R.id.nosearchresults);

        recyclerView = findViewById(R.id.losebellyfatrecyclerview);


        LinearLayoutManager linearLayoutManagerVertical = new LinearLayoutManager(
                1);

        recyclerView.setLayoutManager(linearLayoutManagerVertical);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it need not
        // re-measure itself on each refresh.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // the lists are static, so drop entries left from an earlier launch
        filteredBrands.clear();
        allBrands.clear();
        for (int i = 0; i < brandNames.length; i++) {
            String title;
            // Underscores become spaces; no entry in brandNames contains one, so the titles equal
            // the array entries, which the click handler relies on when it matches a title back to
            // brandNames.
            title = brandNames[i].replace("_", " ");
            filteredBrands.add(title);
            allBrands.add(title);
        }
        adapter = new BrandAdapter(this, filteredBrands);

        recyclerView.setAdapter(adapter);
        // The value from DisplayUtil.getEightDpInPx, truncated to whole pixels, is passed to
        // SpaceItemDecoration to space the rows.
        int spaceInPixels = (int) DisplayUtil.getEightDpInPx(Remotes_Brands_ListActivity.this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spaceInPixels));

        // Must be assigned before the RecyclerView creates its first view holders, because each
        // holder copies the listener at construction; holders are first built during layout, after
        // onCreate returns.
        adapter.listener = new BrandAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


                Intent i = new Intent(Remotes_Brands_ListActivity.this, Connectiontype.class);
                // position indexes the filtered list, so after a search it is not an index into
                // brandNames; the brand is therefore looked up by name below.
                String brand_name = filteredBrands.get(position);

                i.putExtra("rmt_brand_name", brand_name);


                // Example: tapping "Acer" matches index 0 and adds remotefilename "tvno1.txt". If
                // no name matches, the intent is started without that extra.
                for (int index = 0; index < brandNames.length; index++) {
                    if (brandNames[index].equalsIgnoreCase(brand_name)) {
                        i.putExtra("remotefilename", remoteFileNames[index] + ".txt");
                        break;
                    }
                }

                // The next screen is started first and the interstitial, if already loaded, is
                // shown on top of it; if it is not loaded, no ad appears for this tap.
                startActivity(i);
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            }
        };

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.mi_search).getActionView();
        searchView.setFocusable(false);
        // Max width is lifted so the expanded search field can use the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setQueryHint("Search");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Matching is a case-insensitive substring test in the default locale; for example
                // "sam" keeps "Samsung" and "Samsung Smart". An empty query restores every brand
                // from allBrands.
                String text = s.toLowerCase(Locale.getDefault());
                filteredBrands.clear();
                if (text.length() == 0) {
                    filteredBrands.addAll(allBrands);
                } else {
                    for (String brandName : brandNames) {
                        if (brandName.toLowerCase(Locale.getDefault()).contains(text)) {
                            filteredBrands.add(brandName);
                        }
                    }
                }
                // The adapter reads filteredBrands directly, so a full refresh is enough to show
                // the new contents.
                adapter.notifyDataSetChanged();
                // With zero matches the list is hidden and the no-results text shown in its place;
                // any match reverses this.
                if (Remotes_Brands_ListActivity.filteredBrands.size() == 0) {
                    noResultsText.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    noResultsText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }

                // Returning false leaves the SearchView's default handling of text changes in
                // place.
                return false;
            }
        });
        return true;
    }

    public void onDestroy() {
        super.onDestroy();
        // Releases the banner's resources together with the activity.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders brand titles from a list it holds by reference and passes row taps to listener as
     * adapter positions.
     */
    public static final class BrandAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<String> items;
        SharedPreferences prefs = null;
        OnItemClickListener listener;
        private Context context;

        public BrandAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inside_list_listitem, parent, false);
            return new BrandViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
            String brandName = this.items.get(position);
            // Items holding a remote file name (containing "tvno") are titled by the brandNames
            // entry at the same position; other items, such as the brand names this activity
            // supplies, are shown as given.
            if (brandName.contains("tvno")) {
                brandName = brandName.replace("tvno", "").replace(".txt", "");
                brandViewHolder.titleText.setText(Remotes_Brands_ListActivity.brandNames[position]);
            } else
                brandViewHolder.titleText.setText(brandName);

            // Every row uses the same icon.
            brandViewHolder.iconView.setImageResource(R.drawable.list_remote_small_ic);
        }

        public interface OnItemClickListener {
            void onItemClick(int position);
        }

        /**
         * Looks up the title and icon views once per row and forwards clicks.
         */
        public final class BrandViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            ImageView iconView;

            BrandViewHolder(View itemView, final OnItemClickListener listener) {
                super(itemView);
                titleText = itemView.findViewById(R.id.home_list_title);
                iconView = itemView.findViewById(R.id.round);
                // The listener passed at construction is kept in this closure, so a holder built
                // while adapter.listener was null ignores taps even if the listener is set later.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            int position = getAdapterPosition();
                            // NO_POSITION is returned while the row is detached or its data is
                            // awaiting an update; such taps are dropped.
                            if (position != RecyclerView.NO_POSITION) {
                                listener.onItemClick(position);
                            }
                        }
                    }
                });

            }

        }
    }
}
