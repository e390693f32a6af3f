/*
 * Takes camera preview frames from a scan view, rotates every non-JPEG frame and passes it, with
 * the scan rectangle, to an OCR manager. The OCR manager is built with the handler field, so its
 * status comes back as messages to handleMessage. Each message leads to one of three things: a
 * card-result callback to the listener, a restart of spotting on the scan view, or a short toast.
 * A single release flag, once set, makes frame handling and message handling both return early,
 * and nothing in the class clears it.
 */
package com.fenvatia.cc.idcard.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.uc56.scancore.Interface.IHandleScanDataListener;
import com.uc56.scancore.ScanView2;
import com.fenvatia.cc.idcard.controler.OcrManager;
import com.fenvatia.cc.idcard.vo.IdCardInfo;

public class IDCardScan implements IHandleScanDataListener {

    private Context context;
    private IIDCardResultListener listener;
    private OcrManager ocrManager;
    /**
     * Set by release() and checked first in both onHandleScanData and handleMessage; once true,
     * frames are dropped and messages are ignored.
     */
    private boolean release = false;
    private String imgPath;
    private String headPath;


    public interface IIDCardResultListener {
        void onScanResult(IdCardInfo cardInfo);
    }

    private ScanView2 scanView;
    public IDCardScan(Context context, IIDCardResultListener listener, ScanView2 scanView){
        this.listener = listener;
        this.context = context;
        // The handler field initializer runs before this constructor body, so the OCR manager
        // receives a non-null Handler here.
        ocrManager = new OcrManager(handler, context);
        imgPath = "";
        headPath = "";
        this.scanView = scanView;
    }

    /**
     * These paths are passed to getResult when a result message arrives; null values are replaced
     * by empty strings at that point.
     */
    public IDCardScan(Context context, IIDCardResultListener listener, ScanView2 scanView, String imgPath, String headPath){
        this.listener = listener;
        this.context = context;
        ocrManager = new OcrManager(handler, context);
        this.imgPath = imgPath;
        this.headPath = headPath;
        this.scanView = scanView;
    }

    // 旋转帧数据后交给OCR识别
    @Override
    public Boolean onHandleScanData(byte[] nv21, byte[] yuv, int imageFrameFormat, int width, int height, Rect rect) {
        if(release)
            return false;
        if(imageFrameFormat == ImageFormat.JPEG){
            return false;
        }
        // Writes a rotated copy of the nv21 frame into the yuv buffer; that buffer, not nv21, is
        // what goes to recognition below.
        ScanView2.rotateYUV240SP(nv21,yuv,height,width);
        // Recognition is skipped when the buffer is empty or no scan rectangle was given; in every
        // case the method returns false.
        if(yuv != null && yuv.length>0 && rect != null){
            ocrManager.recognBC(yuv, width, height, rect);
        }
        return false;
    }

    @SuppressLint("HandlerLeak")
    private  Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if(release)//release() 置为true 后不再回调
                return;
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 201:
                        // Clears pending 200 and 201 messages, then drops the field reference, so
                        // a later 201 skips this removal but still fetches and delivers a result.
                        if (handler != null) {
                            handler.removeMessages(200);
                            handler.removeMessages(201);
                        }
                        handler = null;
                        if(imgPath == null)
                            imgPath  = "";
                        if(headPath == null)
                            headPath = "";
                        IdCardInfo cardInfo = ocrManager.getResult(imgPath , headPath);
                        if (listener != null) {
                            listener.onScanResult(cardInfo);
                        }
                        break;
                    // Codes 202, 206 and 207 all restart spotting on the scan view if one was
                    // given, while 203 to 205 each show a short toast.
                    case 202:
                        if(scanView != null)
                            scanView.startSpotAndShowRect();
                        break;
                    case 203:
                        Toast.makeText(context, "引擎过期，请尽快更新！", Toast.LENGTH_SHORT).show();
                        break;
                    case 204:
                        Toast.makeText(context, "授权失败！", Toast.LENGTH_SHORT).show();
                        break;
                    case 205:
                        Toast.makeText(context, "引擎初始化失败！", Toast.LENGTH_SHORT).show();
                        break;
                    case 206:
                        if(scanView != null)
                            scanView.startSpotAndShowRect();
                        break;
                    case 207:
                        if(scanView != null)
                            scanView.startSpotAndShowRect();
                        break;
                    default:
                        break;
                }
            }catch (Exception e){
            }
        }
    };

    @Override
    public Boolean isContinuity() {
        return false;
    }

    @Override
    public void release() {
        // Only sets the flag; the OCR manager and scan view are left as they are.
        release = true;
    }

}
