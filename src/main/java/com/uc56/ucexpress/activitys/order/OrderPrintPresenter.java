/*
 * Configures the shared order list for page position 2: it hides the print bar, sets isToday to 0,
 * and requests pages with no status filter and pageType "1".
 */
package com.uc56.ucexpress.activitys.order;

import android.view.View;

import com.uc56.ucexpress.beans.order.OrderPageReq2;

public class OrderPrintPresenter extends OrderListPresenter {

    public OrderPrintPresenter(OrderNewActivity activity) {
        super(activity);
    }

    @Override
    public void initView() {
        super.initView();
        isToday = 0;
        lieaner_print_view.setVisibility(View.GONE);
    }

    @Override
    public OrderPageReq2 getPageReq(OrderPageReq2 req) {
        // Changes and returns the caller's own request object.
        req.orderStatusList=null;
        req.pageType="1";
        return req;
    }

    @Override
    public int getPagePosition() {
        return 2;
    }

    @Override
    public boolean getShowVip() {
        return false;
    }
}
