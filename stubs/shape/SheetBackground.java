// Stand-in for Material's shape drawable behind a bottom sheet (the served Material's behaviour does not
// open it to other classes): it keeps the interpolation it is given.
package shape;

public class SheetBackground {
    public float interpolation;

    public void setInterpolation(float interpolation) {
        this.interpolation = interpolation;
    }
}
