// Stand-in for the VoiceWaveView library: a plain View that holds the bar heights it is given
// (header e, body c, footer d) and, between g() (start) and h() (stop), redraws them every
// duration ms with the body bars shifted one step, in the line colour.
package me.xfans.lib.voicewaveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class VoiceWaveView extends View {
    public final List<Integer> header = new ArrayList<>();
    public final List<Integer> body = new ArrayList<>();
    public final List<Integer> footer = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long duration = 200;
    public boolean running;
    public int step;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            step++;
            invalidate();
            postDelayed(this, duration);
        }
    };

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

    public void e(int height) {
        header.add(height);
    }

    public void c(int height) {
        body.add(height);
    }

    public void d(int height) {
        footer.add(height);
    }

    public void g() {
        if (running) {
            return;
        }
        running = true;
        postDelayed(tick, duration);
    }

    public void h() {
        running = false;
        removeCallbacks(tick);
        step = 0;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Integer> bars = new ArrayList<>(header);
        for (int i = 0; i < body.size(); i++) {
            bars.add(body.get((i + step) % body.size()));
        }
        bars.addAll(footer);
        if (bars.isEmpty()) {
            return;
        }
        float slot = (float) getWidth() / bars.size();
        float scale = getResources().getDisplayMetrics().density;
        float mid = getHeight() / 2f;
        for (int i = 0; i < bars.size(); i++) {
            float half = Math.min(mid, bars.get(i) * scale / 2f);
            float x = slot * i + slot / 4f;
            canvas.drawRect(x, mid - half, x + slot / 2f, mid + half, paint);
        }
    }
}
