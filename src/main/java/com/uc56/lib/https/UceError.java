/*
 * Android exception that carries a server error code, the name of the failing service and a
 * message, and maps codes to string resources. It is built either from a ready message or from a
 * service name plus a code. getMessageOrError uses an explicit message first. Failing that, it
 * looks up the resource chosen by errorId through the stored application context, and otherwise
 * returns a fixed Chinese fallback. errorId is a static switch from code to R.string id; a few
 * codes also depend on the service name, and an empty or unknown code maps to the B0011 resource.
 * isNetError separates the network-failure code from server-side codes.
 */
package com.uc56.lib.https;

import android.content.Context;
import android.text.TextUtils;

public class UceError extends Exception {

    /**
     * Raw code as given by the caller, possibly null; read it through getErrorCode, which turns
     * null into an empty string.
     */
    private String errorCode;

    /**
     * Held in a field of its own, not passed to the Exception constructor, so the inherited detail
     * message stays null and only the getMessage override below exposes this text.
     */
    private String message;

    /**
     * Starts as an empty string, but the three-argument constructor may overwrite it with null;
     * errorId compares with "literal".equals(serverName), so null is tolerated.
     */
    private String serverName = "";

    /**
     * Only the three-argument constructor sets this, so errors built from a code alone never
     * resolve resources in getMessageOrError.
     */
    private Context context;

    public UceError(String message) {
        this.message = message;
    }

    /**
     * Both fields must be assigned before the message is computed, because getMessageOrError reads
     * them.
     */
    public UceError(String serviceName, String errorCode) {
        this.serverName = serviceName;
        this.errorCode = errorCode;
        // Here message and context are both still null, so the stored message is the fixed
        // fallback text; code-specific text has to come from errorId or getErrorRecourceId
        // instead.
        this.message = getMessageOrError();
    }

    public UceError(Context context, String serverName, String message) {
        // A null context is allowed and leaves the field null, which later sends getMessageOrError
        // to its fallback branches.
        if (context != null) {
            // Keeps the application context rather than the one passed in, so holding this
            // exception does not keep a shorter-lived context such as an Activity reachable.
            this.context = context.getApplicationContext();
        }
        this.serverName = serverName;
        this.message = message;
    }

    public String getErrorCode() {
        // Never returns null, so callers such as isNetError can call string methods on the result
        // directly.
        return TextUtils.isEmpty(errorCode) ? "" : errorCode;
    }

    public String getMessage() {
        // Overrides Throwable.getMessage to return this class's own field, which may be null when
        // only a null message was supplied.
        return this.message;
    }

    public String getMessageOrError() {
        // An explicit non-empty message always wins over the code, so a server text is shown as
        // is.
        if (!TextUtils.isEmpty(message)) {
            return this.message;
        }
        if (context != null) {
            // errorId always returns some R.string id, because every path, including empty and
            // unknown codes, ends in a return.
            int resId = getErrorRecourceId();
            // Resolving through the application context gives text in the app's current locale,
            // which errorString2 cannot do.
            return context.getString(resId);
        }
        // Reached when there is no message and no context, as in every object built by the
        // two-argument constructor.
        return "未知错误！";
    }

    /**
     * 获取错误描述，需要资源文件的支持
     */
    public int getErrorRecourceId() {
        // Uses the fields of this instance; an unset code gives the B0011 id, the same as an
        // unknown one.
        return errorId(serverName, errorCode);
    }


    /**
     * 根据errorcode展示错误信息
     *
     * @param serverName 服务名，部分错误码按服务名区分描述
     * @param errorCode  错误码
     * @return 错误描述的字符串资源id
     */
    public static int errorId(String serverName, String errorCode) {
        //服务端不返回错误码时，使用默认错误描述
        if (TextUtils.isEmpty(errorCode)) {
            // This check also has to run before the switch, because switching on a null String
            // throws NullPointerException.
            return com.uc56.lib.R.string.B0011;
        }
        // String switch matching is exact and case-sensitive, so "bnet404" falls to the default,
        // even though isNetError would accept it.
        switch (errorCode) {

            case "BNET404":
                return com.uc56.lib.R.string.BNET404;
            case "net_inner_method":
                return com.uc56.lib.R.string.net_inner_method;
            case "B9999":
                // Service-specific text: errorId("qZoneBulk", "B9999") gives B9999_1, while any
                // other service name, including null, gives B9999_0.
                if ("qZoneBulk".equals(serverName)) {
                    return com.uc56.lib.R.string.B9999_1;
                } else {
                    return com.uc56.lib.R.string.B9999_0;
                }
            case "OMS9999":
                return com.uc56.lib.R.string.OMS9999;
            case "WX9999":
                return com.uc56.lib.R.string.WX9999;

            //通用错误
            case "S0000":
                return com.uc56.lib.R.string.S0000;
            case "S0001":
                return com.uc56.lib.R.string.S0001;
            case "S0002":
                return com.uc56.lib.R.string.S0002;
            case "S0003":
                return com.uc56.lib.R.string.S0003;
            case "S0004":
                return com.uc56.lib.R.string.S0004;
            case "S0005":
                return com.uc56.lib.R.string.S0005;
            case "S0006":
                return com.uc56.lib.R.string.S0006;
            case "S0008":
                return com.uc56.lib.R.string.S0008;
            case "S0009":
                return com.uc56.lib.R.string.S0009;
            case "S0021":
                return com.uc56.lib.R.string.S0021;
            case "S0022":
                // Same rule as B9999: only the exact service name "qZoneBulk" selects S0022_1;
                // everything else gets S0022_0.
                if ("qZoneBulk".equals(serverName)) {
                    return com.uc56.lib.R.string.S0022_1;
                } else {
                    return com.uc56.lib.R.string.S0022_0;
                }
            case "S0023":
                return com.uc56.lib.R.string.S0023;
            case "S0024":
                return com.uc56.lib.R.string.S0024;
            case "S0025":
                return com.uc56.lib.R.string.S0025;
            case "S0027":
                return com.uc56.lib.R.string.S0027;
            case "S0028":
                return com.uc56.lib.R.string.S0028;
            case "S0029":
                return com.uc56.lib.R.string.S0029;
            case "S9998":
                return com.uc56.lib.R.string.S9998;
            case "S9999":
                return com.uc56.lib.R.string.S9999;
            case "S08":
                return com.uc56.lib.R.string.S08;
            //基础错误
            case "B0001":
                return com.uc56.lib.R.string.B0001;
            case "B0002":
                return com.uc56.lib.R.string.B0002;
            case "B0003":
                return com.uc56.lib.R.string.B0003;
            case "B0004":
                return com.uc56.lib.R.string.B0004;
            case "B0005":
                // Only the service "updPassword" gets the separate B00051 text for this code;
                // errorId("login", "B0005") returns B0005.
                if ("updPassword".equals(serverName)) {
                    return com.uc56.lib.R.string.B00051;
                } else {
                    return com.uc56.lib.R.string.B0005;
                }
            case "B0006":
                return com.uc56.lib.R.string.B0006;
            case "B0007":
                return com.uc56.lib.R.string.B0007;
            case "B0008":
                return com.uc56.lib.R.string.B0008;
            case "B0009":
                return com.uc56.lib.R.string.B0009;
            case "B0010":
                return com.uc56.lib.R.string.B0010;
            // The explicit B0011 case, the empty-code branch and the default all return the same
            // resource, so the three cannot be told apart from the result.
            case "B0011":
                return com.uc56.lib.R.string.B0011;
            case "B0012":
                return com.uc56.lib.R.string.B0012;
            case "B0013":
                return com.uc56.lib.R.string.B0013;
            case "B0014":
                return com.uc56.lib.R.string.B0014;
            case "B0015":
                return com.uc56.lib.R.string.B0015;
            case "B0016":
                return com.uc56.lib.R.string.B0016;
            case "B0017":
                return com.uc56.lib.R.string.B0017;
            case "B0018":
                return com.uc56.lib.R.string.B0018;
            case "B0019":
                return com.uc56.lib.R.string.B0019;
            case "B0020":
                return com.uc56.lib.R.string.B0020;
            case "B0021":
                return com.uc56.lib.R.string.B0021;
            case "B0022":
                return com.uc56.lib.R.string.B0022;
            case "B0023":
                return com.uc56.lib.R.string.B0023;
            case "B0024":
                return com.uc56.lib.R.string.B0024;
            case "B0025":
                return com.uc56.lib.R.string.B0025;
            case "B0026":
                return com.uc56.lib.R.string.B0026;
            case "B0027":
                return com.uc56.lib.R.string.B0027;
            case "B0028":
                return com.uc56.lib.R.string.B0028;
            case "B0029":
                return com.uc56.lib.R.string.B0029;
            case "B0030":
                return com.uc56.lib.R.string.B0030;
            case "B0031":
                return com.uc56.lib.R.string.B0031;
            case "B0032":
                return com.uc56.lib.R.string.B0032;
            case "B0033":
                return com.uc56.lib.R.string.B0033;
            case "B0034":
                return com.uc56.lib.R.string.B0034;
            case "B0035":
                return com.uc56.lib.R.string.B0035;
            case "B0036":
                return com.uc56.lib.R.string.B0036;
            case "B0037":
                return com.uc56.lib.R.string.B0037;
            case "B0038":
                return com.uc56.lib.R.string.B0038;
            case "B0039":
                return com.uc56.lib.R.string.B0039;
            case "B0040":
                return com.uc56.lib.R.string.B0040;
            case "B0041":
                return com.uc56.lib.R.string.B0041;
            case "B0043":
                return com.uc56.lib.R.string.B0043;
            case "B0047":
                return com.uc56.lib.R.string.B0047;
            case "B0048":
                return com.uc56.lib.R.string.B0048;
            case "B0049":
                return com.uc56.lib.R.string.B0049;
            case "B0051":
                return com.uc56.lib.R.string.B0051;
            case "B0062":
                return com.uc56.lib.R.string.B0062;
            case "B0063":
                return com.uc56.lib.R.string.B0063;
            case "B0066":
                return com.uc56.lib.R.string.B0066;
            case "B0067":
                return com.uc56.lib.R.string.B0067;
            case "B0109":
                return com.uc56.lib.R.string.B0109;
            case "B0110":
                return com.uc56.lib.R.string.B0110;
            case "B0200":
                return com.uc56.lib.R.string.B0200;
            case "B0207":
                return com.uc56.lib.R.string.B0207;
            // Case order has no effect in a String switch, so B0206 after B0207 and B0225 after
            // B0306 behave exactly as if listed in order.
            case "B0206":
                return com.uc56.lib.R.string.B0206;
            case "B0210":
                return com.uc56.lib.R.string.B0210;
            case "B0218":
                return com.uc56.lib.R.string.B0218;
            case "B0300":
                return com.uc56.lib.R.string.B0300;
            case "B0301":
                return com.uc56.lib.R.string.B0301;
            case "B0302":
                return com.uc56.lib.R.string.B0302;
            case "B0303":
                return com.uc56.lib.R.string.B0303;
            case "B0304":
                return com.uc56.lib.R.string.B0304;
            case "B0305":
                return com.uc56.lib.R.string.B0305;
            case "B0306":
                return com.uc56.lib.R.string.B0306;
            case "B0225":
                return com.uc56.lib.R.string.B0225;
            case "P0001":
                return com.uc56.lib.R.string.P0001;
            //基础业务错误码
            case "B1001":
                return com.uc56.lib.R.string.B1001;
            case "B1002":
                return com.uc56.lib.R.string.B1002;
            case "B1003":
                return com.uc56.lib.R.string.B1003;
            case "B1004":
                return com.uc56.lib.R.string.B1004;
            case "B1005":
                return com.uc56.lib.R.string.B1005;
            case "B1006":
                return com.uc56.lib.R.string.B1006;
            case "B1007":
                return com.uc56.lib.R.string.B1007;
            case "B1008":
                return com.uc56.lib.R.string.B1008;
            case "B1009":
                return com.uc56.lib.R.string.B1009;
            case "B1216":
                return com.uc56.lib.R.string.B1216;
            case "B1217":
                return com.uc56.lib.R.string.B1217;
            case "B1218":
                return com.uc56.lib.R.string.B1218;
            case "B1101":
                return com.uc56.lib.R.string.B1101;
            case "B1500":
                return com.uc56.lib.R.string.B1500;
            case "M0001":
                return com.uc56.lib.R.string.M0001;
            case "M0002":
                return com.uc56.lib.R.string.M0002;
            case "M0003":
                return com.uc56.lib.R.string.M0003;
            case "M0004":
                return com.uc56.lib.R.string.M0004;
            case "M0005":
                return com.uc56.lib.R.string.M0005;
            case "M0006":
                return com.uc56.lib.R.string.M0006;
            case "M0007":
                return com.uc56.lib.R.string.M0007;
            case "M0008":
                return com.uc56.lib.R.string.M0008;
            case "M0009":
                return com.uc56.lib.R.string.M0009;
            case "M0010":
                return com.uc56.lib.R.string.M0010;
            case "M0011":
                return com.uc56.lib.R.string.M0011;
            case "T0002":
                return com.uc56.lib.R.string.T0002;
            //微信错误码
            case "WX1001":
                return com.uc56.lib.R.string.WX1001;
            //COD
            case "COD001":
                return com.uc56.lib.R.string.COD001;

            case "W0001":
                return com.uc56.lib.R.string.W0001;
            case "W0002":
                return com.uc56.lib.R.string.W0002;
            case "W0003":
                return com.uc56.lib.R.string.W0003;
            case "W0004":
                return com.uc56.lib.R.string.W0004;
            case "W0005":
                return com.uc56.lib.R.string.W0005;
            case "W0006":
                return com.uc56.lib.R.string.W0006;
            case "W0007":
                return com.uc56.lib.R.string.W0007;
            case "W0008":
                return com.uc56.lib.R.string.W0008;
            case "W0009":
                return com.uc56.lib.R.string.W0009;
            case "W0010":
                return com.uc56.lib.R.string.W0010;
            case "W0011":
                return com.uc56.lib.R.string.W0011;
            case "W0012":
                return com.uc56.lib.R.string.W0012;
            case "W0013":
                return com.uc56.lib.R.string.W0013;
            case "W0014":
                return com.uc56.lib.R.string.W0014;
            case "W0015":
                return com.uc56.lib.R.string.W0015;
            case "W0016":
                return com.uc56.lib.R.string.W0016;
            case "W0017":
                return com.uc56.lib.R.string.W0017;
            case "W0021":
                return com.uc56.lib.R.string.W0021;
            case "W0022":
                return com.uc56.lib.R.string.W0022;
            case "W0023":
                return com.uc56.lib.R.string.W0023;
            case "W0024":
                return com.uc56.lib.R.string.W0024;
            case "W0025":
                return com.uc56.lib.R.string.W0025;
            case "W0026":
                return com.uc56.lib.R.string.W0026;
            // Any code missing from the list, such as "B0042", gets the generic B0011 text; to
            // give a new code its own text, add a case and a matching string resource.
            default:
                return com.uc56.lib.R.string.B0011;
        }
    }

    /**
     * 根据errorcode转化为错误说明字符串,不能支持国际化
     *
     * @param errorCode 错误码
     * @return 错误说明
     */
    public static String errorString2(String errorCode) {
        // Null and empty codes get the same text as unknown codes below, so the caller cannot
        // distinguish them.
        if (TextUtils.isEmpty(errorCode)) {
            return "未知错误！";
        }
        // Every switch branch assigns s before the return, so this initial empty value is never
        // returned.
        String s = "";
        switch (errorCode) {
            // Only two codes have their own text here; every other code, including ones errorId
            // knows, returns the fallback text.
            case "B0025":
                s = "查询失败，请稍后重试";
                break;
            case "B0037":
                s = "此单今日已做签收";
                break;
            default:
                s = "未知错误！";
                break;
        }
        return s;
    }

    /**
     * 判断是否是网络错误码。
     */
    public boolean isNetError() {
        // Unlike the switch in errorId, this comparison ignores case; a null code becomes an empty
        // string through getErrorCode and gives false.
        return "BNET404".equalsIgnoreCase(getErrorCode());
    }
}
