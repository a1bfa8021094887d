/*
 * ArrayAdapter over Item rows whose list can be swapped through updateListView. Count and view
 * type are read from the items field, with section rows as type 1 and entries as type 0. Building
 * the adapter also configures the shared image loader and its display options. getView hands back
 * convertView as passed and inflates nothing.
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

public class LawyerListAdapter extends ArrayAdapter<Item> {

    /**
     * getItem is not overridden, so it still reads ArrayAdapter's own list from the constructor,
     * not this field after updateListView.
     */
    ArrayList<Item> items;
    private LayoutInflater inflater;

    /**
     * Empty hooks; nothing in this class calls them.
     */
    protected void prepareSections(int sectionsNumber) {
    }

    protected void onSectionAdded(Item section, int sectionPosition) {

    }

    ImageLoader imageLoader;
    DisplayImageOptions options;

    public LawyerListAdapter(Context context, int resource, int textViewResourceId, ArrayList<Item> objects) {
        super(context, resource, textViewResourceId, objects);
        items = objects;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initImageLoader(context);
    }

    /**
     * Only this field changes. getCount comes from this field as well.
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
     * Section rows map to 1 and entries to 0; both values must stay below the 2 returned by
     * getViewTypeCount.
     */
    public int getItemViewType(int position) {
        return items.get(position).isSection() ? 1 : 0;
    }

    public void initImageLoader(Context context) {

        imageLoader = ImageLoader.getInstance();

        // Loader threads run at NORM_PRIORITY minus 2, that is 5 - 2 = 3.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .build();

        ImageLoader.getInstance().init(config);

        // No placeholder images are shown for loading, an empty URI or a failure; images are
        // cached in memory and on disk, and EXIF orientation is honoured.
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

    public int getViewTypeCount() { // define the number of row types you have
        return 2;
    }

}
