/*
 * Shows the image paths from the "pics" extra in a three-column grid, where tapping an entry
 * removes it, and the save button returns the remaining list under "pics" with RESULT_OK.
 * ButterKnife.bind fills recyclerView and button_save through ImagePreviewActivity_ViewBinding
 * before initView uses them.
 */
package com.uc56.ucexpress.activitys.webView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.waybill.ImagesAdapter;

import java.util.ArrayList;

public class ImagePreviewActivity extends CoreActivity {


    ArrayList<String> strList = new ArrayList<>();
    RecyclerView recyclerView;

    Button button_save;

    ImagesAdapter adapter;

    /**
     * Removes the tapped position from strList and hands the same list back to the adapter to
     * redraw.
     */
    ImagesAdapter.ImagesAdapterInterface mInterface = new ImagesAdapter.ImagesAdapterInterface() {
        @Override
        public void click(int position, String url) {
            strList.remove(position);
            adapter.setNewData(strList);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Must precede initView, which dereferences the bound recyclerView and button_save.
        ButterKnife.bind(this);
        // Replaces the empty initial list; the adapter and the save result both use this list
        // object.
        strList =  getIntent().getStringArrayListExtra("pics");
        initTitle("历史图片");
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        adapter = new ImagesAdapter(strList,mInterface, manager,true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        button_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Returns the list after any removals; leaving without pressing save sets no
                // result.
                intent.putStringArrayListExtra("pics", strList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
