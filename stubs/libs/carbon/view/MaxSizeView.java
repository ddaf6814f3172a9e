// Stand-in for Carbon carbon.view.MaxSizeView
package carbon.view;

public interface MaxSizeView {
    int getMaximumWidth();

    void setMaximumWidth(int maxWidth);

    int getMaximumHeight();

    void setMaximumHeight(int maxHeight);
}
