/*
 * Feeds a ViewPager with one page per media item, each showing either an image or a video
 * thumbnail with a play icon. instantiateItem inflates the page, loads the picture with Glide and
 * attaches a click handler. Clicking an image opens FullImageTransparentActivity with the image
 * path. Clicking a video fires an ACTION_VIEW intent whose MIME type is guessed from the URL's
 * extension. Pages are the inflated views themselves, which is why destroyItem removes the object
 * directly and isViewFromObject compares by identity.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvovex.R;
import com.syvovex.classes.FullImageTransparentActivity;
import com.syvovex.model.ViewPagerMedia;

import java.util.ArrayList;

public class ViewPagerImageAdapter extends PagerAdapter {
    private Context mContext;
    private ArrayList<ViewPagerMedia> viewPagerMediaArrayList;

    /**
     * Package-private, so only classes in the adapters package can construct it; the list is held
     * as given.
     */
    ViewPagerImageAdapter(Context context, ArrayList<ViewPagerMedia> arrayList) {
        mContext = context;
        viewPagerMediaArrayList = arrayList;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without attaching so the page can be filled first and added to the container at
        // the end.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.view_pager_adapter_image, container, false);

        final ImageView imageDta = (ImageView) layout.findViewById(R.id.imageDta);
        final ImageView playIcon = (ImageView) layout.findViewById(R.id.playIcon);
        // If anything below throws, the page is still added, showing the empty layout without a
        // click handler.
        try {
            final ViewPagerMedia list = viewPagerMediaArrayList.get(position);
            // Media type 1 is treated as an image loaded from its path; any other value is treated
            // as a video, showing the play icon over the video thumbnail.
            if (list.getMediaType()==1) {
                playIcon.setVisibility(View.GONE);
                Glide.with(mContext).load(list.getMediaPath()).placeholder(R.drawable.placeholder).into(imageDta);
            } else {
                playIcon.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(list.getVideoThumb()).placeholder(R.drawable.placeholder).into(imageDta);
            }
            imageDta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same media-type test chooses the action, so what the user taps matches
                    // what the page shows.
                    if (list.getMediaType()==1) {
                        Intent i = new Intent(mContext, FullImageTransparentActivity.class);
                        i.putExtra("Images", list.getMediaPath());
                        mContext.startActivity(i);
                    } else {
                        String url = list.getMediaPath();
                        // The extension is taken from the URL and mapped to a MIME type, for
                        // example "clip.mp4" gives "mp4" and then "video/mp4". An extension with
                        // no mapping yields a null type.
                        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                        final Intent intent = new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(Uri.parse(list.getMediaPath()), mimeType);
                        mContext.startActivity(intent);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        container.addView(layout);
        return layout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewPagerMediaArrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so identity comparison is
        // enough.
        return view == object;
    }
}
