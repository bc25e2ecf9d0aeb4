// Stand-in for Material's bottom sheet behaviour (the served Material does not open its sheet's
// background to other classes): it holds the sheet's background.
package com.google.android.material.bottomsheet;

import shape.SheetBackground;

public class BottomSheetBehavior {
    public SheetBackground background;
}
