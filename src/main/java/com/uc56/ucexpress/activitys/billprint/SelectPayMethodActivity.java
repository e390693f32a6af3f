/*
 * Shows a fixed four-row list of payment-method entries and hands the tapped one back to the
 * calling screen. onCreate lets ButterKnife fill recyclerView before initView runs, because
 * initView uses that field right away. initView builds dataArray with keys 0 to 3, sets the title
 * and attaches a DataAdapter that reads rows from dataArray by position. Tapping a row puts that
 * entry's label and key into the result Intent, sets RESULT_OK and closes the screen.
 */
package com.uc56.ucexpress.activitys.billprint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.basedata.DictBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPayMethodActivity extends CoreActivity {

    /**
     * Keys of the result extras: Result_Pick holds the label string and Result_Index holds the int
     * dictKey.
     */
    public static final String Result_Pick = "pick";
    public static final String Result_Index = "index";
    /**
     * Set by the generated binding during ButterKnife.bind and null until then.
     */
    RecyclerView recyclerView;

    /**
     * initView replaces this list as a whole, and list order is the row order on screen.
     */
    List<DictBean> dataArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickdata);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        List<DictBean> list = new ArrayList<>();
        DictBean dict = new DictBean();
        dict.dictValue = "全部";
        // Keys 0 to 3 match the list positions here, but callers receive dictKey and never the
        // position.
        dict.dictKey = 0;
        list.add(dict);

        DictBean dict1 = new DictBean();
        dict1.dictValue = "寄付";
        dict1.dictKey = 1;
        list.add(dict1);

        DictBean dict2 = new DictBean();
        dict2.dictValue = "到付";
        dict2.dictKey = 2;
        list.add(dict2);

        DictBean dict3 = new DictBean();
        dict3.dictValue = "月结";
        dict3.dictKey = 3;
        list.add(dict3);

        dataArray = list;

        initTitle(R.string.pl_input_paymethon);

        // A RecyclerView without a layout manager lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DataAdapter adapter = new DataAdapter();
        recyclerView.setAdapter(adapter);
    }


    class DataViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tvName;

        public DataViewHolder(View view) {
            super(view);
            this.view = view;
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    class DataAdapter extends RecyclerView.Adapter<DataViewHolder> {
        @Override
        public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DataViewHolder(LayoutInflater.from(SelectPayMethodActivity.this).inflate(R.layout.layout_signer_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DataViewHolder holder, int position) {
            // item is final so the listener keeps this row's bean; each bind of a reused holder
            // sets a fresh listener that replaces the old one.
            final DictBean item = dataArray.get(position);
            String itemName = item.dictValue;
            holder.tvName.setText(itemName);

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent();
                    it.putExtra(Result_Pick, item.dictValue);
                    it.putExtra(Result_Index, item.dictKey);
                    // If the user leaves without tapping a row, the caller gets the default
                    // canceled result with no extras.
                    setResult(RESULT_OK, it);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always 4, since dataArray only ever holds the list built in initView.
            return dataArray.size();
        }
    }
}
