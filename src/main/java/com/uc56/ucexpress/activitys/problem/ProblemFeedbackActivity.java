/*
 * Collects a problem report and uploads it as one request: a description of at least 10
 * characters, an optional opinion, and up to three photos. onCreate sizes the photo tiles and
 * wires live character counters. Every click from the bound views arrives at onViewClicked, which
 * opens the photo picker, deletes a photo, opens the feedback list or submits. Photos returned
 * through takeSuccess pass through addImg, which drops repeats and appends to picPathArray, the
 * list that onViewClicked, getPhotoLimit and showImg all read. showImg redraws the three photo
 * tiles and the add tile from that list's size, so it has to run after each change to the list.
 */
package com.uc56.ucexpress.activitys.problem;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TScreenUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.req.ReqDataProblemFeedBack;
import com.uc56.ucexpress.beans.req.ReqProblemFeedBack;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.handler.EventHandler;
import com.uc56.ucexpress.https.Discover;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.util.ImageTools;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ProblemFeedbackActivity extends TakePhotoActivity {
    /**
     * These view fields are unassigned until ButterKnife.bind runs in onCreate, and the binding's
     * unbind sets them back to null.
     */
    ImageView imgRight;
    FilterFaceEditText descEt;
    FilterFaceEditText opinionEt;
    ImageView problemIv1;
    ImageView problemDelTv1;
    RelativeLayout problemRl1;
    ImageView problemIv2;
    ImageView problemDelTv2;
    RelativeLayout problemRl2;
    ImageView problemIv3;
    ImageView problemDelTv3;
    RelativeLayout problemRl3;
    RelativeLayout addRl;
    Button upload;
    View viewLine;
    TextView countdescTv;
    TextView countopinionTv;

    private Context mContext;

    /**
     * Handlers registered with the default EventBus in onCreate and unregistered in onDestroy; it
     * stays null here because getEventHandlers returns null.
     */
    private EventHandler[] mEventHandlers;

    /**
     * Character cap shared by both text fields and used as the denominator of their counters, e.g.
     * 37 typed characters display as 37/100.
     */
    private static final int MAXLENGTH = 100;
    /**
     * Side length in pixels of each square photo tile and of the add tile, computed once in
     * onCreate.
     */
    private int mWidth;
    /**
     * Selected photos in display order: index 0 feeds tile 1 and picture1, index 1 feeds tile 2
     * and picture2, and index 2 feeds tile 3 and picture3. The add-tile check and getPhotoLimit
     * both count against three.
     */
    private ArrayList<TImage> picPathArray = new ArrayList<>();// 新增图片元素

    /**
     * Created while the activity is constructed on the main thread, so runnables posted from
     * showImg run later on that thread's looper.
     */
    private Handler mHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback);
        // Must come right after setContentView, because it fills every view field that the rest of
        // onCreate uses.
        ButterKnife.bind(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //注册事件监听
        mEventHandlers = getEventHandlers();
        // The loop is skipped when getEventHandlers returns null, as it does in this class.
        if(mEventHandlers!=null){
            for (EventHandler handler:mEventHandlers) {
                EventBus.getDefault().register(handler);
            }
        }

        imgRight.setImageDrawable(getResources().getDrawable(R.mipmap.feedback_list));
        imgRight.setVisibility(View.VISIBLE);

        // Three tiles share the screen width after removing four 5dp gaps. For example, on a
        // 1080px-wide screen where 5dp is 15px, (1080 - 60) / 3 gives 340px per tile.
        mWidth = (ScreenUtil.getScreen(this, ScreenUtil.SCREEN_WIDHT)[0] - (int) TScreenUtils.dip2px(this,5) * 4) / 3;
        mContext = this;

        // 默认显示新增图标
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addRl.getLayoutParams();
        // The add tile starts visible at tile size with a 5dp left margin, because no photo is
        // held yet.
        layoutParams.height = mWidth;
        layoutParams.width = mWidth;
        layoutParams.setMargins((int) TScreenUtils.dip2px(this,5),0,0,0);
        addRl.setLayoutParams(layoutParams);
        addRl.setVisibility(View.VISIBLE);


        // The length filter caps input at MAXLENGTH; the watcher below only refreshes the counter
        // text after each edit.
        descEt.setLengthFilter(MAXLENGTH);
        descEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character of the raw text, spaces included, not the processed text
                // that is later sent.
                countdescTv.setText(s.toString().length() + "/" + MAXLENGTH);
            }
        });
        // The optional opinion field uses the same cap and counter scheme.
        opinionEt.setLengthFilter(MAXLENGTH);
        opinionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countopinionTv.setText(s.toString().length() + "/" + MAXLENGTH);

            }
        });

        }


    /**
     * Single click entry point for every view bound with a listener; the view id decides the
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.img_right:
                TActivityUtils.jumpToActivity(mContext, ProblemFeedBackListActivity.class);
                break;
            case R.id.addRl:
                // The picker opens only while fewer than three photos are held; with three held,
                // showImg also hides this tile.
                if (picPathArray.size() < 3) {
                    showselectphotopopwindow();
                }
                break;
            case R.id.problemDelTv1:
                // Each delete button removes its own index only if that slot is filled. Later
                // photos shift down one index, and showImg redraws so tile 1 then shows what was
                // in tile 2, and so on.
                if (picPathArray.size() > 0) {
                    picPathArray.remove(0);
                    showImg();
                }
                break;
            case R.id.problemDelTv2:
                if (picPathArray.size() > 1) {
                    picPathArray.remove(1);
                    showImg();
                }
                break;
            case R.id.problemDelTv3:
                if (picPathArray.size() > 2) {
                    picPathArray.remove(2);
                    showImg();
                }
                break;
            case R.id.upload:
                // The saveStrInnerSpace result is both validated and sent, so the length check
                // applies to that processed text, not to the raw input.
                final String tempstr = StringUtil.saveStrInnerSpace(descEt.getText().toString());
                // Under 10 characters, the field is cleared, a hint toast is shown, and 50 ms
                // later the processed text is put back. The return stops the upload.
                if (tempstr.length() < 10) {
                    descEt.setText("");
                    UIUtil.showToast(ProblemFeedbackActivity.this.getResources().getString(R.string.deschint));
                    descEt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            descEt.setText(tempstr);
                        }
                    },50);
                    return;
                }
                ReqDataProblemFeedBack reqDataProblemFeedBack = new ReqDataProblemFeedBack();
                // Sender identity comes from the application-wide DaoInfo, not from the form.
                reqDataProblemFeedBack.setEmpCode(BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
                reqDataProblemFeedBack.setName(BMSApplication.sBMSApplication.getDaoInfo().getEmpName());
                reqDataProblemFeedBack.setPhone(BMSApplication.sBMSApplication.getDaoInfo().getPhone());
                reqDataProblemFeedBack.setProblemContent(tempstr);
                // The opinion is set on the request only when its processed text is non-empty;
                // otherwise that field stays unset.
                if (StringUtil.saveStrInnerSpace(opinionEt.getText().toString()).length() > 0)
                    reqDataProblemFeedBack.setProblemView(StringUtil.saveStrInnerSpace(opinionEt.getText().toString()));
                // Each held photo's compressed file goes through StringUtil.fileToBase64 into the
                // matching picture slot, and the list size picks how many slots are filled. For
                // example, two photos fill picture1 and picture2 and leave picture3 unset.
                if (picPathArray != null && picPathArray.size() > 0) {
                    switch (picPathArray.size()) {
                        case 1:
                            reqDataProblemFeedBack.setPicture1(StringUtil.fileToBase64(new File(picPathArray.get(0).getCompressPath())));
                            break;
                        case 2:
                            reqDataProblemFeedBack.setPicture1(StringUtil.fileToBase64(new File(picPathArray.get(0).getCompressPath())));
                            reqDataProblemFeedBack.setPicture2(StringUtil.fileToBase64(new File(picPathArray.get(1).getCompressPath())));
                            break;
                        case 3:
                            reqDataProblemFeedBack.setPicture1(StringUtil.fileToBase64(new File(picPathArray.get(0).getCompressPath())));
                            reqDataProblemFeedBack.setPicture2(StringUtil.fileToBase64(new File(picPathArray.get(1).getCompressPath())));
                            reqDataProblemFeedBack.setPicture3(StringUtil.fileToBase64(new File(picPathArray.get(2).getCompressPath())));
                            break;

                    }

                }

                // The request wraps the data under the action name uploadProblem.
                ReqProblemFeedBack reqProblemFeedBack = new ReqProblemFeedBack("uploadProblem", reqDataProblemFeedBack);
                Discover discover = new Discover();
                // Both overrides below call super first, so the HttpCallback base handling runs
                // before this screen's own toasts.
                discover.problemFeedBack(reqProblemFeedBack, new HttpCallback<RespBase>(this,true) {
                    @Override
                    public void onSucess(RespBase resp) {
                        super.onSucess(resp);
                        UIUtil.showToast(ProblemFeedbackActivity.this.getResources().getString(R.string.problemfeedbacksuccess));
                        // The screen closes only after a reported success; on failure the form and
                        // photos stay in place for another attempt.
                        ProblemFeedbackActivity.this.finish();
                    }

                    @Override
                    public void onFaile(Exception e) {
                        super.onFaile(e);
                        // A toast is shown only for UceError, using its error resource; other
                        // exceptions get nothing beyond what super.onFaile does.
                        if (e instanceof UceError) {
                            UIUtil.showToast(((UceError) e).getErrorRecourceId());
                        }
                    }
                });

                break;
        }
    }

    /**
     * Tells the picker how many more photos it may return, as a string. For example, with one
     * photo held it returns "2", and with three held it returns "0".
     */
    @Override
    protected String getPhotoLimit() {
        return "" + (3 - picPathArray.size());
    }

    @Override
    protected Boolean getEleSign() {
        return false;
    }

    /**
     * Picker callback that hands the returned images to addImg for de-duplication and redraw.
     */
    @Override
    public void takeSuccess(TResult result) {
        addImg(result.getImages());
    }

    /**
     * Drops incoming images whose original path matches a held photo, compared case-insensitively,
     * then appends the rest; the incoming list is shrunk in place. Example: holding a.jpg and
     * receiving [a.jpg, b.jpg], a.jpg is removed at i=0, i steps back to -1, b.jpg is re-read at
     * index 0 and finds no match, so only b.jpg is appended.
     */
    private void addImg(ArrayList<TImage> pathImg) {


        if (pathImg != null && pathImg.size() > 0) {
            for (int i = 0; i < pathImg.size(); i++) {
                TImage file = pathImg.get(i);
                for (int j = 0; j < picPathArray.size(); j++) {
                    if (picPathArray.get(j).getOriginalPath().equalsIgnoreCase(file.getOriginalPath())) {
                        pathImg.remove(i);
                        // stay on the same index, the next element has shifted into it
                        i--;
                        break;
                    }

                }
            }
        }

        picPathArray.addAll(pathImg);
        // Redraws only when something is held.
        if (picPathArray.size() > 0) {
            showImg();
        }

    }

    /**
     * Redraws the tiles from the list size. Zero hides all three photo tiles and shows the add
     * tile; one to three sizes and fills that many tiles and hides the rest; three also hides the
     * add tile. Image views that fall out of use go to ImageTools.recycleImageView.
     */
    private void showImg() {
        switch (picPathArray.size()) {
            case 0:
                problemRl1.setVisibility(View.GONE);
                problemRl2.setVisibility(View.GONE);
                problemRl3.setVisibility(View.GONE);
                addRl.setVisibility(View.VISIBLE);

                ImageTools.recycleImageView(problemIv1);
                ImageTools.recycleImageView(problemIv2);
                ImageTools.recycleImageView(problemIv3);
                break;
            case 1:
                // Non-empty cases post their work to mHandler, so it runs after the current click
                // or callback returns. The size is checked again inside the runnable because the
                // list can change before it runs.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) problemRl1.getLayoutParams();
                        layoutParams.height = mWidth;
                        layoutParams.width = mWidth;
                        problemRl1.setLayoutParams(layoutParams);
                        problemRl1.setVisibility(View.VISIBLE);

                        if (picPathArray.size() > 0) {
                            problemIv1.setImageBitmap(BitmapFactory.decodeFile(picPathArray.get(0).getCompressPath()));
                        }
                        addRl.setVisibility(View.VISIBLE);
                        problemRl2.setVisibility(View.GONE);
                        problemRl3.setVisibility(View.GONE);

                        ImageTools.recycleImageView(problemIv2);
                        ImageTools.recycleImageView(problemIv3);
                    }
                });
                break;
            case 2:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) problemRl1.getLayoutParams();
                        layoutParams.height = mWidth;
                        layoutParams.width = mWidth;
                        problemRl1.setLayoutParams(layoutParams);
                        problemRl1.setVisibility(View.VISIBLE);

                        if (picPathArray.size() > 0) {
                            problemIv1.setImageBitmap(BitmapFactory.decodeFile(picPathArray.get(0).getCompressPath()));
                        }


                        // Tiles after the first get a 5dp left margin, matching the gaps used to
                        // compute mWidth.
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) problemRl2.getLayoutParams();
                        layoutParams1.height = mWidth;
                        layoutParams1.width = mWidth;
                        layoutParams1.setMargins((int) TScreenUtils.dip2px(ProblemFeedbackActivity.this,5),0,0,0);
                        problemRl2.setLayoutParams(layoutParams1);
                        if (picPathArray.size() > 1) {
                            problemIv2.setImageBitmap(BitmapFactory.decodeFile(picPathArray.get(1).getCompressPath()));
                        }
                        problemRl2.setVisibility(View.VISIBLE);

                        addRl.setVisibility(View.VISIBLE);
                        problemRl3.setVisibility(View.GONE);

                        ImageTools.recycleImageView(problemIv3);
                    }
                });
                break;
            case 3:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) problemRl1.getLayoutParams();
                        layoutParams.height = mWidth;
                        layoutParams.width = mWidth;
                        problemRl1.setLayoutParams(layoutParams);
                        problemRl1.setVisibility(View.VISIBLE);

                        if (picPathArray.size() > 0) {
                            problemIv1.setImageBitmap(BitmapFactory.decodeFile(picPathArray.get(0).getCompressPath()));
                        }


                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) problemRl2.getLayoutParams();
                        layoutParams1.height = mWidth;
                        layoutParams1.width = mWidth;
                        layoutParams1.setMargins((int) TScreenUtils.dip2px(ProblemFeedbackActivity.this,5),0,0,0);
                        problemRl2.setLayoutParams(layoutParams1);
                        if (picPathArray.size() > 1) {
                            problemIv2.setImageBitmap(BitmapFactory.decodeFile(picPathArray.get(1).getCompressPath()));
                        }
                        problemRl2.setVisibility(View.VISIBLE);

                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) problemRl2.getLayoutParams();
                        layoutParams2.height = mWidth;
                        layoutParams2.width = mWidth;
                        layoutParams2.setMargins((int) TScreenUtils.dip2px(ProblemFeedbackActivity.this,5),0,0,0);
                        problemRl3.setLayoutParams(layoutParams2);
                        if (picPathArray.size() > 2) {
                            problemIv3.setImageBitmap(BitmapFactory.decodeFile(picPathArray.get(2).getCompressPath()));
                        }
                        problemRl3.setVisibility(View.VISIBLE);

                        // With three photos the add tile is hidden, so onViewClicked cannot be
                        // reached through it to pick more.
                        addRl.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns null, so onCreate and onDestroy register and unregister nothing for this screen.
     */
    @Override
    public EventHandler[] getEventHandlers() {
        return null;
    }

    /**
     * Undoes onCreate's registrations, hides the keyboard for whichever view still has focus, and
     * hands all three image views to ImageTools.recycleImageView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件监听
        if(mEventHandlers!=null){
            for (EventHandler handler:mEventHandlers) {
                EventBus.getDefault().unregister(handler);
            }
        }
        mEventHandlers=null;
        hideIMM(getCurrentFocus());

        ImageTools.recycleImageView(problemIv1);
        ImageTools.recycleImageView(problemIv2);
        ImageTools.recycleImageView(problemIv3);

    }

    /***
     * 隐藏输入法
     */
    @Override
    protected void hideIMM(View view) {
        // getCurrentFocus can return null when nothing has focus; in that case there is no window
        // token, and nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
