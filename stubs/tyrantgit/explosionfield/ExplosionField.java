// Stand-in for ExplosionField of the ExplosionField library (tyrantgit.explosionfield): a layer over the
// activity's window on which a view breaks into coloured pieces that fly apart, fall and fade in about
// a second, while the view itself fades out.
package tyrantgit.explosionfield;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExplosionField extends View {
    private static final int GRID = 15;
    private static final long DURATION = 1024;
    private final List<Explosion> explosions = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Random random = new Random();

    private ExplosionField(Context context) {
        super(context);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        ExplosionField field = new ExplosionField(activity);
        root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(View view) {
        int w = view.getWidth(), h = view.getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] at = new int[2];
        int[] fieldAt = new int[2];
        view.getLocationOnScreen(at);
        getLocationOnScreen(fieldAt);
        float density = getResources().getDisplayMetrics().density;
        final Explosion explosion = new Explosion();
        float cellW = w / (float) GRID, cellH = h / (float) GRID;
        float cx = at[0] - fieldAt[0] + w / 2f, cy = at[1] - fieldAt[1] + h / 2f;
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                float x = at[0] - fieldAt[0] + (i + 0.5f) * cellW, y = at[1] - fieldAt[1] + (j + 0.5f) * cellH;
                float speed = (0.2f + random.nextFloat() * 0.6f) * density;
                double angle = Math.atan2(y - cy, x - cx) + (random.nextFloat() - 0.5f);
                explosion.pieces.add(new float[]{x, y, (float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed - 0.3f * density,
                        Math.max(cellW, cellH) * (0.5f + random.nextFloat())});
                explosion.colors.add(bitmap.getPixel((int) ((i + 0.5f) * cellW), (int) ((j + 0.5f) * cellH)));
            }
        }
        bitmap.recycle();
        // Here the view only fades out, whereas the library's explode also shakes the view and
        // scales it to zero while it fades.
        view.animate().alpha(0f).setDuration(150).start();
        explosions.add(explosion);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, DURATION);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                explosion.time = (Float) animation.getAnimatedValue();
                if (animation.getAnimatedFraction() >= 1f) {
                    explosions.remove(explosion);
                    // When its last explosion ends, this stub removes itself from the window, so a
                    // later explode on the same field draws nothing; the library's field stays
                    // attached.
                    if (explosions.isEmpty() && getParent() instanceof ViewGroup) {
                        ((ViewGroup) getParent()).removeView(ExplosionField.this);
                    }
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gravity = 0.0015f * getResources().getDisplayMetrics().density;
        for (Explosion explosion : explosions) {
            float t = explosion.time;
            int alpha = (int) (255 * Math.max(0f, 1f - t / DURATION));
            for (int i = 0; i < explosion.pieces.size(); i++) {
                float[] p = explosion.pieces.get(i);
                paint.setColor(explosion.colors.get(i));
                paint.setAlpha(Math.min(alpha, paint.getAlpha()));
                float x = p[0] + p[2] * t, y = p[1] + p[3] * t + gravity * t * t / 2f;
                float half = p[4] / 2f * (1f - t / DURATION);
                canvas.drawRect(x - half, y - half, x + half, y + half, paint);
            }
        }
    }

    private static class Explosion {
        final List<float[]> pieces = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        float time;
    }
}
