/*
 * Robolectric tests for the breed detail screen. Each test starts SingleBreedActivity with a fixed
 * Beagle intent, then checks the text and rating views it fills, the back button, the two outbound
 * links, and the hand-off to ZoomImageActivity through to the decoded bitmap.
 */
package com.soldevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soldevel.utils.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BreedDetailTest {

    private SingleBreedActivity detail;

    @Before
    public void openBeagle() {
        // Only seven extras are given and the rest are absent, so setup() running create, start
        // and resume without errors shows the screen tolerates missing keys.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleBreedActivity.class)
                .putExtra("name", "Beagle")
                .putExtra("weight", "18 to 30 pounds")
                .putExtra("size", "Small")
                .putExtra("imageUrl", "assets://beagle.png")
                .putExtra("adaptability", "4")
                .putExtra("friendliness", "4.5")
                .putExtra("physicalneeds", "2");
        detail = Robolectric.buildActivity(SingleBreedActivity.class, intent).setup().get();
    }

    /**
     * Casting fails with ClassCastException if the id belongs to a view that is not a TextView.
     */
    private String textOf(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private float ratingOf(int id) {
        return ((RatingBar) detail.findViewById(id)).getRating();
    }

    @Test
    public void showsTheExtrasAndLeavesANonWholeRatingUnset() {
        assertEquals("Beagle", textOf(R.id.name));
        assertEquals("18 to 30 pounds", textOf(R.id.weightTV));
        assertEquals("Small", textOf(R.id.dogSizeTV));
        assertEquals(4f, ratingOf(R.id.adapt), 0f);
        // The extra "4.5" leaves this bar at 0, while "4" and "2" set the other two bars, so only
        // whole-number strings reach the rating bars.
        assertEquals(0f, ratingOf(R.id.friend), 0f);
        assertEquals(2f, ratingOf(R.id.physical), 0f);
    }

    @Test
    public void backFinishes() {
        detail.findViewById(R.id.backButton).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void instagramAndCompanyLogoOpenTheirPages() {
        detail.findViewById(R.id.instaClick).performClick();
        // Each click queues one started intent and getNextStartedActivity takes the oldest, so the
        // second check below sees only the logo's page.
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Utilities.INSTAGRAM_URL, page.getDataString());

        detail.findViewById(R.id.companyName).performClick();
        page = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://devstudio.example/", page.getDataString());
    }

    @Test
    public void imageTapZoomsIntoTheImage() throws Exception {
        detail.findViewById(R.id.imageUrl).performClick();
        Intent zoomIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(new ComponentName(detail, ZoomImageActivity.class), zoomIntent.getComponent());
        // Resolving the intent checks that ZoomImageActivity is declared in the manifest and not
        // only named in the intent.
        assertNotNull(detail.getPackageManager().resolveActivity(zoomIntent, 0));
        assertEquals("assets://beagle.png", zoomIntent.getStringExtra("url"));

        ZoomImageActivity zoom = Robolectric.buildActivity(ZoomImageActivity.class, zoomIntent).setup().get();
        ImageView image = zoom.findViewById(R.id.zoomImage);
        // The image loads on the loader's own threads and is handed back to the main looper.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            // Polls up to 100 times at 50 ms, about five seconds in all, and runs queued
            // main-looper work after each wait; the loop stops as soon as a drawable appears.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the polling ran out with no drawable, this cast fails with a NullPointerException
        // instead of an assertion message.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(160, shown.getWidth());
        assertEquals(120, shown.getHeight());
    }
}
