// Stand-in for the iFlytek speech SDK's RecognizerResult, not the vendor SDK. No speech is
// ever heard here, so none is made.
package com.iflytek.cloud;

public class RecognizerResult {
    private String resultString;

    public String getResultString() {
        return resultString;
    }
}
