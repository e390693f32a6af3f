/*
 * Lets the user keep up to two payment-code images, each in its own slot with upload, delete and
 * preview buttons and a "first choice" checkbox. The presenter holds each slot's path and the
 * chosen slot number: 0 for none, otherwise 1 or 2. loadOne and loadTwo read that state and switch
 * a slot between its preview views and its upload button. Taking a photo, deleting or ticking a
 * box writes to the presenter first, and the slot is then refreshed from it. onViewClick is
 * reached through the click listeners set up by the view binding, and takeSuccess receives the
 * photo picker's result.
 */
package com.uc56.ucexpress.activitys.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jph.takephoto.model.TResult;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.SwipeBackActivity;
import com.uc56.ucexpress.presenter.PaymentCodePresenter;
import com.uc56.ucexpress.util.ImageTools;

public class MyPaymentCodeActivity extends SwipeBackActivity{

    ImageView onePreviewImageView;
    ImageView twoPreviewImageView;
    View oneDelView;
    View oneLoadView;
    View onePreView;
    View twoDelView;
    View twoLoadView;
    View twoPreView;

    CheckBox oneFirstChoiceCheckBox;
    CheckBox twoFirstChoiceCheckBox;

    private PaymentCodePresenter paymentCodePresenter = new PaymentCodePresenter();
    /**
     * Records which slot opened the photo picker, so takeSuccess knows whether the returned image
     * belongs to slot one (true) or slot two (false).
     */
    private boolean selectOne = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_payment_code);

        // The bound fields are null until this call, so it must come after setContentView and
        // before initView and initData touch any view.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.my_payment_code);

        // The two checkboxes act as a single choice: ticking one stores its slot number and
        // unticks the other. For example, with slot two chosen, ticking one sets choice 1 and then
        // unticks two. Two's listener then sees one still ticked and leaves the choice at 1.
        // Unticking a box while the other is also unticked resets the choice to 0.
        oneFirstChoiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    paymentCodePresenter.setFirstChoice(1);
                    if(twoFirstChoiceCheckBox.isChecked()){
                        twoFirstChoiceCheckBox.setChecked(false);
                    }
                }else{
                    if(!twoFirstChoiceCheckBox.isChecked()){
                        paymentCodePresenter.setFirstChoice(0);
                    }
                }
            }
        });

        // Same rule as the slot-one listener, with slot number 2.
        twoFirstChoiceCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    paymentCodePresenter.setFirstChoice(2);
                    if(oneFirstChoiceCheckBox.isChecked()){
                        oneFirstChoiceCheckBox.setChecked(false);
                    }
                }else{
                    if(!oneFirstChoiceCheckBox.isChecked()){
                        paymentCodePresenter.setFirstChoice(0);
                    }
                }
            }
        });
    }

    private void initData(){
        // Slots are loaded first, so each checkbox is enabled or disabled according to whether its
        // image exists before the stored choice is ticked.
        loadOne();
        loadTwo();

        //默认选择类型
        if(paymentCodePresenter.getFirstChoice() == 1){
            oneFirstChoiceCheckBox.setChecked(true);
        }else if(paymentCodePresenter.getFirstChoice() == 2){
            twoFirstChoiceCheckBox.setChecked(true);
        }
    }

    /**
     * Picks the action by view id. The upload buttons only set selectOne and open the picker; the
     * image arrives later in takeSuccess.
     */
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.one_load_linear:
                selectOne = true;
                showselectphotopopwindow();
                break;
            case R.id.one_del_img:
                removeOne();
                break;
            case R.id.one_pre_img:
                // Passes this slot's single path. The preview screen splits the value on commas,
                // so one path gives one page.
                Bundle bundle = new Bundle();
                bundle.putString(MyPaymentCodePreviewActivity.KEY_FILE_PATH, paymentCodePresenter.getOne());
                TActivityUtils.jumpToActivity(MyPaymentCodeActivity.this, MyPaymentCodePreviewActivity.class, bundle);
                break;
            case R.id.two_load_linear:
                selectOne = false;
                showselectphotopopwindow();
                break;
            case R.id.two_del_img:
                removeTwo();
                break;
            case R.id.two_pre_img:
                Bundle bundle1 = new Bundle();
                bundle1.putString(MyPaymentCodePreviewActivity.KEY_FILE_PATH, paymentCodePresenter.getTwo());
                TActivityUtils.jumpToActivity(MyPaymentCodeActivity.this, MyPaymentCodePreviewActivity.class, bundle1);
                break;
        }
    }

    /**
     * Binds the slot's image through the presenter, then shows either the image with its delete
     * and preview buttons or the upload button. Without a valid path, the checkbox is unticked
     * before it is disabled, so its listener can reset the stored choice to 0 when the other slot
     * is not chosen.
     */
    private void loadOne(){
        paymentCodePresenter.setOneBitmap(onePreviewImageView);
        if(paymentCodePresenter.isValidPathByOne()){
            onePreviewImageView.setVisibility(View.VISIBLE);
            oneDelView.setVisibility(View.VISIBLE);
            onePreView.setVisibility(View.VISIBLE);

            oneLoadView.setVisibility(View.GONE);

            oneFirstChoiceCheckBox.setEnabled(true);

        }else{
            onePreviewImageView.setVisibility(View.GONE);
            oneDelView.setVisibility(View.INVISIBLE);
            onePreView.setVisibility(View.INVISIBLE);

            oneLoadView.setVisibility(View.VISIBLE);
            oneFirstChoiceCheckBox.setChecked(false);
            oneFirstChoiceCheckBox.setEnabled(false);
        }
    }

    /**
     * Clears the stored path, releases the shown bitmap and clears the view, then reloads.
     * Reloading falls into the empty branch of loadOne and shows the upload button again.
     */
    private void removeOne(){
        paymentCodePresenter.setOne("");
        ImageTools.recycleImageView(onePreviewImageView);
        onePreviewImageView.setImageBitmap(null);
        loadOne();
    }

    private void loadTwo(){
        paymentCodePresenter.setTwoBitmap(twoPreviewImageView);
        if(paymentCodePresenter.isValidPathByTwo()){
            twoPreviewImageView.setVisibility(View.VISIBLE);
            twoDelView.setVisibility(View.VISIBLE);
            twoPreView.setVisibility(View.VISIBLE);

            twoLoadView.setVisibility(View.GONE);

            twoFirstChoiceCheckBox.setEnabled(true);

        }else{
            twoPreviewImageView.setVisibility(View.GONE);
            twoDelView.setVisibility(View.INVISIBLE);
            twoPreView.setVisibility(View.INVISIBLE);

            twoLoadView.setVisibility(View.VISIBLE);
            twoFirstChoiceCheckBox.setChecked(false);
            twoFirstChoiceCheckBox.setEnabled(false);
        }
    }

    private void removeTwo(){
        paymentCodePresenter.setTwo("");
        ImageTools.recycleImageView(twoPreviewImageView);
        twoPreviewImageView.setImageBitmap(null);
        loadTwo();
    }

    /**
     * The photo size, width and height limits are handed to the base class as strings.
     */
    @Override
    protected String getPhotoSize() {
        return "2097152";
    }

    @Override
    protected String getWidth() {
        return "3000";
    }

    @Override
    protected String getHeight() {
        return "3000";
    }

    @Override
    protected Boolean getEleSign() {
        return false;
    }

    @Override
    public void takeSuccess(TResult result) {
        // A null result or one with no images is ignored. When several images come back, only the
        // first compressed path is kept.
        if (result == null){
            return;
        }
        if(result.getImages()==null || result.getImages().isEmpty()){
            return;
        }

        if(selectOne){
            paymentCodePresenter.setOne(result.getImages().get(0).getCompressPath());
            loadOne();

        }else{
            paymentCodePresenter.setTwo(result.getImages().get(0).getCompressPath());
            loadTwo();
        }
    }
}
