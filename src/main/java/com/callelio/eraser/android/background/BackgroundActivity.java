/*
 * Hosts the editing screen where an image sits as a sticker over a background and is filtered,
 * adjusted, captioned and saved; with passvalue 1 it starts from EraserActivity.resultBitmap,
 * otherwise the saved cutout list is shown instead. onCreate binds the views and hands nearly
 * every button and seek bar to a listener object built with this activity, which exposes its views
 * and editing state as public fields. onResume reloads the cutout list from storage, and
 * applyFilter filters a copy of originalBitmap into mCurrentSticker. Saving runs through
 * SaveImageTask: the visible layout is captured on the UI thread, written as a PNG on a worker
 * thread, and then, after the interstitial step, the share screen opens.
 */
package com.callelio.eraser.android.background;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ru.admaster.Google_Intertitial;
import com.callelio.eraser.android.background.erase.EraserActivity;
import com.xiaopo.flying.sticker.StickerView;

import app.photo.eraser.editor.background.AddClickListener;
import app.photo.eraser.editor.background.AdjustClickListener;
import app.photo.eraser.editor.background.AdjustCloseClickListener;
import app.photo.eraser.editor.background.AdjustDoneClickListener;
import app.photo.eraser.editor.background.BackgroundClickListener;
import app.photo.eraser.editor.background.BrightnessClickListener;
import app.photo.eraser.editor.background.BrightnessSeekBarListener;
import app.photo.eraser.editor.background.ColorClickListener;
import app.photo.eraser.editor.background.ColorSelectListener;
import app.photo.eraser.editor.background.ContrastClickListener;
import app.photo.eraser.editor.background.ContrastSeekBarListener;
import app.photo.eraser.editor.background.CutoutAdapter;
import app.photo.eraser.editor.background.CutoutItemClickListener;
import app.photo.eraser.editor.background.CutoutsClickListener;
import app.photo.eraser.editor.background.FilterClickListener;
import app.photo.eraser.editor.background.FilterCloseClickListener;
import app.photo.eraser.editor.background.FilterDoneClickListener;
import app.photo.eraser.editor.background.FontClickListener;
import app.photo.eraser.editor.background.FontSelectListener;
import app.photo.eraser.editor.background.OpacityClickListener;
import app.photo.eraser.editor.background.OpacitySeekBarListener;
import app.photo.eraser.editor.background.RecyclerItemClickListener;
import app.photo.eraser.editor.background.SaturationClickListener;
import app.photo.eraser.editor.background.SaturationSeekBarListener;
import app.photo.eraser.editor.background.SaveClickListener;
import app.photo.eraser.editor.background.ShadowClickListener;
import app.photo.eraser.editor.background.ShadowSelectListener;
import app.photo.eraser.editor.background.StickerClickListener;
import app.photo.eraser.editor.background.TextClickListener;
import app.photo.eraser.editor.background.TextDoneClickListener;
import app.photo.eraser.editor.background.filter.FilterAdapter;
import app.photo.eraser.editor.background.text.TextFontTool;
import app.photo.eraser.editor.background.utils.EditorUtils;
import com.photoeditor.app.edit.common.text.FontAdapter;
import com.photoeditor.app.edit.common.text.TextColorAdapter;
import com.photoeditor.app.edit.common.utils.AppUtils;
import photo.eraser.lib.core.widget.support.BitmapUtils;
import photo.eraser.lib.core.widget.support.EraserHelper;
import g.m.a.a.g_2;
import g.o.a.f.a;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * applyFilter is the one method shown that implements FilterAdapter.FilterListener, so a filter
 * choice arrives there.
 */
public class BackgroundActivity extends AppCompatActivity implements FilterAdapter.FilterListener {

    public SeekBar contrastSeekBar;
    public SeekBar brightnessSeekBar, saturationSeekBar, opacitySeekBar;
    public RelativeLayout stickerContainer;
    public List<a> filterList;
    public FontAdapter fontAdapter;
    /**
     * Created by each SaveImageTask run in onPreExecute and dismissed only once the share screen
     * has been started.
     */
    public ProgressDialog progressDialog;
    public TextFontTool textFontTool;
    public LinearLayout textLayoutItem2;
    public LinearLayout fontLayoutItem2;
    public LinearLayout stickerLay, textLay, filterLay, adjustLay, ajustLay, filterBottomLay;
    public RecyclerView filterRecyclerview, fontRecycler, shadowRecycler, colorRecycler, cutoutRecyclerView;
    public ImageView opacity, saturation, contrast, britness, ajustClose, filterClose,
            filterDone, ajustDone, addButton;
    /**
     * Static, so the reference outlives this instance and can be reached as
     * BackgroundActivity.backgroundImage; onCreate reassigns it every time the screen is created.
     */
    public static ImageView backgroundImage;
    public RelativeLayout mainHeader, filterHeader, adjustHeader, bottomBar;
    /**
     * Source image for applyFilter, which shows a toast instead of filtering while this is null;
     * onBackPressed sets it to null when it gives sticker_bp back.
     */
    public Bitmap originalBitmap;
    public FilterAdapter adapter;
    public App app;
    public LinearLayout shadow;
    /**
     * Static like backgroundImage and reassigned in onCreate; onBackPressed, onResume and
     * SaveImageTask all toggle its y and z fields.
     */
    public static StickerView stickerView;
    public RelativeLayout saveButton;
    public ImageView textDoneButton;
    public View relativeSticker;
    public RelativeLayout saveLay;
    public TextColorAdapter colorAdapter;
    /**
     * Read once from the "passvalue" extra in onCreate; 1 means an erased result is waiting in
     * EraserActivity.resultBitmap, any other value opens the cutout list.
     */
    public int passValue;
    public TextColorAdapter shadowAdapter;
    public LinearLayout cutoutsLay, backgroundLay, cutoutsListLay;
    public CutoutAdapter cutoutAdapter;
    /**
     * setPathFetchForImages replaces this with a new list object rather than filling it, so an
     * adapter built on the old list keeps the old contents.
     */
    public ArrayList<String> savedImageList = new ArrayList<>();
    public int brightnessValue, saturationValue, contrastValue;
    public TextView selected_txt;
    public String currentText;
    public Bitmap bmp;
    public LinearLayout colorLay, fontLay, shadowLay;
    public RelativeLayout mainLay, textToolLay, adLayout;

    public g_2 mCurrentSticker;
    public EditText textEditText;
    /**
     * Checked by onBackPressed: when it is non-null it is given to mCurrentSticker and the sticker
     * view, and then it, mCurrentSticker and originalBitmap are all cleared.
     */
    public Drawable sticker_bp;
    public LinearLayout backgroundLayoutItem;
    /**
     * Set by the save timer after it starts the share screen; it is never reset in the code shown.
     */
    public boolean shareDone;
    /**
     * Drawing-cache bitmap of saveLay captured in onPreExecute and written to disk in
     * doInBackground.
     */
    public Bitmap savedBitmap;

    static {
        // Runs once when the class is first loaded, before any instance exists; if the library
        // cannot be found, class loading fails with an UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onBackPressed() {
        // Back is handled in three levels: an open text tool closes to the main layout, the main
        // bottom bar asks before leaving, and any other tool panel is closed back to the main bar.
        if (textToolLay.getVisibility() == View.VISIBLE) {
            textToolLay.setVisibility(View.GONE);
            mainLay.setVisibility(View.VISIBLE);
        } else {
            if (bottomBar.getVisibility() == View.VISIBLE) {
                // The "yes" label sits on the negative button and calls the superclass back
                // handling, which leaves the screen; the "no" label on the positive button only
                // cancels the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog);

                builder.setTitle(this.getResources().getString(R.string.alert)).setMessage(this.getResources().getString(R.string.exit_cut_page)).setNegativeButton(this.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        BackgroundActivity.super.onBackPressed();
                    }
                }).setPositiveButton(this.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();


            } else {


                // Reached when a tool panel (filter, adjust, sticker or background) has hidden the
                // bottom bar.
                if (sticker_bp != null) {
                    mCurrentSticker.k(sticker_bp);
                    stickerView.l(mCurrentSticker);
                    mCurrentSticker = null;
                    sticker_bp = null;
                    originalBitmap = null;
                }
                // Same y and z values onResume sets, so the sticker view returns to its editing
                // state whichever panel was open.
                stickerView.y = false;
                stickerView.invalidate();
                stickerView.z = true;
                stickerView.postInvalidate();
                // Hides every tool panel and header and shows the main bar and header, so a second
                // back press takes the confirmation branch.
                filterBottomLay.setVisibility(View.GONE);
                ajustLay.setVisibility(View.GONE);
                filterHeader.setVisibility(View.GONE);
                adjustHeader.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
                mainHeader.setVisibility(View.VISIBLE);
                relativeSticker.setVisibility(View.GONE);
                backgroundLayoutItem.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("vemo", "oncreate " + Calendar.getInstance().getTime());
        AppUtils.setWindowBackground(this, R.drawable.bg1);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_background);

        Intent intent = getIntent();
        Bundle bb = intent.getExtras();
        // getExtras() returns null when the starting intent carries no extras, so the caller has
        // to put "passvalue" in.
        passValue = bb.getInt("passvalue");

        adLayout = (RelativeLayout) findViewById(R.id.adlayout);

        selected_txt = (TextView) findViewById(R.id.selected_text);
        saveLay = (RelativeLayout) findViewById(R.id.save_lay);

        opacity = findViewById(R.id.opacity);
        saturation = findViewById(R.id.saturation);
        contrast = findViewById(R.id.contrast);
        britness = findViewById(R.id.britness);

        brightnessSeekBar = findViewById(R.id.britnees_seekbar);
        contrastSeekBar = findViewById(R.id.contrast_seekbar);
        saturationSeekBar = findViewById(R.id.saturation_seekbar);
        opacitySeekBar = findViewById(R.id.opacity_seekbar);

        stickerContainer = (RelativeLayout) findViewById(R.id.layout1);

        colorLay = (LinearLayout) findViewById(R.id.color_lay);
        fontLay = (LinearLayout) findViewById(R.id.font_lay);
        shadow = (LinearLayout) findViewById(R.id.layshadow);
        shadowLay = (LinearLayout) findViewById(R.id.shadow_lay);
        textLayoutItem2 = findViewById(R.id.llItemText2);
        fontLayoutItem2 = findViewById(R.id.llItemTextfont);
        textEditText = findViewById(R.id.txteditText);
        colorRecycler = findViewById(R.id.rcvColorText);
        shadowRecycler = findViewById(R.id.recycle_shadow);
        textDoneButton = (ImageView) findViewById(R.id.txtcreate_done);
        filterClose = (ImageView) findViewById(R.id.filter_close);
        ajustClose = (ImageView) findViewById(R.id.ajust_close);
        filterDone = (ImageView) findViewById(R.id.filter_done);
        ajustDone = (ImageView) findViewById(R.id.ajust_done);
        addButton = (ImageView) findViewById(R.id.add);
        fontRecycler = (RecyclerView) findViewById(R.id.rcvFont);
        relativeSticker = findViewById(R.id.relative_sticker);


        cutoutRecyclerView = findViewById(R.id.recyclerView_cutouts);
        filterRecyclerview = findViewById(R.id.filter_recyclerview);
        cutoutsLay = findViewById(R.id.cutouts);
        backgroundLay = findViewById(R.id.background);
        cutoutsListLay = findViewById(R.id.cutout_list_lay);
        stickerLay = findViewById(R.id.sticker_lay);
        textLay = findViewById(R.id.txt_lay);
        filterLay = findViewById(R.id.filter_lay);
        adjustLay = findViewById(R.id.adjust_lay);
        ajustLay = findViewById(R.id.ajust_lay);
        filterBottomLay = findViewById(R.id.filret_bottom_lay);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom);

        backgroundLayoutItem = (LinearLayout) findViewById(R.id.background_list_lay);
        backgroundImage = findViewById(R.id.background_image);
        mainLay = (RelativeLayout) findViewById(R.id.main_lay);
        textToolLay = (RelativeLayout) findViewById(R.id.text_lay);
        saveButton = (RelativeLayout) findViewById(R.id.save);
        mainHeader = (RelativeLayout) findViewById(R.id.main_hader);
        filterHeader = (RelativeLayout) findViewById(R.id.filter_hader);
        adjustHeader = (RelativeLayout) findViewById(R.id.adjust_hader);
        stickerView = (StickerView) findViewById(R.id.sticker_image_view);

        // With passvalue 1 the erased result becomes the first sticker; if that static bitmap is
        // null only a toast appears and the canvas starts empty.
        if (passValue == 1) {
            if (EraserActivity.resultBitmap != null) {
                Drawable d = new BitmapDrawable(getResources(), EraserActivity.resultBitmap);
                stickerView.a(new g.m.a.a.c(d));
            } else {
                Toast.makeText(this, "Cant Be Load", Toast.LENGTH_SHORT).show();
            }
        } else {
            cutoutsListLay.setVisibility(View.VISIBLE);
        }
        // Each listener gets this activity and works through its public fields, so these fields
        // must be bound above before any click can arrive.
        addButton.setOnClickListener(new AddClickListener(this));

        cutoutRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(BackgroundActivity.this,
                new CutoutItemClickListener(this)));

        cutoutsLay.setOnClickListener(new CutoutsClickListener(this));

        backgroundLay.setOnClickListener(new BackgroundClickListener(this));


        textLay.setOnClickListener(new TextClickListener(this));

        filterLay.setOnClickListener(new FilterClickListener(this));

        adjustLay.setOnClickListener(new AdjustClickListener(this));

        filterClose.setOnClickListener(new FilterCloseClickListener(this));

        ajustClose.setOnClickListener(new AdjustCloseClickListener(this));

        filterDone.setOnClickListener(new FilterDoneClickListener(this));

        ajustDone.setOnClickListener(new AdjustDoneClickListener(this));

        stickerLay.setOnClickListener(new StickerClickListener(this));

        saveButton.setOnClickListener(new SaveClickListener(this));

        textDoneButton.setOnClickListener(new TextDoneClickListener(this));

        colorLay.setOnClickListener(new ColorClickListener(this));

        shadowLay.setOnClickListener(new ShadowClickListener(this));

        fontLay.setOnClickListener(new FontClickListener(this));


        ////////////////////////////////////// color ///////////////////////////////
        colorAdapter = new TextColorAdapter(AppUtils.getColors(), this, new ColorSelectListener(this));
        // The color and shadow rows use the same palette from AppUtils.getColors() and differ only
        // in the listener passed to their adapter.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(BackgroundActivity.this, LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setLayoutManager(horizontalLayoutManager);
        colorRecycler.setAdapter(colorAdapter);
        colorRecycler.setHasFixedSize(true);

        ////////////////////////////////////// shadow ///////////////////////////////

        shadowAdapter = new TextColorAdapter(AppUtils.getColors(), this, new ShadowSelectListener(this));
        LinearLayoutManager shadowLayoutManager = new LinearLayoutManager(BackgroundActivity.this, LinearLayoutManager.HORIZONTAL, false);
        shadowRecycler.setLayoutManager(shadowLayoutManager);
        shadowRecycler.setAdapter(shadowAdapter);
        shadowRecycler.setHasFixedSize(true);

        ////////////////////////////////////// font ///////////////////////////////

        fontAdapter = new FontAdapter(AppUtils.getFonts(), BackgroundActivity.this, new FontSelectListener(this));
        fontRecycler.setAdapter(fontAdapter);
        fontRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(BackgroundActivity.this, LinearLayoutManager.HORIZONTAL, false);
        fontRecycler.setLayoutManager(layoutManager3);

        britness.setOnClickListener(new BrightnessClickListener(this));

        contrast.setOnClickListener(new ContrastClickListener(this));

        saturation.setOnClickListener(new SaturationClickListener(this));

        opacity.setOnClickListener(new OpacityClickListener(this));

        // Seek bar ranges: brightness 0 to 200 starting at the midpoint 100, contrast 0 to 20
        // starting at 0, saturation 0 to 30 starting at 10, opacity 0 to 255 starting at its
        // maximum.
        brightnessSeekBar.setMax(200);
        brightnessSeekBar.setProgress(100);
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));

        contrastSeekBar.setMax(20);

        contrastSeekBar.setProgress(0);
        contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekBarListener(this));

        saturationSeekBar.setMax(30);
        saturationSeekBar.setProgress(10);
        saturationSeekBar.setOnSeekBarChangeListener(new SaturationSeekBarListener(this));

        opacitySeekBar.setMax(255);
        opacitySeekBar.setProgress(255);
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));

        // Views have width and height 0 until layout has run, so the container is sized from
        // backgroundImage after an 800 ms delay instead of right here.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                // Matching the sticker container to the background image keeps stickers within the
                // area the image occupies.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) stickerContainer.getLayoutParams();
                layoutParams.height = backgroundImage.getHeight();
                layoutParams.width = backgroundImage.getWidth();
                stickerContainer.setLayoutParams(layoutParams);
            }
        }, 800);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The banner is requested again on every resume, not only the first time.
        app = (App) getApplication();
        app.loadBanner(adLayout);

        Log.e("vemo", "OnResume " + Calendar.getInstance().getTime());

        // Puts the sticker view back into its editing state, which also undoes the save-time
        // values when returning from the share screen.
        try {
            stickerView.y = false;
            stickerView.invalidate();
            stickerView.z = true;
            stickerView.postInvalidate();
        } catch (Exception unused) {
        }

        // If listing fails, the exception is swallowed and the adapter below gets whatever
        // savedImageList holds, an empty list if the failure came after the clear.
        try {
            setPathFetchForImages();
        } catch (Exception unused) {
        }


        // A new adapter is built on every resume because setPathFetchForImages has swapped
        // savedImageList for a new object that an older adapter would not see.
        cutoutAdapter = new CutoutAdapter(savedImageList, this);
        cutoutRecyclerView.setHasFixedSize(true);
        cutoutRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cutoutRecyclerView.setAdapter(cutoutAdapter);

    }

    @Override
    public void applyFilter(g.o.a.e.a filter) {
        // Each call filters a new mutable ARGB_8888 copy of originalBitmap, so a second filter
        // starts again from the original and not from the previous result.
        if (originalBitmap != null) {
            Bitmap bitmap = filter.a(originalBitmap.copy(Bitmap.Config.ARGB_8888, true));
            Drawable d = new BitmapDrawable(getResources(), bitmap);
            // The filtered drawable goes into mCurrentSticker, which is then passed to the sticker
            // view; mCurrentSticker must be non-null whenever originalBitmap is.
            mCurrentSticker.k(d);
            stickerView.l(mCurrentSticker);
        } else {
            Toast.makeText(this, "Please select image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This points EditorUtils.currentDir at the cutout folder under external storage and replaces
     * savedImageList with the files listed there. The result is the same for every value of
     * passValue.
     */
    public final void setPathFetchForImages() {
        if (passValue != 1) {
            String root = Environment.getExternalStorageDirectory().toString();
            EditorUtils.currentDir = new File(root + "/" + EraserHelper.folderName);
        }
        savedImageList.clear();
        String root = Environment.getExternalStorageDirectory().toString();
        EditorUtils.currentDir = new File(root + "/" + EraserHelper.folderName);
        // Reassignment rather than addAll is why onResume creates its adapter after this call.
        savedImageList = BitmapUtils.listFilePaths(EditorUtils.currentDir);
    }

    /**
     * AsyncTask stages: onPreExecute (UI thread) shows the dialog and captures saveLay,
     * doInBackground (worker thread) writes the PNG and requests a media scan, onPostExecute (UI
     * thread) handles failure or continues to the ad and the share screen.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public void onPreExecute() {

            super.onPreExecute();

            // Not cancelable, so the user cannot dismiss it while the file is written; it stays up
            // until the share screen is launched or saveFailed receives it.
            progressDialog = new ProgressDialog(BackgroundActivity.this);
            progressDialog.setTitle("Saving Image");
            progressDialog.setMessage("Please Wait...");

            progressDialog.setCancelable(false);
            progressDialog.show();

            // The sticker flags are set the opposite way from editing before the snapshot.
            // onResume, onBackPressed and a failed save set them back.
            try {
                stickerView.y = true;
                stickerView.invalidate();
                stickerView.z = false;
                stickerView.postInvalidate();
            } catch (Exception unused) {
            }

            // The drawing cache has to be read here on the UI thread, before doInBackground runs.
            // onPostExecute disables the cache again, also on the UI thread.
            saveLay.setDrawingCacheEnabled(true);
            savedBitmap = saveLay.getDrawingCache();
        }


        @Override
        public Boolean doInBackground(Void... path) {

            // Output goes to AppUtils.folderName, not the EraserHelper.folderName directory that
            // setPathFetchForImages lists, and EditorUtils.currentDir is left pointing at it
            // afterwards.
            String root = Environment.getExternalStorageDirectory().toString();
            EditorUtils.currentDir = new File(root + "/" + AppUtils.folderName);
            // The result of mkdirs is not checked; if the directory still does not exist,
            // createNewFile below throws and the task returns false.
            EditorUtils.currentDir.mkdirs();

            // The file name uses the millisecond timestamp, for example "photo1700000000000.png".
            // Two saves in the same millisecond map to one name, and the earlier file is deleted
            // below.
            File localFile = new File(EditorUtils.currentDir, "photo" + System.currentTimeMillis() + ".png");

            // savedPath and a scheme-less Uri parsed from it are published before the write, so
            // they name the file even when the save then fails.
            AppUtils.savedPath = localFile.getPath();
            AppUtils.savedUri = Uri.parse(AppUtils.savedPath);

            if (localFile.exists()) {
                localFile.delete();
            }

            try {
                // Always true after the delete above, so a fresh empty file is created before the
                // stream opens it.
                if (!localFile.exists()) {
                    localFile.createNewFile();
                }

                // try-with-resources closes the stream on both success and failure; since PNG is
                // lossless, the quality value 80 passed to compress has no effect on the output.
                try (FileOutputStream fileOutputStream = new FileOutputStream(localFile)) {
                    // If savedBitmap is null, the exception is caught and the save fails.
                    savedBitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                }

            } catch (Exception ignored) {

                // Any failure, including a null savedBitmap or a failed createNewFile, ends the
                // task with false.
                ignored.printStackTrace();
                return false;
            }

            // The scan broadcast makes the media store index the new file. It is sent only when
            // the write succeeded.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            File file = new File(AppUtils.savedPath);
            AppUtils.savedUri = Uri.fromFile(file);
            mediaScanIntent.setData(AppUtils.savedUri);

            sendBroadcast(mediaScanIntent);

            return true;
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs before the result check so the cache is disabled on both the success and the
            // failure path.
            saveLay.setDrawingCacheEnabled(false);
            // saveFailed gets the dialog and the sticker view so it can close the one and reset
            // the other.
            if (!result) {
                AppUtils.saveFailed(BackgroundActivity.this, progressDialog, stickerView);
                return;
            }
            // The share screen is not started here; the timer below decides when, from the adShown
            // and adClosed flags.
            Google_Intertitial.showAd(BackgroundActivity.this);

            // The task runs right away and then every 3 ms on the timer's own thread until one of
            // its launch branches cancels it.
            final Timer t = new Timer();
            // Poll until the interstitial ad is closed (or was never shown), then open the share screen
            t.scheduleAtFixedRate(
                    new TimerTask() {
                        public void run() {
                            // Three cases: shown and closed launches the share screen, shown but
                            // still open waits for a later tick, and not shown launches at once.
                            if (Google_Intertitial.adShown) {
                                if (Google_Intertitial.adClosed) {
                                    Log.d("Rena Holt", "" + Google_Intertitial.adClosed);
                                    // Both flags are cleared before launching so the next save
                                    // starts its polling from the not-shown, not-closed state.
                                    Google_Intertitial.adClosed = false;
                                    Google_Intertitial.adShown = false;
                                    // cancel stops later ticks; the current run still finishes, so
                                    // the launch code below runs exactly once.
                                    t.cancel();
                                    Intent intent = new Intent(BackgroundActivity.this, Share_Activity.class);
                                    // The share screen gets passvalue 1 as well.
                                    intent.putExtra("passvalue", 1);
                                    startActivity(intent);
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }

                                } else {
                                    Log.d("Rena Holt", "" + Google_Intertitial.adClosed);
                                    // Returning here skips shareDone, so it stays unchanged until
                                    // a later tick sees the ad closed.
                                    return;
                                }

                            } else {
                                // Same reset and launch as the closed-ad branch, for the case
                                // where no interstitial was shown.
                                Google_Intertitial.adClosed = false;
                                Google_Intertitial.adShown = false;
                                t.cancel();
                                Intent intent = new Intent(BackgroundActivity.this, Share_Activity.class);
                                intent.putExtra("passvalue", 1);
                                startActivity(intent);
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }

                            }
                            // Reached only by the two branches that launched the share screen.
                            shareDone = true;
                        }
                    }, 0, 3);
        }

    }
}
