/*
 * Shows a photo picker with a vertical album list over a four-column grid of the chosen album's
 * images. onCreate binds the views and click listeners, then setupAlbumList loads albums through
 * GalleryUtils, fills the list and calls setupImageGrid, which fills the grid using the album id
 * held in the static GalleryUtils.selectedAlbum. togglePanel slides the album list away or back
 * and flips the expanded flag. The selection lives in shared static state, so onBackPressed clears
 * it and a later visit starts again at the first album.
 */
package com.callelio.eraser.android.background.Gallery;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callelio.eraser.android.background.App;
import com.callelio.eraser.android.background.R;

import app.lib.photo.editor.core.gallery.Album;
import app.lib.photo.editor.core.gallery.AlbumAdapter;
import app.lib.photo.editor.core.gallery.AlbumSelectedListener;
import app.lib.photo.editor.core.gallery.ImageGridAdapter;
import app.lib.photo.editor.core.gallery.MainLayoutClickListener;
import app.lib.photo.editor.core.gallery.ToggleLayoutClickListener;
import app.lib.photo.editor.core.common.GalleryUtils;
import com.photoeditor.app.edit.common.utils.AppUtils;

import java.util.ArrayList;

public class CollageGalleryActivity extends AppCompatActivity {

    /**
     * Stays null if GalleryUtils.getAlbums throws on the first load, and AlbumAdapter then
     * receives that null.
     */
    public ArrayList<Album> albums;
    public AlbumAdapter.OnAlbumSelectedListener albumListener;
    public AlbumAdapter albumAdapter;
    public RecyclerView mainRecyclerView, subRecyclerView, horizontalRecyclerView;
    public ImageGridAdapter imageAdapter;
    public TextView albumName;
    public RelativeLayout toggleLayout;
    public LinearLayout mainLayout;
    /**
     * Starts true because the album list is visible when the screen opens; togglePanel flips it
     * once per call.
     */
    public boolean expanded = true;
    public ImageView arrowImage;
    public RelativeLayout adLayout;
    public Context context;
    public App app;

    // Collapses or expands the album list and rotates the arrow icon.
    public static void togglePanel(CollageGalleryActivity activity) {
        int animationResId;
        if (activity.expanded) {
            // The list is only set to GONE when the 500 ms slide ends, while mainLayout below is
            // hidden at once.
            activity.slideDown(activity.mainRecyclerView);
            // The outer branch already requires expanded to be true, so rotate_up is the resource
            // loaded here.
            if (activity.expanded) {
                animationResId = R.anim.rotate_up;
            } else {
                animationResId = R.anim.rotate_down;
            }
            Animation rotateAnimation = AnimationUtils.loadAnimation(activity, animationResId);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            activity.arrowImage.startAnimation(rotateAnimation);
            activity.mainLayout.setVisibility(View.GONE);
        } else {
            activity.slideUp(activity.mainRecyclerView);
            // Here expanded is false, so rotate_down is loaded.
            if (activity.expanded) {
                animationResId = R.anim.rotate_up;
            } else {
                animationResId = R.anim.rotate_down;
            }
            Animation rotateAnimation = AnimationUtils.loadAnimation(activity, animationResId);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            activity.arrowImage.startAnimation(rotateAnimation);
            activity.mainLayout.setVisibility(View.VISIBLE);
        }
        // Flipped last so both branches act on the state from before the click.
        activity.expanded = !activity.expanded;
    }

    public final void setupAlbumList() {
        try {
            // A failure is only logged; albums keeps its previous value and setup carries on with
            // it.
            this.albums = GalleryUtils.getAlbums(this.context);
        } catch (Exception e) {
            Log.e("akki", "error212 " + e.getMessage());
        }
        // The listener holds this activity so a tap on an album can reach its views and fields.
        this.albumListener = new AlbumSelectedListener(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        this.mainRecyclerView.setLayoutManager(linearLayoutManager1);
        this.albumAdapter = new AlbumAdapter(this.context, this.albums, this.albumListener);
        this.mainRecyclerView.setAdapter(this.albumAdapter);
        // Grid failures are swallowed so the album list still shows.
        try {
            setupImageGrid();
        } catch (Exception ignored) {
        }
    }

    public final void setupImageGrid() {
        try {
            // A default is chosen only when no album is selected yet: the first album's id and
            // name are used.
            if (GalleryUtils.selectedAlbum == "") {
                // With an empty album list this throws, the catch below skips the load, and
                // albumImages keeps whatever it held before.
                GalleryUtils.selectedAlbum = this.albums.get(0).id;
                albumName.setText("" + this.albums.get(0).name);
            }
            // Stored in a static field, so the images outlive this activity and are shared with
            // other code that reads GalleryUtils.
            GalleryUtils.albumImages = GalleryUtils.getAlbumImages(GalleryUtils.selectedAlbum, this.context);
        } catch (Exception ignored) {
        }
        // Built even when loading failed, using the current contents of GalleryUtils.albumImages.
        this.imageAdapter = new ImageGridAdapter( this.context,GalleryUtils.albumImages);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 4);
        this.subRecyclerView.setLayoutManager(gridLayoutManager);
        this.subRecyclerView.setAdapter(this.imageAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setWindowBackground(this, R.drawable.bg1);

        setContentView(R.layout.activity_collage_custome_gallery);

        adLayout = findViewById(R.id.adlayout);

        // Must be set before setupAlbumList, which passes it to GalleryUtils and both adapters.
        this.context = this;
        this.mainRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_main);
        this.subRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_sub);
        this.horizontalRecyclerView = (RecyclerView) findViewById(R.id.horizontall_list);
        albumName = (TextView) findViewById(R.id.albumname);
        this.toggleLayout = (RelativeLayout) findViewById(R.id.layout1);
        this.mainLayout = (LinearLayout) findViewById(R.id.layoutmain);
        this.mainLayout.setOnClickListener(new MainLayoutClickListener(this));
        this.arrowImage = (ImageView) findViewById(R.id.updownimage);
        this.toggleLayout.setOnClickListener(new ToggleLayoutClickListener(this));
        try {
            // Any failure while building the lists leaves the screen open with whatever was set
            // up.
            setupAlbumList();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Clearing the shared selection makes the next setupImageGrid pick the first album again.
        GalleryUtils.selectedAlbum = "";


    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the application class to be App; the banner is reloaded on every
        // resume.
        app = (App) getApplication();
        app.loadBanner(adLayout);
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // Moves from one view height below to its place; with a 600 px view it travels from y 600
        // to 0. A view not yet laid out has height 0 and does not move.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float) view.getHeight(), 0.0f);
        translateAnimation.setDuration(500);
        // Keeps the view at the end position after the animation stops.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
        view.startAnimation(translateAnimation);
    }

    public void slideDown(View view) {
        // Reverse of slideUp: from its place down by its own height.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) view.getHeight());
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Hides mainRecyclerView whichever view was animated, so this fits only calls
                // passing that list.
                CollageGalleryActivity.this.mainRecyclerView.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(translateAnimation);
    }
}
