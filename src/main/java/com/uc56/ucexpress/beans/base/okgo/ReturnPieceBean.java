/*
 * Adds to BaseResp one read-only flag that is false until assigned.
 */
package com.uc56.ucexpress.beans.base.okgo;

public class ReturnPieceBean extends BaseResp {
    private boolean rerunPiece;

    public boolean isRerunPiece() {
        return rerunPiece;
    }

}
