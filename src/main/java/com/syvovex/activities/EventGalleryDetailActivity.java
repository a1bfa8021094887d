/*
 * Shows one gallery item of the event opened in EventDetailsActivity full screen, picked from that
 * activity's static finalGalleryList by the "position" extra. Items whose isVideo is "0" are shown
 * as an image through Universal Image Loader. Items whose isVideo is "1" stream in a VideoView,
 * with the toolbar and buttons hidden and a loading dialog until the player reports a size. Save
 * asks for confirmation and passes the link to Utilities.startDownload. Share sends a video link
 * as text, or stores the displayed bitmap in MediaStore and shares its URI.
 */
package com.syvovex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvovex.R;
import com.syvovex.utility.Utilities;
import com.syvovex.volley.VolleyJsonParser;

public class EventGalleryDetailActivity extends Activity implements View.OnClickListener {
    Context context;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    ImageView ivGalleryImage, ivBack, ivSave, ivShare, playVideo;
    VideoView vvGallery;
    RelativeLayout relative_button;

    TextView tvTitle;
    VolleyJsonParser volleyParser;

    int position = 0;
/**
 * Set in setData; chooses whether save and share use the video link or the image.
 */
boolean isVideoFlag =false;
    Toolbar toolbar;
    /**
     * Both stay empty until setData fills the one that matches the item type; onClick checks the
     * relevant one before saving.
     */
    String stImageLink = "", stVideoLink = "";
    MediaController vidControl;
    /**
     * For a video, the first back press only brings the hidden toolbar and buttons back; an image
     * hides nothing and sets the flag at once. The flag is never cleared, so every later press
     * leaves the screen.
     */
    boolean firsttimeback = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_gallery_detail);
        context = this;

        volleyParser = new VolleyJsonParser(context);
        // Prepares the dialog that setData shows while a video loads and that the size callback
        // dismisses.
        volleyParser.initProcessDialog();
        try {
            // Defaults to 0, the first item, when the extra is absent.
            position = getIntent().getIntExtra("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // init must precede setData, which uses the views, the image loader and the display
        // options.
        init();
        setData();

    }

    @Override
    public void onBackPressed() {
            if (firsttimeback) {
                super.onBackPressed();
            } else {
                firsttimeback = true;
                relative_button.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);

            }

    }


    public void init() {

        imageLoader = ImageLoader.getInstance();
        // Uses a default configuration built from this context before any displayImage call.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Loading, empty-URI and failure all show the same placeholder, and loaded images are
        // cached in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.image_not_found)
                .showImageForEmptyUri(R.drawable.image_not_found)
                .showImageOnFail(R.drawable.image_not_found)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        relative_button= (RelativeLayout) findViewById(R.id.relative_button);
        ivGalleryImage = (ImageView) findViewById(R.id.ivGallery);
        playVideo = (ImageView) findViewById(R.id.playVideo);
        ivBack = (ImageView) findViewById(R.id.image_back);
        ivBack.setOnClickListener(this);

        ivSave = (ImageView) findViewById(R.id.ivSave);
        ivSave.setOnClickListener(this);

        ivShare = (ImageView) findViewById(R.id.ivShare);
        ivShare.setOnClickListener(this);
        vvGallery = (VideoView) findViewById(R.id.vvGallery);
        toolbar = (Toolbar) findViewById(R.id.include);
        tvTitle = (TextView) findViewById(R.id.textview_title);

        tvTitle.setText("");
    }

    public void setData() {
        // A list that was never set or an out-of-range position closes the screen instead of
        // indexing.
        if (EventDetailsActivity.finalGalleryList == null || position < 0 || position >= EventDetailsActivity.finalGalleryList.size()) {
            finish();
            return;
        }

        String isVideo = EventDetailsActivity.finalGalleryList.get(position).getEventGallery_isVideo();
        // An isVideo value other than "0" or "1" changes no views and leaves both links empty.
        if (isVideo.equals("0")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isVideoFlag =false;
            // Images hide nothing, so the first back press leaves the screen.
            firsttimeback = true;
            ivGalleryImage.setVisibility(View.VISIBLE);
            playVideo.setVisibility(View.GONE);
            vvGallery.setVisibility(View.GONE);

            stImageLink = EventDetailsActivity.finalGalleryList.get(position).getEventGallery_Image();
            imageLoader.displayImage(stImageLink, ivGalleryImage, options);
            tvTitle.setText("" + EventDetailsActivity.finalGalleryList.get(position).getEventGallery_ImageName());
            ivGalleryImage.setOnClickListener(null);

        } else  if (isVideo.equals("1")) {
            // The controller is anchored to the video view so its playback controls appear over
            // it.
            vidControl = new MediaController(this);
            vidControl.setAnchorView(vvGallery);
            vvGallery.setMediaController(vidControl);

            volleyParser.showDialog();
           isVideoFlag =true;

            relative_button.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);

            vvGallery.setVisibility(View.VISIBLE);
            // The white image view covers the video area while it loads and is hidden once the
            // player reports a video size.
            ivGalleryImage.setBackgroundColor(Color.WHITE);
            ivGalleryImage.setVisibility(View.VISIBLE);
            playVideo.setVisibility(View.GONE);

            stVideoLink = EventDetailsActivity.finalGalleryList.get(position).getEventGallery_Video();

            vvGallery.setVideoPath(stVideoLink);
            vvGallery.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    vvGallery.start();
                    // The dialog and the cover are removed only when a size is reported, not at
                    // prepare time.
                    mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                        @Override
                        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                            volleyParser.dismissDialog();
                            ivGalleryImage.setVisibility(View.GONE);
                        }
                    });
                }
            });

            tvTitle.setText("" + EventDetailsActivity.finalGalleryList.get(position).getEventGallery_ImageName());
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.ivShare:
                // The video check comes first; the image branch shares whatever bitmap is
                // displayed without checking stImageLink.
                if(isVideoFlag) {
                    if (!Utilities.isStringEmpty(stVideoLink)) {
                        ShareVideo(stVideoLink);
                    } else {
                        Utilities.showToast(context, getString(R.string.txt_image_not_found));
                    }

                }else{

                    shareImage();

                }
                break;
            case R.id.ivSave:
                if (isVideoFlag) {
                    if (!Utilities.isStringEmpty(stVideoLink)) {

                        showDownloadDialog(stVideoLink, true);
                    } else {
                        Utilities.showToast(context, getString(R.string.txt_video_not_found));
                    }

                } else {

                    if (!Utilities.isStringEmpty(stImageLink)) {
                        showDownloadDialog(stImageLink, false);
                    } else {
                        Utilities.showToast(context, getString(R.string.txt_image_not_found));
                    }
                }

                break;

        }
    }


    /**
     * Shares the link as plain text, not the video file.
     */
    public void ShareVideo(String video) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, video);
        share.setType("text/plain");
        startActivity(Intent.createChooser(share, "Share via"));
    }

    //dialog
    public void showDownloadDialog(final String linkToDownload, final boolean isVideo) {
        // Confirms before downloading; Yes passes the link and the isVideo flag to
        // Utilities.startDownload, and No only closes the dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.DialogThemee);
        alertDialogBuilder.setTitle("Download");
        alertDialogBuilder.setMessage("Are you sure, you want to Download this File ?");
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        Utilities.startDownload(context, linkToDownload, isVideo);

                    }
                });
        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick (DialogInterface dialog,int which){
                        dialog.dismiss();
                    }
                    });
        alertDialogBuilder.show();
    }

    public void shareImage()
    {
        // When the bitmap cannot be stored, nothing is shared and no message is shown.
        Uri uri = getImageUri();
        if(uri!=null) {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_TEXT, "");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share via"));
        }
    }

    public Uri getImageUri()
    {
        ImageView imageView = (ImageView) findViewById(R.id.ivGallery);
        // Reads the drawable shown at this moment, which may be the placeholder set in the options
        // if loading has not finished or failed.
        Bitmap image = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
        // Each call inserts a new copy into the device's image library and returns its content URI
        // as a string.
        String path = MediaStore.Images.Media.insertImage(getContentResolver(), image, "Image Description", null);
        // insertImage returns null when the image could not be stored
        if (path == null) {
            return null;
        }
        Uri uri = Uri.parse(path);
        return uri;
    }
}
