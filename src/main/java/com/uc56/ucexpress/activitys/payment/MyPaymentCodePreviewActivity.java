/*
 * Shows one or more image files in a pager, taking a comma-separated list of paths from the
 * intent. The screen starts in its empty state. It switches to the pager only when at least one
 * listed path names an existing file. Each page is inflated from a layout holding a scale image
 * view plus last and next labels. Pan and zoom are turned off on each image view.
 */
package com.uc56.ucexpress.activitys.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.thinkcore.utils.TFileUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.SwipeBackActivity;
import com.uc56.ucexpress.adpter.ViewPagerAdapter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyPaymentCodePreviewActivity extends SwipeBackActivity {

    View emptyNoteView;
    View noteView;
    public NoScrollViewPager viewPager;
    List<SubsamplingScaleImageView> subsamplingScaleImageViews = new ArrayList<>();
    /**
     * Intent key for the comma-separated path list read in initData.
     */
    public static final String KEY_FILE_PATH = "key_file_paths";
    /**
     * Optional boolean extra; when true, the screen enters with a left-push animation instead of
     * the default transition.
     */
    public static final String KEY_LEFT_IN = "key_left_in";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent().getBooleanExtra(KEY_LEFT_IN, false)){
            overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }

        setContentView(R.layout.activity_my_payment_code_preview);

        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.my_payment_code);
        viewPager.setScroll(true);

        // Starts in the empty state; initData leaves it only once it has a file to show.
        updateEmptyUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        for(SubsamplingScaleImageView subsamplingScaleImageView : subsamplingScaleImageViews){
            subsamplingScaleImageView.recycle();
        }
        subsamplingScaleImageViews.clear();
    }

    private void updateEmptyUI(){
        viewPager.setVisibility(View.GONE);

        emptyNoteView.setVisibility(View.VISIBLE);
        noteView.setVisibility(View.VISIBLE);
    }

    private void initData(){
        String filePaths = getIntent().getStringExtra(KEY_FILE_PATH);
        // split never returns null, and a string of only commas yields an empty array, which
        // returns early here. Empty pieces, such as the middle one in "a,,b", are dropped by the
        // loop below.
        String[] fileArray = filePaths.split(",");
        if(fileArray == null || fileArray.length == 0){
            return;
        }

        List<String> filePathList = new ArrayList<>();
        for(String item : fileArray){
            // Keeps only non-empty entries that name an existing file. If none remain, the empty
            // note stays visible.
            if(!TextUtils.isEmpty(item) && TFileUtils.isFileExit(item)){
                filePathList.add(item);
            }
        }
        if(filePathList.isEmpty()){
            return;
        }

        viewPager.setVisibility(View.VISIBLE);

        loadImage(filePathList);

        emptyNoteView.setVisibility(View.GONE);
        noteView.setVisibility(View.GONE);
    }

    private void loadImage(List<String> pathList){
        if(pathList.isEmpty()){
            return;
        }
        List<View> viewList = new ArrayList<>();

        // With a single page, neither navigation label is shown. With three paths, page 0 shows
        // next, page 2 shows last, and page 1 shows both.
        boolean isMulti = pathList.size()>1;

        for(int i = 0 ;i < pathList.size(); ++i){
            View view = getImageView(pathList.get(i));
            viewList.add(view);

            if(isMulti){
                if(i == 0){
                    view.findViewById(R.id.next_tv).setVisibility(View.VISIBLE);
                }else if(i == pathList.size()-1){
                    view.findViewById(R.id.last_tv).setVisibility(View.VISIBLE);
                }else{
                    view.findViewById(R.id.next_tv).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.last_tv).setVisibility(View.VISIBLE);
                }
            }
        }

        viewPager.setAdapter(new ViewPagerAdapter(viewList));
    }

    private View getImageView(String path){
        View view = View.inflate(this, R.layout.layout_payment_view_item, null);
        final SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView)view.findViewById(R.id.subsamplingScaleImageView);

        // On every page, the last label moves to page 0 and the next label moves to page 1.
        view.findViewById(R.id.last_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0, true);
            }
        });
        view.findViewById(R.id.next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1, true);
            }
        });

        // Fits the whole image inside the page and turns off pan, zoom and quick scale, so the
        // page shows the image at a fixed scale.
        subsamplingScaleImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
        subsamplingScaleImageView.setPanEnabled(false);
        subsamplingScaleImageView.setZoomEnabled(false);
        subsamplingScaleImageView.setQuickScaleEnabled(false);
        subsamplingScaleImageView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onImageLoaded() {

            }

            // A failed preview or full-image load shows a toast. The other image events are
            // ignored.
            @Override
            public void onPreviewLoadError(Exception e) {
                UIUtil.showToast(R.string.load_fail);
            }

            @Override
            public void onImageLoadError(Exception e) {
                UIUtil.showToast(R.string.load_fail);
            }

            @Override
            public void onTileLoadError(Exception e) {

            }

            @Override
            public void onPreviewReleased() {

            }
        });

        // Loading starts here from the file path passed as a URI; failures arrive through the
        // listener set above.
        subsamplingScaleImageView.setImage(ImageSource.uri(path));

        return view;
    }
}
