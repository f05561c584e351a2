/*
 * Drives the brand list activity through its 75 rows, search filtering and row taps. The `rows`
 * helper idles the main looper before each read, so adapter updates from a filter or layout are
 * applied before children are counted. A tap is checked through the next started activity, which
 * must be Connectiontype carrying the brand name and the asset file name for that row.
 */
package com.tv.remote_control.television_remote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class BrandListTest {

    Remotes_Brands_ListActivity activity;
    ViewGroup list;
    SearchView search;

    @Before
    public void setUp() {
        // Idling after setup lets the list lay out its rows before the tests count them.
        activity = Robolectric.buildActivity(Remotes_Brands_ListActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        list = activity.findViewById(R.id.losebellyfatrecyclerview);
        // The options menu is inflated into a RoboMenu only to get the SearchView that filters the
        // list.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        search = (SearchView) menu.findItem(R.id.mi_search).getActionView();
    }

    private ViewGroup rows() {
        shadowOf(getMainLooper()).idle();
        // Row views sit under the list's first child, not directly under the list.
        return (ViewGroup) list.getChildAt(0);
    }

    private String rowText(int i) {
        return ((TextView) rows().getChildAt(i).findViewById(R.id.home_list_title)).getText().toString();
    }

    @Test
    public void tapOpensConnectionModeWithBrandAndFile() {
        assertEquals(75, rows().getChildCount());
        assertEquals("Acer", rowText(0));
        assertEquals("Zenith", rowText(74));
        rows().getChildAt(74).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Connectiontype.class.getName(), next.getComponent().getClassName());
        assertEquals("Zenith", next.getStringExtra("rmt_brand_name"));
        assertEquals("tvno17.txt", next.getStringExtra("remotefilename"));
    }

    @Test
    public void everyBrandOpensItsOwnAssetFile() throws Exception {
        Set<String> files = new HashSet<>();
        for (int i = 0; i < 75; i++) {
            rows().getChildAt(i).performClick();
            String file = shadowOf(activity).getNextStartedActivity().getStringExtra("remotefilename");
            activity.getAssets().open("television/" + file).close();
            files.add(file);
        }
        assertEquals(75, files.size());
    }

    @Test
    public void searchFiltersIgnoringCaseAndTapUsesFilteredRow() {
        // The uppercase query still matches two rows. Tapping the second must use the filtered
        // row's own file, tvno73.txt, not the file at position 1 of the full list.
        search.setQuery("SAM", false);
        assertEquals(2, rows().getChildCount());
        assertEquals("Samsung Smart", rowText(1));
        rows().getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("Samsung Smart", next.getStringExtra("rmt_brand_name"));
        assertEquals("tvno73.txt", next.getStringExtra("remotefilename"));
    }

    @Test
    public void noMatchShowsNoResultsAndEmptyQueryRestoresAll() {
        View noResults = activity.findViewById(R.id.nosearchresults);
        // With no match, the list is hidden and the no-results view is shown; the empty query at
        // 481 reverses both.
        search.setQuery("zzz", false);
        assertEquals(0, rows().getChildCount());
        assertEquals(View.VISIBLE, noResults.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        search.setQuery("", false);
        assertEquals(75, rows().getChildCount());
        assertEquals(View.GONE, noResults.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void upGoesBack() {
        // The home (up) item is handled and finishes the activity.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
