/*
 * Shows image paths in a grid whose cells are sized from the GridLayoutManager passed in. Each
 * bind loads the resolved picture path with Glide and opens PhotoViewActivity on tap with the raw
 * item string. When showDelete was set, it also reports delete taps to the callback with the row's
 * current adapter position.
 */
package com.uc56.ucexpress.adpter.waybill;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.util.PicturePathUtil;

import java.util.List;

/**
 * 图片列表
 *
 */

public class ImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * May be null, in which case delete taps are ignored.
     */
    public ImagesAdapterInterface mInterface;
    GridLayoutManager glm;
    /**
     * Fixed at construction and applies to every row.
     */
    boolean showDelete;

    public ImagesAdapter(final List<String> data, ImagesAdapterInterface mInterface, GridLayoutManager glm, boolean showDelete) {
        super(R.layout.adapter_waybill_image, data);
        this.mInterface = mInterface;
        this.glm = glm;
        this.showDelete = showDelete;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        ImageView imageView = helper.getView(R.id.image_view);
        ImageView deleteImage = helper.getView(R.id.del_img);
        ViewGroup.LayoutParams imgParam = imageView.getLayoutParams();
        // Cell height is the grid width divided by the span count, minus twice the left padding
        // and twice the left margin; for example 1080 / 3 - 2*10 - 2*5 = 330. The layout params
        // must be MarginLayoutParams or this cast throws.
        imgParam.height = glm.getWidth() / glm.getSpanCount() - imageView.getPaddingLeft() * 2 - ((ViewGroup.MarginLayoutParams) imgParam).leftMargin * 2;
        String urlString = PicturePathUtil.getPicturePath(item);
        Glide.with(mContext).load(urlString).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes the unresolved item string, not urlString.
                bundle.putString("image_url", item);
                TActivityUtils.jumpToActivity(mContext, PhotoViewActivity.class, bundle);
            }
        });
        if (showDelete) {
            deleteImage.setVisibility(View.VISIBLE);
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mInterface != null) {
                        // Read at click time so that earlier removals are reflected; RecyclerView
                        // may return NO_POSITION while a layout is pending.
                        int position = helper.getAdapterPosition();
                        // The name argument is always empty.
                        mInterface.click(position, "");
                    }
                }
            });
        }
    }

    public interface ImagesAdapterInterface {
        void click(int position, String name);
    }

}
