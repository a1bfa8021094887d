/*
 * Shows employees as rows with a name and a profile image, loading images through Universal Image
 * Loader. onCreateViewHolder calls initImageLoader, which fills imageLoader and options before any
 * onBindViewHolder call can use them. Each row's bottom divider cycles through five colours by
 * position. A listener can be stored through setmOnItemClickListener.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.model.EmployeeDetail;

import java.util.ArrayList;

public class HeadMasterListAdapter extends RecyclerView.Adapter<HeadMasterListAdapter.MyViewHolder> {

    Context context;
    private ArrayList<EmployeeDetail> employeeDetails;
    private HeadMasterListAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * This is null until the first holder is created; initImageLoader sets it.
     */
    ImageLoader imageLoader;

    /**
     * These are the display options shared by every row. They are set in initImageLoader together
     * with imageLoader.
     */
    DisplayImageOptions options;

    public HeadMasterListAdapter(Context context, ArrayList<EmployeeDetail> employeeDetails) {
        this.employeeDetails = employeeDetails;
        this.context = context;

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_name;
        public ImageView imageView_studentprofile;
        public View ivline1;

        public MyViewHolder(View itemView) {
            super(itemView);

            txt_name = (TextView) itemView.findViewById(R.id.txt_name);
            imageView_studentprofile = (ImageView) itemView.findViewById(R.id.imageView_studentprofile);
            ivline1 = itemView.findViewById(R.id.ivLastLine);

        }
    }

    @Override
    public HeadMasterListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.headmasterlistdetails_item, parent, false);
        HeadMasterListAdapter.MyViewHolder viewHolder = new HeadMasterListAdapter.MyViewHolder(itemView);
        // This runs on every holder creation, so the shared ImageLoader's configuration is built
        // again and the options are replaced each time.
        initImageLoader(context);
        return viewHolder;
    }

    public void setmOnItemClickListener(final HeadMasterListAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }

    @Override
    public void onBindViewHolder(final HeadMasterListAdapter.MyViewHolder holder, final int position) {
        final EmployeeDetail teacher = employeeDetails.get(position);

        holder.txt_name.setText(teacher.getEmployee_Name());

        // The load is asynchronous. The image_not_found drawable shows while loading, when the URL
        // is empty and when the load fails.
        imageLoader.displayImage(teacher.getEmployee_Image(), holder.imageView_studentprofile, options);

        // The remainder picks one of five divider colours, so the colours repeat every five rows.
        // For example, position 7 gives 7 % 5 = 2, which is divider_3.
        if (position % 5 == 0) {
            holder.ivline1.setBackgroundColor(context.getResources().getColor(R.color.divider_1));
        } else if (position % 5 == 1) {
            holder.ivline1.setBackgroundColor(context.getResources().getColor(R.color.divider_2));
        } else if (position % 5 == 2) {
            holder.ivline1.setBackgroundColor(context.getResources().getColor(R.color.divider_3));
        } else if (position % 5 == 3) {
            holder.ivline1.setBackgroundColor(context.getResources().getColor(R.color.divider_4));
        } else if (position % 5 == 4) {
            holder.ivline1.setBackgroundColor(context.getResources().getColor(R.color.divider_5));
        }

    }

    @Override
    public int getItemCount() {
        return employeeDetails.size();
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);

    }

    /**
     * The configuration lowers the loader's thread priority two steps below normal. It keeps only
     * one decoded size per image in the memory cache and names disc cache files by the MD5 of the
     * image URI. The options cache images in memory and on disk, apply EXIF orientation and decode
     * at four bytes per pixel with ARGB_8888.
     */
    public void initImageLoader(Context context) {


        imageLoader = ImageLoader.getInstance();

        // Create global configuration and initialize ImageLoader with this
        // configuration
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator()).build();

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);

        // OPTIONS


        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_not_found)
                .showImageForEmptyUri(R.drawable.image_not_found)
                .showImageOnFail(R.drawable.image_not_found).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }
}
