/*
 * Takes free text, typed or read from a photo, sends it to the address-parsing service, fills the
 * name, phone, company, address and region fields from the reply, and returns the edited record to
 * the caller. onCreate reads the sender or receiver type, preset text and an optional earlier
 * parse result from the Intent, binds views, and then runs initView and initData, which both need
 * the bound views. The four DistrictBean fields and four code strings are shared state. initData
 * and the region picker in findAddress write them, and the submit branch of onViewClick reads the
 * beans to build the result.
 */
package com.uc56.ucexpress.activitys.recognition;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jph.takephoto.model.TResult;
import com.thinkcore.activity.TActivityUtils;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.AddressSelectActivity;
import com.uc56.ucexpress.activitys.TakePhotoActivity;
import com.uc56.ucexpress.beans.base.RespTBase;
import com.uc56.ucexpress.beans.resp.RespParseAddressData;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.MobileService;
import com.uc56.ucexpress.ormlite.area.DistrictBean;
import com.uc56.ucexpress.presenter.IntelligentNotePresenter;
import com.uc56.ucexpress.util.UIUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;
import com.uc56.ucexpress.widgets.FilterFaceEditText2;

import java.util.HashMap;

/**
 * 智能识别
 */
public class IntelligentRecognitionActivity extends TakePhotoActivity {
    /**
     * Intent extra keys: callers pass the type, a serialized RespParseAddressData and preset text,
     * and read the finished record back under KEY_RESULT_STRING.
     */
    public static final String KEY_TYPE_STRING = "type_string";
    public static final String KEY_PARAM_STRING = "param";
    public static final String KEY_PARAM_ADDRESS_STRING = "param_address";
    public static final String KEY_RESULT_STRING = "result";
    /**
     * Only TYPE_SEND changes the wording to sender labels. Any other value, including the default
     * TYPE_REC, keeps the receiver wording from the layout.
     */
    public static final int TYPE_SEND = 0;
    public static final int TYPE_REC = 1;

    /**
     * Assigned by the matching _ViewBinding class, so these are null before ButterKnife.bind in
     * onCreate and again after unbind.
     */
    FilterFaceEditText2 contentEditText;
    TextView countDescTextView;

    TextView phoneLabelTextView;
    EditText phoneEditText;
    TextView companyLabelTextView;
    FilterFaceEditText companyEditText;
    TextView nameLabelTextView;
    FilterFaceEditText nameEditText;
    TextView placeTextView;
    FilterFaceEditText addressEditText;

    private IntelligentNotePresenter intelligentNotePresenter;
    private int type = TYPE_REC;
    /**
     * Chosen region, one bean per level, each null when that level is unknown. Submit copies the
     * name and code of each non-null level into the result.
     */
    public DistrictBean areaProvince;
    public DistrictBean areaCity;
    public DistrictBean areaCounty;
    public DistrictBean areaTown;
    /**
     * Codes passed to the region picker as its starting selection, so it opens on the current
     * choice.
     */
    public String provinceCode="", cityCode="", countyCode="", townCode="";// 所属省/直辖市、城市、区县/街道代码
    public String address = "";
    public MobileService mobileApi = new MobileService();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to receiver mode.
        type = getIntent().getIntExtra(KEY_TYPE_STRING, TYPE_REC);
        address = getIntent().getStringExtra(KEY_PARAM_ADDRESS_STRING);
        // Any failure reading the serialized extra is swallowed, which leaves respParseAddressData
        // null, and initData then returns without touching the form.
        try {
            respParseAddressData = (RespParseAddressData) getIntent().getSerializableExtra(KEY_PARAM_STRING);
        } catch (Exception e) {

        }
        // The layout must be set before ButterKnife.bind, because binding looks up views by id in
        // it.
        setContentView(R.layout.activity_intelligent_recognition);
        ButterKnife.bind(this);
        initTitle(R.string.intelligent_recognition);
        initView();
        initData(respParseAddressData);
        // The preset text is set last, after initView has attached the counter watcher, so the
        // counter shows its length at once.
        contentEditText.setText(address);

    }

    /**
     * These hooks from TakePhotoActivity return fixed values on this screen: false for getEleSign,
     * and constant strings for height, width and photo size.
     */
    @Override
    protected Boolean getEleSign() {
        return false;
    }

    @Override
    protected String getHeight() {
        return "3000";
    }

    @Override
    protected String getWidth() {
        return "3000";
    }

    @Override
    protected String getPhotoSize() {
        return "2097152";
    }

    @Override
    public void initView() {
        // The presenter is created before the listeners below, because both the address text
        // listener and the focus handler call into it.
        super.initView();
        intelligentNotePresenter = new IntelligentNotePresenter(this);
        // Input caps in characters: content 300, company 21, name 16, address 50.
        contentEditText.setLengthFilter(300);
        companyEditText.setLengthFilter(21);
        nameEditText.setLengthFilter(16);
        addressEditText.setLengthFilter(50);
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter compares against 100, the limit parseAddress enforces, even though
                // up to 300 characters can be typed. For example, 120 characters shows "120/100"
                // and puts the view into its selected state, and parsing refuses that text.
                countDescTextView.setText(editable.toString().length() + "/" + 100);
                countDescTextView.setSelected(editable.toString().length() > 100);
            }
        });
        intelligentNotePresenter.addListener(addressEditText);
        addressEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The current content text is handed to the presenter before each focus change, so
                // it works with the latest input.
                intelligentNotePresenter.setContentString(contentEditText.getText().toString());
                intelligentNotePresenter.onFocusChange(v, hasFocus);
            }
        });
        if (type == TYPE_SEND) {
            phoneLabelTextView.setText(R.string.sender_phone_colon);
            companyLabelTextView.setText(R.string.send_Company);
            nameLabelTextView.setText(R.string.send_person);

            phoneEditText.setHint(R.string.idcard_sender_phone);
            companyEditText.setHint(R.string.pl_input_mech_comapny_name);
            nameEditText.setHint(R.string.idcard_trip_sender_name);
        }

    }

    private RespParseAddressData respParseAddressData;

    /**
     * Fills the whole form from a parse result, and a null result leaves it untouched. Every text
     * field is overwritten, so a new parse replaces earlier manual edits.
     */
    private void initData(RespParseAddressData respParseAddressData) {
        if (respParseAddressData == null) return;
        nameEditText.setText(respParseAddressData.getName());
        phoneEditText.setText(respParseAddressData.getPhone());
        companyEditText.setText(respParseAddressData.getCompany());
        addressEditText.setText(respParseAddressData.getAddress());
        // The region line is blanked only when province, city and district names are all empty.
        // Otherwise the result's own getPlaceString text is shown.
        if (TextUtils.isEmpty(respParseAddressData.getProvince())
                && TextUtils.isEmpty(respParseAddressData.getCity())
                && TextUtils.isEmpty(respParseAddressData.getDistrict())) {
            placeTextView.setText("");
        } else {
            placeTextView.setText(respParseAddressData.getPlaceString());
        }
        provinceCode = respParseAddressData.getProvinceCode();
        cityCode = respParseAddressData.getCityCode();
        countyCode = respParseAddressData.getDistrictCode();
        townCode = respParseAddressData.getTownCode();
        // Each level is reset to null and rebuilt only when its code string is non-empty, so a
        // level missing from the new result clears any earlier choice. Integer.parseInt turns a
        // code such as "123" into 123.
        areaProvince = null;
        if (!TextUtils.isEmpty(provinceCode)) {
            areaProvince = new DistrictBean();
            areaProvince.setCode(Integer.parseInt(provinceCode));
            areaProvince.setName(respParseAddressData.getProvince());
        }
        areaCity = null;
        if (!TextUtils.isEmpty(cityCode)) {
            areaCity = new DistrictBean();
            areaCity.setCode(Integer.parseInt(cityCode));
            areaCity.setName(respParseAddressData.getCity());
        }
        areaCounty = null;
        if (!TextUtils.isEmpty(countyCode)) {
            areaCounty = new DistrictBean();
            areaCounty.setCode(Integer.parseInt(countyCode));
            areaCounty.setName(respParseAddressData.getDistrict());
        }
        areaTown = null;
        if (!TextUtils.isEmpty(townCode)) {
            areaTown = new DistrictBean();
            areaTown.setCode(Integer.parseInt(townCode));
            areaTown.setName(respParseAddressData.getTown());
        }
    }

    /**
     * The binding class routes clicks on five ids here: photo icon, parse button, clear, region
     * line and submit.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_intelligent_recognition:
                showselectphotopopwindow();
                break;
            case R.id.tv_intelligent_recognition:
                parseAddress(contentEditText.getText().toString());
                break;
            case R.id.tv_clear:
                contentEditText.setText("");
                break;
            case R.id.tv_place:
                findAddress();
                break;
            case R.id.submit:
                // Submit is refused only when all five fields are empty. Filling any one of them
                // lets it continue.
                if (TextUtils.isEmpty(addressEditText.getText().toString())
                        && TextUtils.isEmpty(nameEditText.getText().toString())
                        && TextUtils.isEmpty(phoneEditText.getText().toString())
                        && TextUtils.isEmpty(companyEditText.getText().toString())
                        && TextUtils.isEmpty(placeTextView.getText().toString())
                        ){
                    UIUtil.showToast(R.string.pl_input_info);
                    return;
                }
                // When a province is set and its name contains none of the three listed names,
                // both city and county are required. Otherwise, including when no province is set,
                // a missing city or county is accepted.
                if (areaProvince != null) {
                    String provinceName = areaProvince.getName();
                    if (!provinceName.contains("台湾") && !provinceName.contains("香港") && !provinceName.contains("澳门")) {
                        if (areaCity == null || areaCounty == null) {
                            showConfirmDialog(type == TYPE_SEND ? R.string.sender_real_area : R.string.pl_input_rec_area);
                            return;
                        }
                    }
                }

                // A new record is built rather than reusing the incoming one. Levels left null are
                // not set on it.
                RespParseAddressData respParseAddressData = new RespParseAddressData();
                // True in receiver mode, false in sender mode.
                respParseAddressData.setRecType(type == TYPE_REC);
                respParseAddressData.setAddress(addressEditText.getText().toString());
                respParseAddressData.setName(nameEditText.getText().toString());
                respParseAddressData.setPhone(phoneEditText.getText().toString());
                respParseAddressData.setCompany(companyEditText.getText().toString());
                if (areaProvince != null) {
                    respParseAddressData.setProvince(areaProvince.getName());
                    respParseAddressData.setProvinceCode(areaProvince.getCode());
                }
                if (areaCity != null) {
                    respParseAddressData.setCity(areaCity.getName());
                    respParseAddressData.setCityCode(areaCity.getCode());
                }
                if (areaCounty != null) {
                    respParseAddressData.setDistrict(areaCounty.getName());
                    respParseAddressData.setDistrictCode(areaCounty.getCode());
                }
                if (areaTown != null) {
                    respParseAddressData.setTown(areaTown.getName());
                    respParseAddressData.setTownCode(areaTown.getCode());
                }
                Intent intent = new Intent();
                intent.putExtra(KEY_RESULT_STRING, respParseAddressData);
                // The record goes back to the caller under KEY_RESULT_STRING, and the screen then
                // closes.
                setResult(RESULT_OK, intent);
                finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only the first image's compressed path is used. A null or empty result does nothing.
        if (result != null && result.getImages() != null && !result.getImages().isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("file_path_string", result.getImages().get(0).getCompressPath());
            // On RESULT_OK, text returned under "result" replaces the content and is parsed
            // immediately, the same way as the parse button.
            TActivityUtils.jumpToActivityForResult(this, IntelligentRecognitionPhotoActivity.class, bundle, new TActivityUtils.IActivityResult() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK && data != null) {
                        String string = data.getStringExtra("result");
                        contentEditText.setText(string);
                        parseAddress(string);
                    }
                }
            });

        }
    }

    /**
     * Checks the text, then posts it under the key "content" to addressAutoAnalysis. On success
     * the form is refilled through initData, posted with runOnUiThread so the views are updated on
     * the main thread.
     */
    private void parseAddress(String content) {
        if (TextUtils.isEmpty(content)) {
            UIUtil.showToast("请输入内容");
            return;
        }
        // The 100-character cap: 101 characters shows a toast and sends no request.
        if (content.length() > 100) {
            UIUtil.showToast("解析内容字数超过限制，请重新输入");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        mobileApi.addressAutoAnalysis(map, new RestfulHttpCallback<RespTBase<RespParseAddressData>>() {
            @Override
            public void onSucess(RespTBase<RespParseAddressData> res) {
                super.onSucess(res);
                IntelligentRecognitionActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initData(res.getData());
                    }
                });

            }

            @Override
            public void onFaile(Exception e) {
                // A failure goes only to the base callback, and the form stays as it was.
                super.onFaile(e);
            }
        });
    }

    /**
     * Opens the region picker seeded with the four current codes, under the same keys it later
     * reads the chosen beans back from.
     */
    protected void findAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("ProviceKey", provinceCode);
        bundle.putString("CityKey", cityCode);
        bundle.putString("CountyKey", countyCode);
        bundle.putString("TownKey", townCode);
        TActivityUtils.jumpToActivityForResult(this, AddressSelectActivity.class, bundle, new TActivityUtils.IActivityResult() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // On RESULT_OK all four levels are replaced. Province, city and county are read
                // without a null check, and only town may be absent.
                if (resultCode == RESULT_OK) {
                    areaProvince = data.getParcelableExtra("ProviceKey");
                    areaCity = data.getParcelableExtra("CityKey");
                    areaCounty = data.getParcelableExtra("CountyKey");
                    areaTown = data.getParcelableExtra("TownKey");
                    provinceCode = areaProvince.getCode();
                    cityCode = areaCity.getCode();
                    countyCode = areaCounty.getCode();
                    if (areaTown != null) {
                        townCode = areaTown.getCode();
                        placeTextView.setText(areaProvince.getName() + "-" + areaCity.getName() + "-" + areaCounty.getName() + "-" + areaTown.getName());
                    } else {
                        // With no town, townCode is cleared and the line shows three names joined
                        // by "-", e.g. "A-B-C". With a town it shows four.
                        townCode = "";
                        placeTextView.setText(areaProvince.getName() + "-" + areaCity.getName() + "-" + areaCounty.getName());
                    }

                }
            }
        });

    }


}
