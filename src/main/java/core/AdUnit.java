/*
 * Minimal view of an ad: AdEvents and WeakAdListener need only its placement id.
 */
package core;

/**
 * One of the adapter's ads, as its events and reports see it.
 */
public interface AdUnit {

    String getPlacementId();
}
