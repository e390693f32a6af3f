package com.ixnevik.sdk.scanner.compat;

import android.view.KeyEvent;

import com.ixnevik.sdk.scanner.compat.adapter.ScanMode;

/**
 * Common contract for the device-specific scanners. openScanner must run before the mode and scan
 * methods, because the shown controllers use their manager there without a null check. setScanMode
 * expects one of the ScanMode constants; the shown controllers ignore any other value. The key
 * methods let a controller see Activity key events.
 */
public interface IScanController {
    /**
     * 设置扫码监听
     */
    void setScanResult(IScanResult scanResult);

    /**
     * 移除扫码监听
     */
    void removeScanResult();

    /**
     * 打开扫码设备
     */
    void openScanner();

    /**
     * 关闭扫码设备
     */
    void closeScanner();

    /**
     * 实现Activity的dispatchKeyEvent方法
     * <pre>
     * {@code
     *
     *  @Override
     *  public boolean dispatchKeyEvent(KeyEvent event) {
     *      if (mScanManager.dispatchKeyEvent(event))
     *         return true;
     *      return super.dispatchKeyEvent(event);
     *    }
     * } </pre>
     * @param event key事件
     * @return true表示被本类方法消耗捕获，不再向下传递事件，false表示向下传递事件
     */
    boolean dispatchKeyEvent(KeyEvent event);

    /**
     * 实现Activity的onKeyDown方法
     * <pre>
     * {@code
     *
     *  @Override
     *  public boolean onKeyDown(int keyCode, KeyEvent event) {
     *       mScanManager.onKeyDown(keyCode, event);
     *       return super.onKeyDown(keyCode, event);
     *   }
     * } </pre>
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * 实现Activity的onKeyUp方法
     * <pre>
     * {@code
     *
     *  @Override
     *  public boolean onKeyUp(int keyCode, KeyEvent event) {
     *       mScanManager.onKeyUp(keyCode, event);
     *       return super.onKeyUp(keyCode, event);
     *   }
     * } </pre>
     */
    boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * 设置扫码模式
     * @param mode 100
     */
    void setScanMode(@ScanMode.Model int mode);

    /**
     * 获取扫码模式
     * @return 返回扫码模式
     */
    @ScanMode.Model
    int getScanMode();

    /**
     * 开始单次扫码
     */
    void startOnceScan();

    /**
     * 开始连续扫码
     */
    void startContinueScan();

    /**
     * 停止单次扫码
     */
    void stopOnceScan();

    /**
     * 停止连续扫码
     */
    void stopContinueScan();
}
