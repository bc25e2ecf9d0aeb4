// Stand-in for Material's shape drawable behind a bottom sheet (the served Material has no member i of
// the behaviour): it keeps the interpolation it is given.
package shape;

public class SheetBackground {
    public float interpolation;

    public void setInterpolation(float interpolation) {
        this.interpolation = interpolation;
    }
}
