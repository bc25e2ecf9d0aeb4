// Stand-in for Material's bottom sheet behaviour (the served Material has no member i): it holds the
// sheet's background.
package com.google.android.material.bottomsheet;

import shape.SheetBackground;

public class BottomSheetBehavior {
    public SheetBackground i;
}
