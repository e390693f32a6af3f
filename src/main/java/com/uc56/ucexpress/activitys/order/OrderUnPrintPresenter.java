/*
 * Adjusts the inherited order list page: it sets isToday to 0, hides the print bar, strips the
 * status list from each page request, turns off the VIP display and reports page position 1.
 */
package com.uc56.ucexpress.activitys.order;

import android.view.View;

import com.uc56.ucexpress.beans.order.OrderPageReq2;

public class OrderUnPrintPresenter extends OrderListPresenter {

      public  OrderUnPrintPresenter(OrderNewActivity coreActivity){
          super(coreActivity);

      }

    @Override
    public void initView() {
        super.initView();
        isToday = 0;
        lieaner_print_view.setVisibility(View.GONE);
    }

    @Override
    public OrderPageReq2 getPageReq(OrderPageReq2 req) {
        // Clears whatever status list the caller put on the request, so this page's queries go out
        // without it.
        req.orderStatusList = null;
        return req;
    }

    @Override
    public boolean getShowVip() {
        return false;
    }

    @Override
    public int getPagePosition() {
        return 1;
    }
}
