/*
 * Binds a list of PackerBean rows. Each row shows a name, a "规格" label with a one-based number,
 * and four editable numeric fields for long, width, height and quantity. On each bind, convert
 * removes the TextWatchers left on the recycled EditTexts, writes this bean's values, then
 * attaches new watchers. Each watcher parses the edit into a BigDecimal, stores it on the bean,
 * and recomputes or clears the volume. Name taps, delete taps and value edits all go through one
 * NotifyDataListener, and the arguments tell the caller which event happened.
 */
package com.uc56.ucexpress.adpter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.beans.waybill.PackerBean;
import com.uc56.ucexpress.util.NumberUtils;
import com.uc56.ucexpress.util.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class PackerAdapter2 extends BaseQuickAdapter<PackerBean, BaseViewHolder> {

    /**
     * Receives every row event; when null, events are silently dropped.
     */
    NotifyDataListener listener;
    PackerBean item;

    public PackerAdapter2(List<PackerBean> data, NotifyDataListener listener) {
        super(R.layout.adapter_packer_item2,data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PackerBean item) {
        baseViewHolder.setText(R.id.edit_name,""+ StringUtil.getStringValue(item.getName()));
        TextView tv_type = baseViewHolder.getView(R.id.tv_type);
        // Numbering is one-based: index 0 shows 规格1 and index 2 shows 规格3.
        tv_type.setText("规格"+(item.getIndex()+1));


        EditText edit_long = baseViewHolder.getView(R.id.edit_long);
        EditText edit_width = baseViewHolder.getView(R.id.edit_width);
        EditText edit_height = baseViewHolder.getView(R.id.edit_height);
        EditText edit_quantity = baseViewHolder.getView(R.id.edit_quantity);
        // Watchers must be removed before setText. Otherwise the programmatic setText would fire
        // the watcher from the previous bind, and that watcher would write this row's values into
        // the bean that was bound to this recycled view before.
        clearWatcher(edit_long);
        clearWatcher(edit_width);
        clearWatcher(edit_height);
        clearWatcher(edit_quantity);
        edit_long.setText(NumberUtils.getBigDecimalValue(item.getLongValue()));
        edit_width.setText(NumberUtils.getBigDecimalValue(item.getWidthValue()));
        edit_height.setText(NumberUtils.getBigDecimalValue(item.getHeightValue()));
        edit_quantity.setText(NumberUtils.getBigDecimalValue(item.getQuantityValue()));
        // Only the three dimensions are locked when isEdit is false; quantity stays editable in
        // every case.
        edit_long.setEnabled(item.isEdit);
        edit_width.setEnabled(item.isEdit);
        edit_height.setEnabled(item.isEdit);


        // A name tap reports the bean with its current adapter position; the non-null position is
        // what separates it from the other two events.
        baseViewHolder.getView(R.id.edit_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.callBack(item,baseViewHolder.getAdapterPosition());
                }
            }
        });

        // Delete is signalled as the bean with a null position.
        baseViewHolder.getView(R.id.image_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.callBack(item,null);
                }
            }
        });

        watch(edit_long, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or unparsable text stores null. When isOk holds, getResultVolume is called
                // for its effect on the bean; otherwise the volume is cleared. The listener then
                // gets (null, null) to say a value changed.
                String value = s.toString();
                item.setLongValue(parseValue(value));
                if(item.isOk()){
                    item.getResultVolume();
                }else{
                    item.setVolumeValue(null);
                }
                if(listener != null) {
                    listener.callBack(null,null);
                }
            }
        });

        watch(edit_width, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same flow as the length watcher, applied to width.
                String value = s.toString();
                item.setWidthValue(parseValue(value));
                if(item.isOk()){
                    item.getResultVolume();
                }else{
                    item.setVolumeValue(null);
                }
                if(listener != null) {
                    listener.callBack(null,null);
                }
            }
        });

        watch(edit_height, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same flow as the length watcher, applied to height.
                String value = s.toString();
                item.setHeightValue(parseValue(value));
                if(item.isOk()){
                    item.getResultVolume();
                }else{
                    item.setVolumeValue(null);
                }
                if(listener != null) {
                    listener.callBack(null,null);
                }
            }
        });


        watch(edit_quantity, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same flow as the length watcher, applied to quantity.
                String value = s.toString();
                item.setQuantityValue(parseValue(value));
                if(item.isOk()){
                    item.getResultVolume();
                }else{
                    item.setVolumeValue(null);
                }
                if(listener != null) {
                    listener.callBack(null,null);
                }
            }
        });
    }

    private void clearWatcher(EditText editText) {
        // Reads the watcher that watch stored in the tag; the instanceof check also covers a first
        // bind, where the tag is still null.
        Object old = editText.getTag(R.id.edit_long);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    private void watch(EditText editText, TextWatcher watcher) {
        // Adding and tagging go together so clearWatcher can find this watcher on the next bind;
        // R.id.edit_long is only the tag key, shared by all four fields.
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.edit_long, watcher);
    }

    private BigDecimal parseValue(String value) {
        // Returns null for null, empty or non-numeric text, so partly typed input such as "-"
        // stores null instead of throwing; "12.5" gives 12.5.
        if (StringUtil.isNullEmpty(value)) {
            return null;
        }
        try {
            return new BigDecimal(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * One callback covers three events, told apart by the arguments: (bean, position) for a name
     * tap, (bean, null) for delete, and (null, null) for a value change.
     */
    public interface NotifyDataListener{
        void callBack(PackerBean packerBean,Integer postiton);
    }
}
