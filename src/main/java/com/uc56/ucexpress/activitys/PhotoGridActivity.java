/*
 * Shows a three-column grid of remote images whose URLs arrive in the "data" string list extra,
 * and opens a tapped image full screen. onCreate stores the list and uses its first URL as a
 * static cache prefix. initView then wires up a GridAdapter that loads each cell through
 * AliOssUtil and keeps the decoded bitmaps in a process-wide LruCache keyed by prefix plus
 * position. A tap sends a message to the activity's handler. The handler finds the bitmap in the
 * cache, encodes it as PNG bytes, starts PhotoViewActivity and hands the bytes over as a sticky
 * EventBus event.
 */
package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.quavotia.bridge_h5.LogHelper;

import com.jcameraview.util.ScreenUtils;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.listener.drag.BaseRecyclerViewAdapter;
import com.uc56.ucexpress.util.AliOssUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PhotoGridActivity extends CoreActivity {

    ArrayList<String> mData;
    private ArrayList<byte[]> mBis = new ArrayList<>();
    /**
     * Static key prefix shared by the adapter and the handler. When no list is given it is reset
     * to an empty string, so a key is then just the position.
     */
    static String cacheTag ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_grid);

        Intent intent = getIntent();
        mData = intent.getStringArrayListExtra("data");
        // Without at least one URL there is nothing to show, so the activity closes before
        // building the grid.
        if (mData == null || mData.isEmpty()) {
            cacheTag = "";
            finish();
            return;
        }
        // The first URL names this set of images. With cacheTag "a.jpg", cell 2 is cached under
        // "a.jpg2".
        cacheTag = mData.get(0);
        LogHelper.i("阿里云图片: "+mData);
        initTitle("电子签回单图片");
        initView();
    }




    RecyclerView mRecyclerView;
    GridAdapter adapter;
    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.photo_grid_rc_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GridAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        if (mRecyclerView.getRecycledViewPool() != null) {
            // Keeps up to ten spare holders of view type 0, so scrolling reuses cells instead of
            // inflating new ones.
            mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        }
        adapter.setDataSource(mData);
        adapter.notifyDataSetChanged();
    }

    /**
     * 缓存
     */
    private static final class CacheHelper {
        /**
         * Capacity is a quarter of the heap limit, measured in bytes because sizeOf reports each
         * bitmap's byte count. With a 256 MiB limit, about 64 MiB of bitmaps fit before the least
         * recently used are evicted. Being static, the entries outlive this activity and are
         * shared with later instances.
         */
        private static LruCache<String, Bitmap> sLruCache = new LruCache<String, Bitmap>(
                (int) Runtime.getRuntime().maxMemory() / 4) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ViewHolder(View v) {
            super(v);
            imageView = (ImageView) v;

            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // Makes each cell a third of the screen width minus padding and margin on both sides.
            // For example, a 1080 px screen with 5 px padding and 10 px margin gives 360 - 10 - 20
            // = 330 px. The cast requires the inflated item to carry margin layout params.
            layoutParams.height = ScreenUtils.getScreenWidth(v.getContext()) / 3
                    - v.getPaddingLeft() * 2 - ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin * 2;
        }
    }

    /**
     * Binds each URL in mDatas to a cell. The context must be a PhotoGridActivity, because clicks
     * are routed to its handler.
     */
    static class GridAdapter extends BaseRecyclerViewAdapter<ViewHolder, String> {

        private Context context;
        private RecyclerView rv;

        public GridAdapter(Context context, RecyclerView rv) {
            super(context);
            this.context = context;
            this.rv = rv;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View   view = getItemView(R.layout.item_photo_grid, parent);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            //页面加载的时候会去检测所有正在展示的itemview，会调用多次onbindviewholder，做缓存优化

            final String img = mDatas.get(position);
            // On a cache miss, an async fetch starts. Its callback stores the bitmap first and
            // moves any view work onto the UI thread, since it may run off the main thread.
            if(CacheHelper.sLruCache.get(cacheTag + position) == null){
                AliOssUtil.INSTANCE.asyncGetImage(img,
                        holder.imageView,
                        bitmap -> {
                            CacheHelper.sLruCache.put(cacheTag + position, bitmap);
                            ((Activity)context).runOnUiThread(() -> {
                                // While the image loaded, the holder may have been recycled for
                                // another row, so the image is set only if the holder still shows
                                // this position. notifyItemChanged then rebinds the row, which now
                                // takes the cache-hit branch.
                                if (holder.getAdapterPosition() == position) {
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                                    holder.imageView.setImageDrawable(bitmapDrawable);
                                }
                                notifyItemChanged(position);
                            });
                            return null;
                        });
            }else {
                Bitmap bitmap = CacheHelper.sLruCache.get(cacheTag + position);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                holder.imageView.setImageDrawable(bitmapDrawable);
            }
            // Stores the cache key on the view. The click listener reads it back at click time and
            // sends it to the activity handler as message 2.
            holder.imageView.setTag(R.id.printTag,cacheTag + position);
            holder.imageView.setOnClickListener(v -> {
                Message message = new Message();
                message.what = 2;
                Bundle bundle = new Bundle();
                bundle.putString("key",(String) holder.imageView.getTag(R.id.printTag));
                message.setData(bundle);
                ((PhotoGridActivity)context).mHandler.sendMessage(message);
            });
        }

    }

    /**
     * Created without a Looper, so it runs on the thread that constructs the activity, which is
     * the main thread. Message 2 carries a cache key under "key".
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogHelper.i("handleMessage>>>>>>>>>>>>>>>>>>");
            if (msg.what == 2) {
                Bundle bundle = msg.getData();
                String key = bundle.getString("key");
                // Reads through a snapshot copy of the cache, so this lookup does not change the
                // entries' recency order.
                Map<String, Bitmap> snapshot = CacheHelper.sLruCache.snapshot();
                LogHelper.i("setOnItemClickListener-snapshot: "+snapshot);
                Bitmap bitmap = snapshot.get(key);
                // image not loaded yet or evicted from the cache
                if (bitmap == null) {
                    return;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect and the viewer
                // receives the full bitmap.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bis = baos.toByteArray();

                Bundle data = new Bundle();
                data.putBoolean(PhotoViewActivity.BITMP, true);
                // The BITMP flag tells PhotoViewActivity to accept the byte array. Posting it as
                // sticky after the start still reaches the new activity once it subscribes,
                // because EventBus keeps the last sticky event of each type.
                TActivityUtils.jumpToActivity(PhotoGridActivity.this, PhotoViewActivity.class, data);
                EventBus.getDefault().postSticky(bis);
            }
        }
    };
}
