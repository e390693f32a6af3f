// Stand-in for ITextBannerItemClickListener of the TextBannerView library (com.superluo.textbannerlibrary).
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
