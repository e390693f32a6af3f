/*
 * Shows a non-cancelable dialog about a delivery zone with a title, a tappable service phone, an
 * optional third title row and up to two lists filled from adapters the caller passes in. All data
 * arrives through the constructor and is kept in fields, and onCreateDialog builds the whole view
 * from them in one pass. Tapping the phone either dials it at once or first offers a chooser when
 * the number holds several parts. The confirm button is the only way out: it dismisses the dialog
 * and then hands deptCode to the listener registered through setOnClickListener.
 */
package com.uc56.ucexpress.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.webView.CallPhoneUtil;
import com.uc56.ucexpress.adpter.yimi.DeliveryZoneNewAdapter;
import com.uc56.ucexpress.util.StringUtil;
import com.uc56.ucexpress.widgets.ItemDecoration;

/**
 * Suppresses the lint check that flags fragments whose constructors take arguments, as the one
 * below does.
 */
@SuppressLint("ValidFragment")
public class MyDialogFragment extends DialogFragment {

    public interface MyDialogFragmentListener{
        public void onClickClose(String deptCode);
    }

    /**
     * Optional; when it is null, confirm still closes the dialog but reports nothing.
     */
    MyDialogFragmentListener mListener;


    DeliveryZoneNewAdapter mAdapter;
    DeliveryZoneNewAdapter mAdapter2;

    String title;
    String phone;
    String specialZone;
    String overtimeZone;
    String deptCode;
    String similarAddDesc;

    public MyDialogFragment(String title, String phone, String specialZone, String overtimeZone, String deptCode, DeliveryZoneNewAdapter mAdapter
    ,DeliveryZoneNewAdapter mAdapter2,String similarAddDesc) {

        this.title = title;
        this.phone = phone;
        this.specialZone = specialZone;
        this.overtimeZone = overtimeZone;
        this.deptCode = deptCode;

        this.mAdapter = mAdapter;
        this.mAdapter2 = mAdapter2;

        this.similarAddDesc =similarAddDesc;
    }

    /**
     * Used by the system to restore the dialog after a configuration change or process death.
     * Such a copy has none of the constructor's data, so it closes itself.
     */
    public MyDialogFragment() {
    }

    public void setOnClickListener(MyDialogFragmentListener listener){
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background so only the inflated layout's own shape is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mAdapter == null) {
            dismiss();
            // The framework still receives a dialog object while the requested dismissal is
            // carried out.
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View view = inflater.inflate(R.layout.dialog_delivery_zone_new,null);

        TextView title1 = view.findViewById(R.id.tv_title);

        title1.setText(title);

        LinearLayout layoutTitle3=view.findViewById(R.id.layout_title_3);
        // The row's visibility changes only when similarAddDesc has text; otherwise it stays as
        // the layout declares it.
        if(!StringUtil.isNullEmpty(similarAddDesc)){
            layoutTitle3.setVisibility(View.VISIBLE);

        }

        TextView service_phone = view.findViewById(R.id.service_phone);
        String split[] = null;

        // "/" is tried first and "," second, so a comma split replaces a slash split: "a/b,c"
        // yields ["a/b", "c"]. A number with neither separator leaves split null.
        if (!StringUtil.isNullEmpty(phone)) {
            if (phone.contains("/")) {
                split = phone.split("/");
            }

            if (phone.contains(",")) {
                split = phone.split(",");
            }
        }

        final String[] finalSplit = split;

        service_phone.setText(phone);
        service_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With parts, a list titled "拨打电话" opens and the picked entry's text is dialled;
                // without them the whole phone string is dialled.
                if (finalSplit != null) {
                    new MaterialDialog.Builder(getActivity())
                            .items(finalSplit)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence input) {
                                    CallPhoneUtil.call(getActivity(), input.toString());
                                }
                            })
                            .title("拨打电话")
                            .show();
                } else {
                    CallPhoneUtil.call(getActivity(), phone);
                }
            }
        });
        // One decoration instance is added to both lists.
        ItemDecoration itemDecoration = new ItemDecoration(2);
        itemDecoration.setColor(getResources().getColor(R.color.gray_line));
        RelativeLayout layoutLeft1 = view.findViewById(R.id.layout_left_1);
        RelativeLayout layoutLeft2 = view.findViewById(R.id.layout_left_2);

        // Each section and its list are set up only when its adapter holds data. mAdapter2 is read
        // without a null check, so both adapters must be passed.
        if(!mAdapter.getData().isEmpty()){
            layoutLeft1.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = view.findViewById(R.id.pw_recycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(mAdapter);
            recyclerView.addItemDecoration(itemDecoration);
        }

        if(!mAdapter2.getData().isEmpty()){
            layoutLeft2.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = view.findViewById(R.id.pw_recycler2);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(mAdapter2);
            recyclerView.addItemDecoration(itemDecoration);
        }

        TextView tv_submit = view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在确定按钮中调用dismiss()消失。
                dismiss();
                if(mListener != null){
                    // The listener gets the deptCode given to the constructor, after dismissal has
                    // been requested.
                    mListener.onClickClose(deptCode);//点击确定按钮事件回调
                }

            }
        });

        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
//防止点击空白处关闭。点击返回键也不行

        return dialog;
    }
}
