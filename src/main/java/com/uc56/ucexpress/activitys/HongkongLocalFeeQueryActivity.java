/*
 * Shows a searchable table of extra fee records read from the local greenDAO database, with a
 * fixed header row and a body that scroll sideways together. Text typed in the search box is
 * debounced and passed to searchData, which clears the table, runs the query on an IO thread, and
 * stores the matches in mQExtraFee on the main thread. appendData then inflates rows from that
 * list in batches of up to 50: first when results arrive, then each time an upward drag near the
 * bottom of the body ends or is cancelled. mQExtraFee and the body's child count together mark how
 * far rendering has got.
 */
package com.uc56.ucexpress.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.dao.QExtraFee;
import com.uc56.ucexpress.dao.QExtraFeeDao;
import com.uc56.ucexpress.presenter.db.GreenDaoPresenter;
import com.uc56.ucexpress.util.MathUtil;
import com.uc56.ucexpress.widgets.HVScrollView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 港地快递公司费用查询
 */

public class HongkongLocalFeeQueryActivity extends CoreActivity {

    HVScrollView mHeadHVScrollView;
    HVScrollView mBodyHVScrollView;
    LinearLayout mBodyLinearLayout;
    View mLoadingView;
    EditText mValueEditText;
    /**
     * Shared by every appended row; each row wraps its content in both directions.
     */
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    private String[] mHongKongFeeString;
    private List<QExtraFee> mQExtraFee;
    /**
     * Guard that keeps appendData from starting a second batch while one is still being added.
     */
    private boolean appendData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hongkong_localfee_query);
        ButterKnife.bind(this);
        initView();
        // initData reads mHongKongFeeString, which initView loads, so this order must be kept.
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(R.string.hongkong_local_fee_query, false);
        // Column titles. initData reads indexes 0 to 5, so the array needs at least six entries.
        mHongKongFeeString = getResources().getStringArray(R.array.hongkong_Fee);
        mHeadHVScrollView.setOnScrollChangeListener(new HVScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(HVScrollView scrollView, int l, int t, int oldl, int oldt) {
                // Vertical-only scroll changes are ignored; a horizontal change is copied to the
                // body, which keeps its own vertical position.
                if(l==oldl){
                    return;
                }
                mBodyHVScrollView.scrollTo(l, mBodyHVScrollView.getScrollY());
            }
        });
        mBodyHVScrollView.setOnScrollChangeListener(new HVScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(HVScrollView scrollView, int l, int t, int oldl, int oldt) {
                if(l==oldl){
                    return;
                }
                mHeadHVScrollView.scrollTo(l, mHeadHVScrollView.getScrollY());
            }
        });
        mBodyHVScrollView.setOnTouchListener(new View.OnTouchListener() {
            private float downY;
            private float upY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An upward drag near the bottom loads the next batch. The finger's Y at
                // ACTION_DOWN is compared with its Y at ACTION_UP or ACTION_CANCEL, and a negative
                // difference means the content was pushed up.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        upY = event.getY();
                        if ((upY - downY) < 0) {
                            View contentView = ((HVScrollView)v).getChildAt(0);
                            int measuredHeight = contentView.getMeasuredHeight();
                            // Near the bottom means the visible bottom edge is within one third of
                            // the content height from the end. For example, with content 3000 px
                            // tall and a view 1000 px tall, the check passes once scrollY reaches
                            // 1000, since 1000 + 1000 + 1000 = 3000.
                            if(measuredHeight <= v.getScrollY() + v.getHeight() + measuredHeight / 3) {
                                //滑动到接近底部
                                appendData();
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the scroll view, so normal scrolling still
                // works.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        ((TextView)mHeadHVScrollView.findViewById(R.id.tv_value1)).setText(mHongKongFeeString[0]);
        ((TextView)mHeadHVScrollView.findViewById(R.id.tv_value1)).setTextColor(getResources().getColor(android.R.color.white));
        ((TextView)mHeadHVScrollView.findViewById(R.id.tv_value2)).setText(mHongKongFeeString[1]);
        ((TextView)mHeadHVScrollView.findViewById(R.id.tv_value2)).setTextColor(getResources().getColor(android.R.color.white));
        ((TextView)mHeadHVScrollView.findViewById(R.id.tv_value3)).setText(mHongKongFeeString[2]);
        ((TextView)mHeadHVScrollView.findViewById(R.id.tv_value3)).setTextColor(getResources().getColor(android.R.color.white));
        ((TextView)mHeadHVScrollView.findViewById(R.id.tv_value4)).setText(mHongKongFeeString[3]);
        ((TextView)mHeadHVScrollView.findViewById(R.id.tv_value4)).setTextColor(getResources().getColor(android.R.color.white));
        ((TextView)mHeadHVScrollView.findViewById(R.id.tv_value5)).setText(mHongKongFeeString[4]);
        ((TextView)mHeadHVScrollView.findViewById(R.id.tv_value5)).setTextColor(getResources().getColor(android.R.color.white));
        ((TextView)mHeadHVScrollView.findViewById(R.id.tv_value6)).setText(mHongKongFeeString[5]);
        ((TextView)mHeadHVScrollView.findViewById(R.id.tv_value6)).setTextColor(getResources().getColor(android.R.color.white));

        // Emits the box text after 600 ms without a change. textChanges also emits the current
        // text on subscribe, so an empty key runs once at start and loads every record.
        Observable<String> searchObservable = RxTextView.textChanges(mValueEditText).debounce(600, TimeUnit.MILLISECONDS)
                .map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        return charSequence.toString();
                    }
                });

        // The last observeOn decides the thread, so searchData runs on the main thread, where it
        // touches views.
        searchObservable.observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String key) {
                        searchData(key);
                    }

                });
    }

    private void searchData(final String key) {
        // Dropping the old list first means appendData does nothing until the new query has
        // returned.
        mQExtraFee = null;
        mBodyLinearLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        // The old rows are removed and the query is started 300 ms later, on the main thread
        // through the body view's handler.
        mBodyHVScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBodyLinearLayout.removeAllViews();
                Observable.create(new Observable.OnSubscribe<List<QExtraFee>>() {
                        @Override
                        public void call(Subscriber<? super List<QExtraFee>> subscriber) {
                        subscriber.onStart();
                        QExtraFeeDao qExtraFeeDao = GreenDaoPresenter.getInstance().getDaoSession().getQExtraFeeDao();
                        // An empty key loads every record. Otherwise a record matches when its
                        // region name, warehouse or address contains the key; for example, key ab
                        // gives LIKE '%ab%' on each of the three columns.
                        List<QExtraFee> qExtraFees = TextUtils.isEmpty(key) ? qExtraFeeDao.loadAll()
                            : qExtraFeeDao.queryBuilder().whereOr(QExtraFeeDao.Properties.RegionName.like("%" + key + "%"),
                                QExtraFeeDao.Properties.Warehouse.like("%" + key + "%"), QExtraFeeDao.Properties.Address.like("%" + key + "%")).list();
                        subscriber.onNext(qExtraFees);
                        subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<List<QExtraFee>>() {
                        @Override
                        public void onCompleted() {
                            mLoadingView.setVisibility(View.INVISIBLE);
                            mBodyLinearLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            mLoadingView.setVisibility(View.INVISIBLE);
                            mBodyLinearLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onNext(List<QExtraFee> qExtraFeeList) {
                            // When nothing matches, the table stays empty and mQExtraFee stays
                            // null; onCompleted still hides the loading view.
                            if (qExtraFeeList == null || qExtraFeeList.isEmpty()) {
                                //没数据
                                return;
                            }
                            mQExtraFee = qExtraFeeList;
                            appendData();
                            mLoadingView.setVisibility(View.INVISIBLE);
                            mBodyLinearLayout.setVisibility(View.VISIBLE);
                        }
                    });
            }
        }, 300);
    }

    /**
     * 追加下一批数据（每次最多50条）
     */
    private void appendData() {
        if (appendData) {
            return;
        }
        if (mQExtraFee == null || mQExtraFee.isEmpty()) {
            return;
        }
        appendData = true;
        // Rows left to show are the list size minus the rows already added, capped at 50. For
        // example, 120 records give batches of 50, 50 and 20, and then 0.
        int size = mQExtraFee.size() - mBodyLinearLayout.getChildCount();
        if (size > 50) {
            size = 50;
        }
        for (int i = 0; i < size; i++) {
            // The next record is the one at the current child count, so rows stay in list order
            // without a separate cursor.
            int index = mBodyLinearLayout.getChildCount();
            QExtraFee qExtraFee = mQExtraFee.get(index);
            // Inflated with no parent; layoutParams supplies the size when the row is added below.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_hongkong_localfee_item, null);
            ((TextView)view.findViewById(R.id.tv_value1)).setText(qExtraFee.getRegionName());
            ((TextView)view.findViewById(R.id.tv_value2)).setText(qExtraFee.getWarehouse());
            ((TextView)view.findViewById(R.id.tv_value3)).setText(qExtraFee.getAddress());
            ((TextView)view.findViewById(R.id.tv_value4)).setText(qExtraFee.getDeliverExtraCost() == null ? "0.00" : MathUtil.moneyFormat(qExtraFee.getDeliverExtraCost().floatValue()));
            ((TextView)view.findViewById(R.id.tv_value5)).setText(qExtraFee.getWarehouseCost() == null ? "0.00" : MathUtil.moneyFormat(qExtraFee.getWarehouseCost().floatValue()));
            ((TextView)view.findViewById(R.id.tv_value6)).setText(qExtraFee.getRemark());
            /* 偶数行使用背景色，奇数行使用白色 */
            view.setBackgroundColor(getResources().getColor(i % 2 == 0 ? R.color.colorBG : R.color.white));
            mBodyLinearLayout.addView(view, layoutParams);
        }
        appendData = false;
    }
}
