/*
 * Collection point scan screen built on SignupBaseActivity. It sets the inherited type to "30"
 * before initView, then binds the name, code and select views into inherited fields.
 */
package com.uc56.ucexpress.activitys.scan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.scan.base.SignupBaseActivity;

/**
 * 集货点扫描
 */

public class CollectionPointActivity extends SignupBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);

        // Set before initView runs, so the inherited code sees the collection point type.
        type="30";

        initView();
        coll_name=(TextView) findViewById(R.id.coll_name);
        coll_code=(TextView) findViewById(R.id.coll_code);
        go_selcet=(LinearLayout) findViewById(R.id.go_selcet);
        // The activity itself is the click listener, so the select row is handled by the inherited
        // onClick.
        go_selcet.setOnClickListener(this);
        initTitle(R.string.collect_scan);
    }

}
