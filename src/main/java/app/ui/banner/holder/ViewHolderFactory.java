/*
 * Supplies a new ItemBinder instance on each call to create.
 */
package app.ui.banner.holder;

public interface ViewHolderFactory<VH extends ItemBinder> {
    VH create();
}
