/*
 * Plain mutable pair of strings that start empty and are filled in after construction.
 */
package rom

/** The device's ROM vendor name and version, as AdUtils.getRomInfo finds them. */
class RomInfo {
    var name: String = ""
    var version: String = ""
}
