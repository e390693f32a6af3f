package com.uc56.bleprint.jqSdk.printer.jpl;

import com.uc56.bleprint.jqSdk.printer.JQPrinter;

/**
 * Page drawing for a JQPrinter: start a page, draw on it (graphic, text, barcode, image), print it.
 * The page is drawn into a picture and sent as one raster image.
 */
public class JPL {

    public enum COLOR {
        White, Black
    }

    public enum ROTATE {
        x0(0), x90(90), x180(180), x270(270);

        final int degrees;

        ROTATE(int degrees) {
            this.degrees = degrees;
        }
    }

    final JQPrinter printer;
    public final Page page;
    public final Graphic graphic;
    public final Text text;
    public final Barcode barcode;
    public final Image image;

    public JPL(JQPrinter printer) {
        this.printer = printer;
        page = new Page(this);
        graphic = new Graphic(this);
        text = new Text(this);
        barcode = new Barcode(this);
        image = new Image(this);
    }

    /**
     * Feeds the label out to the start of the next one.
     */
    public boolean feedNextLabelBegin() {
        return printer.write(new byte[]{0x1D, 0x0C});
    }
}
