/*
 * Marker interface that declares no members and adds no behaviour.
 */
package app.ui.listeners;

public interface EmptyMarker {}
