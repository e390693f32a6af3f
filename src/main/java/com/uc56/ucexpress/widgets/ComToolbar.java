package com.uc56.ucexpress.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc56.ucexpress.R;

/**
 * The toolbar views of a screen's layout (img_left, tv_left, tv_title, tv_right, as a TitleBar
 * holds them), with one click listener for the left icon, the left text and the right text.
 */
public class ComToolbar {
    private final ImageView leftImageView;
    private final TextView leftTextView;
    private final TextView titleTextView;
    private final TextView rightTextView;

    public ComToolbar(Activity activity, View.OnClickListener listener) {
        leftImageView = (ImageView) activity.findViewById(R.id.img_left);
        leftTextView = (TextView) activity.findViewById(R.id.tv_left);
        titleTextView = (TextView) activity.findViewById(R.id.tv_title);
        rightTextView = (TextView) activity.findViewById(R.id.tv_right);
        for (View view : new View[]{leftImageView, leftTextView, rightTextView}) {
            if (view != null) view.setOnClickListener(listener);
        }
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}
