/*
 * Highlights the first occurrence of a substring in a TextView by wrapping it in an HTML font tag.
 * The overload taking a color resource turns it into a #RRGGBB string and delegates to the string
 * overload.
 */
package com.welravia.ipcall.helper;

import android.text.Html;
import android.widget.TextView;

import com.welravia.ipcall.IpApp;

public class TextHtmlHelper {

    public static void showTextHighlight(TextView textview, String originalstr, String textstr, int colorres) {
        String colors = Integer.toHexString(IpApp.getApplication().getResources().
                getColor(colorres));
        // toHexString of an ARGB int gives 8 digits when alpha is at least 0x10; dropping the
        // first two leaves RRGGBB, e.g. ff3366cc becomes 3366cc.
        if(colors.length()==8){
            colors = colors.substring(2,8);
        }
        showTextHighlight(textview, originalstr,textstr, "#" + colors);
    }

    public static void showTextHighlight(TextView textView, String originalstr, String textstr, String color) {
        if ((textView == null) || (originalstr == null) || (textstr == null)) {
            return;
        }
        // Only the first match is highlighted; with no match, the plain text is shown.
        int index = originalstr.indexOf(textstr);
        if(index < 0) {
            textView.setText(originalstr);
            return;
        }
        int endIndex = index + textstr.length();
        String s1 = originalstr.substring(0, index);
        String s2 = "<font color=" + color + " >"+originalstr.substring(index, endIndex)+"</font>";
        String s3 = originalstr.substring(endIndex, originalstr.length());
        textView.setText(Html.fromHtml(s1 + s2 + s3));
    }
}
