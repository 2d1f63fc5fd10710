// Stand-in for the crop library (com.yalantis.ucrop): the served ucrop 2.2.0 lacks
// UCrop.Options.setActiveControlsWidgetColor, which the app calls. A small working crop screen.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the source photo with a crop frame: dragging inside moves the frame, dragging a corner
 * resizes it. Done writes the framed part as JPEG to the destination path.
 */
public class UCropActivity extends Activity {

    private Bitmap bitmap;
    private CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        try (InputStream in = new FileInputStream(source.getPath())) {
            bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Cannot read " + source.getPath());
            }
        } catch (IOException e) {
            finishWithError(e);
            return;
        }
        cropView = new CropView(this, bitmap, intent.getIntExtra(UCrop.EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE, Color.WHITE));
        Button done = new Button(this);
        done.setText("Done");
        done.setTextColor(intent.getIntExtra(UCrop.EXTRA_TOOL_BAR_WIDGET_COLOR, Color.BLACK));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.BLACK);
        layout.addView(cropView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /**
     * Cuts the frame out of the photo, scales it down to the max result size if larger, and
     * returns the output Uri.
     */
    private void crop() {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        int maxWidth = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = getIntent().getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            Rect frame = cropView.getCropRect();
            Bitmap cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
            float scale = Math.min(1f, Math.min((float) maxWidth / frame.width(), (float) maxHeight / frame.height()));
            if (scale < 1f) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(frame.width() * scale)),
                        Math.max(1, Math.round(frame.height() * scale)), true);
            }
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + output.getPath());
            }
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        finish();
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }

    /**
     * The photo fitted in the view, with the frame kept in photo pixels.
     */
    private static class CropView extends View {

        private final Bitmap bitmap;
        private final RectF frame;
        private final RectF shown = new RectF();
        private final Paint paint = new Paint();
        private float scale = 1f;
        private float lastX;
        private float lastY;
        /**
         * 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 moves the whole frame.
         */
        private int corner;

        CropView(Context context, Bitmap bitmap, int color) {
            super(context);
            this.bitmap = bitmap;
            frame = new RectF(bitmap.getWidth() * 0.1f, bitmap.getHeight() * 0.1f, bitmap.getWidth() * 0.9f, bitmap.getHeight() * 0.9f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
            paint.setColor(color);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
            float left = (w - bitmap.getWidth() * scale) / 2;
            float top = (h - bitmap.getHeight() * scale) / 2;
            shown.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, shown, null);
            canvas.drawRect(shown.left + frame.left * scale, shown.top + frame.top * scale,
                    shown.left + frame.right * scale, shown.top + frame.bottom * scale, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touch position in photo pixels.
            float x = (event.getX() - shown.left) / scale;
            float y = (event.getY() - shown.top) / scale;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                float reach = 32 * getResources().getDisplayMetrics().density / scale;
                float[] cornerX = {frame.left, frame.right, frame.right, frame.left};
                float[] cornerY = {frame.top, frame.top, frame.bottom, frame.bottom};
                corner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - cornerX[i], y - cornerY[i]) < reach) {
                        corner = i;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (corner == -1) {
                    frame.offset(clamp(x - lastX, -frame.left, bitmap.getWidth() - frame.right),
                            clamp(y - lastY, -frame.top, bitmap.getHeight() - frame.bottom));
                } else {
                    // The frame keeps at least a tenth of the photo's shorter side.
                    float min = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f;
                    if (corner == 0 || corner == 3) {
                        frame.left = clamp(x, 0, frame.right - min);
                    } else {
                        frame.right = clamp(x, frame.left + min, bitmap.getWidth());
                    }
                    if (corner < 2) {
                        frame.top = clamp(y, 0, frame.bottom - min);
                    } else {
                        frame.bottom = clamp(y, frame.top + min, bitmap.getHeight());
                    }
                }
                invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        }

        Rect getCropRect() {
            Rect rect = new Rect();
            frame.round(rect);
            return rect;
        }

        private static float clamp(float value, float min, float max) {
            return Math.max(min, Math.min(max, value));
        }
    }
}
