/*
 * Lists documents in two row types: type 0 shows a FileBean's name and keywords, and type 1 shows
 * a FileSubBean's name, each with its own layout. A tap on either type opens the item's file URL
 * in a PDF preview, passing the same base address and a string made from empCode and userName. It
 * then reports the file id to the read callback, if one is set. The row's view type decides which
 * bean class the item is cast to, so items of type 0 must be FileBean and items of type 1 must be
 * FileSubBean.
 */
package com.uc56.ucexpress.adpter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.other.FileBean;
import com.uc56.ucexpress.beans.other.FileSubBean;
import com.seltavex.pdfview.PdfPreviewUtils;

import java.util.ArrayList;

public class FileListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    CoreActivity mContext;
    String empCode;
    String userName;
    FileReadCallback fileReadCallback;
    public static final int TYPE_HAVE_CHILD = 0;

    public void setFileReadCallback(FileReadCallback fileReadCallback) {
        this.fileReadCallback = fileReadCallback;
    }

    public FileListAdapter(ArrayList<MultiItemEntity> data, String empCode, String userName, CoreActivity mContext) {
        super(data);
        this.mContext = mContext;
        this.empCode = empCode;
        this.userName = userName;
        // Only types 0 and 1 have layouts registered here.
        addItemType(TYPE_HAVE_CHILD, R.layout.adapter_file_list);
        addItemType(1, R.layout.adapter_file_list_sub);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The cast below depends on the type-to-class pairing described for the items.
        if (helper.getItemViewType() == TYPE_HAVE_CHILD) {
            TextView fileName = helper.getView(R.id.file_name);
            TextView fileKey = helper.getView(R.id.file_keys);
            FileBean fileBean = (FileBean) item;
            fileName.setText(fileBean.fileName);
            fileKey.setText(fileBean.keyWordName);
        } else {
            TextView fileName = helper.getView(R.id.tv_name);
            FileSubBean fileSubBean = (FileSubBean) item;
            fileName.setText(fileSubBean.fileName);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view type is read again when the click happens and picks the bean class for
                // the cast.
                if (helper.getItemViewType() != TYPE_HAVE_CHILD) {
                    FileSubBean fileBean = (FileSubBean) item;
                    PdfPreviewUtils.previewPdf(mContext, fileBean.fileUrl,
                            "https://files.example/", empCode + userName);
                    if (fileReadCallback != null){
                        fileReadCallback.readFile(fileBean.id);
                    }
                } else {
                    FileBean fileBean = (FileBean) item;
                    PdfPreviewUtils.previewPdf(mContext, fileBean.fileUrl,
                            "https://files.example/", empCode + userName);
                    if (fileReadCallback != null){
                        fileReadCallback.readFile(fileBean.id);
                    }

                }
            }
        });
    }

    /**
     * Receives the id of the file that was just opened in the preview.
     */
    public interface FileReadCallback {
        void readFile(String id);
    }
}
