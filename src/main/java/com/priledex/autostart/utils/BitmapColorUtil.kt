package com.priledex.autostart.utils

import android.graphics.Bitmap
import android.graphics.Color

object BitmapColorUtil {

    /**
     * 将输入Bitmap中，非零像素的RGB颜色，替换为从fillStartColor到fillEndColor的水平线性渐变色，保留原透明度。
     *
     * @param  bm             输入的Bitmap图像，调用后会被回收
     * @param  fillStartColor 起始填充色
     * @param  fillEndColor   结束填充色
     * @return                渐变色替换后的新Bitmap图像
     */
    fun replaceColor(bm: Bitmap, fillStartColor: Int, fillEndColor: Int): Bitmap {
        // Copy before recycling, because setPixel needs a mutable ARGB_8888 buffer and the input's
        // pixels are gone once recycled.
        val mutableBitmap = bm.copy(Bitmap.Config.ARGB_8888, true)

        bm.recycle()

        // The blend ratio depends only on the column. For width 100, column 50 gives 0.5, an even
        // mix, and the last column gets 99/100 rather than 1.
        for (x in 0 until mutableBitmap.width) {
            for (y in 0 until mutableBitmap.height) {
                val pixelColor = mutableBitmap.getPixel(x, y)
                // This reads the top byte of the packed ARGB int, so 0x80FF0000 gives 128.
                val alpha = pixelColor and -0x1000000 ushr 24
                // Only the value 0 is skipped, so a transparent pixel with nonzero RGB is still
                // recolored and keeps alpha 0.
                if (pixelColor != 0) {
                    // 计算线性渐变插值比例
                    val colorRatio = x.toFloat() / mutableBitmap.width

                    // 计算渐变后的颜色
                    val gradientColor = Color.argb(
                        alpha,
                        (Color.red(fillStartColor) * (1 - colorRatio) + Color.red(fillEndColor) * colorRatio).toInt(),
                        (Color.green(fillStartColor) * (1 - colorRatio) + Color.green(fillEndColor) * colorRatio).toInt(),
                        (Color.blue(fillStartColor) * (1 - colorRatio) + Color.blue(fillEndColor) * colorRatio).toInt()
                    )

                    // 设置新的像素颜色
                    mutableBitmap.setPixel(x, y, gradientColor)
                }
            }
        }

        return mutableBitmap
    }
}
