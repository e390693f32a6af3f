/*
 * Wraps the wallet HTTP calls for a screen: each do* method runs its argument checks, starts one
 * WalletApi request and reports back through the caller's listener. Every call except the
 * withdrawal-limit query shares the walletApi field as a busy flag, so while one is pending any
 * other is dropped with no callback. The limit query uses configWalletApi and stores its list in a
 * static cache shared by all instances, which getPerDayWithdrawalsLimitationNumber searches.
 * release destroys pending requests; releaseCache empties the cached list.
 */
package com.uc56.ucexpress.presenter.wallet;

import android.text.TextUtils;

import com.uc56.lib.https.UceError;
import com.uc56.ucexpress.activitys.base.CoreActivity;
import com.uc56.ucexpress.beans.base.RespBase;
import com.uc56.ucexpress.beans.resp.RespHead;
import com.uc56.ucexpress.beans.resp.wallet.RespUwAccountData;
import com.uc56.ucexpress.beans.resp.wallet.RespUwDealRecordData;
import com.uc56.ucexpress.beans.resp.wallet.RespUwThirdAccountData;
import com.uc56.ucexpress.beans.resp.wallet.RespUwWithdrawRecordData;
import com.uc56.ucexpress.beans.resp.wallet.RespUwWithdrawThresholdData;
import com.uc56.ucexpress.https.api4_0.RestfulHttpCallback;
import com.uc56.ucexpress.https.api4_0.WalletApi;
import com.uc56.ucexpress.listener.ICallBackListener;
import com.uc56.ucexpress.listener.ICallBackResultListener;
import com.uc56.ucexpress.presenter.base.BasePresenter;
import com.uc56.ucexpress.util.UIUtil;

import java.util.List;

public class WalletPresenter extends BasePresenter {
    /**
     * Non-null while a request is pending; every handler sets it back to null so the next call can
     * start.
     */
    private WalletApi walletApi;
    /**
     * Separate busy flag so the limit query can run alongside another wallet request.
     */
    private WalletApi configWalletApi = null;

    /**
     * Passed to most request callbacks; the limit, total-money and binding-status queries build
     * their callbacks without it.
     */
    private CoreActivity coreActivity;

    public WalletPresenter(CoreActivity coreActivity) {
        this.coreActivity = coreActivity;
    }

    /**
     * Destroys any pending requests and clears both flags so new calls are accepted; the static
     * limit cache is left as it is.
     */
    public void release() {
        if (walletApi != null) {
            walletApi.destory();
        }
        walletApi = null;
        if (configWalletApi != null) {
            configWalletApi.destory();
        }
        configWalletApi = null;
    }

    public void releaseCache() {
        // clear() empties the list but keeps the reference, so doQueryUwConfig still sees a
        // non-null cache and answers from it without refetching, and the limit lookup returns an
        // empty string.
        if (cacheRespUwWithdrawThresholdDataList != null) {
            cacheRespUwWithdrawThresholdDataList.clear();
        }
    }

    /**
     * 获取钱包验证码
     *
     * @param cellphone
     * @param iCallBackListener
     */
    public void doGetVerificationCode(String cellphone, final ICallBackListener iCallBackListener) {
        // An empty phone number, like a pending request, ends the call without invoking the
        // listener, so the caller gets no signal either way.
        if (TextUtils.isEmpty(cellphone)) {
            return;
        }
        if (walletApi != null) {
            return;
        }
        walletApi = new WalletApi();
        walletApi.doGetVerificationCode(cellphone, new RestfulHttpCallback<RespBase>(coreActivity, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                walletApi = null;
                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                walletApi = null;
                // Only a UceError carries a message to show; other exceptions end silently, and
                // the listener is not told of the failure.
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                walletApi = null;
            }
        });
    }

    /**
     * 查询账户信息
     *
     * @param iCallBackResultListener
     */
    public void doFindAccountInfo(final ICallBackResultListener iCallBackResultListener) {
        if (walletApi != null) {
            return;
        }
        walletApi = new WalletApi();
        walletApi.doFindAccountInfo(new RestfulHttpCallback<RespHead<RespUwAccountData>>(coreActivity, true) {
            @Override
            public void onSucess(RespHead<RespUwAccountData> respUwAccountDataRespHead) {
                super.onSucess(respUwAccountDataRespHead);
                walletApi = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(respUwAccountDataRespHead.getData());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                walletApi = null;
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
                if (iCallBackResultListener != null) {
                    // Failure reports null to the listener, so a waiting screen can still finish;
                    // a cancel calls nothing.
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                walletApi = null;
            }
        });
    }

    /**
     * 设置/修改钱包密码
     *
     * @param accountNo         账户编号
     * @param transPassword     交易密码
     * @param confirmedPassword 确认密码
     * @param iCallBackListener
     */
    public void doUpdateAccountTransPassword(String accountNo, String transPassword, String confirmedPassword, final ICallBackListener iCallBackListener) {
        // Setting a password for the first time: the old password and the verification code go out
        // as empty strings.
        doUpdateAccountTransPassword(accountNo, "", transPassword, "", confirmedPassword, iCallBackListener);
    }

    /**
     * 设置/修改钱包密码
     *
     * @param accountNo         账户编号
     * @param oldTransPassword  原交易密码
     * @param transPassword     交易密码
     * @param confirmedPassword 确认密码
     * @param iCallBackListener
     */
    public void doUpdateAccountTransPassword(String accountNo, String oldTransPassword, String transPassword, String confirmedPassword, final ICallBackListener iCallBackListener) {

        // Changing with the old password: only the verification code is sent empty.
        doUpdateAccountTransPassword(accountNo, oldTransPassword, transPassword, "", confirmedPassword, iCallBackListener);
    }


    /**
     * 设置/修改钱包密码
     *
     * @param accountNo         账户编号
     * @param oldTransPassword  原交易密码
     * @param transPassword     交易密码
     * @param confirmedPassword 确认密码
     * @param iCallBackListener
     */
    public void doUpdateAccountTransPassword(String accountNo, String oldTransPassword, String transPassword, String code, String confirmedPassword, final ICallBackListener iCallBackListener) {
        // The old password and code may be empty, but account, new password and confirmation are
        // required; the two passwords are not compared here and go to the server as given.
        if (TextUtils.isEmpty(accountNo) || TextUtils.isEmpty(transPassword) || TextUtils.isEmpty(confirmedPassword)) {
            return;
        }
        if (walletApi != null) {
            return;
        }
        walletApi = new WalletApi();
        walletApi.doUpdateAccountTransPassword(accountNo, oldTransPassword, transPassword, code, confirmedPassword, new RestfulHttpCallback<RespBase>(coreActivity, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                walletApi = null;
                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                walletApi = null;
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                walletApi = null;
            }
        });
    }


    /**
     * 三方账户绑定
     *
     * @param accountNo         账户编号
     * @param bankCardNo        银行卡号
     * @param realName          姓名
     * @param iCallBackListener
     */
    public void doCreateThirdAccount(String accountNo, String bankCardNo, String realName, final ICallBackListener iCallBackListener) {
        // All three binding fields are required; any empty one ends the call with no request and
        // no callback.
        if (TextUtils.isEmpty(accountNo) || TextUtils.isEmpty(bankCardNo) || TextUtils.isEmpty(realName)) {
            return;
        }
        if (walletApi != null) {
            return;
        }
        walletApi = new WalletApi();
        walletApi.doCreateThirdAccount(accountNo, bankCardNo, realName, new RestfulHttpCallback<RespBase>(coreActivity, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                walletApi = null;
                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                walletApi = null;
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                walletApi = null;
            }
        });
    }


    /**
     * 查询转账明细
     *
     * @param beginDate
     * @param endDate
     * @param iCallBackResultListener
     */
    public void doFindTransferRecord(String beginDate, String endDate, final ICallBackResultListener iCallBackResultListener) {
        if (TextUtils.isEmpty(beginDate) || TextUtils.isEmpty(endDate)) {
            return;
        }

        if (walletApi != null) {
            return;
        }
        walletApi = new WalletApi();
        // The empty third argument goes to WalletApi as is; unlike doFindTrade, this method takes
        // no trade type.
        walletApi.doFindTransferRecord(beginDate, endDate, "", new RestfulHttpCallback<RespHead<List<RespUwWithdrawRecordData>>>(coreActivity, true) {
            @Override
            public void onSucess(RespHead<List<RespUwWithdrawRecordData>> listRespHead) {
                super.onSucess(listRespHead);
                walletApi = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(listRespHead.getData());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                walletApi = null;
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
                if (iCallBackResultListener != null) {
                    // As with the account query, failure hands null to the listener, so callers
                    // must accept a null list.
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                walletApi = null;
            }
        });
    }


    /**
     * 实时转账
     *
     * @param outAccountNo      转出账户
     * @param inAccountNo       转入账户
     * @param merchId           商户号
     * @param amt               金额
     * @param iCallBackListener
     */
    public void doCreateTransfer(String outAccountNo, String inAccountNo, String merchId, String amt, final ICallBackListener iCallBackListener) {
        // The amount is sent as the caller's string; no numeric check is made here.
        if (TextUtils.isEmpty(outAccountNo) || TextUtils.isEmpty(inAccountNo) || TextUtils.isEmpty(amt) || TextUtils.isEmpty(merchId)) {
            return;
        }

        if (walletApi != null) {
            return;
        }
        walletApi = new WalletApi();
        walletApi.doCreateTransfer(outAccountNo, inAccountNo, merchId, amt, new RestfulHttpCallback<RespBase>(coreActivity, true) {
            @Override
            public void onSucess(RespBase respBase) {
                super.onSucess(respBase);
                walletApi = null;
                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                walletApi = null;
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                walletApi = null;
            }
        });
    }


    /**
     * Static, so the list fetched by one instance serves every WalletPresenter until releaseCache
     * empties it.
     */
    private static List<RespUwWithdrawThresholdData> cacheRespUwWithdrawThresholdDataList;

    /**
     * 获取钱包提现限制 配置
     *
     * @param iCallBackListener
     */
    public void doQueryUwConfig(final ICallBackListener iCallBackListener) {
        // A cache hit needs a listener to notify; a null listener with a cached list falls through
        // and fetches again.
        if ((cacheRespUwWithdrawThresholdDataList != null) && (iCallBackListener != null)) {
            iCallBackListener.onCallBack();
            return;
        }
        // A pending limit query drops this call without a callback, even when a listener is given.
        if (configWalletApi != null) {
            return;
        }
        configWalletApi = new WalletApi();
        configWalletApi.doQueryUwConfig(new RestfulHttpCallback<RespHead<List<RespUwWithdrawThresholdData>>>() {
            @Override
            public void onSucess(RespHead<List<RespUwWithdrawThresholdData>> listRespHead) {
                super.onSucess(listRespHead);
                configWalletApi = null;
                // If the response holds no data, the cache stays null and the next call fetches
                // again.
                cacheRespUwWithdrawThresholdDataList = listRespHead.getData();
                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack();
                }
            }

            // Failure leaves the cache as it was and does not notify the listener.
            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                configWalletApi = null;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                configWalletApi = null;
            }
        });
    }


    /**
     * Returns the shared static list itself, which is null before the first successful query.
     */
    public List<RespUwWithdrawThresholdData> getCacheRespUwWithdrawThresholdDataList() {
        return cacheRespUwWithdrawThresholdDataList;
    }


    public String getPerDayWithdrawalsLimitationNumber() {
        if ((cacheRespUwWithdrawThresholdDataList == null)
                || (cacheRespUwWithdrawThresholdDataList.isEmpty())) {
            return "";
        }
        for (RespUwWithdrawThresholdData respUwWithdrawThresholdData : cacheRespUwWithdrawThresholdDataList) {
            // Returns the config value of the first non-null entry whose id is "1005"; with no
            // such entry the result is an empty string.
            if ((respUwWithdrawThresholdData != null) && (TextUtils.equals("1005", respUwWithdrawThresholdData.getId()))) {
                return respUwWithdrawThresholdData.getConfigValue();
            }
        }
        return "";
    }

    /**
     * 查询交易记录
     *
     * @param beginDate
     * @param endDate
     * @param iCallBackResultListener
     */
    public void doFindTrade(String beginDate, String endDate, String tradeType, final ICallBackResultListener iCallBackResultListener) {
        // The trade type may be empty here; only the two dates are required.
        if (TextUtils.isEmpty(beginDate) || TextUtils.isEmpty(endDate)) {
            return;
        }

        if (walletApi != null) {
            return;
        }
        walletApi = new WalletApi();
        walletApi.doFindTrade(beginDate, endDate, tradeType, new RestfulHttpCallback<RespHead<List<RespUwDealRecordData>>>(coreActivity, true) {
            @Override
            public void onSucess(RespHead<List<RespUwDealRecordData>> listRespHead) {
                super.onSucess(listRespHead);
                walletApi = null;
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(listRespHead.getData());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                walletApi = null;
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
                if (iCallBackResultListener != null) {
                    iCallBackResultListener.onCallBack(null);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                walletApi = null;
            }
        });
    }


    /**
     * 查询交易记录总金额（交易收入总额）
     *
     * @param beginDate
     * @param endDate
     * @param iCallBackResultListener
     */
    public void doQueryTradeTotalMoney(String beginDate, String endDate, String tradeType, final ICallBackResultListener iCallBackResultListener) {
        // Unlike doFindTrade, an empty trade type blocks the request.
        if (TextUtils.isEmpty(beginDate) || TextUtils.isEmpty(endDate) || TextUtils.isEmpty(tradeType)) {
            return;
        }
        if (walletApi != null) {
            return;
        }
        walletApi = new WalletApi();
        walletApi.doQueryTradeTotalMoney(beginDate, endDate, tradeType, new RestfulHttpCallback<RespHead<String>>() {
            @Override
            public void onSucess(RespHead<String> listRespHead) {
                super.onSucess(listRespHead);
                walletApi = null;
                if (iCallBackResultListener != null) {
                    // The total comes back as a String, as in the response.
                    iCallBackResultListener.onCallBack(listRespHead.getData());
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                // On failure the listener is not called with null, unlike the list queries, so a
                // caller waiting for a total hears nothing.
                walletApi = null;
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                walletApi = null;
            }
        });
    }


    /**
     * 账户绑定状态
     *
     * @param merchId           商户号
     * @param iCallBackListener
     */
    public void doQueryThirdAccount(String merchId, final ICallBackListener iCallBackListener) {
        if (TextUtils.isEmpty(merchId)) {
            return;
        }

        if (walletApi != null) {
            return;
        }
        walletApi = new WalletApi();
        // The binding data in the response is not passed on; the listener only learns that the
        // query succeeded.
        walletApi.doQueryThirdAccount(merchId, new RestfulHttpCallback<RespHead<RespUwThirdAccountData>>() {
            @Override
            public void onSucess(RespHead<RespUwThirdAccountData> respUwThirdAccountDataRespHead) {
                super.onSucess(respUwThirdAccountDataRespHead);
                walletApi = null;
                if (iCallBackListener != null) {
                    iCallBackListener.onCallBack();
                }
            }

            @Override
            public void onFaile(Exception e) {
                super.onFaile(e);
                walletApi = null;
                if (e instanceof UceError) {
                    UIUtil.showToast(((UceError) e).getMessageOrError());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                walletApi = null;
            }
        });
    }
}
