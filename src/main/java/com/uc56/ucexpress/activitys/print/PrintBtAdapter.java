/*
 * Shows PrintBtBean entries as selectable text rows whose selected state mirrors each bean's
 * choose flag. Tapping a row flips that bean's flag, redraws the whole list and then passes the
 * bean to the optional callback set through setPrintBtInterface.
 */
package com.uc56.ucexpress.activitys.print;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;

import java.util.List;

public class PrintBtAdapter extends BaseQuickAdapter<PrintBtBean, BaseViewHolder> {
    PrintBtInterface printBtInterface;
    public PrintBtAdapter(List<PrintBtBean> dataList) {
        super(R.layout.item_print_bt, dataList);
    }

    public void setPrintBtInterface(PrintBtInterface printBtInterface) {
        this.printBtInterface = printBtInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintBtBean item) {
        TextView tvText = helper.getView(R.id.tv_text);
        tvText.setText(item.getName());
        tvText.setSelected(item.isChoose());
        tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before notifyDataSetChanged so the rebind reads the new
                // state. Other beans are left as they are, so several can be chosen at once.
                item.setChoose(!item.isChoose());
                notifyDataSetChanged();
                // The callback is optional; without one the tap only changes the selection.
                if(printBtInterface != null) printBtInterface.onClick(item);
            }
        });
    }

    public interface PrintBtInterface {
        void onClick(PrintBtBean item);
    }
}
