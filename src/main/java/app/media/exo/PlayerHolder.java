/*
 * Base for player wrappers; the string form of holder gives prepare its media address.
 */
package app.media.exo;

public abstract class PlayerHolder {

    public Object holder;

    public abstract void prepare();
}
