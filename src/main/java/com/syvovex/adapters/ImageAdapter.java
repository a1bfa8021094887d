/*
 * Lists picked media items as thumbnails, each with a delete button. Items of media type 1 are
 * loaded as images through Glide. Any other type is treated as video: a frame pulled from the file
 * by MediaMetadataRetriever is shown with a play icon. Deleting asks for confirmation, removes the
 * item from the shared list, then asks the hosting AddPostActivity to recheck its files before
 * every row is rebound.
 */
package com.syvovex.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvovex.R;
import com.syvovex.activities.AddPostActivity;
import com.syvovex.classes.Singleton;
import com.syvovex.model.MediaWithType;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {


    Context context;
    /**
     * The caller's list, held by reference, so deletions here change it too.
     */
    private List<MediaWithType> imageLists;
    Singleton singleton;


    public ImageAdapter(Context c, List<MediaWithType> imageLists) {

        this.imageLists = imageLists;
        context = c;
        singleton=Singleton.getInstance();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_image, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            // Any exception while binding is printed, and the row stays as far as binding got.
            MediaWithType mediaWithType=imageLists.get(position);
            if (mediaWithType.getMediaType()==1){
                Glide.with(context)
                        .load(mediaWithType.getMediaPath())
                        .into(holder.imageView);
                holder.playIcon.setVisibility(View.GONE);
            }
            else {
                // Runs synchronously during binding; a null frame after a failure clears the
                // image.
                Bitmap bitmap = getVideoFrame(mediaWithType.getMediaPath());
                holder.imageView.setImageBitmap(bitmap);
                holder.playIcon.setVisibility(View.VISIBLE);
            }

            holder.deleteFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.DialogThemee);
                    alertDialog.setTitle(context.getString(R.string.app_name));
                    alertDialog.setMessage("Are you sure you want to delete ?");

                    alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Uses the holder's current adapter position rather than the captured
                            // position, which would be stale after an earlier deletion shifted the
                            // rows.
                            imageLists.remove(holder.getAdapterPosition());
                            ((AddPostActivity)context).checkFilesSize();
                            // Rebinds all rows so positions and content match the shortened list.
                            notifyDataSetChanged();
                        }
                    });

                    alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    alertDialog.show();
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the frame that getFrameAtTime() picks when given no time argument, or null if the
     * path can't be read. The retriever is released in every case, inside its own try so a failed
     * release can't escape.
     */
    private Bitmap getVideoFrame(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                mediaMetadataRetriever.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    @Override
    public int getItemCount() {
        return imageLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView,playIcon,deleteFile;

        public MyViewHolder(View view) {
            super(view);
            imageView=(ImageView)view.findViewById(R.id.imageDta);
            playIcon=(ImageView)view.findViewById(R.id.playIcon);
            deleteFile=(ImageView)view.findViewById(R.id.deleteFile);

        }
    }
}
