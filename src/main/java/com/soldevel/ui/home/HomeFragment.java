/*
 * Shows dog breeds, read from a bundled JSON asset, as a list or a grid. onCreateView finds the
 * views, wires the click listeners, sets up image display, then parses "testNew.txt" into
 * breedsExcelBeanArrayList and attaches the list adapter. Both adapters and both click listeners
 * read that one list by position, so the order of entries in the asset is the order on screen and
 * the index used to pick the tapped breed. The floating button flips listOrGridBool to swap which
 * view is visible, building a fresh adapter each time. Tapping a row or cell starts
 * SingleBreedActivity with that breed's fields as extras.
 */
package com.soldevel.ui.home;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soldevel.R;
import com.soldevel.SingleBreedActivity;
import com.soldevel.beans.BreedsExcelBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    private HomeViewModel homeViewModel;
    GridView appGridView;
    ListView appsListView;
    FloatingActionButton fab;
    /**
     * False while the list is visible, so the next button tap switches to the grid; true while the
     * grid is visible. onCreateView resets it to false before attaching the list adapter.
     */
    boolean listOrGridBool;
    String breedsJson;
    /**
     * Display settings for the list's square icons; optionsRound is the same with rounded corners,
     * for the grid.
     */
    DisplayImageOptions options;
    DisplayImageOptions optionsRound;
    View viewLine;
    private BreedsExcelBean breedsExcelBean;
    /**
     * Filled in asset order by onCreateView and only read elsewhere: adapter positions and click
     * positions both index into it.
     */
    ArrayList<BreedsExcelBean> breedsExcelBeanArrayList = new ArrayList<>();
    /**
     * Both loaders come from the library's getInstance singleton, so they are the same object;
     * list and grid differ only in the options passed to displayImage.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    ImageLoader imageLoaderRound = ImageLoader.getInstance();

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel =
                ViewModelProviders.of(this).get(HomeViewModel.class);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        appGridView = root.findViewById(R.id.appsGridView);
        appsListView = root.findViewById(R.id.appsListView);
        fab = root.findViewById(R.id.fab);
        viewLine = root.findViewById(R.id.viewLine);
        homeViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
            }
        });
        // The grid's position indexes the same list that AppsGridAdapter draws from, so the tapped
        // cell and the breed sent always match.
        appGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent i = new Intent(getActivity(), SingleBreedActivity.class);
                // sending data to new activity
                i.putExtra("characterstics", breedsExcelBeanArrayList.get(position).getBreedCharacterstics());
                i.putExtra("detail", breedsExcelBeanArrayList.get(position).getDetail());
                i.putExtra("dogBreedGroup", breedsExcelBeanArrayList.get(position).getDogBreedGroup());
                i.putExtra("height", breedsExcelBeanArrayList.get(position).getHeight());
                i.putExtra("highlights", breedsExcelBeanArrayList.get(position).getHighlights());
                i.putExtra("history", breedsExcelBeanArrayList.get(position).getHistory());
                i.putExtra("imageUrl", breedsExcelBeanArrayList.get(position).getImageUrl());
                i.putExtra("lifeSpan", breedsExcelBeanArrayList.get(position).getLifeSpan());
                i.putExtra("name", breedsExcelBeanArrayList.get(position).getName());
                i.putExtra("size", breedsExcelBeanArrayList.get(position).getSize());
                i.putExtra("weight", breedsExcelBeanArrayList.get(position).getWeight());
                i.putExtra("adaptability", breedsExcelBeanArrayList.get(position).getAdaptability());
                i.putExtra("friendliness", breedsExcelBeanArrayList.get(position).getFriendliness());
                i.putExtra("healthgroom", breedsExcelBeanArrayList.get(position).getHealthgroom());
                i.putExtra("trainability", breedsExcelBeanArrayList.get(position).getTrainability());
                i.putExtra("physicalneeds", breedsExcelBeanArrayList.get(position).getPhysicalneeds());
                startActivity(i);
            }
        });

        // Same extras as the grid listener, so any change to the keys or fields sent must be made
        // in both listeners.
        appsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent i = new Intent(getActivity(), SingleBreedActivity.class);
                // sending data to new activity
                i.putExtra("characterstics", breedsExcelBeanArrayList.get(position).getBreedCharacterstics());
                i.putExtra("detail", breedsExcelBeanArrayList.get(position).getDetail());
                i.putExtra("dogBreedGroup", breedsExcelBeanArrayList.get(position).getDogBreedGroup());
                i.putExtra("height", breedsExcelBeanArrayList.get(position).getHeight());
                i.putExtra("highlights", breedsExcelBeanArrayList.get(position).getHighlights());
                i.putExtra("history", breedsExcelBeanArrayList.get(position).getHistory());
                i.putExtra("imageUrl", breedsExcelBeanArrayList.get(position).getImageUrl());
                i.putExtra("lifeSpan", breedsExcelBeanArrayList.get(position).getLifeSpan());
                i.putExtra("name", breedsExcelBeanArrayList.get(position).getName());
                i.putExtra("size", breedsExcelBeanArrayList.get(position).getSize());
                i.putExtra("weight", breedsExcelBeanArrayList.get(position).getWeight());
                i.putExtra("adaptability", breedsExcelBeanArrayList.get(position).getAdaptability());
                i.putExtra("friendliness", breedsExcelBeanArrayList.get(position).getFriendliness());
                i.putExtra("healthgroom", breedsExcelBeanArrayList.get(position).getHealthgroom());
                i.putExtra("trainability", breedsExcelBeanArrayList.get(position).getTrainability());
                i.putExtra("physicalneeds", breedsExcelBeanArrayList.get(position).getPhysicalneeds());
                startActivity(i);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: after loading, the flag is false, so the first tap shows the grid, hides
                // the list and divider, shows the list icon and sets the flag true; the second tap
                // reverses all of it.
                if (listOrGridBool == false) {
                    appGridView.setVisibility(View.VISIBLE);
                    appsListView.setVisibility(View.GONE);
                    viewLine.setVisibility(View.GONE);
                    fab.setImageResource(R.drawable.listview);
                    // A new adapter on each switch makes the newly shown view read the list as it
                    // is now.
                    appGridView.setAdapter(new AppsGridAdapter());
                    listOrGridBool = true;
                } else {
                    appGridView.setVisibility(View.GONE);
                    appsListView.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    fab.setImageResource(R.drawable.gridview);
                    appsListView.setAdapter(new AppsAdapter());
                    listOrGridBool = false;
                }
            }
        });
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // Loading, empty-URI and failed loads all show the same placeholder; images are cached in
        // memory and on disk, and RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.placeholder)
                .showImageForEmptyUri(R.drawable.placeholder)
                .showImageOnFail(R.drawable.placeholder)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoaderRound.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // RoundedBitmapDisplayer(100) rounds corners with a 100-pixel radius; the other settings
        // match options.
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

        try {
            // A recreated view reloads the asset into the same fragment, so the list starts over
            // and the list view is shown first again.
            breedsExcelBeanArrayList.clear();
            listOrGridBool = false;
            // If the asset can't be read, loadData returns its initial empty text, which the
            // JSONObject constructor rejects, so control jumps to the catch and no adapter is
            // attached.
            breedsJson = loadData("testNew.txt");
            JSONObject breedsObject = new JSONObject(breedsJson);
            // The asset must be one object holding a "Breeds" array; each entry needs all sixteen
            // keys, since getString throws when one is absent.
            JSONArray jsonArray = breedsObject.getJSONArray("Breeds");
            // Example: if the third entry lacks "SIZE", the first two breeds stay in the list, the
            // loop stops, and the list adapter below is never set, so nothing is shown.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject breedObject = jsonArray.getJSONObject(i);
                // A new bean per entry, so each list element is its own object; the
                // breedsExcelBean field only holds the one being filled.
                breedsExcelBean = new BreedsExcelBean();
                breedsExcelBean.setBreedCharacterstics(breedObject.getString("BREED_CHARACTERSTICS"));
                breedsExcelBean.setDetail(breedObject.getString("DETAIL"));
                breedsExcelBean.setDogBreedGroup(breedObject.getString("DOG_BREED_GROUP"));
                breedsExcelBean.setHeight(breedObject.getString("HEIGHT"));
                breedsExcelBean.setHighlights(breedObject.getString("HIGHLIGHTS"));
                breedsExcelBean.setHistory(breedObject.getString("HISTORY"));
                breedsExcelBean.setImageUrl(breedObject.getString("IMAGE_URL"));
                breedsExcelBean.setLifeSpan(breedObject.getString("LIFE_SPAN"));
                breedsExcelBean.setName(breedObject.getString("NAME"));
                breedsExcelBean.setWeight(breedObject.getString("WEIGHT"));
                breedsExcelBean.setSize(breedObject.getString("SIZE"));
                breedsExcelBean.setAdaptability(breedObject.getString("ADAPTABILITY"));
                breedsExcelBean.setFriendliness(breedObject.getString("FRIENDLINESS"));
                breedsExcelBean.setHealthgroom(breedObject.getString("HEALTHGROOM"));
                breedsExcelBean.setTrainability(breedObject.getString("TRAINABILITY"));
                breedsExcelBean.setPhysicalneeds(breedObject.getString("PHYSICALNEEDS"));
                breedsExcelBeanArrayList.add(breedsExcelBean);
            }
            // Reached only when every entry parsed; the list view is shown first because the flag
            // was just reset.
            appsListView.setAdapter(new AppsAdapter());

        } catch (Exception e) {
            // Errors are only printed; the screen stays empty and the button can still toggle
            // views over whatever was loaded.
            e.printStackTrace();
        }

        return root;
    }

    /**
     * Reads a whole asset as text: the buffer is sized from available() and filled by one read
     * call, then decoded with the platform default charset; an IOException is swallowed and the
     * initial empty text is returned.
     */
    public String loadData(String inFile) {
        String tContents = "";
        try {
            InputStream stream = getActivity().getAssets().open(inFile);
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);
        } catch (IOException e) {
        }
        return tContents;
    }

    /**
     * Grid cells: each getView inflates a new cell, never reusing convertView, and loads the breed
     * image rounded.
     */
    class AppsGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return breedsExcelBeanArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return breedsExcelBeanArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are list positions, which match entries only because the list is refilled, in
            // order, from empty in each onCreateView.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflated with no parent, so the item layout's root layout parameters are not applied
            // by this call.
            convertView = getLayoutInflater().inflate(R.layout.breed_grid_item_adapter, null);
            ImageView icon = convertView.findViewById(R.id.icon);
            TextView name = convertView.findViewById(R.id.name);
            // displayImage returns at once and fills the icon when loading finishes, showing the
            // placeholder meanwhile.
            imageLoaderRound.displayImage(breedsExcelBeanArrayList.get(position).getImageUrl(), icon, optionsRound);
            name.setText(breedsExcelBeanArrayList.get(position).getName());
            return convertView;
        }
    }

    /**
     * List rows: same data and position rules as the grid adapter, with square images and the list
     * item layout.
     */
    class AppsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return breedsExcelBeanArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return breedsExcelBeanArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // As in the grid adapter, ids are positions, valid because the list is rebuilt in
            // order from empty.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated each call rather than reusing convertView, so scrolling
            // creates new views.
            convertView = getLayoutInflater().inflate(R.layout.breed_list_item_adapter, null);
            ImageView icon = convertView.findViewById(R.id.icon);
            TextView name = convertView.findViewById(R.id.name);
            // Uses the square options; the image arrives asynchronously while the placeholder is
            // shown.
            imageLoader.displayImage(breedsExcelBeanArrayList.get(position).getImageUrl(), icon, options);
            name.setText(breedsExcelBeanArrayList.get(position).getName());
            return convertView;
        }
    }
}
