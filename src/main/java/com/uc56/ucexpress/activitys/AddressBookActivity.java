package com.uc56.ucexpress.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean;
import com.uc56.ucexpress.beans.base.okgo.AddressBookDataBean.AddressBook;
import com.uc56.ucexpress.https.okgo.AddressLogical;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.FilterFaceEditText;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 通讯录: the sender (type 1) or receiver (type 2) contacts saved for a phone number ("phone_Num"),
 * of the kind "userType", filtered by what is typed (name, phone, company or address; "comp_name"
 * fills it in at start). The contact tapped goes back as "result_data"; the one whose id is
 * "receiver_select" shows selected.
 */
public class AddressBookActivity extends CoreActivity {
    public static final String RESULT_DATA = "result_data";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.filterFaceEditText)
    FilterFaceEditText filterFaceEditText;

    private final List<AddressBook> allContacts = new ArrayList<>();
    private String selectedId;
    private final BaseQuickAdapter<AddressBook, BaseViewHolder> adapter =
            new BaseQuickAdapter<AddressBook, BaseViewHolder>(R.layout.item_address_book) {
                @Override
                protected void convert(BaseViewHolder helper, AddressBook item) {
                    helper.setText(R.id.tv_name, StringUtil.getValueEmpty(item.getUserName()) + "  " + StringUtil.getValueEmpty(item.getPhone()));
                    helper.setText(R.id.tv_content, StringUtil.getValueEmpty(item.getCompany()));
                    helper.setGone(R.id.tv_content, !TextUtils.isEmpty(item.getCompany()));
                    helper.setText(R.id.tv_address, address(item));
                    helper.itemView.setSelected(selectedId != null && selectedId.equals(item.getAddressId()));
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        final int type = getIntent().getIntExtra("type", 1);
        initTitle(type == 1 ? "寄件人通讯录" : "收件人通讯录");
        selectedId = String.valueOf(getIntent().getIntExtra("receiver_select", 0));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra(RESULT_DATA, adapter.getData().get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        filterFaceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showContacts();
            }
        });
        String company = getIntent().getStringExtra("comp_name");
        if (!TextUtils.isEmpty(company)) filterFaceEditText.setText(company);
        AddressLogical.getInstance().queryAddress(this, getIntent().getIntExtra("userType", -1), type,
                getIntent().getStringExtra("phone_Num"), new ICallBackResultListener() {
                    @Override
                    public void onCallBack(Object object) {
                        allContacts.clear();
                        if (object instanceof AddressBookDataBean && ((AddressBookDataBean) object).getData() != null
                                && ((AddressBookDataBean) object).getData().getList() != null) {
                            allContacts.addAll(((AddressBookDataBean) object).getData().getList());
                        }
                        showContacts();
                    }
                });
    }

    private static String address(AddressBook item) {
        return StringUtil.getValueEmpty(item.getProvince()) + StringUtil.getValueEmpty(item.getCity())
                + StringUtil.getValueEmpty(item.getDistrict()) + StringUtil.getValueEmpty(item.getArea())
                + StringUtil.getValueEmpty(item.getAddress());
    }

    /** Shows the contacts that contain the typed text in their name, phone, company or address. */
    private void showContacts() {
        String key = filterFaceEditText.getText().toString().trim();
        List<AddressBook> shown = new ArrayList<>();
        for (AddressBook item : allContacts) {
            String text = StringUtil.getValueEmpty(item.getUserName()) + StringUtil.getValueEmpty(item.getPhone())
                    + StringUtil.getValueEmpty(item.getCompany()) + address(item);
            if (key.isEmpty() || text.contains(key)) shown.add(item);
        }
        adapter.setNewData(shown);
        emptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
