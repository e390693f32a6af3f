/*
 * Shows a scan result: a total scan count, a red difference count and two lists of ReachDetails,
 * one for items scanned in excess (多扫) and one for items not scanned (未扫). Every constructor runs
 * initView, which inflates dialog_diff_scan and wires the confirm button to an optional callback.
 * setData then fills the headline and both lists, hiding any list that is null or empty. Only the
 * one-argument constructor also centres the window and sizes it from the screen.
 */
package com.uc56.ucexpress.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.adpter.DialogDiffScanAdapter;
import com.uc56.ucexpress.beans.resp.receipt.ReachDetails;

import java.util.ArrayList;

public class DiffScanDialog extends Dialog {

    private TextView resutTv, show1Tv, show2Tv;
    private Button confirmBtn;
    private CustomListView recyclerView1,recyclerView2;
    /**
     * Root of the inflated layout; the list setters take their context from it for colours and
     * adapters.
     */
    private View view;

    public interface OnClickCallBack {
        void onClick();
    }

    /**
     * Stays null until setCallBack is called; until then, pressing confirm does nothing.
     */
    private OnClickCallBack callBack;
    public DiffScanDialog(Context context) {
        super(context);
        initView(context);
        Window window = this.getWindow();
        //窗体位置，宽高设置
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();

        //设置dialog的位置，在屏幕的中央
        params.x = 0;
        params.y = 0;
        params.gravity = Gravity.CENTER;
        //设置窗体的大小，根据屏幕大小变化
        params.width = (int)(display.getWidth() * 0.7);
        params.height = (int)(display.getHeight() * 0.5);

        window.setAttributes(params);
    }

    /**
     * Unlike the one-argument constructor, this constructor and the next leave the window's
     * position and size as the theme sets them.
     */
    public DiffScanDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected DiffScanDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * Both lists must be non-null, because their sizes are summed here before the null checks in
     * the list setters. Example: num 10, two excess and one unscanned shows a difference of 3.
     */
    public void setData(int num, ArrayList<ReachDetails> scan, ArrayList<ReachDetails> unCanScan) {
        setResult(num, (scan.size()+unCanScan.size()));
        setRecyc1Data(scan);
        setRecyc2Data(unCanScan);
    }

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * num is drawn in black and the difference count in red, using HTML font tags parsed by
     * Html.fromHtml.
     */
    private void setResult(int num, int result) {
        resutTv.setText(Html.fromHtml("<font color=\"#000000\">共扫" + num + "件，差异数量共</font>" +
                "<font color=\"#F00000\">" + result + "</font>" +
                "<font color=\"#000000\">件</font>"));
    }

    /**
     * On null or empty input, both the heading and the list are hidden, so no empty section
     * remains in the dialog.
     */
    private void setRecyc1Data(ArrayList<ReachDetails> data) {
        if (data != null && data.size() != 0) {
            show1Tv.setVisibility(View.VISIBLE);
            recyclerView1.setVisibility(View.VISIBLE);
            show1Tv.setText("多扫：" + data.size() + "件");
            show1Tv.setTextColor(view.getContext().getResources().getColor(R.color.red));
            DialogDiffScanAdapter adapter = new DialogDiffScanAdapter(view.getContext(), data);
            recyclerView1.setAdapter(adapter);
        } else {
            show1Tv.setVisibility(View.GONE);
            recyclerView1.setVisibility(View.GONE);
        }
    }

    private void setRecyc2Data(ArrayList<ReachDetails> data) {
        if (data != null && data.size() != 0) {
            show2Tv.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.VISIBLE);
            show2Tv.setText("未扫：" + data.size() + "件");
            show2Tv.setTextColor(view.getContext().getResources().getColor(R.color.blue));
            DialogDiffScanAdapter adapter = new DialogDiffScanAdapter(view.getContext(), data);
            recyclerView2.setAdapter(adapter);
        } else {
            show2Tv.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.GONE);
        }
    }

    private void initView(Context context) {
        // requestWindowFeature must come before setContentView, which is why it runs first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = View.inflate(context, R.layout.dialog_diff_scan, null);
        confirmBtn = (Button)view.findViewById(R.id.diff_scan_confirmbtn);
        resutTv = (TextView)view.findViewById(R.id.diff_scan_result_text);
        show1Tv = (TextView)view.findViewById(R.id.diff_scan_show1_text);
        show2Tv = (TextView)view.findViewById(R.id.diff_scan_show2_text);
        recyclerView1 = (CustomListView)view.findViewById(R.id.diff_scan_recyclerView1);
        recyclerView2 = (CustomListView)view.findViewById(R.id.diff_scan_recyclerView2);
        setContentView(view);
        confirmBtn.setOnClickListener(listener);
    }

    /**
     * Confirm only forwards to the callback and never dismisses the dialog itself, so any
     * dismissal has to happen in the callback.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callBack != null) {
                callBack.onClick();
            }
        }
    };
}
