/*
 * Shows one dog breed's details, all taken from string extras of the launching Intent: plain text
 * goes straight into TextViews, five numeric extras become star ratings, and an image URL is
 * loaded with rounded corners. onCreate binds every view first, then sets up the image loader,
 * then reads the extras and fills the views, so each view is non-null before it is written. Clicks
 * close the screen, hand off to Utilities.instaMethod, open an external web page, or open
 * ZoomImageActivity with the same image URL.
 */
package com.soldevel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.soldevel.utils.Utilities;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class SingleBreedActivity extends AppCompatActivity {
    ImageView backButton;
    ImageView instaClick;
    /**
     * An ImageView used only as a clickable link to an external web page.
     */
    ImageView companyName;

    /**
     * Raw extras as received; any of them is null when the caller did not put that key.
     */
    String nameStr, detailStr, imageUrlStr, highlightsStr, dogBreedGroupStr,
            heightStr, weightStr, lifeSpanStr, historyStr, sizeStr, adaptabilityStr,
            friendlinessStr, healthgroomStr, trainabilityStr, physicalneedsStr, charactersticsStr;


    TextView name, description, highlightsTV, historyTV, dogBreedGroupTV, weightTV, heightTV, lifeSpanTV, dogSizeTV;
    RatingBar adapt, friend, health, train, physical;
    ImageView imageUrl;
    /**
     * Built once in onCreate and reused by the single displayImage call.
     */
    DisplayImageOptions optionsRound;
    /**
     * The loader is a process-wide singleton; it must be initialised in onCreate before
     * displayImage, or the call throws.
     */
    ImageLoader imageLoaderRound = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_single_breed);

        backButton = findViewById(R.id.backButton);
        instaClick = findViewById(R.id.instaClick);


        imageUrl = findViewById(R.id.imageUrl);
        name = findViewById(R.id.name);
        description = findViewById(R.id.description);

        dogBreedGroupTV = findViewById(R.id.dogBreedGroupTV);
        heightTV = findViewById(R.id.heightTV);
        weightTV = findViewById(R.id.weightTV);
        lifeSpanTV = findViewById(R.id.lifeSpanTV);
        historyTV = findViewById(R.id.historyTV);
        highlightsTV = findViewById(R.id.highlightsTV);
        dogSizeTV = findViewById(R.id.dogSizeTV);
        companyName = findViewById(R.id.companyName);

        adapt = findViewById(R.id.adapt);
        friend = findViewById(R.id.friend);
        health = findViewById(R.id.health);
        train = findViewById(R.id.train);
        physical = findViewById(R.id.physical);

        companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the page in whatever app handles ACTION_VIEW; if no app can, startActivity
                // throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://devstudio.example/"));
                startActivity(intent);
            }
        });
        // The selected state is what lets a TextView whose layout uses marquee ellipsizing scroll
        // its text.
        heightTV.setSelected(true);

        imageLoaderRound.init(ImageLoaderConfiguration.createDefault(this));

        // Corner radius is 100 px; the placeholder covers loading, a null or empty URL and a
        // failed load; RGB_565 uses 2 bytes per pixel instead of 4 and drops transparency.
        optionsRound = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(100))
                .showImageOnLoading(R.drawable.placeholder)
                .showImageForEmptyUri(R.drawable.placeholder)
                .showImageOnFail(R.drawable.placeholder)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // getStringExtra returns null for a missing key; setText(null) then shows an empty field.
        charactersticsStr = getIntent().getStringExtra("characterstics");
        detailStr = getIntent().getStringExtra("detail");
        dogBreedGroupStr = getIntent().getStringExtra("dogBreedGroup");
        heightStr = getIntent().getStringExtra("height");
        highlightsStr = getIntent().getStringExtra("highlights");
        historyStr = getIntent().getStringExtra("history");
        imageUrlStr = getIntent().getStringExtra("imageUrl");
        lifeSpanStr = getIntent().getStringExtra("lifeSpan");
        nameStr = getIntent().getStringExtra("name");
        sizeStr = getIntent().getStringExtra("size");

        adaptabilityStr = getIntent().getStringExtra("adaptability");
        friendlinessStr = getIntent().getStringExtra("friendliness");
        healthgroomStr = getIntent().getStringExtra("healthgroom");
        trainabilityStr = getIntent().getStringExtra("trainability");
        physicalneedsStr = getIntent().getStringExtra("physicalneeds");
        weightStr = getIntent().getStringExtra("weight");

        name.setText(nameStr);
        description.setText(detailStr);
        // Loads asynchronously, so the placeholder is shown first and the real image replaces it
        // when ready.
        imageLoaderRound.displayImage(imageUrlStr, imageUrl, optionsRound);

        dogBreedGroupTV.setText(dogBreedGroupStr);
        heightTV.setText(heightStr);
        weightTV.setText(weightStr);
        lifeSpanTV.setText(lifeSpanStr);
        historyTV.setText(historyStr);
        highlightsTV.setText(highlightsStr);
        dogSizeTV.setText(sizeStr);


        // Each rating has its own try, so one bad value does not stop the others; a null or
        // non-integer string such as "4.5" makes parseInt throw, and that bar keeps its default
        // rating.
        try {
            adapt.setNumStars(5);
            // For example, an extra of "3" gives 3 filled stars out of the 5 set on the line
            // above.
            adapt.setRating(Integer.parseInt(adaptabilityStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            friend.setNumStars(5);
            friend.setRating(Integer.parseInt(friendlinessStr));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            health.setNumStars(5);
            health.setRating(Integer.parseInt(healthgroomStr));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            train.setNumStars(5);
            train.setRating(Integer.parseInt(trainabilityStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            physical.setNumStars(5);
            physical.setRating(Integer.parseInt(physicalneedsStr));
        } catch (Exception e) {
            e.printStackTrace();
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to whichever activity launched it.
                finish();
            }
        });
        instaClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utilities.instaMethod(SingleBreedActivity.this);
            }
        });

        imageUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SingleBreedActivity.this, ZoomImageActivity.class);
                // Passes the same raw URL, which may be null if the extra was missing.
                intent.putExtra("url", imageUrlStr);
                startActivity(intent);
            }
        });
    }
}
