/*
 * Shows one image full screen. It takes the image address from the "Images" intent extra and loads
 * it into a zoomable view, and tapping the back view closes the screen. onCreate must call
 * loadBundle before init, because init hands link to Glide.
 */
package com.syvovex.classes

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.syvovex.R

class FullImageTransparentActivity : Activity(),OnClickListener{

    lateinit var context:Context
    lateinit var ivFull:TouchImageView
    lateinit var imgBackData :ImageView
    /**
     * Stays empty until loadBundle reads the intent extra.
     */
    var link=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.full_image_layout)
        context=this

        imgBackData=findViewById(R.id.imgBackData)
        imgBackData.setOnClickListener(this)
        imgBackData.visibility=View.VISIBLE
        // The status bar color calls need API 21 or later, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Draw an opaque black status bar behind the image
            try{
                val window=window
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.BLACK
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        loadBundle()
        init()
    }

    fun init(){
        ivFull =findViewById(R.id.ivFull)
        // Caching is off on disk and in memory, so the image is fetched anew each time the screen
        // opens.
        Glide.with(context)
                .load(link).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .placeholder(R.drawable.image_not_found)
                .into(ivFull)
    }

    fun loadBundle(){
        try{
            val intent=intent
            // A missing extra fails the non-null assignment, the catch absorbs it, and link stays
            // empty.
            link=intent.getStringExtra("Images")
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        // Only imgBackData registers this listener, so a tap on it ends the activity.
        when(v!!.id){
            R.id.imgBackData->{
                finish()
            }
        }
    }
}
