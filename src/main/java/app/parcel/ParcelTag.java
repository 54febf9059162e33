/*
 * Declares an empty marker interface with no members.
 */
package app.parcel;

public interface ParcelTag {
}
