/*
 * Runs the photo background-eraser screen. onCreate binds the views and posts a delayed import,
 * which runs on a worker thread with this activity handed to it. initEraser then builds the eraser
 * and preview views and starts automatic background removal, after which the user edits with the
 * erase, restore and zoom tools plus undo and redo. The done button strips the padding added
 * around the photo and SaveImageTask writes the cut-out as a PNG to external storage, requests a
 * media scan, shows an interstitial ad and opens BackgroundActivity. State is shared through
 * public fields of this activity, the static resultBitmap and tileShader, and static fields of
 * EraserHelper holding the save folder, path and Uri.
 */
package com.callelio.eraser.android.background.erase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ru.admaster.Google_Intertitial;
import com.callelio.eraser.android.background.App;
import com.callelio.eraser.android.background.BackgroundActivity;
import com.callelio.eraser.android.background.R;
import com.photoeditor.app.edit.common.utils.AppUtils;

import photo.eraser.lib.core.widget.EraserView;
import photo.eraser.lib.core.widget.MultiTouchListener;
import photo.eraser.lib.core.widget.ShaderView;
import photo.eraser.lib.core.widget.support.BackgroundRemovalRunnable;
import photo.eraser.lib.core.widget.support.BitmapUtils;
import photo.eraser.lib.core.widget.support.EraserActionHandler;
import photo.eraser.lib.core.widget.support.EraserHelper;
import photo.eraser.lib.core.widget.support.ImageImportRunnable;
import photo.eraser.lib.core.widget.support.ImportDismissListener;
import photo.eraser.lib.core.widget.support.UndoRedoHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class EraserActivity extends Activity implements View.OnClickListener
{
    /**
     * Written by the done branch of onClick (cropped, rescaled and masked) and read by
     * SaveImageTask.doInBackground when it compresses the file.
     */
    public static Bitmap resultBitmap;
    /**
     * Repeating-tile shader of the padded, screen-fitted photo without the green tint; it is
     * rebuilt on every successful initEraser call.
     */
    public static BitmapShader tileShader;
    public App app;
    public RelativeLayout adLayout;
    public RelativeLayout descLayout;
    public LinearLayout instructionLayout;
    public RelativeLayout instructionLayout1;
    public RelativeLayout instructionLayout2;
    public RelativeLayout seekContainer;
    public TextView headerText;
    public TextView descText;
    public LinearLayout offsetSeekLayout;
    public RelativeLayout mainLayout;
    public EraserView eraserView;
    public ImageView previewView;
    public ImageButton undoButton;
    public ImageButton redoButton;
    public ImageView zoomButton;
    public ProgressDialog undoDialog;
    public ProgressDialog redoDialog;
    public ProgressDialog saveDialog;
    /**
     * Photo size in pixels, zero until the import sets it. initEraser uses it to size both padded
     * canvases, and the done branch uses it to size the output.
     */
    public int imageHeight = 0;
    public int imageWidth = 0;
    public SeekBar offsetSeekBar;
    public SeekBar radiusSeekBar;
    public Bitmap photoBitmap = null;
    public ImageView eraseButton;
    public String prefsName = "MyPrefs";
    public String logTag = "EraserActivity";
    public ImageView doneButton;
    /**
     * Checked first in initEraser; when true the activity shows an error and finishes without
     * creating eraserView, so later clicks only show the import warning.
     */
    public boolean importFailed = false;
    /**
     * Handed to the eraser view in initEraser and recycled there; onDestroy recycles it again only
     * while the field is non-null.
     */
    public Bitmap sourceBitmap = null;
    public ImageView restoreButton;
    public ShaderView shaderView;
    /**
     * Set to true only in onPostExecute after a successful write. Until then a back press asks for
     * confirmation instead of leaving.
     */
    public boolean saved = false;
    /**
     * Both screenWidth and contentHeight are filled in onCreate from the display metrics and are
     * the bounds passed to scaleToFit for the preview and the tile shader.
     */
    public int screenWidth;
    public int contentHeight;
    public ImageView toolbarImage;
    
    /**
     * Expects sourceBitmap, photoBitmap, imageWidth, imageHeight, screenWidth and contentHeight to
     * be set before it runs. If importFailed is set, the activity finishes instead of building any
     * views or starting the removal.
     */
    public void initEraser()
    {
    	
        if (importFailed)
        {
            Toast.makeText(EraserActivity.this, getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        else
        {
            eraserView = new EraserView(this);
            previewView = new ImageView(this);

            eraserView.setImageBitmap(sourceBitmap);

            // 42 dp converted to pixels. For example, at density 2.0 this gives 84 px, so a
            // 1000x800 photo gets a 1168x968 canvas. The done branch strips the same 42 dp, so
            // both places must keep the same value.
            int padding = BitmapUtils.dpToPx(EraserActivity.this, 42);
            Paint paint = new Paint();
            paint.setColor(Color.GREEN);
            // Alpha 80 of 255 makes the green tint about 31 percent opaque.
            paint.setAlpha(80);
            // Padded photo with a translucent green overlay, shown while restoring
            Bitmap tempBitmap = Bitmap.createBitmap(imageWidth + padding + padding, imageHeight + padding + padding, sourceBitmap.getConfig());

            Canvas tempCanvas = new Canvas(tempBitmap);
            tempCanvas.drawColor(Color.TRANSPARENT);
            // The photo is drawn at offset (padding, padding), so a transparent border of that
            // width stays on all four sides.
            tempCanvas.drawBitmap(photoBitmap, padding, padding, null);
            // The tint rectangle covers only the photo area, so the transparent border stays
            // untinted.
            tempCanvas.drawRect(padding, padding, imageWidth + padding, imageHeight + padding, paint);

            // A second padded copy with no tint feeds the tile shader, so the shader shows the
            // plain photo while the preview shows the tinted one.
            Bitmap shaderBitmap = Bitmap.createBitmap(imageWidth + padding + padding, imageHeight + padding + padding, sourceBitmap.getConfig());
            Canvas shaderCanvas = new Canvas(shaderBitmap);
            shaderCanvas.drawColor(Color.TRANSPARENT);
            shaderCanvas.drawBitmap(photoBitmap, padding, padding, null);
            tileShader = new BitmapShader(BitmapUtils.scaleToFit(shaderBitmap, screenWidth, contentHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            previewView.setImageBitmap(BitmapUtils.scaleToFit(tempBitmap, screenWidth, contentHeight));

            // These calls reach the seek listeners, now that eraserView exists, only if the value
            // changes. An offset progress of 225 gives an offset of 225 - 150 = 75, and a radius
            // progress of 18 gives a radius of 18 + 2 = 20.
            offsetSeekBar.setProgress(225);
            radiusSeekBar.setProgress(18);

            RelativeLayout mainParentLayout = (RelativeLayout) findViewById(R.id.main_rel_parent);
            // The shader view fills the parent layout and is linked to the eraser view, which
            // receives it before any touch mode is chosen.
            shaderView = new ShaderView(this);
            RelativeLayout.LayoutParams shaderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

            shaderView.setLayoutParams(shaderParams);
            mainParentLayout.addView(shaderView);

            eraserView.setShaderView(shaderView);

            // Any earlier zoom or pan on the layout is reset, and its old children are removed.
            // previewView is added first so eraserView is drawn above it.
            mainLayout.setScaleX(1);
            mainLayout.setScaleY(1);
            mainLayout.setTranslationX(0);
            mainLayout.setTranslationY(0);
            mainLayout.removeAllViews();
            mainLayout.addView(previewView);
            mainLayout.addView(eraserView);
            eraserView.invalidate();

            // The tinted preview stays hidden until updateToolButtons selects restore mode.
            previewView.setVisibility(View.GONE);
            // The handler is built with this activity; the undo and redo steps report button
            // states through this listener.
            eraserView.setUndoRedoListener(new UndoRedoHandler(this));

            sourceBitmap.recycle();
            eraserView.setActionListener(new EraserActionHandler(this));
        }
        // Reached only after a successful import, because the failure branch returns. The dialog
        // cannot be cancelled.
        final ProgressDialog removingDialog = ProgressDialog.show(EraserActivity.this, "", getResources().getString(R.string.removing), true);
        removingDialog.setCancelable(false);
        removingDialog.show();
        // The Handler uses the calling thread's looper, so the removal runnable runs on that
        // thread about 100 ms later, after control has returned to the looper.
        new Handler().postDelayed(new BackgroundRemovalRunnable(this, removingDialog), 100L);
    }

    @Override
    public void onBackPressed()
    {
        if (saved)
        {
            super.onBackPressed();
        }
        else
        {
            // The negative button carries the "yes" label and leaves with RESULT_CANCELED. The
            // positive button carries "no" and only closes the dialog.
            new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
                    .setTitle(getResources().getString(R.string.alert))
                    .setMessage(getResources().getString(R.string.exit_cut_page))
                    .setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
                    {
                        public void onClick(final DialogInterface dialog, final int which)
                        {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener()
                    {
                        public void onClick(final DialogInterface dialog, final int which)
                        {
                            dialog.cancel();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Undo, redo and done return directly, and unknown ids return too. Only the three tool buttons
     * break out to the shared invalidate. Without an eraser view, every click shows the import
     * warning instead.
     */
    public void onClick(final View v)
    {
        if (eraserView != null)
        {
            switch (v.getId())
            {
                case R.id.btn_undo:
                    // The worker thread posts UndoStep to the UI thread and then sleeps 500 ms
                    // before dismissing, so the non-cancellable dialog stays up for about half a
                    // second while the step runs.
                    final ProgressDialog progress = ProgressDialog.show(this, "", getString(R.string.undoing) + "...", true);
                    progress.setCancelable(false);
                    new Thread(new Runnable()
                    {
                        public void run()
                        {
                            try
                            {
                                runOnUiThread(new UndoStep());
                                Thread.sleep(500);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            progress.dismiss();

                        }

                        public class UndoStep implements Runnable
                        {
                            public void run()
                            {
                                // Undo resets the view to its original bitmap and replays the
                                // stored changes for the lowered index. The undo count shown is
                                // currentIndex + 1 and the redo count is changeStates.size() -
                                // (currentIndex + 1). For example, with three states and index 2,
                                // one undo gives index 1, an undo count of 2 and a redo count of
                                // 1.
                                EraserView eraserView = EraserActivity.this.eraserView;
                                eraserView.setImageBitmap(eraserView.originalBitmap);
                                Log.i("testings", "Performing UNDO Curindx " + eraserView.currentIndex + "  " + eraserView.changes.size());
                                if (eraserView.currentIndex >= 0)
                                {
                                    eraserView.currentIndex--;
                                    eraserView.applyChanges();
                                    Log.i("testings", " Curindx " + eraserView.currentIndex + "  " + eraserView.changes.size());
                                    if (eraserView.undoRedoListener != null)
                                    {
                                        eraserView.undoRedoListener.onUndoStateChanged(true, eraserView.currentIndex + 1);
                                        eraserView.undoRedoListener.onRedoStateChanged(true, eraserView.changeStates.size() - (eraserView.currentIndex + 1));
                                    }

                                    // Undoing from index 0 reaches -1, so the undo count is 0 and
                                    // undo is reported as unavailable.
                                    if (eraserView.currentIndex < 0)
                                    {
                                        if (eraserView.undoRedoListener != null)
                                        {
                                            eraserView.undoRedoListener.onUndoStateChanged(false, eraserView.currentIndex + 1);
                                        }
                                    }
                                }
                            }
                        }
                    }).start();
                    return;
                case R.id.btn_redo:
                    // Redo uses the same pattern of a worker thread, a posted step and a 500 ms
                    // hold as undo.
                    final ProgressDialog progressRedo = ProgressDialog.show(this, "", getString(R.string.redoing) + "...", true);
                    progressRedo.setCancelable(false);
                    new Thread(new Runnable()
                    {
                        public void run()
                        {
                            try
                            {
                                runOnUiThread(new RedoStep());
                                Thread.sleep(500);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                            progressRedo.dismiss();

                        }

                        public class RedoStep implements Runnable
                        {
                            public void run()
                            {
                                EraserView eraserView = EraserActivity.this.eraserView;
                                Log.i("testings", (eraserView.currentIndex + 1 >= eraserView.changes.size()) + " Curindx " + eraserView.currentIndex + " " + eraserView.changes.size());
                                // Redo runs only when a later change exists. For example, with
                                // three changes and index 1, it moves to index 2 and reports an
                                // undo count of 3 and a redo count of 0. Because 2 + 1 >= 3, redo
                                // is then reported as unavailable.
                                if (eraserView.currentIndex + 1 < eraserView.changes.size())
                                {
                                    eraserView.setImageBitmap(eraserView.originalBitmap);
                                    eraserView.currentIndex += 1;
                                    eraserView.applyChanges();
                                    if (eraserView.undoRedoListener != null)
                                    {
                                        eraserView.undoRedoListener.onUndoStateChanged(true, eraserView.currentIndex + 1);
                                        eraserView.undoRedoListener.onRedoStateChanged(true, eraserView.changeStates.size() - (eraserView.currentIndex + 1));
                                    }

                                    if (eraserView.currentIndex + 1 >= eraserView.changes.size())
                                    {
                                        if (eraserView.undoRedoListener != null)
                                        {
                                            eraserView.undoRedoListener.onRedoStateChanged(false, eraserView.changeStates.size() - (eraserView.currentIndex + 1));
                                        }
                                    }
                                }
                            }
                        }
                    }).start();
                    return;
                // The erase and restore tools enable touch on the eraser view and remove the
                // layout's pan listener so drags reach the brush. Erase uses mode 1, restore mode
                // 4 and zoom mode 0.
                case R.id.erase_btn:
                    Log.d(logTag, "onClick: erase_btn");
                    updateToolButtons(R.id.erase_btn);
                    eraserView.setTouchEnabled(true);
                    mainLayout.setOnTouchListener(null);
                    eraserView.setMODE(1);
                    break;
                case R.id.restore_btn:
                    updateToolButtons(R.id.restore_btn);
                    eraserView.setTouchEnabled(true);
                    mainLayout.setOnTouchListener(null);
                    eraserView.setMODE(4);
                    break;
                // Zoom reverses this: the eraser ignores touch and MultiTouchListener scales and
                // moves the whole layout.
                case R.id.zoom_btn:
                    eraserView.setTouchEnabled(false);
                    mainLayout.setOnTouchListener(new MultiTouchListener());
                    updateToolButtons(R.id.zoom_btn);
                    eraserView.setMODE(0);
                    break;
                case R.id.btn_done:
                    // A null final bitmap finishes the activity without saving or setting a
                    // result.
                    resultBitmap = eraserView.getFinalBitmap();
                    if (resultBitmap != null)
                    {
                        try
                        {

                            int padding = BitmapUtils.dpToPx(EraserActivity.this, 42);

                            // The steps undo the padding. First the bitmap is fitted to the padded
                            // size, then the border is cropped, then it is forced to the exact
                            // photo size. For example, with 84 px padding and a 1000x800 photo, a
                            // full 1168x968 fit crops from (84, 84) to 1000x800. keepOpaqueArea
                            // then combines it with photoBitmap.
                            resultBitmap = BitmapUtils.scaleToFit(resultBitmap, imageWidth + padding + padding, imageHeight + padding + padding);
                            resultBitmap = Bitmap.createBitmap(resultBitmap, padding, padding, resultBitmap.getWidth() - (padding + padding), resultBitmap.getHeight() - (padding + padding));
                            resultBitmap = Bitmap.createScaledBitmap(resultBitmap, imageWidth, imageHeight, true);
                            resultBitmap = BitmapUtils.keepOpaqueArea(photoBitmap, resultBitmap);

                            new SaveImageTask().execute();
                        }
                        catch (OutOfMemoryError e)
                        {
                            e.printStackTrace();
                            Toast.makeText(EraserActivity.this, getResources().getString(R.string.save_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                    else
                    {
                        finish();
                    }
                    return;
                default:
                    return;
            }

            eraserView.invalidate();
        }
        else
        {
            Toast.makeText(EraserActivity.this, getResources().getString(R.string.import_img_warning), Toast.LENGTH_SHORT).show();
        }
    }

    public class SaveImageTask extends AsyncTask<Object, Object, Object>
    {
        @Override
        public void onPreExecute()
        {
            super.onPreExecute();

            // Runs on the UI thread before the background write. It creates the save folder under
            // the external storage root and shows a non-cancellable progress dialog.
            String root = Environment.getExternalStorageDirectory().toString();
            EraserHelper.saveFolder = new File(root + "/" + EraserHelper.folderName );
            EraserHelper.saveFolder.mkdirs();
            saveDialog = new ProgressDialog(EraserActivity.this);
            saveDialog.setTitle("Progressing Image");
            saveDialog.setMessage("Please Wait...");
            saveDialog.setCancelable(false);
            saveDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects)
        {
            // The millisecond timestamp gives each save its own file name. The Uri parsed here
            // from the plain path is replaced in onPostExecute with a file Uri.
            File file = new File(EraserHelper.saveFolder, "cut" + System.currentTimeMillis() + ".png");
            EraserHelper.savedImagePath = file.getPath();
            EraserHelper.savedImageUri = Uri.parse(EraserHelper.savedImagePath);

            if (file.exists())
            {
                file.delete();
            }
            try
            {
                if (!file.exists())
                {

                    file.createNewFile();
                }
                // write the bytes in file
                FileOutputStream out = new FileOutputStream(file);

                // PNG is lossless, so the quality value of 100 has no effect on the output.
                resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();

            }
            catch (Exception e)
            {

                e.printStackTrace();
                return false;
            }
            return true;
        }
        @Override
        public void onPostExecute(Object o)
        {
            super.onPostExecute(o);
            // A failed write stays on this screen: nothing is marked saved and no screen opens.
            if (!(Boolean) o)
            {
                saveDialog.dismiss();
                Toast.makeText(EraserActivity.this, getResources().getString(R.string.save_error), Toast.LENGTH_SHORT).show();
                return;
            }
            saved=true;
            // The media scan broadcast asks the system to index the new file so gallery apps can
            // list it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            EraserHelper.savedImageUri = Uri.fromFile(new File(EraserHelper.savedImagePath));
            mediaScanIntent.setData(EraserHelper.savedImageUri);
            EraserActivity.this.sendBroadcast(mediaScanIntent);


            Google_Intertitial.showAd(EraserActivity.this);

            // Polls the interstitial state and opens the background screen once the ad is gone
            final Timer timer = new Timer();
            // TimerTask.run executes on the timer's own thread, first at once and then every 3 ms.
            // If the ad has been shown but not closed it only logs and waits. In every other case
            // it resets both ad flags, cancels the timer and opens BackgroundActivity with
            // passvalue 1.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {

                    if (Google_Intertitial.adShown) {

                        // Both flags are cleared before the next screen opens, so a later save
                        // starts polling from a clean state.
                        if (Google_Intertitial.adClosed) {
                            Log.d("Lena Marsh", "" + Google_Intertitial.adClosed );

                            Google_Intertitial.adClosed = false;
                            Google_Intertitial.adShown=false;

                            timer.cancel();

                            Intent intent = new Intent(EraserActivity.this, BackgroundActivity.class);
                            intent.putExtra("passvalue", 1);

                            startActivity(intent);
                            if (saveDialog != null && saveDialog.isShowing()) {
                                saveDialog.dismiss();
                            }
                            Log.e("lena", "intentpass " + Calendar.getInstance().getTime());
                        } else {
                            Log.d("Lena Marsh", "" + Google_Intertitial.adClosed);
                        }

                    }
                    else
                    {
                        Google_Intertitial.adClosed = false;
                        Google_Intertitial.adShown=false;

                        timer.cancel();

                        Intent intent = new Intent(EraserActivity.this, BackgroundActivity.class);
                        intent.putExtra("passvalue", 1);

                        startActivity(intent);
                        if (saveDialog != null && saveDialog.isShowing()) {
                            saveDialog.dismiss();
                        }
                        Log.e("lena", "intentpass " + Calendar.getInstance().getTime());

                    }

                }
            }, 0, 3);

        }
    }

    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Sets the window background and layout before any findViewById call, since every lookup
        // below depends on the inflated layout.
        AppUtils.setWindowBackground(this, R.drawable.bg1);
        setContentView(R.layout.activity_eraser);
        adLayout = ((RelativeLayout) findViewById(R.id.adlayout));
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim);

        undoDialog = new ProgressDialog(this);
        undoDialog.setMessage(getString(R.string.undoing) + " ...");
        undoDialog.setCancelable(false);
        redoDialog = new ProgressDialog(this);
        redoDialog.setMessage(getString(R.string.redoing) + " ...");
        redoDialog.setCancelable(false);
        descLayout = ((RelativeLayout) findViewById(R.id.rel_desc));
        instructionLayout = ((LinearLayout) findViewById(R.id.rel_instr));
        instructionLayout1 = ((RelativeLayout) findViewById(R.id.rel_instr1));
        instructionLayout2 = ((RelativeLayout) findViewById(R.id.rel_instr2));
        seekContainer = ((RelativeLayout) findViewById(R.id.rel_seek_container));
        headerText = ((TextView) findViewById(R.id.headertext));
        descText = ((TextView) findViewById(R.id.txt_desc));
        mainLayout = ((RelativeLayout) findViewById(R.id.main_rel));
        offsetSeekLayout = ((LinearLayout) findViewById(R.id.lay_offset_seek));
        undoButton = ((ImageButton) findViewById(R.id.btn_undo));
        redoButton = ((ImageButton) findViewById(R.id.btn_redo));
        eraseButton = ((ImageView) findViewById(R.id.erase_btn));
        restoreButton = ((ImageView) findViewById(R.id.restore_btn));
        zoomButton = ((ImageView) findViewById(R.id.zoom_btn));
        doneButton = ((ImageView) findViewById(R.id.btn_done));
        toolbarImage = ((ImageView) findViewById(R.id.tbg_img));

        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Undo and redo start disabled; only the undo/redo listener set up in initEraser can
        // change them.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        doneButton.setOnClickListener(this);

        eraseButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
        zoomButton.setOnClickListener(this);

        offsetSeekBar = ((SeekBar) findViewById(R.id.offset_seekbar));
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener());

        radiusSeekBar = ((SeekBar) findViewById(R.id.radius_seekbar));
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekListener());

        // Blocks touches on the offset panel so they don't fall through to the editing area under
        // it.
        offsetSeekLayout.setOnTouchListener(new TouchBlocker());
        getSharedPreferences(prefsName, MODE_PRIVATE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // contentHeight is the screen height minus 120 dp. For example, a 1920 px screen at
        // density 3.0 gives 1920 - 360 = 1560.
        int screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;

        contentHeight=screenHeight - BitmapUtils.dpToPx(this, 120);
        // The import is posted 1 s after the content view is set, on the main thread.
        mainLayout.postDelayed(new ImportRunnable(), 1000);
    }

    /**
     * The chosen tool's icon uses the drawable ending in 1 and the other two use the plain
     * drawables. The offset panel is shown only for erase and restore. The tinted preview is shown
     * only in restore mode. This reads previewView and eraserView, which exist only after a
     * successful initEraser.
     */
    public void updateToolButtons(final int id)
    {
        if (id == R.id.erase_btn)
        {
            offsetSeekLayout.setVisibility(View.VISIBLE);
            eraseButton.setImageResource(R.drawable.erase1);
            restoreButton.setImageResource(R.drawable.restore);
            zoomButton.setImageResource(R.drawable.zoom);
        }
        if (id == R.id.restore_btn)
        {
            offsetSeekLayout.setVisibility(View.VISIBLE);
            eraseButton.setImageResource(R.drawable.erase);
            restoreButton.setImageResource(R.drawable.restore1);
            zoomButton.setImageResource(R.drawable.zoom);
        }
        if (id == R.id.zoom_btn)
        {
            offsetSeekLayout.setVisibility(View.GONE);
            eraseButton.setImageResource(R.drawable.erase);
            restoreButton.setImageResource(R.drawable.restore);
            zoomButton.setImageResource(R.drawable.zoom1);
        }

        if (id == R.id.restore_btn)
        {
            previewView.setVisibility(View.VISIBLE);
        }
        else
        {
            previewView.setVisibility(View.GONE);
        }

        // For erase and restore, the layout's current X scale is passed to the eraser view. Zoom
        // leaves the scale for MultiTouchListener to change.
        if (id != R.id.zoom_btn)
        {
            eraserView.updateScale(mainLayout.getScaleX());
        }
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 224 the OK result is passed up. For 1992 the returned image_path is
        // forwarded to the caller.
        if (resultCode == RESULT_OK && requestCode == 224)
        {
            setResult(RESULT_OK);
            finish();
        }
        // A 1992 result that isn't OK or has no data leaves this activity open, and any other
        // request code is ignored.
        if (requestCode == 1992)
        {
            if (resultCode == RESULT_OK && data != null)
            {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("image_path", data.getStringExtra("image_path"));
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    public void onDestroy()
    {
        if (sourceBitmap != null)
        {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        // isFinishing() is false when the activity is destroyed without finish(). The eraser
        // view's dialog is then dismissed, since a dialog still attached to a destroyed window is
        // reported as leaked.
        if (!isFinishing())
        {
            if (eraserView != null)
            {
                if (eraserView.progressDialog != null && eraserView.progressDialog.isShowing())
                {
                    eraserView.progressDialog.dismiss();
                }
            }
        }
        super.onDestroy();
    }

    public class ImportRunnable implements Runnable
    {
        public void run()
        {
            // The importing dialog is shown before the worker thread starts. The dismiss listener
            // given this activity handles what happens once the import closes the dialog.
            final ProgressDialog importingDialog = ProgressDialog.show(EraserActivity.this, "", getResources().getString(R.string.importing_image), true);
            importingDialog.setCancelable(false);
            new Thread(new ImageImportRunnable(EraserActivity.this, importingDialog)).start();

            importingDialog.setOnDismissListener(new ImportDismissListener(EraserActivity.this));
        }
    }

    public class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener
    {
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean flag)
        {
            if (eraserView != null)
            {
                // Offset is progress - 150. For example, progress 0 gives -150 and progress 225
                // gives 75. The eraser is redrawn at once.
                eraserView.setOffset(progress - 150);
                eraserView.invalidate();
            }
        }

        public void onStartTrackingTouch(final SeekBar seekBar)
        {
        }

        public void onStopTrackingTouch(final SeekBar seekBar)
        {
        }
    }

    public class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener
    {
        public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean flag)
        {
            if (eraserView != null)
            {
                // Radius is progress + 2, so a progress of 0 still gives a radius of 2.
                eraserView.setRadius(progress + 2);
                eraserView.invalidate();
            }
        }

        public void onStartTrackingTouch(final SeekBar seekBar)
        {
        }

        public void onStopTrackingTouch(final SeekBar seekBar)
        {
        }
    }

    // Consumes touches on the offset panel so they don't reach the views below
    public class TouchBlocker implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(final View v, final MotionEvent event)
        {
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume loads a banner into the ad layout through the application object, which must
        // be an App.
        app = (App) getApplication();
        app.loadBanner(adLayout);
    }

}
