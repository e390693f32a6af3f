/*
 * Shows a list of RespPdaSendVehicleData entries passed in by intent and returns the one the user
 * taps. onCreate reads the list and the car number, binds the layout, sets up the list, shows the
 * car number and fills the list a moment later. A tap puts the chosen entry into the result intent
 * under key_vehicle_number_string with RESULT_OK and closes the screen. A missing or empty list
 * shows the empty view instead.
 */
package com.uc56.ucexpress.activitys.pda.send;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.adpter.pda.SendSelectListAdpter;
import com.uc56.ucexpress.beans.resp.pda.RespPdaSendVehicleData;
import com.uc56.ucexpress.listener.ViewClickListener;
import com.uc56.ucexpress.presenter.pda.send.PdaSendPresenter;

import java.util.ArrayList;

public class SendSelectListActivity extends CoreActivity {

    RecyclerView recyclerView;
    View mEmptyView;

    TextView carNumTextView;
    ArrayList<RespPdaSendVehicleData> respPdaSendVehicleDatas;
    private String carNumberString = "";

    private SendSelectListAdpter sendSelectListAdpter;
    private PdaSendPresenter pdaSendPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading the extras throws, the list stays null, which getData treats the same as an
        // empty list.
        try {
            respPdaSendVehicleDatas = (ArrayList<RespPdaSendVehicleData>) getIntent().getSerializableExtra("key_data_string");
            carNumberString = getIntent().getStringExtra("key_carNumber");
        } catch (Exception e) {
        }


        setContentView(R.layout.activity_select_vehicle_lists);
        ButterKnife.bind(this);
        initTitle(R.string.option_send_car_plan);
        initView();
        initData();
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        pdaSendPresenter = new PdaSendPresenter(this);
    }


    private void initData() {
        carNumTextView.setText(carNumberString);
    }


    private void getData() {
        // Runs 100 ms later on the main thread, after onCreate has returned.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (respPdaSendVehicleDatas != null && !respPdaSendVehicleDatas.isEmpty()) {
                    sendSelectListAdpter = new SendSelectListAdpter(SendSelectListActivity.this, respPdaSendVehicleDatas);
                    recyclerView.setAdapter(sendSelectListAdpter);
                    sendSelectListAdpter.setViewClickListener(new ViewClickListener() {
                        @Override
                        public void onClick(int code, Object data) {
                            // The cast relies on the adapter passing a RespPdaSendVehicleData as
                            // data. The entry itself goes into the result, which putExtra accepts
                            // only because that type is Serializable or Parcelable.
                            RespPdaSendVehicleData respPdaSendVehicleData = (RespPdaSendVehicleData) data;
                            Intent intent = new Intent();
                            intent.putExtra("key_vehicle_number_string", respPdaSendVehicleData);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                } else {
                    // With no data the adapter is never set, so the list stays blank and the empty
                    // view is shown instead.
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        }, 100L);
    }

}
