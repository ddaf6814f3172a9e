/*
 * Holds a view through a soft reference, together with its attribute bindings, and replays them
 * all on demand, so the view can still be garbage collected.
 */
package view.attr;

import android.text.TextUtils;
import android.view.View;

import java.lang.ref.SoftReference;
import java.util.List;

public class BindingSet {
    public SoftReference<View> viewRef;
    public List<AttrBinding> bindings; // 布局包含资源的属性绑定器, 如 background.

    public BindingSet(View view, List<AttrBinding> bindings) {
        this.viewRef = new SoftReference<>(view);
        this.bindings = bindings;
    }

    public void applyAll() {
        // Does nothing once the view has been collected. Bindings with an empty name are skipped
        // one by one.
        if(viewRef == null || viewRef.get() == null)
            return;
        for(AttrBinding binding : bindings) {
            View view = viewRef.get();
            if(TextUtils.isEmpty(binding.name))
                continue;
            binding.binder.applyValue(view, binding.name);
        }
    }
}
