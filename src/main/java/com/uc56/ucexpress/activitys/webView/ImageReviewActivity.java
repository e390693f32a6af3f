/*
 * Full-screen pager over the image paths in the "pics" extra, opening at "position", with a
 * "current/total" title. The delete button, wired to onClick by ImageReviewActivity_ViewBinding,
 * asks for confirmation and then removes the current image from images and pics together. The
 * banner is then refilled and the remaining paths set as the result. A "nodelete" value of 1 hides
 * the button row.
 */
package com.uc56.ucexpress.activitys.webView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.util.PicturePathUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;

import java.util.ArrayList;

public class ImageReviewActivity extends CoreActivity {

    BGABanner viewPager;
    Button btnDelete;
    LinearLayout llBtn;

    /**
     * images and pics are index-aligned, images[i] showing pics[i], so deleting by one index keeps
     * both in step.
     */
    ArrayList<View> images;
    ArrayList<String> pics;
    String ucImageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_review);
        ButterKnife.bind(this);
        images = new ArrayList<>();
        if (getIntent() != null) {
            Intent intent = getIntent();
            pics = intent.getStringArrayListExtra("pics");
            int position = intent.getIntExtra("position", 0);
            int noDelete = intent.getIntExtra("nodelete", 0);
            ucImageUrl = intent.getStringExtra("ucImageUrl");
            if (noDelete == 1) {
                llBtn.setVisibility(View.GONE);
            }
            if (pics != null) {
                for (String picPath : pics) {
                    ImageView imageView = new ImageView(this);
                    // Glide loads each path, resolved through PicturePathUtil, into its own
                    // ImageView.
                    Glide.with(ImageReviewActivity.this).load(PicturePathUtil.getPicturePath(picPath)).into(imageView);
                    images.add(imageView);
                }
                initViewPage(position);
            } else if (StringUtil.isNullEmpty(ucImageUrl)) {
            }
            // The title is 1-based: position 2 with 5 pics gives "3/5"; with no pics the total is
            // 0.
            initTitle(position + 1 + "/" + (pics != null ? pics.size() : 0));
        }

    }

    private void initViewPage(final int position) {
        viewPager.setData(images);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indices are 0-based, so the title adds one.
                if (pics != null)
                    ImageReviewActivity.this.setTitleString(i + 1 + "/" + pics.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    public void onClick() {
        // The guard checks images; with none left only a toast is shown.
        if (images.size() >= 1) {
            new MaterialDialog.Builder(this)
                    .positiveText(getString(R.string.yes))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            int newposition = viewPager.getCurrentItem();
                            // Removes index newposition from both lists when it is in range.
                            for (int i = 0; i < images.size(); i++) {
                                if (i == newposition) {
                                    images.remove(i);
                                    pics.remove(i);
                                    break;
                                }
                            }
                            viewPager.setData(images);
                            // Deleting the last page moves to the new last one: with 3 images,
                            // deleting index 2 leaves 2 and sets page 1, titled "2/2". Emptying
                            // the list titles "0/0".
                            if (newposition > images.size() - 1) {
                                viewPager.setCurrentItem(images.size() - 1);
                                if (pics.size() != 0) {
                                    setTitleString(viewPager.getCurrentItem() + 1 + "/" + pics.size());
                                } else {
                                    setTitleString("0/0");
                                }
                            } else {
                                viewPager.setCurrentItem(newposition);
                                if (pics.size() != 0) {
                                    setTitleString(viewPager.getCurrentItem() + 1 + "/" + pics.size());
                                } else {
                                    setTitleString("0/0");
                                }
                            }

                            // The result is set after each deletion without finishing, so the
                            // caller gets the list as it was when the user leaves.
                            Intent intent = new Intent();
                            intent.putStringArrayListExtra("pics", pics);
                            setResult(RESULT_OK, intent);
                        }
                    })
                    .negativeText(getString(R.string.no))
                    .title("提示")
                    .content("要删除这张照片吗")
                    .show();
        } else {
            UIUtil.showToast("图片已全部删除");
        }
    }

}
