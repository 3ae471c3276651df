/*
 * Runs the photo editing screen: it shows the selected image and switches between tool panels
 * (text, filters, adjustments, brush, mosaic or blur, and stickers) by changing which layouts are
 * visible. The static baseBitmap holds the image currently shown. Every call to displayBitmap
 * rescales an image to screenHeight, shows it and makes it the new baseBitmap. Filter and adjust
 * tools keep a backup reference when they open, so closing or going back can show it again. The
 * first window focus shrinks screenHeight and shows the selected image. SaveImageTask captures the
 * composed layout, writes it as a PNG, and then opens Share_Activity once the interstitial ad
 * flags allow it.
 */
package com.callelio.eraser.android.background;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ru.admaster.Google_Intertitial;
import com.callelio.eraser.android.background.Mosaic.MosaicView;
import com.callelio.eraser.android.background.draw.MyDrawingView;
import com.xiaopo.flying.sticker.StickerView;

import com.photoeditor.app.edit.common.BrightnessClickListener;
import com.photoeditor.app.edit.common.BrightnessSeekBarListener;
import com.photoeditor.app.edit.common.BrushCloseClickListener;
import com.photoeditor.app.edit.common.BrushColorListener;
import com.photoeditor.app.edit.common.BrushDoneClickListener;
import com.photoeditor.app.edit.common.BrushSizeSeekBarListener;
import com.photoeditor.app.edit.common.ContrastClickListener;
import com.photoeditor.app.edit.common.ContrastSeekBarListener;
import com.photoeditor.app.edit.common.FontListener;
import com.photoeditor.app.edit.common.FontTabClickListener;
import com.photoeditor.app.edit.common.OpacityClickListener;
import com.photoeditor.app.edit.common.OpacitySeekBarListener;
import com.photoeditor.app.edit.common.RedoClickListener;
import com.photoeditor.app.edit.common.SaturationClickListener;
import com.photoeditor.app.edit.common.SaturationSeekBarListener;
import com.photoeditor.app.edit.common.ShadowColorListener;
import com.photoeditor.app.edit.common.ShadowTabClickListener;
import com.photoeditor.app.edit.common.TextColorListener;
import com.photoeditor.app.edit.common.TextColorTabClickListener;
import com.photoeditor.app.edit.common.TextDoneClickListener;
import com.photoeditor.app.edit.common.UndoClickListener;
import com.photoeditor.app.edit.common.filter.SpaceItemDecoration;
import com.photoeditor.app.edit.common.filter.ThumbnailsAdapter;
import com.photoeditor.app.edit.common.text.FontAdapter;
import com.photoeditor.app.edit.common.text.FontStyleAdapter;
import com.photoeditor.app.edit.common.text.TextColorAdapter;
import com.photoeditor.app.edit.common.utils.AppUtils;
import g.o.a.f.a;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements ThumbnailsAdapter.FilterListener, so taps on filter thumbnails come back through
 * onFilterSelected. Much of the per-control behaviour lives in listener classes that are built
 * with this activity.
 */
public class EditPhotoActivity extends AppCompatActivity implements ThumbnailsAdapter.FilterListener {

    /**
     * These four fields are static, so they belong to the class rather than to one screen. A newly
     * created instance of this activity overwrites them, and code elsewhere can reach them without
     * an activity reference.
     */
    public static StickerView stickerImageView;
    /**
     * The image currently shown in mainImage. displayBitmap replaces it, and the tool panels read
     * it when they open.
     */
    public static Bitmap baseBitmap;
    /**
     * Reset by initializeBrush to the black colour resource and a width of 10 each time the brush
     * tool opens, then pushed to drawingView.
     */
    public static int paintColor = 0;
    public static int paintStrokeWidth = 0;

    static {
        // Runs once, when the class is initialised. If the native library cannot be loaded, an
        // UnsatisfiedLinkError is thrown before any instance is created.
        System.loadLibrary("NativeImageProcessor");
    }

    public int layoutAdjusted = 0;
    public RelativeLayout saveLayout, imageLayout, mainLayout, saveButton, textPanel, brushPanel, mainHeader, filterHeader, adjustHeader, mosaicSetLayout;
    public RecyclerView brushColorRecycler, fontRecycler, textColorRecycler, filterRecycler, shadowRecycler;
    /**
     * screenHeight starts as the full display height and is reduced once in onWindowFocusChanged.
     * It is then the maximum side that displayBitmap allows.
     */
    public int screenWidth, screenHeight;
    public EditText textEditText;
    public ImageView mainImage, rOpacity, rSaturation, rContrst, rBritness, textDoneButton, undoButton, redoButton, doneButton, brushCloseButton, brushImageView, filterCloseButton, adjustCloseButton, filterDoneButton, adjustDoneButton, mosaicClearButton, mosaicCloseButton, mosaicDoneButton, addButton;
    public SeekBar opacitySeekBar, brightnessSeekBar, contrastSeekBar, saturationSeekBar, brushSeekBar;
    public LinearLayout stickerLay, textLayout, filterLayout, adjustLayout, brushLayout, mosaicLayout, blurLayout, bottomLayout, filterBottomLayout, adjustPanel,
            textItemLayout, colorLayout, fontItemLayout, fontLayout, shadowLayout, shadowOptionsLayout;
    public MyDrawingView drawingView;
    public RelativeLayout adLayout;
    public View stickerLayout;
    public boolean isShared = false;
    public App app;
    public TextView selectedText, mosaicText;
    /**
     * Each one refers to the baseBitmap that was current when its panel opened. It is not a copy,
     * and the close buttons and onBackPressed display it again.
     */
    public Bitmap adjustBackupBitmap, filterBackupBitmap;
    public String adjustType;
    public TextColorAdapter brushColorAdapter;
    public TextColorAdapter txtColorAdapter;
    public TextColorAdapter shadowAdapter;
    public FontAdapter fonteAdapter;
    public FontStyleAdapter fonteStyleAdapter;
    public String imagePath;
    public ThumbnailsAdapter thumbnailsAdapter;
    /**
     * Passed to the thumbnail adapter while it is still empty, and filled later in onCreate only
     * when a source image exists.
     */
    public List<a> thumbnailItems;
    public Bitmap sourceBitmap;
    public int brightnessValue;
    public int contrastValue;
    public int saturationValue;
    public ProgressDialog progressDialog;
    public MosaicView mosaicView;
    /**
     * 1 selects the grid effect and 2 selects blur in setupMosaic. Any other value leaves the
     * mosaic view's effect and mode unchanged.
     */
    public int mosaicMode;
    /**
     * Taken from saveLayout's drawing cache on the UI thread in onPreExecute, then compressed to a
     * file in doInBackground.
     */
    public Bitmap drawingCacheBitmap;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.setWindowBackground(this, R.drawable.bg1);
        setContentView(R.layout.activity_editphoto);
        adLayout = (RelativeLayout) findViewById(R.id.adlayout);
        stickerLayout = findViewById(R.id.relative_sticker);
        filterRecycler = (RecyclerView) findViewById(R.id.filter_recyclerview);
        mainImage = (ImageView) findViewById(R.id.main_image);
        stickerLay = (LinearLayout) findViewById(R.id.sticker_lay);
        textLayout = (LinearLayout) findViewById(R.id.txt_lay);
        filterLayout = (LinearLayout) findViewById(R.id.filter_lay);
        adjustLayout = (LinearLayout) findViewById(R.id.adjust_lay);
        brushLayout = (LinearLayout) findViewById(R.id.Brush_lay);
        mosaicLayout = (LinearLayout) findViewById(R.id.mosaic_lay);
        blurLayout = (LinearLayout) findViewById(R.id.bulr_lay);
        adjustPanel = (LinearLayout) findViewById(R.id.ajust_lay);
        filterBottomLayout = (LinearLayout) findViewById(R.id.filret_bottom_lay);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
        mainLayout = (RelativeLayout) findViewById(R.id.main_lay);
        textPanel = (RelativeLayout) findViewById(R.id.text_lay);
        brushPanel = (RelativeLayout) findViewById(R.id.brush_lay);
        saveButton = (RelativeLayout) findViewById(R.id.save);
        mainHeader = (RelativeLayout) findViewById(R.id.main_hader);
        filterHeader = (RelativeLayout) findViewById(R.id.filter_hader);
        adjustHeader = (RelativeLayout) findViewById(R.id.adjust_hader);
        imageLayout = (RelativeLayout) findViewById(R.id.image_lay);
        stickerImageView = (StickerView) findViewById(R.id.sticker_image_view);
        colorLayout = (LinearLayout) findViewById(R.id.color_lay);
        fontLayout = (LinearLayout) findViewById(R.id.font_lay);
        shadowLayout = (LinearLayout) findViewById(R.id.layshadow);
        shadowOptionsLayout = (LinearLayout) findViewById(R.id.shadow_lay);
        textItemLayout = (LinearLayout) findViewById(R.id.llItemText2);
        fontItemLayout = (LinearLayout) findViewById(R.id.llItemTextfont);
        textEditText = (EditText) findViewById(R.id.txteditText);
        textColorRecycler = (RecyclerView) findViewById(R.id.rcvColorText);
        brushColorRecycler = (RecyclerView) findViewById(R.id.brush_color);
        shadowRecycler = (RecyclerView) findViewById(R.id.recycle_shadow);
        textDoneButton = (ImageView) findViewById(R.id.txtcreate_done);
        filterCloseButton = (ImageView) findViewById(R.id.filter_close);
        adjustCloseButton = (ImageView) findViewById(R.id.ajust_close);
        filterDoneButton = (ImageView) findViewById(R.id.filter_done);
        adjustDoneButton = (ImageView) findViewById(R.id.ajust_done);
        fontRecycler = (RecyclerView) findViewById(R.id.rcvFont);
        saveLayout = (RelativeLayout) findViewById(R.id.save_lay);
        rOpacity = (ImageView) findViewById(R.id.opacity);
        rSaturation = (ImageView) findViewById(R.id.saturation);
        rContrst = (ImageView) findViewById(R.id.contrast);
        rBritness = (ImageView) findViewById(R.id.britness);
        brightnessSeekBar = (SeekBar) findViewById(R.id.britnees_seekbar);
        contrastSeekBar = (SeekBar) findViewById(R.id.contrast_seekbar);
        saturationSeekBar = (SeekBar) findViewById(R.id.saturation_seekbar);
        opacitySeekBar = (SeekBar) findViewById(R.id.opacity_seekbar);
        // The range 0 to 255 starts fully on, matching the 8-bit alpha scale.
        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(255);
        brushSeekBar = (SeekBar) findViewById(R.id.brush_seekbar);
        selectedText = (TextView) findViewById(R.id.selected_text);
        brushImageView = (ImageView) findViewById(R.id.imageview);
        drawingView = (MyDrawingView) findViewById(R.id.drawingview1);
        undoButton = (ImageView) findViewById(R.id.undo);
        redoButton = (ImageView) findViewById(R.id.redo);
        doneButton = (ImageView) findViewById(R.id.done);
        brushCloseButton = (ImageView) findViewById(R.id.brush_close);
        addButton = (ImageView) findViewById(R.id.add);
        mosaicView = (MosaicView) findViewById(R.id.mosaic_view);
        mosaicSetLayout = (RelativeLayout) findViewById(R.id.mosaic_set_lay);
        mosaicClearButton = (ImageView) findViewById(R.id.m_clear);
        mosaicText = (TextView) findViewById(R.id.mosic_txt);
        mosaicCloseButton = (ImageView) findViewById(R.id.mosic_close);
        mosaicDoneButton = (ImageView) findViewById(R.id.mosic_done);
        TextView bgTextview = (TextView) findViewById(R.id.bg_text);
        TextView selectedTextview = (TextView) findViewById(R.id.selected_text);
        TextView filterTextview = (TextView) findViewById(R.id.filter_text);
        TextView adjustTextview = (TextView) findViewById(R.id.adjust_text);
        TextView textview4 = (TextView) findViewById(R.id.brush_hadertxt);
        TextView textview5 = (TextView) findViewById(R.id.brush_stoke);
        TextView textView = (TextView) findViewById(R.id.text_txt);

        // The raw display size in pixels, before onWindowFocusChanged subtracts room for the bars.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Any exception from this update of the sticker view's flags is ignored, so setup
        // continues.
        try {
            stickerImageView.y = false;
            stickerImageView.invalidate();
            stickerImageView.z = true;
            stickerImageView.postInvalidate();
        } catch (Exception e) {
        }

        // Only when a network is available does this try to open a store listing through an
        // ACTION_VIEW intent. If no app can handle it, a toast is shown, and any other exception
        // is ignored.
        addButton.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                if (AppUtils.isNetworkAvailable(EditPhotoActivity.this)) {
                    try {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.relatedapp");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(getApplicationContext(), "Unable to find market app", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Replaces the whole main layout with the text panel. onBackPressed checks for this state
        // first and reverses it.
        textLayout.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                textEditText.buildDrawingCache();
                textPanel.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
            }
        });
        // Stores the current image as the restore point before the filter strip opens. With no
        // image loaded, only the toast is shown and no panel changes.
        filterLayout.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                filterBackupBitmap = baseBitmap;
                if (filterBackupBitmap != null) {
                    filterBottomLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.INVISIBLE);
                    mainHeader.setVisibility(View.GONE);
                    adjustHeader.setVisibility(View.GONE);
                    filterHeader.setVisibility(View.VISIBLE);
                    adjustPanel.setVisibility(View.GONE);
                    return;
                }
                Toast.makeText(EditPhotoActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
            }
        });

        // Works like the filter button but with adjustBackupBitmap, and it also resets all four
        // adjustment seek bars before showing the panel.
        adjustLayout.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                adjustBackupBitmap = baseBitmap;
                if (adjustBackupBitmap != null) {
                    AppUtils.resetAdjust(brightnessSeekBar, contrastSeekBar, saturationSeekBar, opacitySeekBar);
                    adjustPanel.setVisibility(View.VISIBLE);
                    adjustHeader.setVisibility(View.VISIBLE);
                    filterBottomLayout.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    filterHeader.setVisibility(View.GONE);
                    mainHeader.setVisibility(View.GONE);
                    return;
                }
                Toast.makeText(EditPhotoActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
            }
        });

        // Hides every other panel before initializeBrush reloads the brush view with the current
        // baseBitmap.
        brushLayout.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                brushPanel.setVisibility(View.VISIBLE);
                adjustPanel.setVisibility(View.GONE);
                filterBottomLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.INVISIBLE);
                mainHeader.setVisibility(View.INVISIBLE);
                adjustHeader.setVisibility(View.GONE);
                filterHeader.setVisibility(View.GONE);
                initializeBrush();
            }
        });

        // mosaicMode must be set before setupMosaic runs, because setupMosaic reads it to pick the
        // grid effect and the label.
        mosaicLayout.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                mosaicMode = 1;
                mosaicSetLayout.setVisibility(View.VISIBLE);
                brushPanel.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                filterBottomLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.INVISIBLE);
                mainHeader.setVisibility(View.INVISIBLE);
                adjustHeader.setVisibility(View.GONE);
                filterHeader.setVisibility(View.GONE);
                setupMosaic();
            }
        });

        // Opens the same mosaic panel as the mosaic button, with mode 2, which makes setupMosaic
        // choose the blur effect.
        blurLayout.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                mosaicMode = 2;
                mosaicSetLayout.setVisibility(View.VISIBLE);
                brushPanel.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                filterBottomLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.INVISIBLE);
                mainHeader.setVisibility(View.INVISIBLE);
                adjustHeader.setVisibility(View.GONE);
                filterHeader.setVisibility(View.GONE);
                setupMosaic();
            }
        });


        // Cancelling adjustments shows the image from when the panel opened again, which also
        // makes it baseBitmap. If there is no backup, only the panels change.
        adjustCloseButton.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                if (adjustBackupBitmap != null) {
                    displayBitmap(mainImage,adjustBackupBitmap);
                }
                filterBottomLayout.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                mainHeader.setVisibility(View.VISIBLE);
                adjustHeader.setVisibility(View.GONE);
                filterHeader.setVisibility(View.GONE);
            }
        });


        // Undoes any filter previews by showing the backup taken when the filter strip opened
        // again.
        filterCloseButton.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                if (filterBackupBitmap != null) {
                    displayBitmap(mainImage,filterBackupBitmap);
                }
                filterBottomLayout.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                mainHeader.setVisibility(View.VISIBLE);
                adjustHeader.setVisibility(View.GONE);
                filterHeader.setVisibility(View.GONE);
            }
        });

        // Nothing needs restoring here: onFilterSelected already made the filtered image the
        // baseBitmap, so this only returns to the main bars.
        filterDoneButton.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                filterBottomLayout.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                mainHeader.setVisibility(View.VISIBLE);
                adjustHeader.setVisibility(View.GONE);
                filterHeader.setVisibility(View.GONE);
            }
        });

        // Keeps the adjusted image, repeats the sticker view update from onCreate, and returns to
        // the main bars.
        adjustDoneButton.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                stickerImageView.y = false;
                stickerImageView.invalidate();
                stickerImageView.z = true;
                stickerImageView.postInvalidate();
                filterBottomLayout.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                mainHeader.setVisibility(View.VISIBLE);
                adjustHeader.setVisibility(View.GONE);
                filterHeader.setVisibility(View.GONE);
            }
        });
        stickerLay.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                hidePanelsForSticker(EditPhotoActivity.this);
            }
        });

        // A fresh task is created on each tap because an AsyncTask instance can be executed only
        // once.
        saveButton.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                new SaveImageTask().execute();
            }
        });

        textDoneButton.setOnClickListener(new TextDoneClickListener(this));
        colorLayout.setOnClickListener(new TextColorTabClickListener(this));
        shadowOptionsLayout.setOnClickListener(new ShadowTabClickListener(this));
        fontLayout.setOnClickListener(new FontTabClickListener(this));

        // Text colour, shadow colour and brush colour all use TextColorAdapter over the same
        // AppUtils colour list. They differ only in the listener that receives the chosen colour.
        txtColorAdapter = new TextColorAdapter(AppUtils.getColors(), this, new TextColorListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        textColorRecycler.setLayoutManager(linearLayoutManager);
        textColorRecycler.setAdapter(txtColorAdapter);
        textColorRecycler.setHasFixedSize(true);

        shadowAdapter = new TextColorAdapter(AppUtils.getColors(), this, new ShadowColorListener(this));
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        shadowRecycler.setLayoutManager(linearLayoutManager2);
        shadowRecycler.setAdapter(shadowAdapter);
        shadowRecycler.setHasFixedSize(true);

        fonteAdapter = new FontAdapter(AppUtils.getFonts(), this, new FontListener(this));
        fontRecycler.setAdapter(fonteAdapter);
        fontRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        fontRecycler.setLayoutManager(linearLayoutManager3);
        thumbnailItems = new ArrayList();
        thumbnailsAdapter = new ThumbnailsAdapter(this, (ArrayList) this.thumbnailItems, this);
        // This static call runs before thumbnailItems is cleared and before any entries are added
        // to g.o.a.f.b.a_5 below.
        g.o.a.f.b.a();
        thumbnailItems.clear();
        this.sourceBitmap = AppUtils.selectedBitmap;
        if (sourceBitmap != null) {
            // first thumbnail shows the unfiltered image, then one per filter
            a normalItem = new a();
            normalItem.b = sourceBitmap;
            normalItem.a = getString(R.string.filter_normal);
            g.o.a.f.b.a_5.add(normalItem);
            // One thumbnail entry is added per element of this list, each pairing the source
            // bitmap with that element and using its b field as the label.
            ArrayList filters = (ArrayList) g.n.a.h.a.g(this);
            int size = filters.size();
            for (int i = 0; i < size; i++) {
                a filterItem = new a();
                filterItem.b = sourceBitmap;
                filterItem.c = (g.o.a.e.a) filters.get(i);
                filterItem.a = ((g.o.a.e.a) filters.get(i)).b;
                g.o.a.f.b.a_5.add(filterItem);
            }
            // The adapter's list is filled from g.o.a.f.b.b(this) after all entries have been
            // added to a_5. Without a source image it stays empty and only the toast appears.
            this.thumbnailItems.addAll(g.o.a.f.b.b(this));
        } else {
            Toast.makeText(this, "Please select one image", Toast.LENGTH_SHORT).show();
        }
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(linearLayoutManager4);
        filterRecycler.setItemAnimator(new DefaultItemAnimator());
        // 8 dp between thumbnails, or 16 px on a density-2.0 screen.
        filterRecycler.addItemDecoration(new SpaceItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, getResources().getDisplayMetrics())));
        filterRecycler.setAdapter(thumbnailsAdapter);

        rBritness.setOnClickListener(new BrightnessClickListener(this));
        rContrst.setOnClickListener(new ContrastClickListener(this));
        rSaturation.setOnClickListener(new SaturationClickListener(this));
        rOpacity.setOnClickListener(new OpacityClickListener(this));
        // Brightness runs from 0 to 200 and starts at 100, the midpoint. Contrast (0 to 20) starts
        // at 0, and saturation (0 to 30) starts at 10.
        brightnessSeekBar.setMax(200);
        brightnessSeekBar.setProgress(100);
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));

        contrastSeekBar.setMax(20);
        contrastSeekBar.setProgress(0);
        contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekBarListener(this));

        saturationSeekBar.setMax(30);
        saturationSeekBar.setProgress(10);
        saturationSeekBar.setOnSeekBarChangeListener(new SaturationSeekBarListener(this));

        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the sticker view update on every resume, including a return from Share_Activity.
        // Exceptions are ignored.
        try {
            stickerImageView.y = false;
            stickerImageView.invalidate();
            stickerImageView.z = true;
            stickerImageView.postInvalidate();
        } catch (Exception e) {
        }

        // The cast throws ClassCastException unless the application class is App. A banner is
        // loaded into adLayout on every resume.
        app = (App) getApplication();
        app.loadBanner(adLayout);
    }


    /**
     * Called each time the mosaic or blur tool opens. It stores the current image, resolves the
     * stored entry to a file path for the mosaic view, and replaces the three mosaic button
     * listeners.
     */
    public void setupMosaic() {
        final MosaicView.Mode nextMode = MosaicView.Mode.PATH;
        Bitmap bitmap = baseBitmap;

        // the mosaic view loads its source from a file path, so the bitmap is stored in the media store first
        try{
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    bytes);
            // Each call adds a new entry to the shared image store. insertImage returns null on
            // failure, which makes Uri.parse throw. The catch then clears photoUri, so no image
            // from an earlier call is opened. A null baseBitmap fails the same way at compress.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Title", null);
            this.photoUri = Uri.parse(path);
        }catch (Exception e){
            this.photoUri = null;
        }

        // The DATA column of the stored entry gives the file path that setSrcPath needs. Both
        // steps are skipped when storing failed and photoUri is null.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        if(this.photoUri!=null){
            Cursor cursor = getContentResolver().query(this.photoUri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            this.imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            cursor.close();
        }

        if (this.mosaicMode == 1) {
            this.mosaicText.setText("Apply Mosaic");
            this.mosaicView.setEffect(MosaicView.Effect.GRID);
            this.mosaicView.setMode(nextMode);
        } else if (this.mosaicMode == 2) {
            this.mosaicText.setText("Apply Blur");
            this.mosaicView.setEffect(MosaicView.Effect.BLUR);
            this.mosaicView.setMode(nextMode);
        }


        if (this.photoUri != null) {
            this.mosaicView.setSrcPath(this.imagePath);
        } else {
            Toast.makeText(this, "No Image Found..", Toast.LENGTH_SHORT).show();
        }

        // Setting these listeners on every setupMosaic call replaces the previous ones, so only
        // one handler of each kind is active.
        this.mosaicClearButton.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                // drop all strokes and the painted mosaic layer
                MosaicView mosaic = EditPhotoActivity.this.mosaicView;
                mosaic.pathList.clear();
                mosaic.paintList.clear();
                mosaic.historyList.clear();
                mosaic.redoList.clear();
                Bitmap layer = mosaic.mosaicLayer;
                if (layer != null) {
                    // The layer is recycled to free its pixel memory and then set to null. The
                    // done button checks it for null and skips merging.
                    layer.recycle();
                    mosaic.mosaicLayer = null;
                }
                mosaic.invalidate();
                EditPhotoActivity.this.mosaicView.setErase(false);
            }
        });
        // Leaves the main image as it was before the mosaic tool opened. Showing baseBitmap again
        // does not rescale it, because it already fits screenHeight.
        this.mosaicCloseButton.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                if (baseBitmap != null) {
                    displayBitmap(mainImage, baseBitmap);
                }
                filterBottomLayout.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                mainHeader.setVisibility(View.VISIBLE);
                brushPanel.setVisibility(View.GONE);
                mosaicSetLayout.setVisibility(View.GONE);
                adjustHeader.setVisibility(View.GONE);
                filterHeader.setVisibility(View.GONE);
            }
        });

        // When nothing was painted, mosaicLayer is null, so no file is written and the main image
        // stays the same. The panels close in both cases.
        this.mosaicDoneButton.setOnClickListener(new  View.OnClickListener() {
            public void onClick(View view) {
                // merge the source image with the mosaic layer and write it to the view's output file
                MosaicView mosaic = EditPhotoActivity.this.mosaicView;
                Bitmap mosaicBitmap = null;
                if (mosaic.mosaicLayer != null) {
                    // The merged image has the mosaic view's image size. The source is drawn
                    // first, then the painted layer on top at the origin, so painted areas cover
                    // the source.
                    Bitmap merged = Bitmap.createBitmap(mosaic.imageWidth, mosaic.imageHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(merged);
                    canvas.drawBitmap(mosaic.sourceBitmap, 0.0f, 0.0f, null);
                    canvas.drawBitmap(mosaic.mosaicLayer, 0.0f, 0.0f, null);
                    canvas.save();
                    try {
                        // The merged JPEG overwrites the view's output path at full quality. If an
                        // IOException occurs, mosaicBitmap stays null and the main image is left
                        // as it was.
                        FileOutputStream stream = new FileOutputStream(mosaic.outputPath);
                        merged.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();
                        mosaicBitmap = merged;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.e("MosaicView", "failed to write image content");
                    }
                }
                // Only a merge that was written successfully becomes the new main image and
                // baseBitmap.
                if (mosaicBitmap!= null){
                    displayBitmap(mainImage,mosaicBitmap);
                }
                filterBottomLayout.setVisibility(View.GONE);
                adjustPanel.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                mainHeader.setVisibility(View.VISIBLE);
                brushPanel.setVisibility(View.GONE);
                mosaicSetLayout.setVisibility(View.GONE);
                adjustHeader.setVisibility(View.GONE);
                filterHeader.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Static and takes the activity explicitly, so it can be called with any instance. It marks
     * the sticker panel open and the text panel closed in AppUtils, and hides the bottom and tool
     * bars.
     */
    public static void hidePanelsForSticker(EditPhotoActivity activity) {

        AppUtils.stickerPanelOpen = true;
        AppUtils.textPanelOpen = false;
        activity.adjustPanel.setVisibility(View.GONE);
        activity.adjustHeader.setVisibility(View.GONE);
        activity.filterBottomLayout.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.GONE);
        activity.filterHeader.setVisibility(View.GONE);
        activity.stickerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every brush button tap, so colour and width return to black and 10, and the adapter
     * and listeners are rebuilt each time.
     */
    private void initializeBrush() {
        paintStrokeWidth =10;

        paintColor = ContextCompat.getColor(this, R.color.black);
        // The current image goes under the drawing view, which onWindowFocusChanged sized to match
        // mainImage.
        brushImageView.setImageBitmap(baseBitmap);
        drawingView.setPaintColor(paintColor);
        drawingView.setPaintStrokeWidth(paintStrokeWidth);

        undoButton.setOnClickListener(new UndoClickListener(this));

        redoButton.setOnClickListener(new RedoClickListener(this));

        brushColorAdapter = new TextColorAdapter(AppUtils.getColors(), this, new BrushColorListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        brushColorRecycler.setLayoutManager(linearLayoutManager);
        brushColorRecycler.setAdapter(brushColorAdapter);
        brushColorRecycler.setHasFixedSize(true);
        brushSeekBar.setOnSeekBarChangeListener(new BrushSizeSeekBarListener(this));

        doneButton.setOnClickListener(new BrushDoneClickListener(this));

        brushCloseButton.setOnClickListener(new BrushCloseClickListener(this));
    }

    /**
     * Saves what saveLayout shows, including any stickers, as a PNG. The capture happens on the UI
     * thread and the file write in the background. The result is a Boolean that decides between
     * AppUtils.saveFailed and the share flow.
     */
    public class SaveImageTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(EditPhotoActivity.this);
            progressDialog.setTitle("Saving Image");
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            try {
                stickerImageView.y = true;
                stickerImageView.invalidate();
                stickerImageView.z = false;
                stickerImageView.postInvalidate();
            } catch (Exception e) {
            }
            // The drawing cache must be enabled before getDrawingCache is called; onPostExecute
            // disables it again.
            EditPhotoActivity.this.saveLayout.setDrawingCacheEnabled(true);
            EditPhotoActivity.this.drawingCacheBitmap = EditPhotoActivity.this.saveLayout.getDrawingCache();
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            // The folder under external storage is created when it is missing, and the results of
            // mkdirs and createNewFile are not checked.
            String file_path = Environment.getExternalStorageDirectory().toString() + "/";
            AppUtils.saveFolder = new File(file_path + AppUtils.folderName);
            AppUtils.saveFolder.mkdirs();
            // The name uses the current time in milliseconds, for example photo1700000000000.png,
            // so the exists and delete branch matters only when that exact name already exists.
            File file = new File(AppUtils.saveFolder, "photo" + System.currentTimeMillis() + ".png");
            AppUtils.savedPath = file.getPath();
            AppUtils.savedUri = Uri.parse(AppUtils.savedPath);
            if (file.exists()) {
                file.delete();
            }
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // PNG is lossless, so Bitmap.compress ignores the quality argument of 80 for
                    // this format.
                    EditPhotoActivity.this.drawingCacheBitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A false result makes onPostExecute call AppUtils.saveFailed and skip the ad and
                // the share screen.
                return false;
            }
            // Asks the media scanner to index the file so it appears in galleries. The broadcast
            // is sent only when the write succeeded.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // This replaces the plain-path Uri set above with a file URI built from the same path,
            // which is the form the scan broadcast is given.
            AppUtils.savedUri = Uri.fromFile(new File(AppUtils.savedPath));
            mediaScanIntent.setData(AppUtils.savedUri);
            EditPhotoActivity.this.sendBroadcast(mediaScanIntent);
            return true;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);
            EditPhotoActivity.this.saveLayout.setDrawingCacheEnabled(false);
            // The cast works because doInBackground returns only Boolean values.
            if (!(Boolean) obj) {
                AppUtils.saveFailed(EditPhotoActivity.this, progressDialog, stickerImageView);
                return;
            }
            // The poll below starts right away and decides when Share_Activity opens, based on the
            // adShown and adClosed flags.
            Google_Intertitial.showAd(EditPhotoActivity.this);
            final Timer timer = new Timer();
            // poll until the interstitial is closed (or none is showing), then open the share screen
            timer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    // Each tick runs every 3 milliseconds on the Timer's thread. When an ad is
                    // showing but not yet closed, the tick logs and waits. When it has closed,
                    // both flags are reset before navigating.
                    if (Google_Intertitial.adShown) {
                        if (Google_Intertitial.adClosed) {
                            Log.d("Jane Doe", "" + Google_Intertitial.adClosed);
                            Google_Intertitial.adClosed = false;
                            Google_Intertitial.adShown = false;
                            timer.cancel();
                            Intent showActivity = new Intent(EditPhotoActivity.this, Share_Activity.class);
                            showActivity.putExtra("passvalue", 1);
                            EditPhotoActivity.this.startActivity(showActivity);
                            EditPhotoActivity.this.isShared = true;
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                return;
                            }
                            return;
                        }
                        Log.d("Jane Doe", "" + Google_Intertitial.adClosed);
                        return;
                    }
                    // No ad is showing, so the flags are cleared and the share screen opens on
                    // this tick. The extra passvalue is 1 in both paths.
                    Google_Intertitial.adClosed = false;
                    Google_Intertitial.adShown = false;
                    timer.cancel();
                    Intent showActivity2 = new Intent(EditPhotoActivity.this, Share_Activity.class);
                    showActivity2.putExtra("passvalue", 1);
                    EditPhotoActivity.this.startActivity(showActivity2);
                    EditPhotoActivity.this.isShared = true;
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }, 0, 3);
        }

    }

    /**
     * Shrinks the bitmap so its longer side is at most maxSide, keeping the aspect ratio, and
     * never enlarges it. A 3000x4000 image with maxSide = 1600 becomes 1200x1600 (1600 * 3000 /
     * 4000). A 4000x3000 one with maxSide = 1000 becomes 1000x750. The computed side is
     * truncated, not rounded, and scaling uses no filtering.
     */
    public static Bitmap scaleBitmapToFit(Bitmap bitmap, int maxSide) {
        try {
            // A square image takes this height branch. For example, 2000x2000 with maxSide = 1500
            // gives a width of 1500 * 1.0, so the result is 1500x1500.
            if (bitmap.getHeight() >= bitmap.getWidth()) {
                if (bitmap.getHeight() > maxSide) {
                    return Bitmap.createScaledBitmap(bitmap, (int) (maxSide * ((double) bitmap.getWidth() / bitmap.getHeight())), maxSide, false);
                }
            } else if (bitmap.getWidth() > maxSide) {
                return Bitmap.createScaledBitmap(bitmap, maxSide, (int) (maxSide * ((double) bitmap.getHeight() / bitmap.getWidth())), false);
            }
            return bitmap;
        } catch (Exception e) {
            // Any exception returns the input unchanged, so a null bitmap comes back as null. A
            // non-positive maxSide, or a side truncated to 0, makes createScaledBitmap throw, so
            // the original size is kept. For example, a 10x5000 image with maxSide = 100 gives a
            // width of 0.2, truncated to 0.
            return bitmap;
        }
    }

    @Override
    public void onFilterSelected(g.o.a.e.a filter) {
        // The backup itself is never passed to the filter. Each selection works on a fresh mutable
        // ARGB_8888 copy of the image from when the strip opened, so selections do not build on
        // one another. The result is shown and becomes baseBitmap through displayBitmap.
        if (filterBackupBitmap != null) {
            displayBitmap(mainImage,filter.a(filterBackupBitmap.copy(Bitmap.Config.ARGB_8888, true)));
        } else {
            Toast.makeText(this, "Please select image", Toast.LENGTH_SHORT).show();
        }
    }




    /**
     * Set by setupMosaic; null when its image could not be stored.
     */
    public Uri photoUri;

    /**
     * Every image shown on screen goes through here, so baseBitmap always holds the scaled
     * version. A bitmap that already fits comes back as the same object.
     */
    public final void displayBitmap(ImageView mainImage, Bitmap bitmap) {
        bitmap = scaleBitmapToFit(bitmap, screenHeight);
        mainImage.setImageBitmap(bitmap);
        baseBitmap = bitmap;
    }

    @Override
    public void onBackPressed() {
        // Back is handled in three cases: the text panel closes first; any open tool panel is
        // closed and its image restored; otherwise an exit confirmation is shown.
        if (textPanel.getVisibility() == View.VISIBLE) {
            textPanel.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else if (bottomLayout.getVisibility() != View.VISIBLE) {
            if (baseBitmap != null) {
                Bitmap bitmapToDisplay;
                // Brush, mosaic and sticker panels show baseBitmap again, which leaves the image
                // unchanged. The filter strip shows its backup.
                if (brushPanel.getVisibility() == View.VISIBLE) {
                    bitmapToDisplay = baseBitmap;
                } else if (mosaicSetLayout.getVisibility() == View.VISIBLE) {
                    bitmapToDisplay = baseBitmap;
                }else if (filterBottomLayout.getVisibility() == View.VISIBLE) {
                    bitmapToDisplay = filterBackupBitmap;
                } else if (stickerLayout.getVisibility() != View.VISIBLE) {
                    bitmapToDisplay = adjustBackupBitmap;
                } else {
                    bitmapToDisplay = baseBitmap;
                }
                displayBitmap(mainImage, bitmapToDisplay);
            }
            stickerLayout.setVisibility(View.GONE);
            adjustPanel.setVisibility(View.GONE);
            filterBottomLayout.setVisibility(View.GONE);
            brushPanel.setVisibility(View.GONE);
            mosaicSetLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            mainHeader.setVisibility(View.VISIBLE);
            adjustHeader.setVisibility(View.GONE);
            filterHeader.setVisibility(View.GONE);
        } else {
            // The button labelled with the yes string runs the default back handling, which leaves
            // the activity. The button labelled no only closes the dialog.
            new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog).setTitle(getResources().getString(R.string.alert)).setMessage(getResources().getString(R.string.exit_cut_page)).setNegativeButton(getResources().getString(R.string.yes), new  DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    EditPhotoActivity.super.onBackPressed();
                }
            }).setPositiveButton(getResources().getString(R.string.no), new  DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            }).create().show();
        }
    }

    /**
     * Called on each focus change. The one-time sizing below is guarded by layoutAdjusted, which
     * is set to 1 as soon as it starts.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bar height is read before the one-time check. Window focus normally arrives after
        // the first layout, so this is the measured height, not 0.
        int bottomLayoutHeight = bottomLayout.getMeasuredHeight();
        if (layoutAdjusted == 0) {
            layoutAdjusted = 1;
            // leave room for the bars (and the ad when online) below the image
            if (AppUtils.isNetworkAvailable(this)) {
                // Example with a 2000 px display and a 150 px bar: online gives 2000 - (150 * 3 +
                // 20) = 1530, and offline gives 2000 - (150 * 2 + 10) = 1690.
                screenHeight -= bottomLayoutHeight * 3 + 20;
            } else {
                screenHeight -= bottomLayoutHeight * 2 + 10;
            }
            // The selected image is scaled to the reduced height before it is shown. displayBitmap
            // then makes it baseBitmap, which the filter, adjust, brush and mosaic tools all start
            // from.
            AppUtils.selectedBitmap = scaleBitmapToFit(AppUtils.selectedBitmap, screenHeight);
            displayBitmap(mainImage, AppUtils.selectedBitmap);
            // The delay of 500 ms lets mainImage lay out the new bitmap first. The sticker,
            // drawing and brush views are then given its exact width and height so they line up
            // with the image.
            new Handler().postDelayed(new  Runnable() {
                public void run() {
                    EditPhotoActivity.stickerImageView.setLayoutParams(new  RelativeLayout.LayoutParams(mainImage.getWidth(), mainImage.getHeight()));
                    RelativeLayout.LayoutParams params = new  RelativeLayout.LayoutParams(mainImage.getWidth(), mainImage.getHeight());
                    drawingView.setLayoutParams(params);
                    RelativeLayout.LayoutParams lp1 = new  RelativeLayout.LayoutParams(mainImage.getWidth(), mainImage.getHeight());
                    brushImageView.setLayoutParams(lp1);
                }
            }, 500);
        }
    }
}
