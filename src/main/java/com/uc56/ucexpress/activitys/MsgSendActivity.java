/*
 * Shows a list of canned text messages for one waiting-for-signature record passed in the intent.
 * The user picks a text, which is copied into an edit box, and then sends it. Sending opens the
 * system messaging app addressed to the record's phone with that text prefilled. The record's type
 * picks which string array supplies the templates, and both the adapter and the row click handler
 * index that array by position.
 */
package com.uc56.ucexpress.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespWaitSigIn;
import com.uc56.ucexpress.widgets.DividerItemDecoration;

//发送信息页面
public class MsgSendActivity extends CoreActivity {
    RecyclerView recyclerView;
    EditText sendMsgEdit;

    private String[] mMsgText;
    private RespWaitSigIn mRespWaitSigIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds MsgSendActivity_ViewBinding
        // by class name and looks the views up in the window's decor view.
        setContentView(R.layout.activity_msg_send);
        initTitle(R.string.sendMsg);
        ButterKnife.bind(this);
        initView();

        // The record is read from the parcelable extra keyed "RespWaitSigIn". The code below
        // dereferences it, so callers must supply it.
        mRespWaitSigIn = getIntent().getParcelableExtra("RespWaitSigIn");

        //初始化Recyclerview
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        //初始化显示内容
        if (mRespWaitSigIn.getType() == R.string.waiting_signed_piece) {
            mMsgText = getResources().getStringArray(R.array.send_array);
        } else {
            mMsgText = getResources().getStringArray(R.array.signe_array);
        }
        // The adapter is attached only after mMsgText is set, because getItemCount reads its
        // length.
        recyclerView.setAdapter(new MyAdapter());
    }

    /**
     * Reached through the sendMsg view's binding. It sends whatever is currently in the edit box,
     * including edited or empty text.
     */
    public void onViewClicked() {
        sendMsg(sendMsgEdit.getText().toString());
    }

    /**
     * 发送短信
     * @param sendMessageText 短信内容
     */
    private void sendMsg(String sendMessageText) {
        // The smsto: scheme and the sms_body extra open a messaging app with the recipient and
        // body already filled in. The message is only sent if the user confirms it there.
        Uri uri = Uri.parse("smsto:" + mRespWaitSigIn.getPhone());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra("sms_body", sendMessageText);
        startActivity(intent);
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mMsgContentTView;

        public MyViewHolder(View itemView) {
            super(itemView);
            mMsgContentTView = (TextView) itemView.findViewById(R.id.msgContentTView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row copies that template into the edit box rather than sending it,
                    // so the user can change it first.
                    sendMsgEdit.setText(mMsgText[getAdapterPosition()]);
                }
            });
        }
    }

    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View layoutView = getLayoutInflater().inflate(R.layout.row_msg_line, null);
            MyViewHolder vh = new MyViewHolder(layoutView);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.mMsgContentTView.setText(mMsgText[position]);
        }

        @Override
        public int getItemCount() {
            return mMsgText.length;
        }
    }
}
