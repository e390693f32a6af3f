/*
 * Settings screen for the chat feature that lets the user pick a voice and shows the current
 * text-size choice. Both choices are stored through coreSharedUtil under the keys
 * yszy_voice_choose and yszy_font as indices into the channelValue and fontList lists, so each
 * stored number and its list order must agree. initView fills the lists and shows the saved voice.
 * onResume reads the saved size each time the screen reappears and applies it to every label, and
 * taps arrive in onViewClick from ChatEditActivity_ViewBinding.
 */
package com.uc56.ucexpress.activitys.chat;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatEditActivity extends CoreActivity {

    /**
     * These are filled by ButterKnife.bind in onCreate through ChatEditActivity_ViewBinding. They
     * are package-private so that the binding class can assign them.
     */
    TextView title_name;
    LinearLayout layout_right;

    TextView search_tv;

    TextView voice_title;
    TextView voice_tv;

    TextView font_title;
    TextView font_tv;

    private OptionsPickerView customOptions;
    /**
     * Voice names in the order their index is saved; voiceLevel is an index into this list.
     */
    public List<String> channelValue = new ArrayList<>();
    private int voiceLevel = 0;
    private OptionsPickerView fontOptions;
    /**
     * Size names whose index is saved. fontLevel indexes this list, and StringUtil.getFontSize
     * maps the same index to a text size.
     */
    public List<String> fontList = new ArrayList<>();
    private int fontLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_edit);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The lists are appended to rather than replaced, so each extra initView call on this
        // instance would add another copy of every entry.
        super.initView();
        layout_right.setVisibility(View.GONE);
        title_name.setText("编辑");
        channelValue.add("默认语音");
        channelValue.add("标准男声");
        channelValue.add("温柔女声");
        channelValue.add("治愈男童");
        channelValue.add("萝莉女童");
        channelValue.add("粤语女声");
        fontList.add("小号");
        fontList.add("标准");
        fontList.add("大号");
        fontList.add("超大号");
        // The saved voice index defaults to 0, the first entry. The lookup below needs it to be
        // within 0 to 5, the six entries just added.
        voiceLevel = coreSharedUtil.getValue("yszy_voice_choose", 0);
        voice_tv.setText(channelValue.get(voiceLevel));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the size in onResume rather than onCreate means a size chosen in
        // ChatFontActivity shows as soon as this screen returns.
        setFont();
    }

    private void setFont() {
        // The default of 1 picks the second entry, so a user who never chose a size sees that
        // entry and gets StringUtil.getFontSize(1) on all six labels.
        fontLevel = coreSharedUtil.getValue("yszy_font", 1);
        font_tv.setText(fontList.get(fontLevel));
        float fontSize = StringUtil.getFontSize(fontLevel);
        title_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        search_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        voice_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        voice_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        font_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        font_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
    }

    /**
     * The icon and text of each row share a case, so tapping either does the same thing. The size
     * row opens ChatFontActivity rather than a picker on this screen.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ys_search:
                goToActivityCamera(ChatSearchActivity.class);
                break;
            case R.id.voice_ic:
            case R.id.voice_tv:
                bindChannel();
                break;
            case R.id.font_ic:
            case R.id.font_tv:
                goToActivityCamera(ChatFontActivity.class);
                break;
        }
    }


    /**
     * Builds a fresh single-column picker on every call, preselected at the current voiceLevel. On
     * submit, the chosen index becomes voiceLevel, is shown and is saved, so the next initView
     * restores it.
     */
    public void bindChannel() {
        customOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                voiceLevel = options1;
                voice_tv.setText(channelValue.get(voiceLevel));
                coreSharedUtil.setValue("yszy_voice_choose", voiceLevel);
            }
        }).isDialog(false)
                .setTitleText("声音选择")
                .setOutSideCancelable(true)
                .setCancelColor(0xFFFFAF00)
                .setSubmitColor(0xFFFFAF00)
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(voiceLevel)
                .build();
        // Passing null for the second and third lists leaves only one column, whose index arrives
        // as options1.
        customOptions.setNPicker(channelValue, null, null);
        customOptions.show();
    }

    /**
     * Works like bindChannel but for sizes. After saving, it also calls setFont, which rereads the
     * saved index and resizes every label at once.
     */
    public void bindFont() {
        fontOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3, View v) {
                fontLevel = options1;
                font_tv.setText(fontList.get(fontLevel));
                coreSharedUtil.setValue("yszy_font", fontLevel);
                setFont();
            }
        }).isDialog(false)
                .setTitleText("字号选择")
                .setOutSideCancelable(true)
                .setCancelColor(0xFFFFAF00)
                .setSubmitColor(0xFFFFAF00)
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(fontLevel)
                .build();
        fontOptions.setNPicker(fontList, null, null);
        fontOptions.show();
    }
}
