/*
 * A single-waybill problem report form. The user enters or scans a waybill number, picks a problem
 * reason, optionally attaches up to three photos, picks a receiving org and, for reasons that need
 * one, an appointment date, then submits a CrtProblem through ProblemPresenter. Waybill entry goes
 * through doVolidateBill, which caches the last checked code in checkBill and its outcome in
 * checkBillError. upload will not submit until that cache reads as passed; otherwise it
 * re-validates and is called back afterwards. The chosen reason is kept as the tag on the problem
 * view, and both upload and getOrgByBillCode read the tag's type to fill the request or look up
 * the receiving org.
 */
package com.uc56.ucexpress.activitys.problem;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.thinkcore.activity.TActivityUtils;
import com.thinkcore.utils.TScreenUtils;
import com.thinkcore.utils.TStringUtils;
import com.thinkcore.utils.TTimeUtils;
import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.PhotoViewActivity;
import com.uc56.ucexpress.activitys.QueryOrgAllActivity;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.activitys.barcode.ScanBarcodeActivity;
import com.uc56.ucexpress.adpter.ProblemRecordListAdapter;
import com.uc56.ucexpress.beans.dao.CrtProblem;
import com.uc56.ucexpress.beans.dao.QOrg;
import com.uc56.ucexpress.beans.dao.QSysType;
import com.uc56.ucexpress.beans.resp.RespCheck;
import com.uc56.ucexpress.beans.resp.RespCheckBillCode;
import com.uc56.ucexpress.beans.resp.RespProblemReason;
import com.uc56.ucexpress.beans.resp.RespProblemReasonData;
import com.uc56.ucexpress.beans.resp.problem.RespProblemRecordData;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.Idcard;
import com.uc56.ucexpress.https.base.HttpCallback;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.ProblemPresenter;
import com.uc56.ucexpress.presenter.ServiceTimePresenter;
import com.uc56.ucexpress.speech.floatView.FloatVoicePresenter;
import com.uc56.ucexpress.util.AllCapTransformationMethod;
import com.uc56.ucexpress.util.DateUtil;
import com.uc56.ucexpress.util.EditViewUtils;
import com.uc56.ucexpress.util.ImageTools;
import com.uc56.ucexpress.util.ScreenUtil;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.util.TextViewCopyTools;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.util.WaybillUtils;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.NumberLetterEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import retrofit2.Response;

import rx.functions.Action1;

/**
 * 问题件上报 单票
 */
public class ProblemPiecesActivity extends TakePhotoActivity implements View.OnClickListener  {

    /**
     * The bound views below are filled by ButterKnife.bind in onCreate, so any code touching them
     * must run after setContentView and bind.
     */
    @BindView(R.id.waybill_code)
    NumberLetterEditText waybill_code;
    @BindView(R.id.problem)
    TextView problem;
    @BindView(R.id.problem_appointment_view)
    View problemAppointmentView;
    @BindView(R.id.problem_appointment_line)
    View problemAppointmentLine;
    @BindView(R.id.problem_appointment_tv)
    TextView problemAppointmentTextView;
    @BindView(R.id.rec_org_tv)
    TextView recOrgTextView;
    @BindView(R.id.problem_Text)
    FilterFaceEditText problem_Text;
    @BindView(R.id.countdesc_tv)
    TextView countdescTv;
    @BindView(R.id.problemRl1)
    RelativeLayout problemRl1;
    @BindView(R.id.problemRl2)
    RelativeLayout problemRl2;
    @BindView(R.id.problemRl3)
    RelativeLayout problemRl3;
    @BindView(R.id.problemIv1)
    ImageView problemIv1;
    @BindView(R.id.problemIv2)
    ImageView problemIv2;
    @BindView(R.id.problemIv3)
    ImageView problemIv3;
    @BindView(R.id.problemDelTv1)
    ImageView problemDelTv1;
    @BindView(R.id.problemDelTv2)
    ImageView problemDelTv2;
    @BindView(R.id.problemDelTv3)
    ImageView problemDelTv3;
    @BindView(R.id.addRl)
    RelativeLayout addRl;
    @BindView(R.id.problem_detail)
    RecyclerView problem_detail;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.sacn_image)
    ImageView sacn_image;
    @BindView(R.id.problemjilu)
    TextView problemjilu;

    /**
     * Side length in pixels of each photo slot and of the add tile, set in initView so that three
     * tiles and four 5dp gaps fill the screen width.
     */
    private int mWidth;
    /**
     * Main-thread handler that showImg uses to defer slot sizing and bitmap decoding to a later
     * message.
     */
    private Handler mHandler = new Handler();
    /**
     * Attached photos in display order, where indexes 0 to 2 map to slots 1 to 3. The add tile and
     * getPhotoLimit cap the count at three, and the compress paths are what upload sends.
     */
    private ArrayList<TImage> picPathArray = new ArrayList<>();
    /**
     * Outcome of the last waybill check. "-1" means not checked yet or the request failed, ""
     * means the waybill passed, and any other text is an error message to show. upload only
     * proceeds when this is empty.
     */
    private String checkBillError = "-1";
    /**
     * Waybill code that checkBillError belongs to. doVolidateBill reuses the cached outcome only
     * when a new code matches this value, ignoring case.
     */
    private String checkBill = "";

    /**
     * Value of the "isList" intent extra, read in initTitle. A value of 11 selects the read-only
     * waybill mode and makes a successful upload close the screen instead of clearing the form.
     */
    int isListtype = -1;

    private ProblemPresenter problemPresenter;

    /**
     * Receiving org last picked from QueryOrgAllActivity.
     */
    private QOrg qOrg;
    /**
     * Request built by the latest upload call; each attempt that passes the first checks creates
     * it anew.
     */
    private CrtProblem crtProblem;

    /**
     * 是否允许回写电子签名
     */
    @Override
    protected Boolean getEleSign() {
        return false;
    }

    /**
     * Voice input helper bound to the description box; initView forwards that box's focus changes
     * to it.
     */
    private FloatVoicePresenter floatVoicePresenter;

    @Override
    public void setBarcode(String barcode) {
        super.setBarcode(barcode);
        waybill_code.setText(barcode);

        // Validation reads the code back from the field trimmed and upper-cased, as a check only,
        // so " ab123 " is checked as "AB123" and a pass leads to the receiving-org lookup rather
        // than a submit.
        doVolidateBill(waybill_code.getText().toString().trim().toUpperCase(), false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_pieces);

        ButterKnife.bind(this);
        this.initTitle("问题件上报");
        this.initView();
    }

    public void initView() {
        super.initView();
        // The presenter must exist before anything queries through it, including the delayed
        // getProblemInfo call below.
        problemPresenter = new ProblemPresenter(this);
        //设置LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //垂直方向
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        getIntent().getStringExtra("type");
        problemjilu.setVisibility(View.GONE);


        problem_detail.setLayoutManager(manager);
        // Waybill number passed in by the caller. It prefills the field and is handed to
        // getProblemInfo unconditionally, even when null or empty.
        final String bill_code = getIntent().getStringExtra("bill_code");
        // The transformation only changes how the code is displayed, so every read below
        // upper-cases the text explicitly.
        waybill_code.setTransformationMethod(new AllCapTransformationMethod(true));
        waybill_code.setText(bill_code);
        // The record lookup is posted to run 100 ms after the field is set rather than inline.
        waybill_code.postDelayed(new Runnable() {
            @Override
            public void run() {
                getProblemInfo(bill_code);
            }
        }, 100);

        // When the soft keyboard hides while the waybill field has focus, focus is dropped. That
        // fires the focus listener below and so validates whatever was typed.
        EditViewUtils.listenSoftInput(waybill_code, new EditViewUtils.ISoftInput() {
            @Override
            public void softInputStatus(boolean visibility) {
                if (!visibility && waybill_code.isFocused()) {
                    waybill_code.clearFocus();
                }
            }
        });

        waybill_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                } else {
                    // Focus loss validates only non-blank text, trimmed and upper-cased, with
                    // isupload false, so a pass triggers the receiving-org lookup.
                    if (!TextUtils.isEmpty(waybill_code.getText().toString().trim())) {
                        doVolidateBill(waybill_code.getText().toString().trim().toUpperCase(),false);
                    }
                }
            }
        });
        problem = (TextView) findViewById(R.id.problem);
        problem_Text = (FilterFaceEditText) findViewById(R.id.problem_Text);
        // The 400-character cap matches the "/400" counter written in afterTextChanged; for
        // example, 25 characters show "25/400".
        problem_Text.setLengthFilter(400);
        problem_Text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                countdescTv.setText(s.toString().length() + "/400");
            }
        });

        int[] screen = ScreenUtil.getScreen(this, ScreenUtil.SCREEN_WIDHT);
        // Tile side equals screen width minus four 5dp gaps, divided by 3. On a 1080 px screen
        // where 5dp is 15 px, this gives (1080 - 60) / 3 = 340.
        mWidth = (screen[0] - (int) TScreenUtils.dip2px(this, 5) * 4) / 3;

        mContext = this;

        // The add tile gets the same square size plus a 5dp left margin, so it lines up with the
        // photo slots.
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) addRl.getLayoutParams();
        linearParams1.height = mWidth;
        linearParams1.width = mWidth;
        linearParams1.setMargins((int) TScreenUtils.dip2px(this, 5), 0, 0, 0);
        addRl.setLayoutParams(linearParams1);

        floatVoicePresenter = new FloatVoicePresenter(this );
        // The description box is registered as the voice input target, and its focus changes are
        // forwarded so the floating voice view follows it.
        floatVoicePresenter.addListener(problem_Text);
        problem_Text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                floatVoicePresenter.onFocusChange(v,hasFocus);
            }
        });
        // The appointment date starts as tomorrow, the same default that clearDataView restores.
        problemAppointmentTextView.setText(DateUtil.getTomorrowDateString());
    }

    public void initTitle(String title, boolean show) {
        super.initTitle(title, show);
        // A missing "isList" extra reads as 0, which leaves the normal editable, scannable layout
        // untouched.
        isListtype = getIntent().getIntExtra("isList", 0);
        if (isListtype != 0) {
            if (isListtype == 11) {
                // In mode 11 the scanner is hidden and the key listener removed, so the code
                // cannot be typed over. The field stays enabled so TextViewCopyTools can offer
                // copying.
                sacn_image.setVisibility(View.GONE);
                waybill_code.setEnabled(true);
                waybill_code.setKeyListener(null);
                getTitleBar().getRightTextView().setText("明细");
                getTitleBar().getRightTextView().setTextColor(Color.rgb(0, 0, 0));
                // The title bar's right text opens ProblemdetailsActivity with the current field
                // text under the key "code".
                getTitleBar().getRightTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("code", waybill_code.getText().toString());
                        TActivityUtils.jumpToActivity(ProblemPiecesActivity.this, ProblemdetailsActivity.class, bundle);
                    }
                });
                TextViewCopyTools.copyTextView(waybill_code, true);
            }
        }
    }

    @Override
    protected String getPhotoLimit() {
        // Number of photos the picker may still return, e.g. "2" when one is attached. It reaches
        // "0" at three photos, which is also when showImg hides the add tile.
        return "" + (3 - picPathArray.size());
    }

    @Override
    protected String getPhotoSize() {
        // Size limit handed to the base photo flow as the string "102400", alongside the 720 by
        // 1200 width and height below.
        return "1024" + "00";
    }

    @Override
    protected String getWidth() {
        return "720";
    }

    @Override
    protected String getHeight() {
        return "1200";
    }

    @Override
    public void takeSuccess(TResult result) {
        // Photos returned by the picker or camera are merged into the attached list through
        // addImg, which also redraws the slots.
        addImg(result.getImages());
    }

    /**
     * Appends new images, skipping any whose original path matches (ignoring case) an attached
     * entry that has a compress path. The passed list is edited in place. Example: attached [a]
     * and picked [a, b] leaves [b], so the list becomes [a, b].
     */
    private void addImg(ArrayList<TImage> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                TImage eImage = list.get(i);
                for (int j = 0; j < picPathArray.size(); j++) {
                    if (picPathArray.get(j) != null && picPathArray.get(j).getCompressPath() != null) {
                        if (picPathArray.get(j).getOriginalPath().equalsIgnoreCase(eImage.getOriginalPath())) {
                            list.remove(i);
                            // the next element has moved to index i
                            i--;
                            // One match is enough to drop the candidate, so the inner loop stops
                            // there.
                            break;
                        }
                    }
                }
            }
        }
        // The list is appended even when it is empty; showImg only runs when at least one photo is
        // attached.
        picPathArray.addAll(list);
        if (picPathArray.size() > 0) {
            showImg();
        }
    }

    @OnClick({
            R.id.img_left, R.id.img_right,
            R.id.sacn_image, R.id.problem, R.id.problem_appointment_tv, R.id.upload, R.id.linear_upload_recOrg,R.id.addRl
            , R.id.problemDelTv1, R.id.problemDelTv2, R.id.problemDelTv3, R.id.problemIv1, R.id.problemIv2, R.id.problemIv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addRl:
                // The add tile only opens the photo chooser while fewer than three photos are
                // attached.
                if(picPathArray.size()<3){
                    showselectphotopopwindow();

                }
                break;
            case R.id.img_left:
                onBackPressed();
                break;
            case R.id.img_right:
                TActivityUtils.jumpToActivity(mContext, ProblemFeedBackListActivity.class);
                break;
            case R.id.sacn_image:
                // Scanning needs both camera and storage permission. The scanner opens only when
                // both are granted; otherwise a permission notice is shown.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).
                        subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    goToActivityCamera(ScanBarcodeActivity.class, getTitleBundle(null), new TActivityUtils.IActivityResult() {
                                        @Override
                                        public void onActivityResult(int resultCode, Intent data) {
                                            // A returned code is written to the field and
                                            // validated as a check only. A cancelled scan leaves
                                            // the form as it was.
                                            if (resultCode == Activity.RESULT_OK) {
                                                String code = data.getStringExtra("code");
                                                waybill_code.setText(code);
                                                doVolidateBill(code,false);
                                            }
                                        }
                                    });

                                } else {
                                    BMSApplication.showPermission((Activity) mContext, R.string.please_sdcard_permissions);
                                }
                            }
                        });
                break;
            case R.id.linear_upload_recOrg:
                // The waybill field is disabled while the org picker is open. The result handler
                // re-enables it before checking the result code, so it comes back enabled on
                // cancel too.
                waybill_code.setEnabled(false);
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.rec_org));
                TActivityUtils.jumpToActivityForResult(this, QueryOrgAllActivity.class, bundle, new TActivityUtils.IActivityResult() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        waybill_code.setEnabled(true);
                        if (requestCode != Activity.RESULT_OK) {
                            return;
                        }
                        // A failed read or cast of the "org" extra is swallowed and leaves the
                        // earlier receiving org in place.
                        try {
                            qOrg = (QOrg) data.getSerializableExtra("org");
                            initRecOrg(qOrg);
                        } catch (Exception e) {
                        }
                    }
                });
                break;
            case R.id.problem:
                // The reason list is fetched first, and its response decides which picker screen
                // opens. Both pickers report back through the same resultListener.
                problemPresenter.findProblemReasonList(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object o) {

                        TActivityUtils.IActivityResult resultListener = new TActivityUtils.IActivityResult() {
                            @Override
                            public void onActivityResult(int requestCode, Intent data) {
                                if (requestCode == Activity.RESULT_OK && data != null) {
                                    Bundle bundle = data.getExtras();
                                    // The picker returns its choice under "key_result" as one of
                                    // three types. The type decides the label, the tag later read
                                    // by upload and getOrgByBillCode, and whether the appointment
                                    // row shows.
                                    Object value = bundle.get("key_result");
                                    if (value == null) {
                                        return;
                                    }
                                    if (value instanceof QSysType) {
                                        // A QSysType choice comes from the older list. Passing
                                        // null hides the appointment row, and getOrgByBillCode
                                        // ignores this tag type.
                                        problem.setText("" + ((QSysType) value).getTypeName());
                                        problem.setTag(value);
                                        initProblemReasonView(null);
                                    } else if (value instanceof RespProblemReasonData[]) {
                                        RespProblemReasonData[] datas = (RespProblemReasonData[]) value;
                                        // A two-element array gives a label of both names joined
                                        // by " - ", e.g. "A - B". Only the first element decides
                                        // the appointment row.
                                        problem.setText(datas[0].getTypeName() + " - " + datas[1].getTypeName());
                                        problem.setTag(datas);
                                        initProblemReasonView(datas[0]);
                                    } else if (value instanceof RespProblemReasonData) {
                                        RespProblemReasonData mProblemData = (RespProblemReasonData) value;
                                        problem.setText(mProblemData.getTypeName());
                                        problem.setTag(value);
                                        initProblemReasonView(mProblemData);
                                    }

                                    // After any choice, the receiving org is looked up again from
                                    // the waybill code and the new reason.
                                    getOrgByBillCode(waybill_code.getText().toString().trim().toUpperCase());
                                }
                            }
                        };
                        // 问题原因列表请求成功，根据不同条件，进入对应的页面；
                        if (o != null && o instanceof RespProblemReason && ((RespProblemReason) o).isSwitchOpen()) {
                            try {
                                Bundle bundle = ProblemReasonListActivity.setDataBundle(((RespProblemReason) o).getData());
                                TActivityUtils.jumpToActivityForResult(ProblemPiecesActivity.this, ProblemReasonListActivity.class, bundle, resultListener);
                            } catch (Exception e) {
                                // 新问题件标签失败，则进入老的问题件标签
                                TActivityUtils.jumpToActivityForResult(ProblemPiecesActivity.this, ProblemReasonListOldActivity.class, resultListener);
                            }
                        } else {
                            // 老的问题标签列表
                            TActivityUtils.jumpToActivityForResult(ProblemPiecesActivity.this, ProblemReasonListOldActivity.class, resultListener);
                        }
                    }
                });
                break;
            case R.id.upload:
                upload();
                break;
            case R.id.problemDelTv1:
                // Removing a photo shifts later ones forward. With [a, b, c], deleting slot 1
                // leaves [b, c], and showImg redraws b in slot 1 and c in slot 2. Each delete only
                // acts when its slot holds a photo.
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
            case R.id.problemIv1:
                try {
                    // Tapping a filled slot opens its compressed file, as a file URL, in
                    // PhotoViewActivity. Empty slots and entries without a compress path do
                    // nothing, and URL errors are only printed.
                    if (picPathArray.size() > 0 && picPathArray.get(0) != null && picPathArray.get(0).getCompressPath() != null) {
                        Bundle bundle1 = new Bundle();
                        File file = new File(picPathArray.get(0).getCompressPath());
                        bundle1.putString("localurl", file.toURL().toString());
                        TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.problemIv2:
                try {
                    if (picPathArray.size() > 1 && picPathArray.get(1) != null && picPathArray.get(1).getCompressPath() != null) {
                        Bundle bundle1 = new Bundle();
                        File file = new File(picPathArray.get(1).getCompressPath());
                        bundle1.putString("localurl", file.toURL().toString());
                        TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.problemIv3:
                try {
                    if (picPathArray.size() > 2 && picPathArray.get(2) != null && picPathArray.get(2).getCompressPath() != null) {
                        Bundle bundle1 = new Bundle();
                        File file = new File(picPathArray.get(2).getCompressPath());
                        bundle1.putString("localurl", file.toURL().toString());
                        TActivityUtils.jumpToActivity(this, PhotoViewActivity.class, bundle1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.problem_appointment_tv:
                // The chosen date replaces the shown appointment date only when the dialog hands
                // back a String.
                showDateDialog(new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object o) {
                        if (o != null && o instanceof String) {
                            problemAppointmentTextView.setText(String.valueOf(o));
                        }
                    }
                });
                break;
        }
    }

    private void initData() {
        // Takes the receiving org name and code from BMSApplication.getDaoInfo() when that info
        // exists.
        if (BMSApplication.sBMSApplication.getDaoInfo() != null) {
            recOrgTextView.setText(BMSApplication.sBMSApplication.getDaoInfo().getOrgName());
            toAccOrg = BMSApplication.sBMSApplication.getDaoInfo().getOrgCode();
        }
    }

    private void initRecOrg(QOrg qOrg) {
        // A null org clears the label but leaves toAccOrg at its previous value.
        if (qOrg == null) {
            recOrgTextView.setText("");
            return;
        }
        recOrgTextView.setText(qOrg.getOrgName());
        // toAccOrg is the org code that upload sends. The label shown must be non-empty for upload
        // to proceed.
        toAccOrg = qOrg.getOrgCode();
    }

    /**
     * 是否为上报预约件
     */
    private boolean isProblemAppointment() {
        // Only initProblemReasonView changes this row's visibility, so visibility serves as the
        // flag for whether the current reason needs an appointment date.
        return problemAppointmentView.getVisibility() == View.VISIBLE;
    }

    /**
     * 初始化问题原因
     *
     * @param chilProblemReason
     */
    private void initProblemReasonView(RespProblemReasonData chilProblemReason) {
        // Only a single reason, or the first element of a pair, can switch the row on; null hides
        // it.
        if (chilProblemReason != null && chilProblemReason.isProblemAppointment()) {
            problemAppointmentView.setVisibility(View.VISIBLE);
            problemAppointmentLine.setVisibility(View.VISIBLE);
        } else {
            problemAppointmentView.setVisibility(View.GONE);
            problemAppointmentLine.setVisibility(View.GONE);
        }
    }

    private void clearDataView() {
        // Resets the form for the next report. The check cache goes back to "-1" and "", so the
        // next code is validated afresh. Clearing the org label makes upload ask for a receiving
        // org again.
        waybill_code.setText("");
        problem.setText("");
        problem.setTag(null);
        picPathArray.clear();
        problem_Text.setText("");
        checkBillError = "-1";
        checkBill = "";
        recOrgTextView.setText("");
        problemAppointmentTextView.setText(DateUtil.getTomorrowDateString());
        initProblemReasonView(null);
        // With the list now empty, showImg hides all slots, shows the add tile and recycles the
        // three image views.
        showImg();
    }

    private void upload() {
        // Any value other than "" sends the code through doVolidateBill with isupload true. On a
        // pass, that calls upload again, so the submit resumes by itself. A cached failure for the
        // same code shows its message instead of calling the server again.
        if (!TextUtils.isEmpty(checkBillError)) {
            doVolidateBill(waybill_code.getText().toString().toUpperCase(),true);
            return;
        }
        // A reason must be chosen first; the label stays empty until a picker returns one.
        if (TextUtils.isEmpty(problem.getText().toString())) {
            UIUtil.showToast(R.string.note_please_input_person);
            return;
        }
        String appointDate = problemAppointmentTextView.getText().toString();
        // The appointment date is required only while the appointment row is visible.
        if (isProblemAppointment() && TextUtils.isEmpty(appointDate)) {
            UIUtil.showToast(R.string.new_reserve_date_error);
            return;
        }
        crtProblem = new CrtProblem();
        crtProblem.setBillCode(waybill_code.getText().toString().toUpperCase());
        // The tag type decides the reason fields. QSysType sets only the reason code. A single
        // RespProblemReasonData also sets the child type as a long plus its name. An array does
        // the same from its first element, and adds the second element's code as the phone reason
        // when the first reports isProblemPhone.
        Object tag = problem.getTag();
        if (tag != null && tag instanceof QSysType) {
            crtProblem.setReason(((QSysType) tag).getTypeCode());
        } else if (tag != null && tag instanceof RespProblemReasonData[]) {
            RespProblemReasonData[] chilProblemReasons = ((RespProblemReasonData[]) tag);
            if (chilProblemReasons[0] != null) {
                crtProblem.setReason(chilProblemReasons[0].getTypeCode());
                crtProblem.setOrderChilType(TStringUtils.toLong((chilProblemReasons[0].getTypeCode())));
                crtProblem.setOrderChilTypeName(chilProblemReasons[0].getTypeName());
                if (chilProblemReasons[0].isProblemPhone() && chilProblemReasons[1] != null) {
                    crtProblem.setTelAbnormalReason(chilProblemReasons[1].getTypeCode());
                }
            }
        } else if (tag != null && tag instanceof RespProblemReasonData) {
            RespProblemReasonData chilReason = (RespProblemReasonData) tag;
            crtProblem.setReason(chilReason.getTypeCode());
            crtProblem.setOrderChilType(TStringUtils.toLong((chilReason.getTypeCode())));
            crtProblem.setOrderChilTypeName(chilReason.getTypeName());
        }

        if (!TextUtils.isEmpty(appointDate) && isProblemAppointment()) {
            crtProblem.setAppointTime(appointDate);
        }
        // toSite comes from the org stored in BMSApplication, independent of the receiving org
        // picked on screen.
        crtProblem.setToSite(BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        crtProblem.setContent(StringUtil.saveStrInnerSpace(problem_Text.getText().toString()));
        String strs = "";
        // Compress paths are joined with commas and no trailing comma; for example, [a, b, c]
        // gives "a,b,c". With no photos, problemPic stays unset.
        for (int i = 0; i < picPathArray.size(); i++) {
            if (i == picPathArray.size() - 1) {
                strs += picPathArray.get(i).getCompressPath();
            } else {
                strs += picPathArray.get(i).getCompressPath() + ",";
            }
        }
        if (!TextUtils.isEmpty(strs)) {
            crtProblem.setProblemPic(strs);
        }
        crtProblem.setScanDate(ServiceTimePresenter.getDate());
        crtProblem.setProblemType("1");
        // The receiving-org check runs after the request is built, so a missing org leaves
        // crtProblem filled but never sent.
        if (TextUtils.isEmpty(recOrgTextView.getText().toString())) {
            UIUtil.showToast(R.string.pl_take_rec_org);
            return;
        }
        crtProblem.setToAccOrg(toAccOrg);
        problemPresenter.startProblem(crtProblem, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                // Only a Boolean true counts as success. In mode 11 the screen closes; otherwise
                // the form is cleared for the next waybill. Any other result leaves the form as it
                // is so the user can retry.
                if (o != null && ((Boolean) o).booleanValue() == true) {
                    if (isListtype == 11) {
                        ProblemPiecesActivity.this.finish();
                    } else {
                        clearDataView();
                    }
                }
            }
        });
        // The analytics event is sent as soon as the request is started, not after it succeeds.
        // Its label depends only on whether problemPic was set.
        BMSApplication.sBMSApplication.onMobclickAgentNetEvent(TextUtils.isEmpty(crtProblem.getProblemPic()) ? "问题件上报（无图片）" : "问题件上报（有图片）");
    }

    /**
     * Org code sent as the receiving org, written by initRecOrg and initData; empty until one is
     * chosen.
     */
    private String toAccOrg = "";

    /**
     * Validates a waybill with the server. On a pass it either resumes upload (isupload true) or
     * looks up the receiving org (false). Codes failing the local WaybillUtils format check are
     * ignored without a message.
     */
    protected void doVolidateBill(final String code,final Boolean isupload) {
        if (!WaybillUtils.checkBill(code)) {
            return;
        }
        // A code matching the cached one is not sent again. A stored error message is shown, and a
        // stored pass goes straight to the follow-up step.
        if (checkBill.equalsIgnoreCase(code)) {
            if (!TextUtils.isEmpty(checkBillError)) {
                if (!checkBillError.equalsIgnoreCase("-1")) {
                    UIUtil.showToast(checkBillError);
                }
            } else {
                if(isupload){
                    upload();
                }else{
                    getOrgByBillCode(code);
                }
            }
            return;
        }
        // The reply is parsed by getBean below before onSucess sees it.
        new Idcard().doVolidateBillProblem(code, new HttpCallback<RespCheck>(ProblemPiecesActivity.this, true) {
            @Override
            public void onSucess(RespCheck respCheck) {
                super.onSucess(respCheck);
                if (respCheck != null && respCheck.getData() != null) {

                    // Only errCode 1 is a pass. Any other value caches the bill_has_undo message
                    // for this code, so re-entering it shows the message without a new request.
                    if (respCheck.getData().getErrCode() == 1) {
                        checkBillError = "";
                        checkBill = code;
                        if(isupload){
                            upload();
                        }else{
                            getOrgByBillCode(code);
                        }
                    } else {
                        checkBillError = getString(R.string.bill_has_undo);
                        checkBill = code;
                        UIUtil.showToast(getString(R.string.bill_has_undo));
                    }
                } else {
                    // A reply without data caches bill_check_failed for the code. No toast is
                    // shown now, but the next call with the same code shows it.
                    checkBillError = getString(R.string.bill_check_failed);
                    checkBill = code;
                }
            }
            @Override
            protected RespCheck getBean(Response response) {
                // The body is expected to hold a "response" object. A success of false returns
                // before data is read. Any parse error is printed and yields the bean with
                // whatever fields were already set, so onSucess then sees no data.
                String body = response.body().toString();
                RespCheck loginbean = new RespCheck();
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(body).getJSONObject("response");
                    if (jsonObject.has("errorCode")) {
                        loginbean.setErrorCode(jsonObject.getString("errorCode"));
                    }
                    if (jsonObject.has("success")) {
                        Boolean suc = jsonObject.getBoolean("success");
                        loginbean.setSuccess(suc);
                        if (!suc) {
                            return loginbean;
                        }
                    }
                    loginbean.setData(jsonObject.has("data") ? gson.fromJson(jsonObject.getString("data"), RespCheckBillCode.class) : null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return loginbean;
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // A failed request resets the cache, so the same code is sent again next time. For
                // a UceError, its message is shown and stored, but because checkBill is empty the
                // message is not reused. upload still refuses while the value is non-empty.
                checkBillError = "-1";
                checkBill = "";
                if (e instanceof UceError) {
                    UceError error = (UceError) e;
                    UIUtil.showToast(error.getErrorRecourceId());
                    checkBillError = getString(error.getErrorRecourceId());
                }
            }
        });
    }

    /**
     * 通过运单号等条件查询接受网点
     *
     * @param billCode
     */
    private void getOrgByBillCode(String billCode) {
        if (TextUtils.isEmpty(billCode)) {
            return;
        }
        // The lookup needs a type code from a RespProblemReasonData tag or from the first element
        // of an array. With a QSysType tag or no reason chosen, it returns and leaves the
        // receiving org unchanged.
        String typeCode = "";
        Object tag = problem.getTag();
        if (tag != null && tag instanceof RespProblemReasonData[]) {
            RespProblemReasonData[] chilProblemReasons = ((RespProblemReasonData[]) tag);
            if (chilProblemReasons[0] != null) {
                typeCode = chilProblemReasons[0].getTypeCode();
            }
        } else if (tag != null && tag instanceof RespProblemReasonData) {
            RespProblemReasonData chilReason = (RespProblemReasonData) tag;
            typeCode = chilReason.getTypeCode();
        } else {
            return;
        }
        problemPresenter.getOrgByBillCode(billCode, typeCode, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                // The presenter's result is cast to QOrg; a null result clears the label through
                // initRecOrg.
                QOrg org = (QOrg) o;
                initRecOrg(org);
            }
        });
    }

    private void showImg() {
        // Slots are filled in order up to the photo count, and later slots are hidden with their
        // bitmaps recycled. At three photos the add tile is hidden.
        switch (picPathArray.size()) {
            case 0:
                problemRl1.setVisibility(View.GONE);
                problemRl2.setVisibility(View.GONE);
                problemRl3.setVisibility(View.GONE);
                // The empty case runs at once, while the other counts post their work to mHandler.
                addRl.setVisibility(View.VISIBLE);
                ImageTools.recycleImageView(problemIv1);
                ImageTools.recycleImageView(problemIv2);
                ImageTools.recycleImageView(problemIv3);
                break;
            case 1:
                // Slot 1 is sized to mWidth and its bitmap is decoded from the compress path with
                // BitmapFactory.decodeFile. The add tile stays visible for more photos.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) problemRl1.getLayoutParams();
                        linearParams1.height = mWidth;
                        linearParams1.width = mWidth;
                        problemRl1.setLayoutParams(linearParams1);
                        problemRl1.setVisibility(View.VISIBLE);
                        if (picPathArray.size() > 0 && picPathArray.get(0) != null && picPathArray.get(0).getCompressPath() != null) {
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
                        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) problemRl1.getLayoutParams();
                        linearParams1.height = mWidth;
                        linearParams1.width = mWidth;
                        problemRl1.setLayoutParams(linearParams1);
                        problemRl1.setVisibility(View.VISIBLE);
                        if (picPathArray.size() > 0 && picPathArray.get(0) != null && picPathArray.get(0).getCompressPath() != null) {
                            problemIv1.setImageBitmap(BitmapFactory.decodeFile(picPathArray.get(0).getCompressPath()));
                        }
                        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) problemRl2.getLayoutParams();
                        linearParams2.height = mWidth;
                        linearParams2.width = mWidth;
                        // Slot 2 gets a 5dp left margin to keep the same gap as the add tile.
                        linearParams2.setMargins((int) TScreenUtils.dip2px(ProblemPiecesActivity.this, 5), 0, 0, 0);
                        problemRl2.setLayoutParams(linearParams2);
                        if (picPathArray.size() > 1 && picPathArray.get(1) != null && picPathArray.get(1).getCompressPath() != null) {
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
                        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) problemRl1.getLayoutParams();
                        linearParams1.height = mWidth;
                        linearParams1.width = mWidth;
                        problemRl1.setLayoutParams(linearParams1);
                        problemRl1.setVisibility(View.VISIBLE);
                        if (picPathArray.size() > 0 && picPathArray.get(0) != null && picPathArray.get(0).getCompressPath() != null) {
                            problemIv1.setImageBitmap(BitmapFactory.decodeFile(picPathArray.get(0).getCompressPath()));
                        }
                        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) problemRl2.getLayoutParams();
                        linearParams2.height = mWidth;
                        linearParams2.width = mWidth;
                        linearParams2.setMargins((int) TScreenUtils.dip2px(ProblemPiecesActivity.this, 5), 0, 0, 0);
                        problemRl2.setLayoutParams(linearParams2);
                        if (picPathArray.size() > 1 && picPathArray.get(1) != null && picPathArray.get(1).getCompressPath() != null) {
                            problemIv2.setImageBitmap(BitmapFactory.decodeFile(picPathArray.get(1).getCompressPath()));
                        }
                        problemRl2.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) problemRl2.getLayoutParams();
                        linearParams3.height = mWidth;
                        linearParams3.width = mWidth;
                        linearParams3.setMargins((int) TScreenUtils.dip2px(ProblemPiecesActivity.this, 5), 0, 0, 0);
                        problemRl3.setLayoutParams(linearParams3);
                        if (picPathArray.size() > 2 && picPathArray.get(2) != null && picPathArray.get(2).getCompressPath() != null) {
                            problemIv3.setImageBitmap(BitmapFactory.decodeFile(picPathArray.get(2).getCompressPath()));
                        }
                        problemRl3.setVisibility(View.VISIBLE);
                        // With three photos the add tile is hidden, matching the limit in
                        // onViewClicked and getPhotoLimit.
                        addRl.setVisibility(View.GONE);
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap held by the image view and releases the presenter when the screen is
        // destroyed.
        ImageTools.recycleImageView(image);
        problemPresenter.release();
    }


    public void getProblemInfo(String code) {
        // Fetches earlier problem records for the code. Each RespProblemRecordData reply installs
        // a fresh ProblemRecordListAdapter; other replies leave the list as it was.
        problemPresenter.getProblemListByBillCode(code, new ICallBackResultListener() {
            @Override
            public void onCallBack(Object o) {
                if (o != null && o instanceof RespProblemRecordData) {
                    RespProblemRecordData respProblemRecordData = (RespProblemRecordData) o;
                    ProblemRecordListAdapter mAdapter = new ProblemRecordListAdapter();
                    mAdapter.setData(respProblemRecordData.getData());
                    problem_detail.setAdapter(mAdapter);
                }
            }
        });

    }

    /**
     * Holds the most recent dialog; each showDateDialog call replaces it.
     */
    private DatePickerDialog datePickerDialog;

    private void showDateDialog(final ICallBackResultListener callback) {
        // Tomorrow is the reference point for both checks, and the dialog also opens on tomorrow's
        // date.
        final Calendar mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        datePickerDialog = new DatePickerDialog(this, R.style.AppTheme_AppDate, new DatePickerDialog.OnDateSetListener() {

            // A pick is checked against tomorrow in two steps. DateUtil.afterDate, given 1-based
            // months, rejects it with note_date_after_today. Then a gap of 3 or more days, as
            // counted by DateUtil.getDaysOfTwo, rejects it with max_before_date_error filled with
            // 3. A rejected pick leaves the shown date unchanged.
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                //判断日期是否是未来时间
                if (DateUtil.afterDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1, mCalendar.get(Calendar.DAY_OF_MONTH)
                        , year, month + 1, dayOfMonth)) {
                    UIUtil.showToast(R.string.note_date_after_today);
                    return;
                }
                // The picked day goes onto a fresh calendar that keeps the current time of day, as
                // mCalendar does, before the gap is measured.
                Calendar selectCalendar = Calendar.getInstance();
                selectCalendar.set(Calendar.YEAR, year);
                selectCalendar.set(Calendar.MONTH, month);
                selectCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                //判断日期是否是超前。
                long beforeDays = DateUtil.getDaysOfTwo(mCalendar.getTime(), selectCalendar.getTime());
                if (beforeDays >= 3) {
                    UIUtil.showToast(String.format(getString(R.string.max_before_date_error), "" + 3));
                    return;
                }
                // An accepted date is formatted by TTimeUtils.getYearMonDay and handed to the
                // callback, which writes it into the appointment field.
                if (null != callback)
                    callback.onCallBack(TTimeUtils.getYearMonDay(selectCalendar.getTimeInMillis()));
            }


        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
