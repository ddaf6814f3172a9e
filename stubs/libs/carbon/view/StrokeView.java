// Stand-in for Carbon carbon.view.StrokeView
package carbon.view;

public interface StrokeView {
    void setStroke(int color);
}
