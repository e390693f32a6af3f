// Stand-in for android-gif-drawable's GifDrawable. The served library decodes GIFs in a native
// library built for Android devices only, which cannot load on this host; this one shows the
// picture's first frame (as BitmapFactory decodes it) and keeps the animation state it is given.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running;
    private float speed = 1f;

    public GifDrawable(Resources res, int id) throws IOException {
        super(res, BitmapFactory.decodeResource(res, id));
        if (getBitmap() == null) {
            throw new IOException("not a picture: " + res.getResourceName(id));
        }
    }

    /** Back to the first frame. */
    public void reset() {
        invalidateSelf();
    }

    public void setSpeed(float factor) {
        speed = factor;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
