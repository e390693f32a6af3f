/*
 * Builds the form fields for sign-off requests: photo sign uploads, per-bill validation before
 * signing, sending and verifying a sign code, and fetching an electronic sign record. Lists and
 * nested values are turned into JSON strings so that every field stays a String. The employee's
 * org, code and id are read from the session info on the application singleton. Each method passes
 * its map and a request name to doNet, and the outcome is delivered to the callback.
 */
package com.uc56.ucexpress.https.api4_0;

import com.uc56.ucexpress.beans.dao.MorePieceCrtSign;
import com.uc56.ucexpress.config.BMSApplication;
import com.uc56.ucexpress.https.base.UcbService;
import com.uc56.ucexpress.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SignApi extends UcbService {

    public SignApi() {

    }

    /**
     * 照片件发送请求
     */
    public void pieceUploadImg(String img) {

    }

    //----------照片件签收------------
    public void uploadPiecePic(MorePieceCrtSign mpcs, RestfulHttpCallback callback){
        HashMap<String,String> args = new HashMap<>();
        // A single sign is wrapped in a one-element list so the signList field has the same JSON
        // array shape that uploadPiece sends.
        List<MorePieceCrtSign> pieceCrtSigns = new ArrayList<>();
        pieceCrtSigns.add(mpcs);
        args.put("signList", JsonUtils.getJSONString(pieceCrtSigns));
        doNet("moreSignPicUpload", args, callback);
    }

    /**
     * 上传照片签收
     *
     * @param pieceCrtSigns
     * @param callback
     */
    public void uploadPiece(List<MorePieceCrtSign> pieceCrtSigns, RestfulHttpCallback callback) {
        HashMap<String,String> args = new HashMap<>();
        // The whole list goes as one JSON array string, and an empty list is still sent.
        args.put("signList",JsonUtils.getJSONString(pieceCrtSigns));
        doNet("moreSignUpload",args,callback);
    }

    //--------------单件验证-------------
    /**
     * 分段验证接口
     *
     * @param billCode
     * @param callback
     */
    public void doValidateSignWithChild(String billCode, RestfulHttpCallback callback) {

        HashMap<String, String> args = new HashMap<>();

        // The validation fields are built as a nested map and sent as one JSON string under
        // validateSign, not as top-level fields.
        HashMap<String, Object> validateSign = new HashMap<>();
        validateSign.put("orgCode", BMSApplication.sBMSApplication.getDaoInfo().getOrgCode());
        validateSign.put("empCode", BMSApplication.sBMSApplication.getDaoInfo().getEmpCode());
        validateSign.put("empId", BMSApplication.sBMSApplication.getDaoInfo().getEmpId());
        validateSign.put("billCode", billCode);

        args.put("validateSign", JsonUtils.getJSONString((Object) validateSign));

        doNet("doValidateSignWithChild", args, callback);
    }

    //-----------身份证二维码签收------------
    public void sendSignCode(String mobile, RestfulHttpCallback callback){
        HashMap<String,String> arg = new HashMap<>();
        arg.put("billCode",mobile);
        doNet("findSignCode", arg, callback);
    }
    public void volidateSignCode(String mobile, String signCode, RestfulHttpCallback callback){
        HashMap<String,String> arg = new HashMap<>();
        arg.put("billCode",mobile);
        arg.put("signCode",signCode);
        doNet("verifySignCode", arg, callback);
    }
    public void electronSignDeatail(String outWaybillNum, RestfulHttpCallback callback){
        HashMap<String,String> arg = new HashMap<>();
        // Only the waybill number is sent, under the field name billCode.
        arg.put("billCode",outWaybillNum);
        doNet("electornSignDetail", arg, callback);
    }

}
