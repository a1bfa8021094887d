/*
 * Shows one image from HolidayDetailActivity's static gallery list, chosen by the "position"
 * extra. The URL read in onCreate is kept in stImageLink for the download dialog, while sharing
 * uses whatever drawable the view holds at that moment.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.utility.Utilities;

/**
 * Shows one holiday gallery image, picked by position from HolidayDetailActivity.finalGalleryList,
 * with save and share.
 */
public class HolidayGalleryDetailActivity extends Activity implements View.OnClickListener {
    Context context;
    ImageView ivGalleryImage;
    /**
     * Empty until onCreate reads the image URL; the save button checks it before offering a
     * download.
     */
    String stImageLink = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.holiday_gallery_detail);
        context = this;
        int position = getIntent().getIntExtra("position", 0);

        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader must be initialised before displayImage is called below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // One placeholder covers loading, an empty URL and a failed load. Images are cached in
        // memory and on disk, and ARGB_8888 keeps full colour at 4 bytes per pixel.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_found)
                .showImageForEmptyUri(R.drawable.image_not_found)
                .showImageOnFail(R.drawable.image_not_found)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();

        ivGalleryImage = (ImageView) findViewById(R.id.ivGallery);
        findViewById(R.id.image_back).setOnClickListener(this);
        findViewById(R.id.ivSave).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);

        // A missing list or an out-of-range position closes the screen instead of throwing.
        if (HolidayDetailActivity.finalGalleryList == null || position < 0
                || position >= HolidayDetailActivity.finalGalleryList.size()) {
            finish();
            return;
        }
        stImageLink = HolidayDetailActivity.finalGalleryList.get(position).getHolidayGallery_Image();
        imageLoader.displayImage(stImageLink, ivGalleryImage, options);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.ivShare:
                shareImage();
                break;
            case R.id.ivSave:
                if (!Utilities.isStringEmpty(stImageLink)) {
                    showDownloadDialog();
                } else {
                    Utilities.showToast(context, getString(R.string.txt_image_not_found));
                }
                break;
        }
    }

    public void showDownloadDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.DialogThemee);
        alertDialogBuilder.setTitle("Download");
        alertDialogBuilder.setMessage("Are you sure, you want to Download this File ?");
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                Utilities.startDownload(context, stImageLink, false);
            }
        });
        alertDialogBuilder.setNegativeButton("No", null);
        alertDialogBuilder.show();
    }

    /**
     * Shares the bitmap on screen after storing it in MediaStore; nothing happens if that fails.
     */
    public void shareImage() {
        try {
            // The view's current drawable is shared, and while loading that is the placeholder. A
            // drawable that is not a BitmapDrawable makes this cast throw into the catch.
            Bitmap image = ((BitmapDrawable) ivGalleryImage.getDrawable()).getBitmap();
            // insertImage adds a copy to the device's images on every share and returns its
            // content Uri as a string, or null on failure, which the next line checks.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), image, "Image Description", null);
            if (path != null) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
                startActivity(Intent.createChooser(share, "Share via"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
