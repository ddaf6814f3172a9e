/*
 * Pairs a resource entry name with the handler that applies it to a view.
 */
package view.attr;

public class AttrBinding {
    public String   name;   // 资源名称
    public AttrHandler binder; // 属性绑定器

    public AttrBinding(String name, AttrHandler binder) {
        this.name = name;
        this.binder = binder;
    }
}
