/*
 * Draws a red outlined circle at (x, y) of the given radius whenever show is called; a radius of 0
 * leaves nothing visible.
 */
package photo.eraser.lib.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

// Draws the brush circle where the stroke goes, over the photo; radius 0 hides it.
public class ShaderView extends View {

    public float x;
    public float y;
    public float radius;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShaderView(Context context) {
        super(context);
        // Outline only, 3 px wide, so the photo under the circle stays visible.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.RED);
    }

    public void show(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        // invalidate makes onDraw run again with the new centre and radius.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, paint);
    }
}
