/*
 * Callback that receives a weight reading from an electronic scale.
 */
package com.uc56.Interface;

/**
 * 电子秤测量重量的回调接口
 */
public interface IScalerResultListener {
    public void onScalerResult(float weight);
}
