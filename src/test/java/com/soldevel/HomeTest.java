/*
 * Robolectric tests for the home page. Each test builds DashboardNavigation and lets its
 * HomeFragment settle on the main looper, then checks the breed list and grid, the floating button
 * that swaps between them, a rebuilt fragment view, and the intent a tapped breed sends to the
 * detail screen.
 */
package com.soldevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private DashboardNavigation home;
    private AbsListView list;
    private AbsListView grid;

    @Before
    public void openHome() {
        home = Robolectric.buildActivity(DashboardNavigation.class).setup().get();
        // Runs work still queued on the main looper, such as the fragment transaction, before the
        // views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list = home.findViewById(R.id.appsListView);
        grid = home.findViewById(R.id.appsGridView);
    }

    /**
     * getChildAt indexes rows on screen, not adapter positions; with only three breeds the two
     * match here.
     */
    private static String nameShownAt(AbsListView view, int position) {
        return ((TextView) view.getChildAt(position).findViewById(R.id.name)).getText().toString();
    }

    private void tapFab() {
        home.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsTheAssetBreeds() {
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Labrador Retriever", nameShownAt(list, 0));
        assertEquals("German Shepherd Dog", nameShownAt(list, 1));
        assertEquals("Beagle", nameShownAt(list, 2));
    }

    @Test
    public void fabSwitchesToTheGridAndBack() {
        tapFab();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("Beagle", nameShownAt(grid, 2));

        tapFab();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Beagle", nameShownAt(list, 2));
    }

    @Test
    public void recreatedViewShowsEachBreedOnceAndTheListFirst() {
        tapFab();
        FragmentManager manager = home.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(android.R.id.content);
        // Detaching and reattaching destroys and rebuilds the fragment's view but keeps the
        // fragment, so a rebuild that added its data again would show six entries instead of
        // three.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        list = home.findViewById(R.id.appsListView);
        grid = home.findViewById(R.id.appsGridView);
        assertEquals(3, list.getAdapter().getCount());

        // The grid was showing before the rebuild, so a first tap that shows the grid proves the
        // rebuilt view starts on the list again.
        tapFab();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void tappingABreedOpensItsDetailWithItsExtras() {
        // performItemClick takes the row view, its position and its id, and all three name the
        // third row, the Beagle.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(new ComponentName(home, SingleBreedActivity.class), detail.getComponent());
        assertNotNull(home.getPackageManager().resolveActivity(detail, 0));
        // Sixteen is the number of BreedsExcelBean fields, so adding or dropping an extra changes
        // this count.
        assertEquals(16, detail.getExtras().size());
        assertEquals("Beagle", detail.getStringExtra("name"));
        assertEquals("assets://beagle.png", detail.getStringExtra("imageUrl"));
        assertEquals("3", detail.getStringExtra("trainability"));

        tapFab();
        // Position 1 in the grid is the German Shepherd Dog, so the grid keeps the list's order.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        detail = shadowOf(home).getNextStartedActivity();
        assertEquals("German Shepherd Dog", detail.getStringExtra("name"));
        assertEquals("Herding Dogs", detail.getStringExtra("dogBreedGroup"));
    }
}
