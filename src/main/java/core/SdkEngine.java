/*
 * One-method command interface; every command returns an Object that the caller must cast.
 */
package core;

/**
 * The bridge's view of the vendor ad SDK engine: slot 0 is the command, slot 1 its parameters.
 */
public interface SdkEngine {

    Object apply(Object[] command);
}
