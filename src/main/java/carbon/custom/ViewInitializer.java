package carbon.custom;

import android.content.Context;
import android.view.View;

public interface ViewInitializer {
    void initialize(Context context, View view);
}
