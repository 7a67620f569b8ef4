package core;

/**
 * The host app that creates the adapter's ads.
 */
public interface AdHost {}
