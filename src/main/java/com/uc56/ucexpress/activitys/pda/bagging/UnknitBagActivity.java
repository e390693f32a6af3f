/*
 * Runs the unpacking entry screen: the user types or scans a bag code and an optional asset code,
 * and picks a previous site, then opens the unpacking task list. Each code field is checked
 * through CodeVolidatePresenter when its keyboard action fires or when it loses focus with text in
 * it, and a field is cleared when that check answers false. The search button checks the same
 * values again before it passes bag code, asset code and the chosen site to UnknitBagTaskActivity.
 * The presenter is created in initView and released in onDestroy, so those two must keep that
 * order.
 */
package com.uc56.ucexpress.activitys.pda.bagging;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TAppUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.QueryOrgAllActivity;
import com.uc56.ucexpress.activitys.barcode.OneScanBarcodeActivity;
import com.uc56.ucexpress.activitys.pda.PdaBaseActivity;
import com.uc56.ucexpress.activitys.scan.UnpackingScanActivity;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.CodeVolidatePresenter;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

/**
 * 类描述：拆包
 */
public class UnknitBagActivity extends PdaBaseActivity {

    @BindView(R.id.bag_code_et)
    NumberLetterEditText bagCodeEditText;
    @BindView(R.id.last_stop_tv)
    TextView lastStopTextView;
    @BindView(R.id.asset_coding_et)
    FilterFaceEditText assetCodingEditText;

    /**
     * Site picked through QueryOrgAllActivity; stays null until a pick returns a non-null QOrg,
     * and the search step reads both its code and its name.
     */
    private QOrg qOrg = null;
    /**
     * Time in milliseconds of the last accepted click in onViewClicked, used to drop taps that
     * follow too closely.
     */
    private long lastClick = 0;

    private CodeVolidatePresenter codeVolidatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pda_unknit_bagging_2019415);
        // Binding has to happen before initView, because initView adds listeners to the bound edit
        // texts.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.new_strip_scan);

        codeVolidatePresenter = new CodeVolidatePresenter(this);

        // The left icon closes this screen; the right text opens UnpackingScanActivity with
        // scanType "06" and then finishes this screen, so Back from there does not return here.
        this.titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == UnknitBagActivity.this.titleBar.getLeftImageView()) {
                    finish();
                } else if (v == UnknitBagActivity.this.titleBar.getRightTextView()) {
                    Intent intent = new Intent(UnknitBagActivity.this, UnpackingScanActivity.class);
                    intent.putExtra("scanType", "06");
                    TActivityUtils.jumpToActivity(UnknitBagActivity.this, intent);
                    finish();
                }
            }
        });

        EditViewUtils.listenAction(bagCodeEditText, new ICallBackListener() {
            @Override
            public void onCallBack() {
                checkBagCode();
            }
        });
        // When the soft keyboard hides, the focused code field loses focus, which triggers that
        // field's focus listener below and so its validation.
        EditViewUtils.listenSoftInput(bagCodeEditText, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean visible) {
                if (visible)
                    return;
                if (bagCodeEditText.isFocused()) {
                    bagCodeEditText.clearFocus();
                } else if (assetCodingEditText.hasFocus()) {
                    assetCodingEditText.clearFocus();
                }
            }
        });

        // Validates on focus loss only, and only when text is present, so leaving an empty field
        // sends no request.
        bagCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }

                if (TextUtils.isEmpty(bagCodeEditText.getText().toString())) {
                    return;
                }

                checkBagCode();
            }
        });

        EditViewUtils.listenAction(assetCodingEditText, new ICallBackListener() {
            @Override
            public void onCallBack() {
                checkAssetCode();
            }
        });

        assetCodingEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    return;
                }

                if (TextUtils.isEmpty(assetCodingEditText.getText().toString())) {
                    return;
                }

                checkAssetCode();
            }
        });
    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class tears down the activity; the presenter is
        // created in initView, so this assumes initView has run.
        codeVolidatePresenter.release();
        super.onDestroy();
    }

    /**
     * Sends the current bag code to the presenter's bagging check and clears the field if the
     * async answer is false; empty text returns at once.
     */
    private void checkBagCode() {
        String bagCode = bagCodeEditText.getText().toString();
        if (TextUtils.isEmpty(bagCode)) {
            return;
        }

        codeVolidatePresenter.volidateCodeTypeBagging(bagCode, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                // Any answer that is not a Boolean, null included, leaves the field as typed.
                if (object == null || !(object instanceof Boolean)) {
                    return;
                }

                boolean b = (boolean) object;
                if (!b) {
                    bagCodeEditText.setText("");
                }
            }
        });
    }

    /**
     * Same flow as checkBagCode, but for the asset code and the presenter's asset check.
     */
    private void checkAssetCode() {
        String assetCode = assetCodingEditText.getText().toString();
        if (TextUtils.isEmpty(assetCode)) {
            return;
        }

        codeVolidatePresenter.volidateCodeTypeAsset(assetCode, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object object) {
                if (object == null || !(object instanceof Boolean)) {
                    return;
                }

                boolean b = (boolean) object;
                if (!b) {
                    assetCodingEditText.setText("");
                }
            }
        });
    }

    @OnClick({R.id.bag_code_scan_img, R.id.last_stop_view, R.id.asset_coding_scan_img, R.id.search_btn, R.id.my_task_btn})
    public void onViewClicked(View view) {
        // Ignores a click arriving within 100 ms of the last accepted one: with lastClick = 1000,
        // a tap at 1050 gives 1100 > 1050 and is dropped, and a tap at 1100 passes.
        if ((lastClick + 100) > System.currentTimeMillis()) {
            return;
        }
        lastClick = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.bag_code_scan_img:         //包袋号扫码
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.bagging_scan));
                // Opens the barcode scanner and puts its "code" extra into the bag field; the
                // field's own listeners run the validation afterwards.
                goToActivityCamera(OneScanBarcodeActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK)
                            return;
                        String result = data.getStringExtra("code");
                        bagCodeEditText.setText(result);
                    }
                });
                break;

            case R.id.last_stop_view:            //上一站点
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", getString(R.string.last_site));
                TActivityUtils.jumpToActivityForResult(UnknitBagActivity.this, QueryOrgAllActivity.class, bundle2, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        // A failed cast or a missing extra is swallowed here, so qOrg and the
                        // label keep their earlier values.
                        try {
                            QOrg o = (QOrg) data.getSerializableExtra("org");
                            if (o == null) return;
                            qOrg = o;
                            lastStopTextView.setText(qOrg.getOrgName());
                            // Hands the picked site to the base class together with the fixed
                            // value 6.
                            setOrgByUpSite(qOrg, 6);
                        } catch (Exception e) {
                        }
                    }
                });
                break;

            case R.id.asset_coding_scan_img:     //资产编码扫码
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", getString(R.string.asset_coding_scan));
                goToActivityCamera(OneScanBarcodeActivity.class, bundle1, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (resultCode != Activity.RESULT_OK) return;
                        String asset = data.getStringExtra("code");

                        assetCodingEditText.setText(asset);
                    }
                });
                break;
            case R.id.search_btn:                   //查询
                // Hides the keyboard first; a focused field then loses focus and may start its own
                // validation as well.
                TAppUtils.hideInput(this);
                String bagCode = bagCodeEditText.getText().toString();
                // no last site chosen yet: pass empty station, the task screen rejects it
                String nextStationCode = qOrg == null ? null : qOrg.getOrgCode();
                String assetCode = assetCodingEditText.getText().toString();

                if (TextUtils.isEmpty(bagCode)) {
                    UIUtil.showToast(R.string.pl_bagging_code);
                    return;
                }

                // If the presenter does not report this bag code as validated, the check is
                // started again and the search stops, so the user has to tap search again after it
                // succeeds.
                if (!codeVolidatePresenter.isValidateOkBagging(bagCode)) {
                    checkBagCode();
                    return;
                }

                // The asset code is optional: an empty value is passed on as is, and only a
                // non-empty value has to pass its own check.
                if (!TextUtils.isEmpty(assetCode) && !codeVolidatePresenter.isValidateOkAsset(assetCode)) {
                    checkAssetCode();
                    return;
                }


                Bundle bundle3 = new Bundle();
                bundle3.putString("key_bag_code", bagCode);
                bundle3.putString("key_assets_code_string", assetCode);
                // The station values are stored with putSerializable but read with getStringExtra
                // on the other side, which works because String is Serializable.
                bundle3.putSerializable("key_next_station_code_string", nextStationCode);
                bundle3.putSerializable("key_next_station_name_string", qOrg == null ? null : qOrg.getOrgName());
                TActivityUtils.jumpToActivity(this, UnknitBagTaskActivity.class, bundle3);
                break;
            case R.id.my_task_btn:               //我的任务
                Bundle bundle4 = new Bundle();
                // Task type 1 opens the "my tasks" page; the task screen skips its extras check
                // for this type, so no codes are sent.
                bundle4.putInt("key_task_type_string", 1);
                TActivityUtils.jumpToActivity(this, UnknitBagTaskActivity.class, bundle4);
                break;
            default:
                break;
        }
    }


}
