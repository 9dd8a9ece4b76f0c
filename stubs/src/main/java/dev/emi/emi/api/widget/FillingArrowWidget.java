// Stand-in for EMI's API: FillingArrowWidget.
package dev.emi.emi.api.widget;

public class FillingArrowWidget extends Widget {
    // Milliseconds the arrow takes to fill once.
    public final int time;

    public FillingArrowWidget(int x, int y, int time) {
        super(x, y);
        this.time = time;
    }
}
