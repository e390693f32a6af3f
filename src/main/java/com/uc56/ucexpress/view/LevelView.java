/*
 * Rating panel that inflates a star bar, a close button, an advice field and a submit button, and
 * reports results through the LevelViewListener given to setCallback. A rating above 2 is reported
 * at once with empty advice; a lower rating reveals the advice field and submit button instead.
 * Submit reports the whole-number rating with the typed text, and close reports null for both
 * values.
 */
package com.uc56.ucexpress.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.uc56.ucexpress.R;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

public class LevelView extends LinearLayout {

    private Context context;
    private ImageView level_dialog_close;
    private EditText level_dialog_edit;
    private Button level_dialog_submit;
    private ScaleRatingBar ratingBar;
    private LevelViewListener listener;

    public void setCallback(LevelViewListener callback){
        this.listener = callback;
    }

    public LevelView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // one child of this LinearLayout.
        View view = inflater.inflate(R.layout.layout_level_view, this, false);
        level_dialog_close = view.findViewById(R.id.level_dialog_close);
        level_dialog_edit = view.findViewById(R.id.level_dialog_edit);
        level_dialog_submit = view.findViewById(R.id.level_dialog_submit);
        ratingBar = view.findViewById(R.id.level_simple_ratingBar);
        addView(view);

        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Example: choosing 3 stars sends "3" with empty advice; choosing 2 stars keeps
                // the panel open for written advice.
                if (rating > 2){
                    listener.onLevelCallBack(""+(int) ratingBar.getRating(), "");
                }
                else {
                    level_dialog_edit.setVisibility(VISIBLE);
                    level_dialog_submit.setVisibility(VISIBLE);
                }
            }
        });
        level_dialog_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                // Null level and advice let the listener tell a dismissal apart from a rating.
                listener.onLevelCallBack(null, null);
            }
        });

        level_dialog_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String adviceStr = level_dialog_edit.getText().toString();
                if (listener == null) return;
                // The int cast truncates the float rating, so 1.5 stars is sent as "1".
                listener.onLevelCallBack(""+(int) ratingBar.getRating(), adviceStr);
            }
        });
    }


}
