/*
 * setGifResource decodes the resource and records the start time; onDraw maps elapsed uptime to a
 * frame, draws it scaled to fit and centred, and asks for the next animation frame while playing.
 * onDraw prefers movie and falls back to still, and draws nothing until a resource has been set.
 */
package com.almenia.almenia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;

/**
 * Plays a GIF resource with android.graphics.Movie, once or in a loop. When the GIF can't be
 * decoded as a movie, its first frame is shown as a still picture.
 */
public class GifView extends View {

    private Movie movie;
    private Bitmap still;
    private boolean loop;
    private long startTime;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movie draws on a software canvas only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setGifResource(int resId, boolean loop) {
        this.loop = loop;
        InputStream in = getResources().openRawResource(resId);
        movie = Movie.decodeStream(in);
        // A movie that fails to decode or reports no duration or width is dropped and the resource
        // is decoded as a plain bitmap instead; this also keeps a zero duration out of the modulo
        // in onDraw.
        if (movie == null || movie.duration() <= 0 || movie.width() <= 0) {
            movie = null;
            still = BitmapFactory.decodeResource(getResources(), resId);
        }
        // Playback time counts from here, so loading again restarts the animation at its first
        // frame.
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie != null) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            int duration = movie.duration();
            // A one-shot movie runs until its duration has passed, then stays on its last frame.
            boolean running = loop || elapsed < duration;
            // Elapsed time wraps by the duration while running; e.g. 2500 ms elapsed in a 1000 ms
            // GIF shows the frame at 500 ms.
            movie.setTime(running ? (int) (elapsed % duration) : duration);
            // Uniform scale that fits the view while keeping the aspect ratio; e.g. a 100 by 50
            // GIF in a 300 by 300 view scales by min(3, 6) = 3.
            float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
            canvas.save();
            canvas.scale(scale, scale);
            // Offsets are in scaled coordinates, so the view size is divided by scale before
            // centring; in the example that gives (100 - 100) / 2 = 0 across and (100 - 50) / 2 =
            // 25 down.
            movie.draw(canvas, (getWidth() / scale - movie.width()) / 2, (getHeight() / scale - movie.height()) / 2);
            canvas.restore();
            // Redraw requests stop once a one-shot movie has ended or the view is not visible, so
            // no frames are scheduled for a hidden view.
            if (running && getVisibility() == VISIBLE) {
                postInvalidateOnAnimation();
            }
        } else if (still != null) {
            float left = (getWidth() - still.getWidth()) / 2f;
            float top = (getHeight() - still.getHeight()) / 2f;
            canvas.drawBitmap(still, left, top, null);
        }
    }
}
