/*
 * ArrayAdapter over Item rows whose backing list can be replaced through updateListView. getCount,
 * getItem and getItemViewType all read the items field, so they stay in step after a swap. Section
 * rows are type 1 and entries type 0, out of two types. Construction configures the shared image
 * loader and display options. getView returns convertView as passed.
 */
package com.syvovex.SetionItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class SectionListAdapter extends ArrayAdapter<Item> {

    ArrayList<Item> items;
    private LayoutInflater inflater;


    /**
     * Empty hooks with no callers in this class.
     */
    protected void prepareSections(int sectionsNumber) {

    }

    protected void onSectionAdded(Item section, int sectionPosition) {

    }

    ImageLoader imageLoader;
    DisplayImageOptions options;

    public SectionListAdapter(Context context, int resource, int textViewResourceId, ArrayList<Item> objects) {
        super(context, resource, textViewResourceId, objects);
        items = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initImageLoader(context);
    }

    /**
     * Swaps the list used for counts, items and view types.
     */
    public void updateListView(ArrayList<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Reads the swappable field rather than ArrayAdapter's list, so any position valid for
     * getCount is valid here.
     */
    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    /**
     * The returned types 0 and 1 must stay below the 2 reported by getViewTypeCount.
     */
    public int getItemViewType(int position) {
        return items.get(position).isSection() ? 1 : 0;
    }

    public void initImageLoader(Context context) {

        imageLoader = ImageLoader.getInstance();

        // Thread priority is NORM_PRIORITY - 2 = 3, and cached files are named through an
        // MD5-based file name generator.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .build();

        ImageLoader.getInstance().init(config);

        // Null placeholders for loading, an empty URI and failure; memory and disk caching are on,
        // and EXIF orientation is respected.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(null)
                .showImageForEmptyUri(null)
                .showImageOnFail(null)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        return convertView;
    }


    public int getViewTypeCount() {
        return 2;
    }

}
