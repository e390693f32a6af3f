/*
 * Confirms a QR-code login. It reads the uuid and QRCODE_TYPE extras from the intent. On commit it
 * sends the uuid and the current CAS token to one of two user-service endpoints, chosen by type;
 * cancel only finishes. On success both paths open MainActivity and finish, and on failure the
 * exception message is shown as a toast.
 */
package com.uc56.ucexpress.activitys.barcode;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uc56.ucexpress.R;
import com.uc56.ucexpress.activitys.MainActivity;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.IntegerDataResponse;
import com.uc56.ucexpress.beans.StringDataLoginResponse;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.ywt.UserService;
import com.uc56.ucexpress.util.UIUtil;

import java.util.HashMap;

/**
 * 扫码登录
 */
public class ScanLoginActivity extends CoreActivity {
    public static final String UUID = "uuid";
    public static final String QRCODE_TYPE = "QRCODE_TYPE";
    private String uuid;
    /**
     * Defaults to 0 when the extra is missing, which selects the changeScanUuid path.
     */
    private int qrcodeType ;
    private UserService userApi = new UserService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_login);
        // Binding here also connects both buttons to onViewClicked.
        ButterKnife.bind(this);

        uuid = getIntent().getStringExtra(UUID);
        qrcodeType = getIntent().getIntExtra(QRCODE_TYPE,0);
    }

    @OnClick({R.id.button_cancel, R.id.button_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_cancel:
                finish();
                break;
            case R.id.button_commit:
                scanLoginCode();
                break;
        }
    }

    private void scanLoginCode() {
        HashMap<String,String> maps = new HashMap<>();
        // The uuid is sent under both "state" and "uuid".
        maps.put("state",uuid);
        maps.put("uuid",uuid);
        // The token is the CASTGC value from coreData.
        maps.put("token",coreData.getCASTGC());
        // Type 1 calls ywtSmLogin and type 0 calls changeScanUuid; any other value sends nothing,
        // so commit does nothing.
        if ( 1 == qrcodeType ) {
            //ywt登录
            userApi.ywtSmLogin(maps, new RestfulHttpCallback<StringDataLoginResponse>(){
                @Override
                public void onSucess(StringDataLoginResponse successMessage) {
                    // The response flag is checked: super.onSucess runs only on success, and on
                    // failure only the first error message is shown, or nothing if the list is
                    // null or empty.
                    if(successMessage.isSuccess()) {
                        super.onSucess(successMessage);
                        goToActivityCamera(MainActivity.class);
                        finish();
                    } else if(successMessage.getErrorMessages() !=null && !successMessage.getErrorMessages().isEmpty()) {
                        UIUtil.showToast(successMessage.getErrorMessages().get(0));
                    }
                }

                @Override
                public void onFaile(Exception e) {
                    super.onFaile(e);
                    UIUtil.showToast(e.getMessage());
                }
            });
        } else if(0 == qrcodeType) {
            userApi.changeScanUuid(maps, new RestfulHttpCallback<IntegerDataResponse>() {
                @Override
                public void onSucess(IntegerDataResponse integerDataResponse) {
                    // This path does not inspect the response, so every onSucess call leads to
                    // MainActivity.
                    super.onSucess(integerDataResponse);
                        goToActivityCamera(MainActivity.class);
                        finish();
                }

                @Override
                public void onFaile(Exception e) {
                    // The toast shows the exception message from the failed request.
                    super.onFaile(e);
                    UIUtil.showToast(e.getMessage());
                }
            });
        }
    }
}
