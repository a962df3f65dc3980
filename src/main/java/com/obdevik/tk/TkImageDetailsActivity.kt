/*
 * Displays the image whose URL arrives in the intent's "imageUrl" extra, loading it into
 * photo_view with Glide. Without that extra, nothing is loaded.
 */
package com.obdevik.tk

import android.os.Bundle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obdevik.common.basemvvm.view.BaseActivity
import com.ixnotix.commonui.TitleBar

class TkImageDetailsActivity : BaseActivity() {
    override fun onBindLayout(): Int = R.layout.activity_tk_image_details

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageUrl = intent.getStringExtra("imageUrl")
        // The cast requires this activity to be a TitleBar.OnTitleBarClickListener; otherwise
        // onCreate throws ClassCastException.
        findViewById<TitleBar>(R.id.title_bar_tk_image_detail)
            .setOnTitleBarClickListener(this as TitleBar.OnTitleBarClickListener)

        imageUrl?.let {
            Glide.with(this).load(it).into(findViewById<ImageView>(R.id.photo_view))
        }


    }
}
